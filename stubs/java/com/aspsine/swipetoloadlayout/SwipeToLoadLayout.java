/* Stand-in for the SwipeToLoadLayout library's layout (com.aspsine.swipetoloadlayout): holds a
 * refresh header (the child that is a SwipeRefreshTrigger), a target and a load-more footer (the
 * child that is a SwipeLoadMoreTrigger); pulling the target down past the header's height
 * refreshes, pulling it up past the footer's height loads more, and the header/footer are told
 * each step as SwipeTriggers. Own code, written from the app's calls. */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A status field moves through pull, running, completing and back to default. One offset moves the
 * target, with the header laid just above it and the footer just below. Each trigger child is told
 * onPrepare, onMove, onRelease, onComplete and onReset in that order.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final float DRAG_RATIO = 0.5f;
    /** How long a finished header or footer stays in sight before it goes back, in ms. */
    private static final int COMPLETE_DELAY = 500;

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = 3;
    private static final int STATUS_LOADING_MORE = 4;
    private static final int STATUS_COMPLETING = 5;

    private View headerView;
    private View targetView;
    private View footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int status = STATUS_DEFAULT;
    /** How far the target is moved down (header shown) or up (negative, footer shown). */
    private int offset;
    private float downY;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** true starts a refresh with the header shown; false finishes one. */
    public void setRefreshing(boolean refreshing) {
        if (headerView == null) {
            return;
        }
        if (refreshing) {
            if (status == STATUS_DEFAULT) {
                ((SwipeTrigger) headerView).onPrepare();
                startRefresh(true);
            }
        } else if (status == STATUS_REFRESHING) {
            complete(headerView);
        }
    }

    /** true starts a load-more with the footer shown; false finishes one. */
    public void setLoadingMore(boolean loadingMore) {
        if (footerView == null) {
            return;
        }
        if (loadingMore) {
            if (status == STATUS_DEFAULT) {
                ((SwipeTrigger) footerView).onPrepare();
                startLoadMore(true);
            }
        } else if (status == STATUS_LOADING_MORE) {
            complete(footerView);
        }
    }

    private void startRefresh(boolean automatic) {
        status = STATUS_REFRESHING;
        setOffset(headerView.getMeasuredHeight());
        ((SwipeTrigger) headerView).onMove(offset, true, automatic);
        ((SwipeRefreshTrigger) headerView).onRefresh();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void startLoadMore(boolean automatic) {
        status = STATUS_LOADING_MORE;
        setOffset(-footerView.getMeasuredHeight());
        ((SwipeTrigger) footerView).onMove(offset, true, automatic);
        ((SwipeLoadMoreTrigger) footerView).onLoadMore();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private void complete(final View triggerView) {
        status = STATUS_COMPLETING;
        ((SwipeTrigger) triggerView).onComplete();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                reset(triggerView);
            }
        }, COMPLETE_DELAY);
    }

    private void reset(View triggerView) {
        setOffset(0);
        ((SwipeTrigger) triggerView).onReset();
        status = STATUS_DEFAULT;
    }

    /**
     * Children jump straight to the new offset and are laid out again at once. The library instead
     * scrolls them there over a short animation, so moves here, and the reset after completion,
     * happen in a single frame.
     */
    private void setOffset(int newOffset) {
        offset = newOffset;
        layoutChildren();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are sorted by the interfaces they implement, and any other child becomes the
        // target, the last one winning. The library instead finds the header, target and footer by
        // fixed view ids.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeRefreshTrigger && child instanceof SwipeTrigger) {
                headerView = child;
            } else if (child instanceof SwipeLoadMoreTrigger && child instanceof SwipeTrigger) {
                footerView = child;
            } else {
                targetView = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (targetView != null) {
            targetView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
        if (footerView != null) {
            measureChild(footerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int targetBottom = top;
        if (targetView != null) {
            targetView.layout(left, top, left + targetView.getMeasuredWidth(), top + targetView.getMeasuredHeight());
            targetBottom = top + targetView.getMeasuredHeight();
        }
        if (headerView != null) {
            headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        }
        if (footerView != null) {
            footerView.layout(left, targetBottom, left + footerView.getMeasuredWidth(),
                    targetBottom + footerView.getMeasuredHeight());
        }
    }

    /** Starts a pull when the finger has moved past the slop and the target cannot scroll that way. */
    private boolean checkSwipeStart(float y) {
        if (status != STATUS_DEFAULT || targetView == null) {
            return false;
        }
        float dy = y - downY;
        if (dy > touchSlop && headerView != null && !ViewCompat.canScrollVertically(targetView, -1)) {
            status = STATUS_SWIPING_TO_REFRESH;
            ((SwipeTrigger) headerView).onPrepare();
            return true;
        }
        if (dy < -touchSlop && footerView != null && !ViewCompat.canScrollVertically(targetView, 1)) {
            status = STATUS_SWIPING_TO_LOAD_MORE;
            ((SwipeTrigger) footerView).onPrepare();
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkSwipeStart(ev.getY());
            default:
                return status == STATUS_SWIPING_TO_REFRESH || status == STATUS_SWIPING_TO_LOAD_MORE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                checkSwipeStart(ev.getY());
                float pulled = (ev.getY() - downY) * DRAG_RATIO;
                if (status == STATUS_SWIPING_TO_REFRESH) {
                    setOffset((int) Math.max(0, pulled));
                    ((SwipeTrigger) headerView).onMove(offset, false, false);
                } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
                    setOffset((int) Math.min(0, pulled));
                    ((SwipeTrigger) footerView).onMove(offset, false, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (status == STATUS_SWIPING_TO_REFRESH) {
                    ((SwipeTrigger) headerView).onRelease();
                    if (offset >= headerView.getMeasuredHeight()) {
                        startRefresh(false);
                    } else {
                        reset(headerView);
                    }
                } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
                    ((SwipeTrigger) footerView).onRelease();
                    if (-offset >= footerView.getMeasuredHeight()) {
                        startLoadMore(false);
                    } else {
                        reset(footerView);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
