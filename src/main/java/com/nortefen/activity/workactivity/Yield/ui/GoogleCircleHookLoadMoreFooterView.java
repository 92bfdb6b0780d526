/*
 * Footer shown while the user pulls up to load more in a SwipeToLoadLayout. It drives a
 * GoogleCircleProgressView from the layout's trigger callbacks. The constructors read two pixel
 * sizes: the footer height scales the fade-in and the final offset scales the rotation while
 * dragging. onLoadMore starts the spinner, and onReset stops it and restores full opacity for the
 * next gesture.
 */
package com.nortefen.activity.workactivity.Yield.ui;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.xnzn2017.R;

public class GoogleCircleHookLoadMoreFooterView extends FrameLayout implements SwipeLoadMoreTrigger, SwipeTrigger {
    private int footerHeight;
    private int finalOffset;
    private GoogleCircleProgressView progressView;

    public GoogleCircleHookLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public GoogleCircleHookLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoogleCircleHookLoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        footerHeight = (int) context.getResources().getDimensionPixelOffset(R.dimen.load_more_footer_height_google);
        finalOffset = (int) context.getResources().getDimensionPixelOffset(R.dimen.load_more_final_offset_google);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // progressView is assigned only here, so the view must be inflated from a layout that has
        // a googleProgress child before any trigger callback runs.
        progressView = (GoogleCircleProgressView) findViewById(R.id.googleProgress);
        progressView.setColorSchemeResources(R.color.google_blue, R.color.google_red, R.color.google_yellow, R.color.google_green);
        progressView.setStartEndTrim(0, 0.75f);
    }

    @Override
    public void onLoadMore() {
        progressView.start();
    }

    @Override
    public void onPrepare() {
        // Reapplies the trim values set at inflation so that each gesture starts from the same
        // state.
        progressView.setStartEndTrim(0, 0.75f);
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // The drag offset is negative when pulling up, hence the sign flip. With a 100 px footer,
        // y = -50 gives alpha 0.5, and this code does not cap the value for pulls past the footer
        // height.
        float alpha = -y / (float) footerHeight;
        ViewCompat.setAlpha(progressView, alpha);
        // Rotation follows the drag only until loading completes. With a 200 px final offset, y =
        // -50 gives rotation 0.25.
        if (!isComplete) {
            progressView.setProgressRotation(-y / (float) finalOffset);
        }
    }

    @Override
    public void onRelease() {
        //do nothing

    }

    @Override
    public void onComplete() {
        //do nothing

    }

    @Override
    public void onReset() {
        progressView.stop();
        ViewCompat.setAlpha(progressView, 1.0f);
    }


}
