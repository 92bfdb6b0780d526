/*
 * Backs a list widget with a list of strings, one row per string; the count, items and ids all
 * come straight from the list passed in, and a row's id is its position.
 */
package com.nortefen.activity.workactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xnzn2017.R;

import java.util.ArrayList;

public class EnterGoodsAdapter extends BaseAdapter {
    private ArrayList<String> items;
    private Context context;
    private LayoutInflater inflater;

    public EnterGoodsAdapter(ArrayList<String> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new wrapper_item row and sets its text view to the string at index
        // i, so row i always shows items.get(i).
        View convertView = inflater.inflate(R.layout.wrapper_item, null);
        TextView tv = (TextView) convertView.findViewById(R.id.item_tv);
        tv.setText(items.get(i));
        return convertView;
    }


}
