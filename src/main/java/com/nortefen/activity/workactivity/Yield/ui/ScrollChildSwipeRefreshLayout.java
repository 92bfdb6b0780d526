/*
 * Lets the pull-to-refresh check follow a chosen descendant view instead of the layout's direct
 * child.
 */
package com.nortefen.activity.workactivity.Yield.ui;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

public class ScrollChildSwipeRefreshLayout extends SwipeRefreshLayout {

	private View scrollUpChild;

	public ScrollChildSwipeRefreshLayout(Context context) {
		super(context);
	}

	public ScrollChildSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean canChildScrollUp() {
		// Direction -1 asks whether that view can still scroll toward its top; with no view set,
		// the default check applies.
		if (scrollUpChild != null) {
			return ViewCompat.canScrollVertically(scrollUpChild, -1);
		}
		return super.canChildScrollUp();
	}

	public void setScrollUpChild(View view) {
		scrollUpChild = view;
	}
}
