package com.nortefen.activity.historyactivity.easytagdragview.bean;

/**
 * One history tag. Name and title are the same label (an event name, also the key it is saved
 * under in the "HistoryTag" preferences); id is the tag's index in its source list.
 */
public class TagItem implements DragItem {

    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getTitle() {
        return name;
    }

    public void setTitle(String title) {
        this.name = title;
    }
}
