/*
 * Supplies a ListView with exactly two call-record rows inflated from the call record layout,
 * caching their view holder in the row tag. No text is bound, so each row shows what the layout
 * itself defines.
 */
package com.yf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yf.adapter.viewHolder.CallRecordsViewHolder;
import com.yf.qcsc.R;
import com.yf.view.CustomTextView;

public class CallRecordsAdapter extends BaseAdapter {
    private Context context;
    public CallRecordsAdapter(Context context){
        this.context = context;
    }
    @Override
    public int getCount() {
        // Fixed at two rows, whatever the data.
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
        CallRecordsViewHolder viewHolder;
        // Reuses the holder stored in the tag of a recycled row instead of looking the views up
        // again.
        if(view!=null){
            viewHolder = (CallRecordsViewHolder) view.getTag();
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.item_call_record,null);
            viewHolder = new CallRecordsViewHolder();
            viewHolder.tv_caller_name = (CustomTextView) view.findViewById(R.id.tv_caller_name);
            viewHolder.tv_call_time = (TextView) view.findViewById(R.id.tv_call_time);
            viewHolder.tv_call_result = (TextView) view.findViewById(R.id.tv_call_result);
            view.setTag(viewHolder);
        }
        return view;
    }
}
