/*
 * Binds a list of cattle-group detail records to ListView rows, each row showing nine title and
 * value pairs of TextViews. The constructor keeps the caller's list itself, so addDetail appends
 * to that same list. The list view only shows the new row after notifyDataSetChanged, which
 * addDetail does not call. getView inflates a row once and caches its eighteen TextViews in a
 * DetailViewHolder stored as the view's tag. When a row is recycled, it reads the holder back from
 * the tag and refills the views from the record at that position.
 */
package com.nortefen.activity.otheractivity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortefen.bean.CCattleGroupDetialInfo;
import com.xnzn2017.R;

import java.util.List;

//奶牛场自定义奶牛群组结果详情  ListView适配器
public class CattleGroupDetailAdapter extends BaseAdapter {
	 /**
	  * Taken from the activity once in the constructor and reused for every row inflation.
	  */
	 private LayoutInflater mInflater;  
	 /**
	  * The caller's list, kept by reference and never copied; getCount, getItem, getView and
	  * addDetail all work on it directly, so it must not be null.
	  */
	 private List<CCattleGroupDetialInfo> details;
	 
	    public CattleGroupDetailAdapter(Activity activity,List<CCattleGroupDetialInfo> details){  
	    	mInflater=  activity.getLayoutInflater();
	 
	        this.details=details;  
	    }  
	  
		@Override
		public int getCount() {
			return this.details.size();
		}
		
		/**
		 * Appends without notifying; call notifyDataSetChanged afterwards so the count and rows
		 * shown by the list view catch up.
		 */
		public void addDetail(CCattleGroupDetialInfo ccgdi){
			this.details.add(ccgdi);
		}
	
		@Override
		public Object getItem(int position) {
			return details.get(position);
		}
	
		@Override
		public long getItemId(int position) {
			// Every row reports the same id, 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DetailViewHolder holder=null;
			// A null convertView means there is no row to recycle, so one is inflated and its
			// lookups are cached; otherwise the holder saved in the tag spares eighteen
			// findViewById calls.
			if (convertView == null) {
				holder=new DetailViewHolder() ;	
				
		        //获得组件，实例化组件
		        convertView = mInflater.inflate(R.layout.cattlegroup_detiallist_item, null);
		        holder.titleView1=(TextView)convertView.findViewById(R.id.txt_cattlegroup_detiallist_title1);
		        holder.titleView2=(TextView)convertView.findViewById(R.id.txt_cattlegroup_detiallist_title2);
		        holder.titleView3=(TextView)convertView.findViewById(R.id.txt_cattlegroup_detiallist_title3);
		        holder.titleView4=(TextView)convertView.findViewById(R.id.txt_cattlegroup_detiallist_title4);
		        holder.titleView5=(TextView)convertView.findViewById(R.id.txt_cattlegroup_detiallist_title5);
		        holder.titleView6=(TextView)convertView.findViewById(R.id.txt_cattlegroup_detiallist_title6);
		        holder.titleView7=(TextView)convertView.findViewById(R.id.txt_cattlegroup_detiallist_title7);
		        holder.titleView8=(TextView)convertView.findViewById(R.id.txt_cattlegroup_detiallist_title8);
		        holder.titleView9=(TextView)convertView.findViewById(R.id.txt_cattlegroup_detiallist_title9);
		        holder.dataView1=(TextView)convertView.findViewById(R.id.txt_cattlegroup_detiallist_data1);
		        holder.dataView2=(TextView)convertView.findViewById(R.id.txt_cattlegroup_detiallist_data2);
		        holder.dataView3=(TextView)convertView.findViewById(R.id.txt_cattlegroup_detiallist_data3);
		        holder.dataView4=(TextView)convertView.findViewById(R.id.txt_cattlegroup_detiallist_data4);
		        holder.dataView5=(TextView)convertView.findViewById(R.id.txt_cattlegroup_detiallist_data5);
		        holder.dataView6=(TextView)convertView.findViewById(R.id.txt_cattlegroup_detiallist_data6);
		        holder.dataView7=(TextView)convertView.findViewById(R.id.txt_cattlegroup_detiallist_data7);
		        holder.dataView8=(TextView)convertView.findViewById(R.id.txt_cattlegroup_detiallist_data8);
		        holder.dataView9=(TextView)convertView.findViewById(R.id.txt_cattlegroup_detiallist_data9);
		        // Storing the holder as the tag is what lets the else branch recover it when this
		        // view comes back as convertView.
		        convertView.setTag(holder); 
			}else {
				holder=(DetailViewHolder)convertView.getTag();
			}
			// Each record's title list needs at least nine entries: index 0 to 8 feed title views
			// 1 to 9, and a shorter list throws IndexOutOfBoundsException.
			holder.titleView1.setText(details.get(position).getTitleNameList().get(0));
			holder.titleView2.setText(details.get(position).getTitleNameList().get(1));
			holder.titleView3.setText(details.get(position).getTitleNameList().get(2));
			holder.titleView4.setText(details.get(position).getTitleNameList().get(3));
			holder.titleView5.setText(details.get(position).getTitleNameList().get(4));
			holder.titleView6.setText(details.get(position).getTitleNameList().get(5));
			holder.titleView7.setText(details.get(position).getTitleNameList().get(6));
			holder.titleView8.setText(details.get(position).getTitleNameList().get(7));
			holder.titleView9.setText(details.get(position).getTitleNameList().get(8));

			// Value views pair with the titles by position: view 1 gets the order number, view 2
			// the ear number, and so on through view 9.
			holder.dataView1.setText(details.get(position).getOrderNum());
			holder.dataView2.setText(details.get(position).getEarNum());
			holder.dataView3.setText(details.get(position).getGroupName());
			holder.dataView4.setText(details.get(position).getLactationNumber());
			holder.dataView5.setText(details.get(position).getMonthAge());
			holder.dataView6.setText(details.get(position).getMilkDay());
			holder.dataView7.setText(details.get(position).getFertilityStatus());
			holder.dataView8.setText(details.get(position).getInscminationNumber());
			holder.dataView9.setText(details.get(position).getAfterInsemDay());
			return convertView;
		}
		
		/**
		 * Holds the eighteen TextViews found once per inflated row; titleViewN and dataViewN are
		 * filled together on each bind.
		 */
		public final class DetailViewHolder{
			public TextView titleView1;
			public TextView titleView2;
			public TextView titleView3;
			public TextView titleView4;
			public TextView titleView5;
			public TextView titleView6;
			public TextView titleView7;
			public TextView titleView8;
			public TextView titleView9;
			public TextView dataView1;
			public TextView dataView2;
			public TextView dataView3;
			public TextView dataView4;
			public TextView dataView5;
			public TextView dataView6;
			public TextView dataView7;
			public TextView dataView8;
			public TextView dataView9;
		}
}
