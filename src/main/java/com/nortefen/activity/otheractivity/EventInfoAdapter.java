/*
 * Shows a list of CEventInfo entries, one row per event, with name, date, content, entry person
 * and entry time. getView inflates eventlistitem_view only when no recycled row is given, caches
 * its five TextViews in a ViewHolder tag, and fills them again from the list on every call.
 */
package com.nortefen.activity.otheractivity;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortefen.bean.CEventInfo;
import com.xnzn2017.R;

import java.util.ArrayList;

public class EventInfoAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	
	/**
	 * Held by reference; changes appear only after the owner calls notifyDataSetChanged.
	 */
	private ArrayList<CEventInfo> events;
	
	public EventInfoAdapter(Activity context, ArrayList<CEventInfo> events) {
		this.inflater = context.getLayoutInflater();
		this.events = events;
	}
	
	@Override
	public int getCount() {
		return events.size();
	}

	@Override
	public Object getItem(int i) {
		return events.get(i);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, so the id cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			// Inflated with no parent, so the root's layout parameters from the XML are not
			// applied.
			convertView = inflater.inflate(R.layout.eventlistitem_view, null);
			holder.eventNameView = (TextView)convertView.findViewById(R.id.txteventname);
			holder.eventDateView = (TextView)convertView.findViewById(R.id.txteventdate);
			holder.eventContentView = (TextView)convertView.findViewById(R.id.txteventcontent);
			holder.creatorView=(TextView)convertView.findViewById(R.id.tv_creator);
			holder.createDateView=(TextView)convertView.findViewById(R.id.tv_createdate);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		//事件名称
		String strEventName = events.get(position).eventname;
		// The name, date and content are logged at verbose level each time a row is bound.
		Log.v("EventInfoAdapter", "strEventName="+strEventName);
		holder.eventNameView.setText(strEventName);
		//事件时间
		String strEventDate = events.get(position).eventdate;
		holder.eventDateView.setText(strEventDate);
		Log.v("EventInfoAdapter", "strEventDate="+strEventDate);
		//事件内容
		String strEventContent = events.get(position).eventcontent;
		Log.v("EventInfoAdapter", "strEventContent="+strEventContent);
		holder.eventContentView.setText(strEventContent);
		//录入人
		holder.creatorView.setText("录入："+events.get(position).eventPeople);
		//录入时间
		holder.createDateView.setText(events.get(position).lurudate);
		return convertView;
	}

	/**
	 * Holds the five lookups so a recycled row skips findViewById.
	 */
	public final class ViewHolder{
		public TextView eventNameView;
		public TextView eventDateView;
		public TextView eventContentView;
		public TextView creatorView;
		public TextView createDateView;
	}
	
}
