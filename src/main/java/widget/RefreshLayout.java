/*
 * Adds load-more to SwipeRefreshLayout's pull-to-refresh. On first layout it takes the first
 * ListView child, listens to its scrolling and appends a footer with a spinner and text. Touch
 * dispatch records the raw Y on down and during moves. On up, and on each scroll callback, canLoad
 * checks for a listener, no load or refresh in progress, the last row in view and an upward drag
 * of at least the touch slop. load then shows the footer and calls onLoad. The caller ends a load
 * with setLoading(false).
 */
package widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新（SwipeRefreshLayout），并在其中的ListView滑到底部再上拉时加载更多。
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    /**
     * 上拉加载回调
     */
    public interface OnLoadListener {
        void onLoad();
    }

    /**
     * Smallest upward drag, in pixels, that allows a load to start.
     */
    private final int touchSlop;
    private ListView listView;
    private View footer;
    private View footerContent;
    private OnLoadListener onLoadListener;
    /**
     * True from load until the caller passes false to setLoading; it blocks further loads in the
     * meantime.
     */
    private boolean loading = false;
    private float downY;
    private float lastY;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Looked up at layout time, when the inflated children are present, and only until a
        // ListView is found; without one, load-more stays inactive.
        if (listView == null) {
            findListView();
        }
    }

    private void findListView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ListView) {
                listView = (ListView) child;
                listView.setOnScrollListener(this);
                // 底部"加载中"，在加载时显示
                LinearLayout content = new LinearLayout(getContext());
                content.setGravity(Gravity.CENTER);
                content.addView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall));
                TextView text = new TextView(getContext());
                text.setText("正在加载...");
                content.addView(text);
                LinearLayout wrapper = new LinearLayout(getContext());
                // Only the inner layout is toggled GONE, so the footer row stays in the list and
                // shrinks to no height.
                wrapper.addView(content, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                footerContent = content;
                footer = wrapper;
                footerContent.setVisibility(loading ? VISIBLE : GONE);
                // isSelectable false keeps the footer from being clicked or selected as a list
                // item.
                listView.addFooterView(footer, null, false);
                return;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the drag distance independent of where this layout
                // sits.
                downY = event.getRawY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // downY - lastY is positive for an upward drag: down 800, last 760 and a slop of
                // 16 give 40, which is enough to load.
                if (canLoad()) {
                    load();
                }
                break;
        }
        // Every event still goes through the normal dispatch, so refresh and list scrolling work
        // as before.
        return super.dispatchTouchEvent(event);
    }

    private boolean canLoad() {
        return onLoadListener != null && !loading && !isRefreshing() && isBottom()
                && (downY - lastY) >= touchSlop;
    }

    private boolean isBottom() {
        // The list count includes the footer added here, so this holds once the footer row comes
        // into view.
        return listView != null && listView.getAdapter() != null && listView.getCount() > 0
                && listView.getLastVisiblePosition() == listView.getCount() - 1;
    }

    private void load() {
        // loading is set before onLoad runs, so scroll callbacks during onLoad cannot start a
        // second load.
        setLoading(true);
        onLoadListener.onLoad();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (footerContent != null) {
            footerContent.setVisibility(loading ? VISIBLE : GONE);
        }
        if (!loading) {
            // Resetting both values to 0 makes the drag distance 0, so onScroll cannot start
            // another load until the user drags up again.
            downY = 0;
            lastY = 0;
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Covers the list reaching its last row only after the finger lifts, since the drag
        // distance is still recorded at that point.
        if (canLoad()) {
            load();
        }
    }
}
