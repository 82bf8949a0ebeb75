/*
 * Shows the call-handling screen. onCreate sets the layout and then configures the title bar with
 * a back icon and a right-hand text, and both send clicks to one shared listener. The back icon
 * closes the screen, and the right text opens the call records screen.
 */
package com.yf.activity.callSystem;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yf.activity.BaseActivity;
import com.yf.qcsc.R;
import com.yf.util.FindView;
import com.yf.util.TitleBuilderUtil;
import com.yf.view.CircleImage;
import com.yf.view.CustomTextView;

/**
 * 
 *@fileName CallInfoActivity.java
 *@description 呼叫处理主界面
*
 */
public class CallInfoActivity extends BaseActivity
{

    @FindView(R.id.imgv_head_portrait)
    private CircleImage imgv_head_portrait;

    @FindView(R.id.tv_caller)
    private TextView tv_caller;

    @FindView(R.id.tv_caller_queue_sum)
    private TextView tv_caller_queue_sum;

    @FindView(R.id.ll_caller_queue)
    private LinearLayout ll_caller_queue;

    @FindView(R.id.tv_caller_queue)
    private CustomTextView tv_caller_queue;

    @FindView(R.id.ll_nursers)
    private LinearLayout ll_nursers;

    @FindView(R.id.tv_nursers)
    private CustomTextView tv_nursers;

    @FindView(R.id.btn_ignore)
    private Button btn_ignore;

    @FindView(R.id.btn_handle)
    private Button btn_handle;

    /**
     * The layout is set before initWidget because the title bar builder is given the id of a view
     * inside that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_handle);
        initWidget();
    }

    /**
     * Configures the title bar only. The left icon and the right text both get clickListener,
     * which tells them apart by view id.
     */
    private void initWidget()
    {
        TitleBuilderUtil tib = new TitleBuilderUtil(this,
                R.id.add_device_title_bar);
        tib.setLeftImageView(R.drawable.b_left)
                .setMidTitle(getResources().getString(R.string.call))
                .setTitleColor(Color.parseColor("#000000"))
                .setTitleRes(R.color.actionbar_res_color)
                .setLeftOnclickListener(clickListener)
                .setRightText(getResources().getString(R.string.record))
                .setRightOnclickListener(clickListener);
    }

    /**
     * This is a field initializer, so it runs when the activity is constructed, before onCreate.
     * It is therefore never null when initWidget hands it to the title bar. The switch expects the
     * builder's left icon to have the id iv_left and the right text to have tv_right.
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

            // Opens the records screen on top of this one. This screen stays open, so going back
            // returns here.
            case R.id.tv_right: //呼叫记录
                Intent intent = new Intent(CallInfoActivity.this,
                        CallRecordsActivity.class);
                startActivity(intent);
                break;
            // Any other id does nothing.
            default:
                break;
            }
        }
    };
}
