/*
 * Base adapter that attaches click and long-click handlers to each row while it is bound and
 * forwards both to one shared listener. The listener is read at tap time, so it can be set or
 * replaced at any moment.
 */
package com.yf.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView adapter whose rows report clicks and long clicks to one listener. Subclasses
 * call super.onBindViewHolder to wire each row.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface RecyclerViewOnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private RecyclerViewOnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(RecyclerViewOnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Listeners are set again on every bind, replacing those left by the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (mOnItemClickLitener != null) {
                    // getLayoutPosition is read at tap time, so the position reflects where the
                    // row sits now, even after items have moved.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                }
                // Returning false leaves the long press unconsumed, so a normal click can still
                // fire when the finger lifts.
                return false;
            }
        });
    }
}
