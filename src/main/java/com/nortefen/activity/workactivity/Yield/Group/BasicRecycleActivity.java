package com.nortefen.activity.workactivity.Yield.Group;

import android.app.Activity;

/**
 * Base of the paged list screens over a RecyclerView of T. A screen sets its layout in onCreate and
 * then calls initialize(), which looks up the views, makes the presenter, sets the listeners and
 * finally binds the data (which starts the first load).
 */
public abstract class BasicRecycleActivity<T> extends Activity {

    /** True while a next page is being loaded; the screen clears it when the load ends. */
    protected boolean isLoadingMore;

    protected void initialize() {
        initViews();
        findExtraViews();
        initPresenter();
        bindListeners();
        setupScroll();
        setClickListeners();
        bindData();
    }

    /** Looks up the list and its adapter. */
    protected abstract void initViews();

    /** Looks up the views around the list. */
    protected abstract void findExtraViews();

    protected abstract void initPresenter();

    /** Sets the refresh and load-more listeners. */
    protected abstract void bindListeners();

    protected abstract void setupScroll();

    protected abstract void setClickListeners();

    /** Shows the screen's data and starts the first load. */
    protected abstract void bindData();
}
