/*
 * Sends HTTP requests through one shared OkHttpClient held in a lazily made singleton. postSync
 * and getSync block on execute and return the body. upLoadFile enqueues a multipart post and
 * reports its outcome through UploadFileCallBack.
 */
package com.yf.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP client on OkHttp: form posts and gets that wait for the answer, and multipart
 * file uploads that answer through a callback.
 */
public class OkHttpClientManager {
    /**
     * Created on the first getHttpInstance call and kept for the life of the process, so every
     * request shares one client's connection pool.
     */
    private static OkHttpClientManager _instance;

    private OkHttpClient _client = new OkHttpClient();

    /** One form field. */
    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /** The result of upLoadFile. */
    public interface UploadFileCallBack {
        void onSuccess(String response);

        void onFailure(Exception e);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized OkHttpClientManager getHttpInstance(Context context) {
        if (_instance == null) {
            _instance = new OkHttpClientManager();
        }
        return _instance;
    }

    /** Posts the params as a form; the body comes back as String or byte[], as cls asks. */
    @SuppressWarnings("unchecked")
    public static <T> T postSync(Context context, String url, Class<T> cls, Param... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Param param : params) {
            // A param whose value is null is left out of the form rather than sent empty.
            if (param.value != null) {
                form.add(param.key, param.value);
            }
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        // execute blocks the calling thread, so on Android this must run off the main thread.
        // Try-with-resources closes the response after the body is read.
        try (Response response = getHttpInstance(context)._client.newCall(request).execute()) {
            // The body is returned whatever the HTTP status. byte[].class gives the raw bytes; any
            // other class gets a String, which fails with ClassCastException at the caller unless
            // cls is String.
            if (cls == byte[].class) {
                return (T) response.body().bytes();
            }
            return (T) response.body().string();
        }
    }

    public static String getSync(Context context, String url) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = getHttpInstance(context)._client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Sends the map as a multipart form: File values as file parts, the others as text. */
    public void upLoadFile(String url, HashMap<String, Object> params, final UploadFileCallBack callBack) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            // File values become file parts named after the file, with a generic binary type. Null
            // values are skipped, and all other values are sent as their String.valueOf text.
            if (value instanceof File) {
                File file = (File) value;
                body.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else if (value != null) {
                body.addFormDataPart(entry.getKey(), String.valueOf(value));
            }
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        // enqueue returns at once. Both callbacks run on an OkHttp worker thread, so any UI work
        // in them must be posted to the main thread.
        _client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callBack.onSuccess(response.body().string());
            }
        });
    }
}
