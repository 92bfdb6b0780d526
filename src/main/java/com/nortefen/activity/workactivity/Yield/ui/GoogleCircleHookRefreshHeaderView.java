/*
 * Header shown while the user pulls down to refresh in a SwipeToLoadLayout. It drives a
 * GoogleCircleProgressView from the layout's trigger callbacks. The header height scales the
 * fade-in and the final offset scales the rotation while dragging. onRefresh starts the spinner
 * and onComplete shrinks it away. onReset stops it and restores its opacity and size.
 */
package com.nortefen.activity.workactivity.Yield.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.SwipeRefreshTrigger;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.xnzn2017.R;

public class GoogleCircleHookRefreshHeaderView extends FrameLayout implements SwipeRefreshTrigger, SwipeTrigger {
    private GoogleCircleProgressView progressView;
    private int headerHeight;
    private int finalOffset;

    public GoogleCircleHookRefreshHeaderView(Context context) {
        this(context, null);
    }

    public GoogleCircleHookRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoogleCircleHookRefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerHeight =  context.getResources().getDimensionPixelOffset(R.dimen.refresh_header_height_google);
        finalOffset =  context.getResources().getDimensionPixelOffset(R.dimen.refresh_final_offset_google);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // progressView is set only once the layout is inflated, so any use of the callbacks needs
        // a googleProgress child in the XML.
        progressView = (GoogleCircleProgressView) findViewById(R.id.googleProgress);
        progressView.setColorSchemeResources(R.color.google_blue, R.color.google_red,R.color.google_yellow,R.color.google_green);
        progressView.setStartEndTrim(0, 0.75f);
    }

    @Override
    public void onRefresh() {
        progressView.start();
    }

    @Override
    public void onPrepare() {
        progressView.setStartEndTrim(0 ,0.75f);
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Pull-down offsets are positive. With a 100 px header, y = 50 gives alpha 0.5, and with a
        // 200 px final offset it gives rotation 0.25.
        float alpha = y / (float) headerHeight;
        ViewCompat.setAlpha(progressView, alpha);
        if (!isComplete) {
            progressView.setProgressRotation(y / (float) finalOffset);
        }
    }

    @Override
    public void onRelease() {
    }

    /**
     * The 300 ms shrink to zero uses View.animate(), which is available from API 12, hence the
     * annotation.
     */
    @TargetApi(12)
    @Override
    public void onComplete() {
        progressView.animate().scaleX(0).scaleY(0).setDuration(300);
    }

    @Override
    public void onReset() {
        progressView.stop();
        ViewCompat.setAlpha(progressView, 1.0f);
        // Undoes the shrink from onComplete() so the next pull shows the circle at full size.
        ViewCompat.setScaleX(progressView, 1.0f);
        ViewCompat.setScaleY(progressView, 1.0f);
    }

}
