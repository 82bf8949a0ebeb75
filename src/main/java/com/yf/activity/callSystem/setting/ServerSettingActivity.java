/*
 * Collects a server IP and port. onCreate sets the layout and wires the back icon and the setting
 * button to one listener. Pressing the button runs setting(), which rejects blank input with a
 * toast and otherwise shows both values.
 */
package com.yf.activity.callSystem.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.wf.utils.T;
import com.yf.activity.BaseActivity;
import com.yf.qcsc.R;
import com.yf.util.EcsStringUtils;
import com.yf.util.FindView;
import com.yf.util.TitleBuilderUtil;

/**
 * 
 *@fileName ServerSettingActivity.java
 *@description 服务器设置界面
*
 */
public class ServerSettingActivity extends BaseActivity
{

    @FindView(R.id.edit_server_ip)
    private EditText edit_server_ip;

    @FindView(R.id.edit_server_port)
    private EditText edit_server_port;

    @FindView(R.id.btn_setting)
    private Button btn_setting;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is set before initWidget and widgetEvent so that the title bar and the button
        // come from it.
        setContentView(R.layout.activity_server_setting);
        initWidget();
        widgetEvent();
    }

    private void initWidget()
    {
        TitleBuilderUtil tib = new TitleBuilderUtil(this,
                R.id.add_device_title_bar);
        tib.setLeftImageView(R.drawable.b_left)
                .setMidTitle(getResources().getString(
                        R.string.server_setting))
                .setTitleColor(Color.parseColor("#000000"))
                .setTitleRes(R.color.actionbar_res_color)
                .setLeftOnclickListener(clickListener);
    }

    private void widgetEvent()
    {
        btn_setting.setOnClickListener(clickListener);
    }

    /**
     * Assigned at construction, so it is non-null when onCreate wires it to the title bar and the
     * button.
     */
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

            case R.id.btn_setting:
                setting();
                break;

            default:
                break;
            }
        }
    };

    private void setting()
    {
        String serverIp = edit_server_ip.getText().toString();
        String serverPort = edit_server_port.getText().toString();
        if (EcsStringUtils.isNullorWhiteSpace(serverIp, serverPort))
        {
            T.showShort(getApplicationContext(), getResources()
                    .getString(R.string.err_input_null));
            return;
        }

        T.showShort(getApplicationContext(), serverIp+" | "+serverPort);
    }
}
