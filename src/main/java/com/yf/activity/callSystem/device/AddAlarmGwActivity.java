/*
 * Names a WLAlarmGw device and registers it with the server, or checks it before pairing with an
 * alarm. The starting intent supplies the device id, type and Bluetooth MAC. onCreate then creates
 * the database handle and dialog, builds the title bar, and starts GetCallDeviceTask to prefill
 * the name field. Each server call runs in an AsyncTask: the caller shows the shared loading
 * dialog, and onPostExecute dismisses it on the UI thread. SaveAlarmGWTask inserts the device and
 * caches the returned record locally. GetCallGwTask checks the gateway by MAC and, on "0", moves
 * on to AlarmMatchRelActivity and closes this screen.
 */
package com.yf.activity.callSystem.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.wf.utils.T;
import com.wf.widget.NormalDialog;
import com.yf.activity.BaseActivity;
import com.yf.activity.dm.AddedDevActivity;
import com.yf.common.ECSService2;
import com.yf.domain.callSystem.device.WLAlarmGw;
import com.yf.event.FinishBleActivityEvent;
import com.yf.event.RefreshAdapterEvent;
import com.yf.iaparam.RetTemplate;
import com.yf.qcsc.R;
import com.yf.util.DBManagerUtil;
import com.yf.util.EcsStringUtils;
import com.yf.util.FindView;
import com.yf.util.JacksonUtil;
import com.yf.util.QksProUtils;
import com.yf.util.TitleBuilderUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.codehaus.jackson.type.TypeReference;
import org.xutils.DbManager;

/**
 * 新增看护器
 */
public class AddAlarmGwActivity extends BaseActivity
{
    @FindView(R.id.edit_alarm_gw_name)
    private EditText edit_alarm_gw_name;

    @FindView(R.id.btn_upload_service)
    private Button btn_upload_service;

    @FindView(R.id.btn_match_alarm)
    private Button btn_match_alarm;

    /**
     * One loading dialog is shared by all three tasks. Each click or start shows it before
     * execute, and each onPostExecute dismisses it. Starting two tasks at once therefore dismisses
     * it when the first one finishes.
     */
    private NormalDialog _normalDialog;

    /**
     * Comes from the "device_id" extra. It is the key for the server lookup, the fallback name
     * when the input is blank, and is passed on to the matching screen.
     */
    private String _devId = null;

    private String _devType;

    /**
     * Kept in the form it arrived in. It is converted with getRealMacByMacStr only for the gateway
     * query, and is forwarded unchanged to AlarmMatchRelActivity.
     */
    private String _btMac;

    /**
     * The xUtils DbManager from DBManagerUtil. SaveAlarmGWTask uses it to cache the device record
     * the server returns.
     */
    private DbManager _dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_alarm_gw);
        // The extras are read first because initWidget starts a fetch that uses _devId. A missing
        // extra leaves the field null.
        _devId = getIntent().getStringExtra("device_id");
        _devType = getIntent().getStringExtra("device_type");
        _btMac = getIntent()
                .getStringExtra("bluetooth_mac");
        // initVariable must run before initWidget. initWidget calls showLoadingDialog2 on
        // _normalDialog, which would still be null otherwise.
        initVariable();
        initWidget();
        widgetEvent();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // The dialog is dismissed only when the activity is finishing, so its window does not
        // outlive the activity. A plain stop, such as going to the background, leaves it showing.
        if (isFinishing())
        {
            if (_normalDialog != null)
            {
                _normalDialog.dismiss();
            }
        }
    }

    private void initVariable()
    {
        _dbManager = DBManagerUtil.getDBInstance();
        _normalDialog = new NormalDialog(this);
    }

    private void initWidget()
    {
        TitleBuilderUtil tib = new TitleBuilderUtil(this,
                R.id.add_device_title_bar);
        tib.setLeftImageView(R.drawable.b_left)
                .setMidTitle(getResources().getString(R.string.modify_gw_name))
                .setTitleColor(Color.parseColor("#000000"))
                .setTitleRes(R.color.actionbar_res_color)
                .setLeftOnclickListener(clickListener)
                .setRightText(getResources().getString(R.string.added))
                .setRightOnclickListener(clickListener);

        // The loading dialog stays up until GetCallDeviceTask's onPostExecute dismisses it. The
        // type argument is the simple class name of WLAlarmGw.
        _normalDialog.showLoadingDialog2();
        new GetCallDeviceTask().execute(_devId,
                WLAlarmGw.class.getSimpleName());

    }

    private void widgetEvent()
    {
        btn_upload_service.setOnClickListener(clickListener);
        btn_match_alarm.setOnClickListener(clickListener);
    }

    private OnClickListener clickListener = new OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
            case R.id.iv_left:
                finish();
                break;

            // Opens AddedDevActivity with the device type and keeps this screen on the stack.
            case R.id.tv_right:
                Intent intent = new Intent(AddAlarmGwActivity.this,
                        AddedDevActivity.class);
                intent.putExtra("device_type", _devType);
                startActivity(intent);
                break;

            case R.id.btn_match_alarm: //与报警器匹配
                _normalDialog.showLoadingDialog2();
                // The stored MAC is converted before querying. The task's result decides whether
                // the matching screen opens.
                new GetCallGwTask().execute(
                        EcsStringUtils.getRealMacByMacStr(_btMac));
                break;

            case R.id.btn_upload_service: //上传服务器
                // The name is read on the UI thread before the task starts. A blank name is
                // replaced with the device id in the background.
                String gwName = edit_alarm_gw_name.getText().toString();
                _normalDialog.showLoadingDialog2();
                new SaveAlarmGWTask().execute(gwName);
                break;

            default:
                break;
            }
        }
    };

    /**
     * EventBus main-thread handler. It closes this screen whenever a FinishBleActivityEvent is
     * delivered to it.
     */
    public void onEventMainThread(FinishBleActivityEvent fbe)
    {
        finish();
    }

    /**
     * 上传看护器
     */
    private class SaveAlarmGWTask extends AsyncTask<String, Void, String>
    {
        /**
         * Returns "0" on success, the server's retValue string when the retCode is "fail", and
         * null for an empty reply, an unparsable reply, an unknown retCode or any exception.
         * onPostExecute turns all of these into a toast.
         */
        @Override
        protected String doInBackground(String... params)
        {
            String gwName = params[0];
            try
            {
                // For example, an input of "   " is blank, so the device is saved under the name
                // _devId.
                if (EcsStringUtils.isNullorWhiteSpace(gwName))
                {
                    gwName = _devId;
                }

                String sRet = ECSService2.updateWLAlarmGw(_devId, gwName, "",
                        "", "", "", WLAlarmGw.class.getSimpleName(), "insert");
                if (EcsStringUtils.isNullorWhiteSpace(sRet))
                {
                    return null;
                }
                // The reply is parsed once without a type, just to read the code and raw value. On
                // success the same string is parsed again as RetTemplate<WLAlarmGw> to get the
                // device object.
                RetTemplate rtt = RetTemplate.jacksonToRetTemplate(sRet);
                if (rtt == null)
                {
                    return null;
                }
                String retCode = rtt.getRetCode();
                Object retVal = rtt.getRetValue();
                if ("fail".equals(retCode))
                {
                    // The cast assumes the fail value is a String. Any other type throws, the
                    // catch below takes it, and the method returns null.
                    return (String) retVal;
                }
                else if ("success".equals(retCode))
                {
                    RetTemplate<WLAlarmGw> retTemplate = null;
                    try
                    {
                        retTemplate = JacksonUtil.getObjMapperInst()
                                .readValue(sRet,
                                        new TypeReference<RetTemplate<WLAlarmGw>>()
                                        {
                                        });
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    // If the typed parse threw IOException, retTemplate is still null here. The
                    // task then reports null even though the server said success.
                    if (retTemplate == null)
                    {
                        return null;
                    }
                    WLAlarmGw wlAlarmGw = retTemplate.getRetValue();
                    // The record is cached only when the reply carries one, but "0" is returned
                    // either way.
                    if (wlAlarmGw != null)
                    {
                        _dbManager.saveOrUpdate(wlAlarmGw);
                    }
                    return "0";
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result)
        {
            // The dialog is dismissed before the result is handled, so it is closed on every
            // outcome. The refresh event is posted only for "0", while the toast is shown for
            // every result, including null.
            super.onPostExecute(result);
            _normalDialog.dismiss();
            if ("0".equals(result))
            {
                EventBus.getDefault().post(new RefreshAdapterEvent());
            }
            QksProUtils.showResultToast(getApplicationContext(), result);
        }
    }

    /**
     * 获取看护器类型
     */
    private class GetCallGwTask extends AsyncTask<String, Void, String>
    {
        /**
         * Returns the server's retValue cast to String, or null when the reply is empty or cannot
         * be parsed.
         */
        @Override
        protected String doInBackground(String... params)
        {
            String gwMac = params[0];
            String sRet = ECSService2.getCallGw(gwMac);
            if (EcsStringUtils.isNullorWhiteSpace(sRet))
            {
                return null;
            }
            RetTemplate rtt = RetTemplate.jacksonToRetTemplate(sRet);
            if (rtt == null)
            {
                return null;
            }
            String retVal = (String) rtt.getRetValue();
            return retVal;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            _normalDialog.dismiss();
            // "0" opens the matching screen with the MAC, ble_alive set to true and the device id,
            // then finishes this screen. The return skips the error toasts below.
            if ("0".equals(result))
            {
                Intent intent = new Intent(AddAlarmGwActivity.this,
                        AlarmMatchRelActivity.class);
                intent.putExtra("bluetooth_mac", _btMac);
                intent.putExtra("ble_alive", true);
                intent.putExtra("device_id", _devId);
                startActivity(intent);
                finish();
                return;
            }
            // A null or blank result is reported as a network or operation error. "-1001" and
            // "-1004" get their own messages, and any other code shows nothing.
            if (EcsStringUtils.isNullorWhiteSpace(result))
            {
                T.showShort(getApplicationContext(),
                        getResources().getString(R.string.net_error_operator_fault));
            }
            else if ("-1001".equals(result))
            {
                // 未知设备类型
                T.showShort(getApplicationContext(),
                        getResources().getString(R.string.unknow_device));
            }
            else if ("-1004".equals(result)) //看护器没有在企客APP里添加
            {
                T.showShort(getApplicationContext(),
                        getResources().getString(R.string.err_add_first));
            }

        }
    }

    /**
     * params[0] is the device id and params[1] is the type name. The task returns the device when
     * the retCode is "success", and null in every other case, including an IOException.
     */
    private class GetCallDeviceTask
            extends AsyncTask<String, Void, WLAlarmGw>
    {

        @Override
        protected WLAlarmGw doInBackground(String... params)
        {
            String devId = params[0];
            String type = params[1];
            String sRet = ECSService2.getCallDevice(devId, type);
            if (EcsStringUtils.isNullorWhiteSpace(sRet))
            {
                return null;
            }
            try
            {
                RetTemplate<WLAlarmGw> retTemplate = JacksonUtil
                        .getObjMapperInst().readValue(sRet,
                                new TypeReference<RetTemplate<WLAlarmGw>>()
                                {
                                });
                if (retTemplate == null)
                {
                    return null;
                }
                String retCode = retTemplate.getRetCode();
                if ("fail".equals(retCode))
                {
                    return null;
                }
                else if ("success".equals(retCode))
                {
                    WLAlarmGw wlAlarmGw = retTemplate.getRetValue();
                    return wlAlarmGw;
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(WLAlarmGw result)
        {
            super.onPostExecute(result);
            _normalDialog.dismiss();
            // The name field is prefilled with the server's device name when the lookup worked,
            // and with the device id when it did not.
            if (result != null)
            {
                edit_alarm_gw_name.setText(result.getDevName());
            }
            else
            {
                edit_alarm_gw_name.setText(_devId);
            }
        }
    }

}
