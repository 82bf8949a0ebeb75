/*
 * Feeds a ListView exactly two nursing-target rows inflated from their item layout, caching the
 * alarm id and name views in a holder kept in the row tag. No text is bound, so rows show the
 * layout's own content.
 */
package com.yf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yf.adapter.viewHolder.NursingTargetViewholder;
import com.yf.qcsc.R;

public class NursingTargetAdapter extends BaseAdapter {
    private Context context;
    public NursingTargetAdapter(Context context){
        this.context = context;
    }
    @Override
    public int getCount() {
        // Constant count of two, whatever the data.
        return 2;
    }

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
        NursingTargetViewholder viewHolder;
        // A non-null view is a recycled row whose tag already holds its holder.
        if(view!=null){
            viewHolder = (NursingTargetViewholder) view.getTag();
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.item_nursing_target,null);
            viewHolder = new NursingTargetViewholder();
            viewHolder.tv_alarm_id = (TextView) view.findViewById(R.id.tv_alarm_id);
            viewHolder.tv_alarm_name = (TextView) view.findViewById(R.id.tv_alarm_name);
            view.setTag(viewHolder);
        }
        return view;
    }
}
