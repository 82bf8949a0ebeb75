/*
 * Holds a call record row's result, caller name and time views for reuse.
 */
package com.yf.adapter.viewHolder;

import android.widget.TextView;

import com.yf.view.CustomTextView;

public class CallRecordsViewHolder {
    public TextView tv_call_result;
    public CustomTextView tv_caller_name;
    public TextView tv_call_time;
}
