/*
 * A vertical LinearLayout that shows a NumericAdapter's items as five stacked rows, with the
 * current item in the middle. setViewAdapter and setCurrentItem both rebuild the rows through
 * buildItems. setCurrentItem then tells every registered listener the old and new index.
 * onTouchEvent adds up vertical drag distance and, for each full row height, steps currentItem by
 * one through setCurrentItem. dispatchDraw draws two lines along the top and bottom edges of the
 * middle child row.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：显示当前项及上下各两项，上下拖动切换当前项，中间一行为当前项。
 */
public class WheelView extends LinearLayout {

    /**
     * Must stay odd: half = 5 / 2 = 2, so the rows run from currentItem - 2 to currentItem + 2 and
     * child index 2 is the current item.
     */
    private static final int VISIBLE_ITEMS = 5;

    private NumericAdapter adapter;
    /**
     * Changed only by setCurrentItem, which accepts only indexes in [0, itemsCount), so a valid
     * value stays valid while the adapter is unchanged.
     */
    private int currentItem = 0;
    private final List<WheelChangeListener> changingListeners = new ArrayList<WheelChangeListener>();
    private final Paint linePaint = new Paint();
    private float lastY;
    /**
     * Upward drag in pixels not yet turned into item steps; it is reset to zero on each
     * ACTION_DOWN.
     */
    private float scrolled;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        linePaint.setColor(0xFF999999);
        linePaint.setStrokeWidth(2);
    }

    /**
     * If the new adapter has fewer items than currentItem needs, the index is clamped to the last
     * item. For example, currentItem 7 with 5 items calls setCurrentItem(4), which rebuilds the
     * rows and notifies listeners with (7, 4). Otherwise the rows are rebuilt without any
     * notification.
     */
    public void setViewAdapter(NumericAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null && adapter.getItemsCount() > 0 && currentItem >= adapter.getItemsCount()) {
            setCurrentItem(adapter.getItemsCount() - 1);
        } else {
            buildItems();
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        // Returns early with no adapter, an out-of-range index or the same index, so listeners
        // hear only real changes and a step past either end is ignored.
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // The rows are rebuilt before listeners run, so a listener that reads the view already
        // sees the new middle row.
        buildItems();
        for (WheelChangeListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(WheelChangeListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Rebuilds all five rows from scratch each time. Each row gets weight 1 so the rows split the
     * height evenly, and rows other than the current one are faded to alpha 0.4. Example: with
     * currentItem 0, positions -2 and -1 become invisible rows, 0 is the current row, and 1 and 2
     * are faded.
     */
    private void buildItems() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int half = VISIBLE_ITEMS / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View item;
            if (i >= 0 && i < adapter.getItemsCount()) {
                item = adapter.getItem(i, this);
                if (i != currentItem) {
                    item.setAlpha(0.4f);
                }
            } else {
                // 超出范围的位置留空，保持当前项在中间
                item = adapter.getItem(0, this);
                // An INVISIBLE row still takes up its slot in the layout, which keeps the current
                // item at child index 2 near either end.
                item.setVisibility(INVISIBLE);
            }
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                scrolled = 0;
                // Stops a scrolling parent from taking over the drag. Returning true makes this
                // view receive the following MOVE and UP events.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive difference.
                scrolled += lastY - event.getY();
                lastY = event.getY();
                // Example: a height of 250 gives rows of 50. A scrolled value of 120 takes two
                // steps forward and leaves 20 carried over to the next move.
                float itemHeight = (float) getHeight() / VISIBLE_ITEMS;
                // Before layout the height is 0; the move is consumed but scrolled keeps its
                // total.
                if (itemHeight <= 0) {
                    return true;
                }
                // 手指上移一项的高度，当前项加一；下移则减一
                while (scrolled >= itemHeight) {
                    scrolled -= itemHeight;
                    // When setCurrentItem refuses at the last item, scrolled is still reduced, so
                    // extra drag past the end is dropped rather than stored.
                    setCurrentItem(currentItem + 1);
                }
                while (scrolled <= -itemHeight) {
                    scrolled += itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Gives interception back to the parent when the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the lines lie on top of them.
        super.dispatchDraw(canvas);
        int center = VISIBLE_ITEMS / 2;
        // There are no children before an adapter is set, and child 2 exists only after buildItems
        // has run.
        if (getChildCount() > center) {
            View current = getChildAt(center);
            canvas.drawLine(0, current.getTop(), getWidth(), current.getTop(), linePaint);
            canvas.drawLine(0, current.getBottom(), getWidth(), current.getBottom(), linePaint);
        }
    }
}
