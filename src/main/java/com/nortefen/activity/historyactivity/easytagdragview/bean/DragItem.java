package com.nortefen.activity.historyactivity.easytagdragview.bean;

/**
 * A tip that EasyTipDragView can show, move between its two areas and reorder by dragging.
 */
public interface DragItem {

    /**
     * The text shown on the tip.
     */
    String getTitle();
}
