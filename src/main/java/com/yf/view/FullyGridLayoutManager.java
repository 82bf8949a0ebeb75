/*
 * Switches off vertical scrolling in a GridLayoutManager so a nested RecyclerView leaves vertical
 * drags to its parent.
 */
package com.yf.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid layout manager for a RecyclerView that lies inside a scrolling parent: the grid takes
 * the height of all its rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Returning false stops the RecyclerView from ever scrolling vertically by itself; the span
     * count passes through unchanged.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
