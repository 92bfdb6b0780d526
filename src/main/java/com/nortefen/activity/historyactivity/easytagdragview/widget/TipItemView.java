package com.nortefen.activity.historyactivity.easytagdragview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nortefen.activity.historyactivity.easytagdragview.bean.DragItem;

/**
 * One tip of EasyTipDragView: a rounded, outlined label showing a DragItem's title.
 */
public class TipItemView extends TextView {

    /**
     * Called when a tip of the add area is tapped and so joins the chosen tips; position is its
     * place among them.
     */
    public interface OnSelectedListener {
        void onSelected(DragItem item, int position, View view);
    }

    private DragItem item;

    public TipItemView(Context context, DragItem item) {
        super(context);
        this.item = item;
        int padding = dp(6);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(Color.parseColor("#333333"));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(4));
        background.setStroke(dp(1), Color.parseColor("#cccccc"));
        setBackgroundDrawable(background);
        setText(item.getTitle());
    }

    public DragItem getItem() {
        return item;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
