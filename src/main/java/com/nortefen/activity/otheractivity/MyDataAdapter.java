/*
 * Shows key and value pairs in a two-column list. Two known key labels are shortened for display,
 * and the row at selectedIndex is tinted red. Row views are reused through a holder kept in the
 * view tag, and the caller's list is held by reference.
 */
package com.nortefen.activity.otheractivity;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortefen.bean.CMyDataInfo;
import com.xnzn2017.R;

import java.util.ArrayList;

public class MyDataAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<CMyDataInfo> items;
    /**
     * -1 matches no position, so every row starts transparent. No method in this class changes the
     * value.
     */
    private int selectedIndex = -1;

    public MyDataAdapter(Activity context, ArrayList<CMyDataInfo> items) {
        this.inflater = context.getLayoutInflater();
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        MyDataViewHolder holder = null;
        if (convertView == null) {
            holder = new MyDataViewHolder();
            convertView = inflater.inflate(R.layout.listview_item1_view, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.item1);
            holder.valueView = (TextView) convertView.findViewById(R.id.item2);
            convertView.setTag(holder);
        } else {
            holder = (MyDataViewHolder) convertView.getTag();
        }
        holder.nameView.setText(items.get(position).getKeyName());
        // Only these two exact labels are shortened. The displayed text changes, but the stored
        // key name stays the same.
        if (items.get(position).getKeyName().equals("19月龄未配")) {
            holder.nameView.setText("19月未配");
        }
        if (items.get(position).getKeyName().equals("23月龄未孕")) {
            holder.nameView.setText("23月未孕");
        }
        holder.valueView.setText(items.get(position).getKeyValue());

        // Both branches set the color, because a recycled view may still carry the red from the
        // row it showed before.
        if (position == selectedIndex) {
            convertView.setBackgroundColor(Color.RED);
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }

    public final class MyDataViewHolder {
        public TextView nameView;
        public TextView valueView;
    }
}
