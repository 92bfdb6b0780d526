/*
 * Shows each string of a list as one popup row, and reports each row's position as its id.
 */
package com.nortefen.activity.historyactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xnzn2017.R;

import java.util.ArrayList;

public class PopupItemAdapter extends BaseAdapter {

	private ArrayList<String> items;
	private Context context;
	private LayoutInflater inflater;

	public PopupItemAdapter(Context context, ArrayList<String> items){
		this.context = context;
		this.items = items;
		inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount(){
		return items.size();
	}

	@Override
	public Object getItem(int position){
		return items.get(position);
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		// A new row is inflated on every call and convertView is ignored, so no row views are
		// reused. Passing a null parent means the root layout parameters from the item layout are
		// not applied.
		View layout=inflater.inflate(R.layout.popupwindowitem,null);
		TextView popItem=(TextView)layout.findViewById(R.id.popupwindow_item_tv);
		popItem.setText(items.get(position));
		return layout;
	}
}
