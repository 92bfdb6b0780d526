/*
 * Feeds a list of CCattleGroupEventInfo records into a ListView, one inflated
 * main_eventlistitem_view row per record showing the event name, three day values and the 7-day
 * and 30-day totals. getView builds a ViewHolder once for each new row, stores it as the row's tag
 * and reuses it when Android hands back a recycled row. CattleGroupEventActivity reads that same
 * tag to reach a row's day cells when a row is tapped.
 */
package com.nortefen.activity.historyactivity.cattleGroupEvent;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortefen.bean.CCattleGroupEventInfo;
import com.xnzn2017.R;

import java.util.ArrayList;

public class CattleEventAdapter extends BaseAdapter {

	private ArrayList<CCattleGroupEventInfo> items;
	private LayoutInflater inflater;

	/**
	 * Keeps the caller's list itself rather than a copy, so getCount and getView always read its
	 * current contents.
	 */
	public CattleEventAdapter (Activity activity, ArrayList<CCattleGroupEventInfo> s){
		inflater = activity.getLayoutInflater();
		items = s;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Every row reports id 0; the activity locates records by position through getItemAtPosition
	 * instead.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Caches the cell views of one row so a recycled row skips the findViewById lookups; it is
	 * public because the activity casts a row's tag to it.
	 */
	public final class ViewHolder{
		public TextView eventName;
		public TextView day1;
		public TextView day2;
		public TextView day3;
		public TextView total7day;
		public TextView total30day;
		public LinearLayout llDay1;
		public LinearLayout llDay2;
		public LinearLayout llDay3;
		public LinearLayout llTotal7day;
		public LinearLayout llTotal30day;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means a brand new row: inflate it, look up the cells once and attach
		// the holder as its tag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.main_eventlistitem_view, null);	
			
			holder.eventName = (TextView)convertView.findViewById(R.id.txt_eventmain_eventname_value);
			holder.day1 = (TextView)convertView.findViewById(R.id.txt_eventmain_day1_value);
			holder.day2 = (TextView)convertView.findViewById(R.id.txt_eventmain_day2_value);
			holder.day3 = (TextView)convertView.findViewById(R.id.txt_eventmain_day3_value);
			holder.total7day = (TextView)convertView.findViewById(R.id.txt_eventmain_total7day_value);
			holder.total30day = (TextView)convertView.findViewById(R.id.txt_eventmain_total30day_value);

			holder.llDay1 = (LinearLayout) convertView.findViewById(R.id.ll_eventmain_day1_value);
			holder.llDay2 = (LinearLayout) convertView.findViewById(R.id.ll_eventmain_day2_value);
			holder.llDay3 = (LinearLayout) convertView.findViewById(R.id.ll_eventmain_day3_value);
			holder.llTotal7day = (LinearLayout) convertView.findViewById(R.id.ll_eventmain_total7day_value);
			holder.llTotal30day = (LinearLayout) convertView.findViewById(R.id.ll_eventmain_total30day_value);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		// Every text cell is overwritten on each call, so a recycled row never keeps the previous
		// record's values.
		String eventname;
		eventname = items.get(position).getEventName();
		holder.eventName.setText(eventname);

		String day1;
		day1 = items.get(position).getDay1();
		holder.day1.setText(day1);

		String day2;
		day2 = items.get(position).getDay2();
		holder.day2.setText(day2);

		String day3;
		day3 = items.get(position).getDay3();
		holder.day3.setText(day3);

		String total7day;
		total7day = items.get(position).getDay7();
		holder.total7day.setText(total7day);

		String total30day;
		total30day = items.get(position).getDay30();
		holder.total30day.setText(total30day);
		return convertView;
	}

}
