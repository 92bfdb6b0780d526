/*
 * Lists BaseYield.ListBean rows, one per milking date, with four season yields, a day total and
 * the difference from the previous day. getView inflates item_eventinfo_yield only when no
 * recycled row is given and keeps its TextViews in a ViewHolder tag. It then fills all seven
 * fields from the item at that position.
 */
package com.nortefen.activity.otheractivity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortefen.bean.BaseYield;
import com.xnzn2017.R;

import java.util.ArrayList;

/**
 * 个体产储适配器
 */
public class YieldAdapter extends BaseAdapter{

	/**
	 * Held by reference; the owner must call notifyDataSetChanged after changing it.
	 */
	private ArrayList<BaseYield.ListBean> yields;
	private LayoutInflater inflater;

	public YieldAdapter(Activity context, ArrayList<BaseYield.ListBean> yields) {
		this.inflater = context.getLayoutInflater();
		this.yields = yields;
	}


	@Override
	public int getCount() {
		return yields.size();
	}
	@Override
	public Object getItem(int position) {
		return yields.get(position);
	}
	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			//item_eventinfo_yield
			convertView = inflater.inflate(R.layout.item_eventinfo_yield, null);
			//取奶日期
			holder.milkDateView = (TextView)convertView.findViewById(R.id.eventyield_milkdate);
			//季1产量
			holder.season1View = (TextView)convertView.findViewById(R.id.eventyield_season1);
			//季2产量
			holder.season2View = (TextView)convertView.findViewById(R.id.eventyield_season2);
			//季3产量
			holder.season3View = (TextView)convertView.findViewById(R.id.eventyield_season3);
			//季4产量
			holder.season4View = (TextView)convertView.findViewById(R.id.eventyield_season4);
			//日产量
			holder.dayYieldView = (TextView)convertView.findViewById(R.id.eventyield_dayyield);
			//与前一日产量差值
			holder.dayDiffView = (TextView)convertView.findViewById(R.id.eventyield_diffyesday);

			// The tag lets a recycled row skip the seven findViewById calls.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		BaseYield.ListBean yield = yields.get(position);
		
		//取奶日期
		String strMilkdate = yield.getMilkDate();
		// Splits on spaces and shows the first part without its first two characters, so "abcd
		// efg" is shown as "cd". A null date throws, and a first part shorter than two characters
		// throws StringIndexOutOfBoundsException.
		String[] strDates = strMilkdate.split(" ");
		holder.milkDateView.setText(strDates[0].substring(2));
	
		//季1产量
		String Season_1 = yield.getSeason1();
		holder.season1View.setText(Season_1);
		
		//季2产量
		String Season_2 = yield.getSeason2();
		holder.season2View.setText(Season_2);
		
		//季3产量
		String Season_3 = yield.getSeason3();
		holder.season3View.setText(Season_3);
		
		//季4产量
		String season_4 = yield.getSeason4();
		holder.season4View.setText(season_4);
		//日产量
		String strDayYield = yield.getDayYield();
		holder.dayYieldView.setText(strDayYield);

		//与前一日产量差值
		String strDiffYesday = yield.getDifferFromLastDay();
		holder.dayDiffView.setText(strDiffYesday);

		return convertView;
	}



	/**
	 * Holds one TextView per displayed field, filled once when the row is inflated.
	 */
	public final class ViewHolder{
		public TextView milkDateView;//取奶日期
		public TextView season1View;	//季1产量
		public TextView season2View; //季2产量
		public TextView season3View;//季3产量
		public TextView season4View;//季4产量
		public TextView dayYieldView;//日产量
		public TextView dayDiffView;//与前一日产量差值
	}

}
