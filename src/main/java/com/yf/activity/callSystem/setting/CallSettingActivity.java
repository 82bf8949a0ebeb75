/*
 * The hub screen for call-system settings. onCreate sets the layout, builds a title bar with a
 * back icon, and then routes clicks from a switch and three rows through one listener. Each row
 * opens its own settings screen: server, identity or nursing target. A click on the switch flips
 * its checked state.
 */
package com.yf.activity.callSystem.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.yf.activity.BaseActivity;
import com.yf.qcsc.R;
import com.yf.util.FindView;
import com.yf.util.TitleBuilderUtil;
import com.yf.view.UISwitchButton;

/**
 * 
 *@fileName CallSettingActivity.java
 *@description 呼叫系统设置界面
*
 */
public class CallSettingActivity extends BaseActivity
{

    @FindView(R.id.chkbtn_receive_alarm_info)
    private UISwitchButton chkbtn_receive_alarm_info;

    @FindView(R.id.ll_server_setting)
    private LinearLayout ll_server_setting;

    @FindView(R.id.ll_identity_setting)
    private LinearLayout ll_identity_setting;

    @FindView(R.id.ll_nursing_target)
    private LinearLayout ll_nursing_target;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is set before initWidget and widgetEvent so that the title bar id and the
        // fields' views belong to it.
        setContentView(R.layout.activity_call_system);
        initWidget();
        widgetEvent();
    }

    private void initWidget()
    {
        TitleBuilderUtil tib = new TitleBuilderUtil(this,
                R.id.add_device_title_bar);
        tib.setLeftImageView(R.drawable.b_left)
                .setMidTitle(
                        getResources().getString(R.string.call_setting))
                .setTitleColor(Color.parseColor("#000000"))
                .setTitleRes(R.color.actionbar_res_color)
                .setLeftOnclickListener(clickListener);
    }

    /**
     * Every clickable view shares clickListener, which branches on the view id. A view added here
     * also needs a matching case, or its clicks fall to default.
     */
    private void widgetEvent()
    {
        chkbtn_receive_alarm_info.setOnClickListener(clickListener);
        ll_server_setting.setOnClickListener(clickListener);
        ll_identity_setting.setOnClickListener(clickListener);
        ll_nursing_target.setOnClickListener(clickListener);
    }

    /**
     * Assigned when the activity is constructed, so it is non-null before widgetEvent and
     * initWidget use it.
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

            // The handler reads the current checked state and sets the opposite. Only the view's
            // state changes, and nothing in this class stores it.
            case R.id.chkbtn_receive_alarm_info: //接收报警外机信号
                boolean isSelected = chkbtn_receive_alarm_info.isChecked();
                chkbtn_receive_alarm_info.setChecked(!isSelected);
                break;

            // Each row opens its screen on top of this one. This screen stays open, so going back
            // returns here.
            case R.id.ll_server_setting: //服务器设置
                Intent intent1 = new Intent(CallSettingActivity.this,
                        ServerSettingActivity.class);
                startActivity(intent1);
                break;

            case R.id.ll_identity_setting: //身份设置
                Intent intent2 = new Intent(CallSettingActivity.this,
                        IdentitySettingActivity.class);
                startActivity(intent2);
                break;

            case R.id.ll_nursing_target: //护理对象
                Intent intent3 = new Intent(CallSettingActivity.this,
                        NursingTargetActivity.class);
                startActivity(intent3);
                break;

            default:
                break;
            }
        }
    };
}
