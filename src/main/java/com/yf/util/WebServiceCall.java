/*
 * Calls server actions at a URL built from SysConfig.serverAddress with MyApp's IP and port, then
 * "/service/action". GET, POST and httpGet go through one lazily built Apache client shared by
 * every instance. UploadFile makes its own client for each multipart upload. The other methods
 * hand the work to OkHttpClientManager and pass it the stored context. Failures never throw out of
 * the request step; each method returns a marker value instead: "", null, false or a code string.
 */
package com.yf.util;

import android.content.Context;
import android.util.Log;

import com.wf.global.MyApp;
import com.yf.config.SysConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class WebServiceCall {
	/*
	 * 请求失败时依次尝试的服务计数。
	 */
	private int _serverCount = 1;
	/**
	 * Static, so every WebServiceCall shares this client. It is created only by
	 * getThreadSafeClient.
	 */
	private static DefaultHttpClient _httpClient;
	private int _index;
	private Context _context = null;

	public WebServiceCall(Context _context) {
		super();
		this._context = _context;
	}

	/**
	 * The first DefaultHttpClient is built only to borrow its params and scheme registry. It is
	 * then replaced by a client on a ThreadSafeClientConnManager, which lets concurrent requests
	 * share pooled connections.
	 */
	private static DefaultHttpClient getThreadSafeClient() {
		if (_httpClient == null) {
			_httpClient = new DefaultHttpClient();
			ClientConnectionManager mgr = _httpClient.getConnectionManager();
			HttpParams params = _httpClient.getParams();
			_httpClient = new DefaultHttpClient(
					new ThreadSafeClientConnManager(params, mgr.getSchemeRegistry()), params);
		}
		return _httpClient;
	}

	/**
	 * 
	 * @param _webServiceName
	 *            接口名字
	 * @param _webActionName
	 *            方法名字
	 * @param parms
	 *            请求内容
	 * @return 服务器响应内容
	 */
	public String GET(String _webServiceName, String _webActionName, String... parms) {
		// Each pass builds a fresh request and returns on the first 200 response. A failed pass
		// calls changeIpAddress before the next try; with _serverCount at 1 there is a single
		// attempt.
		for (int i = 0; i < _serverCount; i++) {
			String url = SysConfig.serverAddress(MyApp.CALL_SYSTEM_IP_ADDRESS,
					MyApp.CALL_SYSTEM_PORT) + "/" + _webServiceName + "/" + _webActionName + parms[0];
			HttpGet request = new HttpGet(url);
			InputStream content = null;

			try {
				// 设置请求时间
				getThreadSafeClient().getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 3000);
				getThreadSafeClient().getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 3000);
				// This lock serialises requests made through one WebServiceCall; separate
				// instances still use the shared client at the same time.
				synchronized (this) {
					HttpResponse rs = getThreadSafeClient().execute(request);
					// A non-200 status is turned into an exception so that it takes the same catch
					// path as a network error.
					if (rs.getStatusLine().getStatusCode() != 200)
						throw new Exception();
					content = rs.getEntity().getContent();
					String str = readContent(content);
					if (content != null)
						content.close();
					return str;
				}
			} catch (Exception e1) {
				changeIpAddress();
				e1.printStackTrace();
			}
		}
		// An empty string means every attempt failed.
		return "";
	}

	/**
	 * parms is appended to the URL as it is; returns null when the synchronous OkHttp call throws
	 * IOException.
	 */
	public String GETSYNC(String _webServiceName, String _webActionName, String parms) {

		StringBuffer url = new StringBuffer()
				.append(SysConfig.serverAddress(MyApp.CALL_SYSTEM_IP_ADDRESS, MyApp.CALL_SYSTEM_PORT)).append("/")
				.append(_webServiceName).append("/").append(_webActionName).append(parms);
		try {
			return OkHttpClientManager.getSync(_context, url.toString());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

	}

	/*
	 * 流量接口 boolean type 是否采用https访问服务，默认为false http
	 * String url 请求服务地址（不含协议头），path 路径参数，parms 查询参数
	 */
	public String customGetSync(boolean type, String url,Map<String, String> parms, String... path) {
		StringBuilder sb = new StringBuilder();
		if (type) {
			sb.append("https://");
		} else {
			sb.append("http://");
		}

		if(EcsStringUtils.isNullorWhiteSpace(url)) return "1";
		sb.append(url);
		for (int i = 0; i < path.length; i++) {
			sb.append("/").append(path[i]);
		}
		sb.append("?");
		if (parms == null)
			return "2";
		Set<Entry<String, String>> entrys = parms.entrySet();
		Iterator<Entry<String, String>> entry = entrys.iterator();
		Entry<String, String> p = null;
		while (entry.hasNext()) {
			p = entry.next();
			sb.append(p.getKey()).append("=").append(p.getValue());
			// The "&" goes only between pairs, so the query never ends with one.
			if (entry.hasNext())
				sb.append("&");
		}
		System.out.println("流量接口请求 : "+sb.toString());
		try {
			String result = OkHttpClientManager.getSync(_context, sb.toString());
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			return "3";
		}
	}
	
	/**
	 * Asynchronous: the result comes only through uploadFileCallBack, and the URL carries no query
	 * part.
	 */
	public void upLoadFile(String _webServiceName, String _webActionName,HashMap<String,Object>parms,OkHttpClientManager.UploadFileCallBack uploadFileCallBack){
		StringBuffer url = new StringBuffer()
				.append(SysConfig.serverAddress(MyApp.CALL_SYSTEM_IP_ADDRESS, MyApp.CALL_SYSTEM_PORT)).append("/")
				.append(_webServiceName).append("/").append(_webActionName);
		OkHttpClientManager.getHttpInstance(_context).upLoadFile(url.toString(), parms, uploadFileCallBack);
	}

	/**************** okhttp 同步请求 ***********************/
	public String POSTSYNC(String _webServiceName, String _webActionName, OkHttpClientManager.Param... parms) {

		StringBuffer url = new StringBuffer()
				.append(SysConfig.serverAddress(MyApp.CALL_SYSTEM_IP_ADDRESS, MyApp.CALL_SYSTEM_PORT)).append("/")
				.append(_webServiceName).append("/").append(_webActionName);
		try {
			long start = System.currentTimeMillis();
			// The elapsed milliseconds logged below cover only this blocking call. Any exception,
			// not just IOException, yields null.
			String str = OkHttpClientManager.postSync(_context, url.toString(), String.class, parms);
			Log.e("网络请求", _webActionName + "\tPOSTSYNC\t 耗时： " + (System.currentTimeMillis() - start));
			return str;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public byte[] POSTSYNC_BYTES(String _webServiceName, String _webActionName, OkHttpClientManager.Param... parms) {
		StringBuffer url = new StringBuffer()
				.append(SysConfig.serverAddress(MyApp.CALL_SYSTEM_IP_ADDRESS, MyApp.CALL_SYSTEM_PORT)).append("/")
				.append(_webServiceName).append("/").append(_webActionName);

		try {
			long start = System.currentTimeMillis();
			// Same as POSTSYNC, but asks OkHttpClientManager for the raw response bytes instead of
			// a String.
			byte[] bytes = OkHttpClientManager.postSync(_context, url.toString(), byte[].class, parms);
			Log.e("网络请求", _webActionName + "\tPOSTSYNC\t 耗时： " + (System.currentTimeMillis() - start));
			return bytes;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 
	 * @param _webServiceName
	 *            接口名字
	 * @param _webActionName
	 *            方法名字
	 * @param key_values
	 *            请求内容 key1 value1 key2 value2
	 * @return 服务器响应内容
	 */
	public String POST(String _webServiceName, String _webActionName, String... key_values) {

		// Same retry loop as GET. Here a null varargs array returns "" straight away, but total
		// failure returns null.
		for (int i = 0; i < _serverCount; i++) {
			String url = SysConfig.serverAddress(MyApp.CALL_SYSTEM_IP_ADDRESS, MyApp.CALL_SYSTEM_PORT) + "/"
					+ _webServiceName + "/" + _webActionName;
			HttpPost request = new HttpPost(url);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (key_values == null) {
				System.out.println();
				return "";
			}
			// The timer starts before the form is built, so the logged time includes building the
			// form and the request.
			long start = System.currentTimeMillis();
			for (int k = 0; k < key_values.length; k += 2)
				params.add(new BasicNameValuePair(key_values[k], key_values[k + 1]));
			InputStream content = null;

			try {
				// 设置请求时间
				getThreadSafeClient().getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 3000);
				getThreadSafeClient().getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 3000);
				// Pairs are sent as a UTF-8 application/x-www-form-urlencoded body.
				request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				synchronized (this) {

					HttpResponse rs = getThreadSafeClient().execute(request);
					int status = rs.getStatusLine().getStatusCode();
					Log.e("网络请求", _webActionName + "\tPOSTSYNC\t 耗时： " + (System.currentTimeMillis() - start));

					if (status != 200)
						throw new Exception();
					content = rs.getEntity().getContent();

					// readContent closes the stream, so the finally-free path here does not leak
					// it.
					return readContent(content);
				}
			} catch (Exception e1) {
				changeIpAddress();
				e1.printStackTrace();
			}
		}
		return null;
	}

	public void changeIpAddress() {
	}

	/**
	 * 
	 * @param content
	 *            来源流
	 * @return 处理后内容数据
	 */
	public String readContent(InputStream content) {
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(content));
		StringBuffer sb = null;
		try {
			sb = new StringBuffer();
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				bufferedReader.close();
				content.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString().trim();
	}

	/**
	 * 
	 * @param _webServiceName
	 *            接口名字
	 * @param _webActionName
	 *            方法名字
	 * @param user_id
	 *            随文件一起提交的 uid
	 * @param fileName
	 *            文件名称
	 * @param dirPath
	 *            文件所在目录
	 */
	@SuppressWarnings("deprecation")
	public boolean UploadFile(String _webServiceName, String _webActionName, String user_id, String fileName,
			String dirPath) {
		String url = SysConfig.serverAddress(MyApp.CALL_SYSTEM_IP_ADDRESS, MyApp.CALL_SYSTEM_PORT) + "/"
				+ _webServiceName + "/" + _webActionName;
		// Uses its own client rather than the shared one, and shuts it down in finally. Returns
		// true only when the server answers 200.
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = null;
		try {
			httppost = new HttpPost(url);
			// The file is resolved as dirPath + "/" + fileName and sent in the "uploadfile" part
			// next to the "uid" text part.
			File file = new File(dirPath + "/" + fileName);
			FileBody bin = new FileBody(file);
			StringBody uid = new StringBody(user_id);

			@SuppressWarnings("deprecation")
			MultipartEntity reqEntity = new MultipartEntity(); // 文件传输
			reqEntity.addPart("uploadfile", bin);// uploadfile为请求后台的文件属性
			reqEntity.addPart("uid", uid);// uid为请求后台的额外参数;属性
			httppost.setEntity(reqEntity);
			HttpResponse response = httpclient.execute(httppost);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				System.out.println("服务器正常响应.....");
				HttpEntity resEntity = response.getEntity();
				// EntityUtils.toString consumes the response entity while it prints the server's
				// reply.
				System.out.println(EntityUtils.toString(resEntity));// httpclient自带的工具类读取返回数据
				System.out.println(resEntity.getContent());
				return true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				httpclient.getConnectionManager().shutdown();
			} catch (Exception ignore) {
			}
		}
		// Reached when the status is not 200 or an IOException occurred.
		return false;
	}

	public String httpGet(String url) {
		for (int i = 0; i < _serverCount; i++) {
			// url is a path relative to the server root; no service or action name is added.
			String requestUrl = SysConfig.serverAddress(MyApp.CALL_SYSTEM_IP_ADDRESS, MyApp.CALL_SYSTEM_PORT) + "/" + url;
			HttpGet request = new HttpGet(requestUrl);
			InputStream content = null;

			try {
				getThreadSafeClient().getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 3000);
				getThreadSafeClient().getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 3000);
				synchronized (this) {
					// Uses the field directly; the getThreadSafeClient calls just above make sure
					// it has been built before this point.
					HttpResponse rs = _httpClient.execute(request);
					if (rs.getStatusLine().getStatusCode() != 200)
						throw new Exception();
					content = rs.getEntity().getContent();
					return readContent(content);
				}
			} catch (Exception e1) {
				changeIpAddress();
				e1.printStackTrace();
			}
		}
		// An empty string after every attempt has failed, as in GET.
		return "";
	}

}
