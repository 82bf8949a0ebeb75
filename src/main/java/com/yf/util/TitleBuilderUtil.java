/*
 * Looks up the title bar's parts once in the constructor. Each setter then changes one part and
 * returns this, so calls can be chained.
 */
package com.yf.util;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yf.qcsc.R;

/**
 * Fills the title bar a screen includes (layout include_actionbar): left image or text, middle
 * title, right text or image, the colours and the click listeners.
 */
public class TitleBuilderUtil {
    private View titleView;
    private ImageView iv_left;
    private TextView tv_left;
    private TextView tv_mid_title;
    private TextView tv_right;
    private ImageView iv_right;

    /** For a screen whose bar has the id title_bar. */
    public TitleBuilderUtil(Activity context) {
        this(context, R.id.title_bar);
    }

    /**
     * Calls findViewById on the activity, so it must come after setContentView. If the bar is
     * missing, the lookups below throw NullPointerException.
     */
    public TitleBuilderUtil(Activity context, int titleBarId) {
        titleView = context.findViewById(titleBarId);
        iv_left = (ImageView) titleView.findViewById(R.id.iv_left);
        tv_left = (TextView) titleView.findViewById(R.id.tv_left);
        tv_mid_title = (TextView) titleView.findViewById(R.id.tv_mid_title);
        tv_right = (TextView) titleView.findViewById(R.id.tv_right);
        iv_right = (ImageView) titleView.findViewById(R.id.iv_right);
    }

    /**
     * Sets the whole bar's background from a resource id, not a text colour.
     */
    public TitleBuilderUtil setTitleRes(int colorResId) {
        titleView.setBackgroundResource(colorResId);
        return this;
    }

    /**
     * Takes a colour value, not a resource id.
     */
    public TitleBuilderUtil setTitleColor(int color) {
        tv_mid_title.setTextColor(color);
        return this;
    }

    public TitleBuilderUtil setMidTitle(String text) {
        tv_mid_title.setText(text);
        return this;
    }

    /**
     * Each left or right setter shows its own view and hides the other view of the pair, so the
     * last call wins. For example, setLeftText after setLeftImageView leaves only the text
     * showing.
     */
    public TitleBuilderUtil setLeftImageView(int resId) {
        iv_left.setImageResource(resId);
        iv_left.setVisibility(View.VISIBLE);
        tv_left.setVisibility(View.GONE);
        return this;
    }

    public TitleBuilderUtil setLeftText(String text) {
        tv_left.setText(text);
        tv_left.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.GONE);
        return this;
    }

    public TitleBuilderUtil setRightText(String text) {
        tv_right.setText(text);
        tv_right.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);
        return this;
    }

    public TitleBuilderUtil setRightImageView(int resId) {
        iv_right.setImageResource(resId);
        iv_right.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
        return this;
    }

    /**
     * The listener goes on both views of a side, so clicks work whichever one is visible.
     */
    public TitleBuilderUtil setLeftOnclickListener(View.OnClickListener listener) {
        iv_left.setOnClickListener(listener);
        tv_left.setOnClickListener(listener);
        return this;
    }

    public TitleBuilderUtil setRightOnclickListener(View.OnClickListener listener) {
        tv_right.setOnClickListener(listener);
        iv_right.setOnClickListener(listener);
        return this;
    }
}
