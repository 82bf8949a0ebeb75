/*
 * Lists alarm-gateway pairings in a ListView, one row per entry of the supplied list, showing the
 * gateway role, a device name prefixed by its location, and the device uid. Each row's clear
 * button uses this adapter as its click listener and carries its row position as a tag. The
 * Callback therefore receives the clicked view and can read the position from it.
 */
package com.yf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yf.adapter.viewHolder.AlarmMatchViewHolder;
import com.yf.domain.callSystem.common.WLAlarmGwDev;
import com.yf.domain.callSystem.device.WLAlarmDev;
import com.yf.iaparam.AppConstant;
import com.yf.qcsc.R;
import com.yf.util.EcsStringUtils;

import java.util.List;

public class AlarmMatchAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<WLAlarmGwDev> wlAlarmGwDevList;
    /**
     * Receives every clear click, so it must be non-null because onClick calls it without a check.
     */
    private Callback callback;
    public AlarmMatchAdapter(Context context, List<WLAlarmGwDev> wlAlarmGwDevList, Callback callback){
        this.context = context;
        this.wlAlarmGwDevList = wlAlarmGwDevList;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.clearClick(view);
    }

    public interface Callback{
        void clearClick(View view);
    }
    @Override
    public int getCount() {
        return wlAlarmGwDevList.size();
    }

    /**
     * Returns the position itself rather than the list element.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        AlarmMatchViewHolder viewHolder;
        // A recycled row already holds its view holder in its tag, which is set below when the row
        // is first inflated.
        if(view!=null){
            viewHolder = (AlarmMatchViewHolder) view.getTag();
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.item_match_alarm,null);
            viewHolder = new AlarmMatchViewHolder();
            viewHolder.tv_alarm_gw_name = (TextView) view.findViewById(R.id.tv_alarm_gw_name);
            viewHolder.tv_alarm_id = (TextView) view.findViewById(R.id.tv_alarm_id);
            viewHolder.tv_clear = (TextView) view.findViewById(R.id.tv_clear);
            viewHolder.tv_gw_role = (TextView) view.findViewById(R.id.tv_gw_role);
            view.setTag(viewHolder);
        }
        WLAlarmGwDev wlAlarmGwDev =  wlAlarmGwDevList.get(i);
        WLAlarmDev wlAlarmDev = wlAlarmGwDev.getWlAlarmDev();
        // Only the master and slave role constants set the role text.
        switch (wlAlarmGwDev.getGwRole()){
            case AppConstant.GW_ROLE_MASTER: //主网关
                viewHolder.tv_gw_role.setText(context.getResources().getString(R.string.main_device));
                break;
            case AppConstant.GW_ROLE_SLAVE: //分机
                viewHolder.tv_gw_role.setText(context.getResources().getString(R.string.child_device));
                break;
        }
        String building = wlAlarmDev.getBuilding();
        String floor = wlAlarmDev.getFloor();
        String room = wlAlarmDev.getRoom();
        String place = wlAlarmDev.getPlace();

        // Joins the non-blank location parts, each followed by a space, and then appends the
        // device name. For example, building "A", a blank floor, room "101", place "Bed" and name
        // "Pager" give "A 101 Bed Pager".
        StringBuilder stringBuilder = new StringBuilder();
        if (!EcsStringUtils.isNullorWhiteSpace(building)) {
            stringBuilder.append(building).append(" ");
        }
        if (!EcsStringUtils.isNullorWhiteSpace(floor)) {
            stringBuilder.append(floor).append(" ");
        }
        if (!EcsStringUtils.isNullorWhiteSpace(room)) {
            stringBuilder.append(room).append(" ");
        }
        if (!EcsStringUtils.isNullorWhiteSpace(place)) {
            stringBuilder.append(place).append(" ");
        }
        viewHolder.tv_alarm_gw_name.setText(stringBuilder.append(wlAlarmDev.getDevName()).toString());
        viewHolder.tv_alarm_id.setText(wlAlarmDev.getUid());
        viewHolder.tv_clear.setOnClickListener(this);
        // The position tag lets the callback find which entry to clear. It is reset on every bind
        // because rows are recycled.
        viewHolder.tv_clear.setTag(i);
        return view;
    }
}
