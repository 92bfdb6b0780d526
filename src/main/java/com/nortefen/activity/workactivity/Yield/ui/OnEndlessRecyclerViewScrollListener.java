/*
 * Declares an abstract RecyclerView scroll listener with no members of its own.
 */
package com.nortefen.activity.workactivity.Yield.ui;

import android.support.v7.widget.RecyclerView;

public abstract class OnEndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
}
