/*
 * Shows the nursing target list. Once the base class has bound l_device_list from the layout, the
 * screen sets up a title bar whose left icon closes it and attaches a NursingTargetAdapter.
 */
package com.yf.activity.callSystem.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.yf.activity.BaseActivity;
import com.yf.adapter.NursingTargetAdapter;
import com.yf.qcsc.R;
import com.yf.util.FindView;
import com.yf.util.TitleBuilderUtil;

/**
 *@fileName NursingTargetActivity.java
 *@description 护理对象界面
 */
public class NursingTargetActivity extends BaseActivity
{

    @FindView(R.id.l_device_list)
    private ListView l_device_list;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before the list is used, because BaseActivity fills the @FindView field inside
        // setContentView; before this call l_device_list is null.
        setContentView(R.layout.activity_nursing_target);
        // The title bar is found by id in the layout just set, so that layout must contain
        // add_device_title_bar.
        new TitleBuilderUtil(this, R.id.add_device_title_bar)
                .setLeftImageView(R.drawable.b_left)
                .setMidTitle(getResources().getString(R.string.nursing_target))
                .setTitleColor(Color.parseColor("#000000"))
                .setTitleRes(R.color.actionbar_res_color)
                .setLeftOnclickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        finish();
                    }
                });
        l_device_list.setAdapter(new NursingTargetAdapter(this));
    }
}
