package com.nortefen.activity.circleActivity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout manager for a RecyclerView set to wrap its content inside a scrolling page: the
 * grid takes the full height of all its rows. GridLayoutManager measures itself that way
 * (auto-measure) since support library 23.2, so only the constructor is added.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
