/*
 * Holds a nursing target row's name and id views for reuse.
 */
package com.yf.adapter.viewHolder;

import android.widget.TextView;

public class NursingTargetViewholder {
    public TextView tv_alarm_name;
    public TextView tv_alarm_id;
}
