/* Stand-in for the swipe library's SwipeLayout (com.daimajia.swipe): a FrameLayout whose first
 * child is the bottom (hidden actions) view, laid at the right edge, and whose last child is the
 * surface view; a horizontal drag slides the surface left to reveal the bottom view. Own code,
 * written from the app's calls. */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public enum Status {
        Middle, Open, Close
    }

    private final List<SimpleSwipeListener> swipeListeners = new ArrayList<SimpleSwipeListener>();
    private final int touchSlop;
    private float downX;
    private float downY;
    private int downOffset;
    private boolean dragging;
    /** How far the surface is slid to the left, 0 (closed) to the bottom view's width (open). */
    private int offset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SimpleSwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeSwipeListener(SimpleSwipeListener listener) {
        swipeListeners.remove(listener);
    }

    public Status getOpenStatus() {
        int range = getDragRange();
        if (offset == 0) {
            return Status.Close;
        }
        if (offset >= range) {
            return Status.Open;
        }
        return Status.Middle;
    }

    public void open() {
        setOffset(getDragRange());
    }

    public void close() {
        setOffset(0);
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int getDragRange() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    private void setOffset(int newOffset) {
        Status before = getOpenStatus();
        offset = Math.max(0, Math.min(newOffset, getDragRange()));
        View surface = getSurfaceView();
        if (surface != null) {
            surface.setTranslationX(-offset);
        }
        if (before != Status.Open && getOpenStatus() == Status.Open) {
            for (SimpleSwipeListener listener : new ArrayList<SimpleSwipeListener>(swipeListeners)) {
                listener.onOpen(this);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        if (bottomView != null) {
            int r = getWidth() - getPaddingRight();
            bottomView.layout(r - bottomView.getMeasuredWidth(), bottomView.getTop(), r, bottomView.getBottom());
        }
        // keep the surface where it was left when the bottom view's width changes
        offset = Math.min(offset, getDragRange());
        View surface = getSurfaceView();
        if (surface != null) {
            surface.setTranslationX(-offset);
        }
    }

    /** Starts a drag once the finger has moved sideways farther than it moved up or down. */
    private boolean checkDragStart(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!dragging && getDragRange() > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            dragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    private void startGesture(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downOffset = offset;
        dragging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                return checkDragStart(ev);
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && checkDragStart(ev)) {
                    // the press turned into a drag: no click
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    setOffset(downOffset - (int) (ev.getX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset > getDragRange() / 2) {
                        open();
                    } else {
                        close();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
