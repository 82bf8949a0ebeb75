/*
 * Shows the identity settings screen. onCreate sets the layout, builds a title bar whose back icon
 * closes the screen, and attaches one click listener to the identity chooser and the setting
 * button. The listener branches on view id.
 */
package com.yf.activity.callSystem.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.yf.activity.BaseActivity;
import com.yf.qcsc.R;
import com.yf.util.FindView;
import com.yf.util.TitleBuilderUtil;
import com.yf.view.CustomTextView;

/**
 * 
 *@fileName IdentitySettingActivity.java
 *@description 身份设置界面
*
 */
public class IdentitySettingActivity extends BaseActivity
{

    @FindView(R.id.tv_username)
    private CustomTextView tv_username;

    @FindView(R.id.tv_choose_identity)
    private TextView tv_choose_identity;

    @FindView(R.id.btn_setting)
    private Button btn_setting;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is set before initWidget and widgetEvent, which use views from it.
        setContentView(R.layout.activity_identity_setting);
        initWidget();
        widgetEvent();
    }

    private void initWidget()
    {
        TitleBuilderUtil tib = new TitleBuilderUtil(this,
                R.id.add_device_title_bar);
        tib.setLeftImageView(R.drawable.b_left)
                .setMidTitle(getResources().getString(
                        R.string.identity_setting))
                .setTitleColor(Color.parseColor("#000000"))
                .setTitleRes(R.color.actionbar_res_color)
                .setLeftOnclickListener(clickListener);
    }

    /**
     * Both views share clickListener. Which action runs depends on the cases in its switch.
     */
    private void widgetEvent()
    {
        tv_choose_identity.setOnClickListener(clickListener);
        btn_setting.setOnClickListener(clickListener);
    }

    /**
     * Created at construction time, so it already exists when onCreate passes it to the title bar
     * and the views.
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
                break;

            default:
                break;
            }
        }
    };
}
