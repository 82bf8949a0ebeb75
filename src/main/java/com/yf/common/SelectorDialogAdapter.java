/*
 * Feeds a string array to a list as rows holding one text each. getCount and getItem read the
 * array directly, and getView fills each row from list_selector_dialog_item.
 */
package com.yf.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yf.qcsc.R;

/**
 * The rows of the selector dialog: one option text each (layout list_selector_dialog_item).
 */
public class SelectorDialogAdapter extends BaseAdapter {
    private Context context;
    private String[] data;

    public SelectorDialogAdapter(Context context, String[] data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, because the rows carry no other key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list offers one, and a new row is inflated only when
        // none is given. Passing parent with attach false keeps the parent's layout params without
        // adding the row to it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_selector_dialog_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text)).setText(data[position]);
        return convertView;
    }
}
