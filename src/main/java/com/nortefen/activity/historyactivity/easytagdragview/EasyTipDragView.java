/*
 * Holds two lists of DragItem, chosen (dragData) and addable (addData), and rebuilds two TipGrid
 * areas from them whenever either changes. Callers set the data and callbacks, then call init.
 * init builds the header and both grids, and takes a snapshot of the chosen list for
 * hasPendingChanges. A tap moves an item to the end of the other list, and a drop reorders the
 * chosen list. complete ends editing and passes one copy of the chosen list to both callbacks.
 */
package com.nortefen.activity.historyactivity.easytagdragview;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortefen.activity.historyactivity.easytagdragview.bean.DragItem;
import com.nortefen.activity.historyactivity.easytagdragview.widget.TipItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag editor with two areas: the chosen tips on top and the tips that can be added below. Tapping
 * a chosen tip moves it down, tapping an addable tip moves it up, and a long press on a chosen tip
 * drags it onto another chosen tip to take that place. "完成" hands the chosen tips, in order, to
 * the data result callback and then to the complete callback.
 */
public class EasyTipDragView extends LinearLayout {

    public interface OnDataResultCallback {
        void onDataResult(ArrayList<DragItem> list);
    }

    public interface OnCompleteCallback {
        void onComplete(ArrayList<DragItem> list);
    }

    private static final int COLUMNS = 4;

    /**
     * Both lists are owned by the view; the setters copy elements in, so later changes to the
     * caller's lists aren't seen.
     */
    private final List<DragItem> addData = new ArrayList<DragItem>();
    private final List<DragItem> dragData = new ArrayList<DragItem>();
    // The chosen tips as they stood when init() ran.
    private final List<DragItem> initialDragData = new ArrayList<DragItem>();

    private TipItemView.OnSelectedListener selectedListener;
    private OnDataResultCallback dataResultCallback;
    private OnCompleteCallback completeCallback;

    private TipGrid dragGrid;
    private TipGrid addGrid;
    /**
     * True from init until 完成 is pressed.
     */
    private boolean editing;

    public EasyTipDragView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EasyTipDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the contents; the grids show them only after init or the next refresh.
     */
    public void setAddData(List<DragItem> list) {
        addData.clear();
        addData.addAll(list);
    }

    public void setDragData(List<DragItem> list) {
        dragData.clear();
        dragData.addAll(list);
    }

    public void setSelectedListener(TipItemView.OnSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setDataResultCallback(OnDataResultCallback callback) {
        this.dataResultCallback = callback;
    }

    public void setOnCompleteCallback(OnCompleteCallback callback) {
        this.completeCallback = callback;
    }

    /**
     * Builds the two areas from the data set so far and starts editing.
     */
    public void init() {
        // Clears any earlier build, so calling init again starts over and takes a fresh snapshot.
        removeAllViews();
        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView dragTitle = label("已选标签（点击移除，长按拖动排序）");
        // Zero width with weight 1 lets the title take the rest of the row, pushing 完成 to the
        // right end.
        header.addView(dragTitle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView completeButton = label("完成");
        completeButton.setTextColor(Color.parseColor("#fe671e"));
        completeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
        header.addView(completeButton);
        addView(header);

        dragGrid = new TipGrid(getContext());
        addView(dragGrid);
        addView(label("点击添加标签"));
        addGrid = new TipGrid(getContext());
        addView(addGrid);

        initialDragData.clear();
        initialDragData.addAll(dragData);
        editing = true;
        refresh();
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * True when the chosen tips or their order differ from what they were at init().
     */
    public boolean hasPendingChanges() {
        // List.equals compares position by position with DragItem.equals. A reorder counts as a
        // change; a list restored to the same items in the same order does not.
        return !dragData.equals(initialDragData);
    }

    private void complete() {
        editing = false;
        // One copy is shared by both callbacks: changes they make don't reach dragData, but the
        // second callback sees the first one's changes.
        ArrayList<DragItem> result = new ArrayList<DragItem>(dragData);
        if (dataResultCallback != null) {
            dataResultCallback.onDataResult(result);
        }
        if (completeCallback != null) {
            completeCallback.onComplete(result);
        }
    }

    private void refresh() {
        // Both grids are rebuilt from scratch, with new views and listeners bound to each item.
        dragGrid.removeAllViews();
        for (final DragItem item : dragData) {
            final TipItemView tip = new TipItemView(getContext(), item);
            tip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dragData.remove(item);
                    addData.add(item);
                    refresh();
                }
            });
            tip.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipData data = ClipData.newPlainText("tip", item.getTitle());
                    // The item itself travels as the drag's local state; the drop handler reads it
                    // back to find what moved.
                    return v.startDrag(data, new DragShadowBuilder(v), item, 0);
                }
            });
            tip.setOnDragListener(new OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // Returning true here is what makes this tip receive the later drag
                            // events, including the drop.
                            return true;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            v.setAlpha(0.5f);
                            return true;
                        case DragEvent.ACTION_DRAG_EXITED:
                        case DragEvent.ACTION_DRAG_ENDED:
                            v.setAlpha(1f);
                            return true;
                        case DragEvent.ACTION_DROP:
                            DragItem dragged = (DragItem) event.getLocalState();
                            // target is taken before the removal. The dragged tip therefore lands
                            // in front of the target when moving up and after it when moving down.
                            // Example: with [A,B,C,D], A dropped on C gives [B,C,A,D], and D
                            // dropped on B gives [A,D,B,C].
                            int target = dragData.indexOf(item);
                            // A drop on itself, or of an item not in the chosen list, changes
                            // nothing.
                            if (dragged != item && dragData.remove(dragged)) {
                                dragData.add(target, dragged);
                                // Rebuild once the drag has finished, not inside its dispatch.
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        refresh();
                                    }
                                });
                            }
                            return true;
                    }
                    return false;
                }
            });
            dragGrid.addView(tip);
        }
        addGrid.removeAllViews();
        for (final DragItem item : addData) {
            TipItemView tip = new TipItemView(getContext(), item);
            tip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    addData.remove(item);
                    // A tapped addable tip goes to the end of the chosen list.
                    dragData.add(item);
                    // refresh runs first so that dragGrid's last child is the new tip's view when
                    // the listener gets it.
                    refresh();
                    if (selectedListener != null) {
                        selectedListener.onSelected(item, dragData.size() - 1,
                                dragGrid.getChildAt(dragData.size() - 1));
                    }
                }
            });
            addGrid.addView(tip);
        }
    }

    private TextView label(String text) {
        TextView textView = new TextView(getContext());
        // dp truncates, e.g. 10dp at density 2.75 gives 27 pixels.
        int padding = dp(10);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setText(text);
        return textView;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Lays its children out in rows of COLUMNS equal cells.
     */
    private class TipGrid extends ViewGroup {

        /**
         * One gap value serves as the side and bottom padding and as the space between cells and
         * between rows.
         */
        private final int gap = dp(8);

        TipGrid(Context context) {
            super(context);
            setPadding(gap, 0, gap, gap);
        }

        private int cellWidth(int width) {
            // Example: width 1080 at density 3 gives a gap of 24, so (1080 − 48 − 72) / 4 = 240
            // per cell.
            return (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Clamped at zero for widths too small to hold the padding and gaps, e.g. width 0 from
            // an unspecified spec.
            int cell = Math.max(0, cellWidth(width));
            int height = getPaddingTop() + getPaddingBottom();
            int rowHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                // A row ends at every fourth child or at the last child, and rows after the first
                // add a gap above. Six children give two rows: height = row1 + gap + row2 + bottom
                // padding.
                if (i % COLUMNS == COLUMNS - 1 || i == getChildCount() - 1) {
                    height += rowHeight + (i >= COLUMNS ? gap : 0);
                    rowHeight = 0;
                }
            }
            // resolveSize keeps the summed height unless the parent's spec limits it; the width is
            // the spec's size as given.
            setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int cell = cellWidth(r - l);
            int top = getPaddingTop();
            int rowHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int column = i % COLUMNS;
                // Mirrors onMeasure: a new row starts one tallest child plus one gap below the
                // previous row.
                if (column == 0 && i > 0) {
                    top += rowHeight + gap;
                    rowHeight = 0;
                }
                int left = getPaddingLeft() + column * (cell + gap);
                // Each child gets the cell width and its own measured height, aligned to the top
                // of its row.
                child.layout(left, top, left + cell, top + child.getMeasuredHeight());
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
        }
    }
}
