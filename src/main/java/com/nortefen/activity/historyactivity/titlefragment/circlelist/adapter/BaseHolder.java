/*
 * Base ViewHolder for this list. The constructor inflates the given layout against the parent
 * without attaching it, as RecyclerView requires. bind is an empty hook that subclasses override
 * to fill their views.
 */
package com.nortefen.activity.historyactivity.titlefragment.circlelist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class BaseHolder<T> extends RecyclerView.ViewHolder {


    public BaseHolder(int layout, ViewGroup parent, int viewType) {
        super(((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layout, parent, false));
    }


    public void bind(T t, int position) {
    }

}
