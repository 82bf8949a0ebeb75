/*
 * Builds its own layout in code with no title bar: a title, a message and a row of two hidden
 * buttons, each revealed by its setter. Builder only constructs the dialog.
 */
package com.yf.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog: title, message and two buttons, each with its own listener.
 */
public class CustomDialog extends Dialog {
    private TextView tv_title;
    private TextView tv_message;
    private Button btn_positive;
    private Button btn_negative;

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public CustomDialog getDialog() {
            return new CustomDialog(context);
        }
    }

    private CustomDialog(Context context) {
        super(context);
        // Must come before setContentView; once content is added, the window rejects feature
        // requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp converted to pixels, so a density of 2.0 gives 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        tv_title = new TextView(context);
        tv_title.setTextSize(18);
        tv_message = new TextView(context);
        tv_message.setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        btn_negative = new Button(context);
        btn_positive = new Button(context);
        btn_negative.setVisibility(View.GONE);
        btn_positive.setVisibility(View.GONE);
        // Width 0 with weight 1 splits the row evenly between the visible buttons. A GONE button
        // takes no space, so a single shown button fills the whole row.
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(btn_negative, half);
        buttons.addView(btn_positive, new LinearLayout.LayoutParams(half));
        root.addView(tv_title);
        root.addView(tv_message);
        root.addView(buttons);
        setContentView(root);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overridden to fill the custom title view, because the window's own title is turned off.
        tv_title.setText(title);
    }

    public void setMessage(String message) {
        tv_message.setText(message);
    }

    /**
     * The listener replaces any earlier one and does not dismiss the dialog, so the caller must do
     * that.
     */
    public void setPositiveButton(String text, View.OnClickListener listener) {
        btn_positive.setText(text);
        btn_positive.setOnClickListener(listener);
        btn_positive.setVisibility(View.VISIBLE);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        btn_negative.setText(text);
        btn_negative.setOnClickListener(listener);
        btn_negative.setVisibility(View.VISIBLE);
    }

    public Button getPositiveButton() {
        return btn_positive;
    }

    public Button getNegativeButton() {
        return btn_negative;
    }
}
