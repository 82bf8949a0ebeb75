/*
 * Shows device types in a RecyclerView, pairing each label in deviceTypes with the drawable at the
 * same index in resIds. Each bind sets the label, the background image and a fixed black text
 * colour.
 */
package com.yf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yf.qcsc.R;

public class DeviceRecyclerAdapter extends BaseRecyclerAdapter {

	private Context _context;
	/**
	 * Parallel to deviceTypes: index n of both arrays describes the same row.
	 */
	private int resIds[];
	private String deviceTypes[];

	public DeviceRecyclerAdapter(Context context, String[] deviceTypes,
			int[] resIds) {
		this._context = context;
		this.deviceTypes = deviceTypes;
		this.resIds = resIds;
	}

	class DeviceTypeViewHolder extends RecyclerView.ViewHolder {
		TextView tv_type;
		ImageView iv_item;

		public DeviceTypeViewHolder(View itemView) {
			super(itemView);
			tv_type = (TextView) itemView
					.findViewById(R.id.group_title);
			iv_item = (ImageView) itemView
					.findViewById(R.id.iv_device_type);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return new DeviceTypeViewHolder(LayoutInflater.from(_context).inflate(
				R.layout.device_type_item, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Lets the base adapter run its own binding before the device fields are filled.
		super.onBindViewHolder(holder, position);
		DeviceTypeViewHolder deviceHolder = (DeviceTypeViewHolder) holder;
		deviceHolder.tv_type.setText(deviceTypes[position]);
		deviceHolder.iv_item.setBackgroundResource(resIds[position]);
		deviceHolder.tv_type.setTextColor(_context.getResources().getColor(R.color.black_text_qinkeshi));
	}

	@Override
	public int getItemCount() {
		// Uses the shorter array's length so that no index runs past either array. For example, 5
		// labels and 4 icons show 4 rows.
		if (deviceTypes.length < resIds.length) {
			return deviceTypes.length;
		} else {
			return resIds.length;
		}
	}

}
