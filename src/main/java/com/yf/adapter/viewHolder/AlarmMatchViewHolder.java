/*
 * Caches an alarm match row's four text views so they are not looked up again.
 */
package com.yf.adapter.viewHolder;

import android.widget.TextView;

public class AlarmMatchViewHolder {
    public TextView tv_alarm_gw_name;
    public TextView tv_alarm_id;
    public TextView tv_clear;
    public TextView tv_gw_role;
}
