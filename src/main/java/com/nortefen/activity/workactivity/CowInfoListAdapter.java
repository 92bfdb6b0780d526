/*
 * Lists the cows of a group with one list item per cow, where every item carries its own header
 * row of nine fixed column titles above a data row. getView reuses recycled items through a holder
 * kept in the view tag, then writes the titles and the cow's values. Rows are numbered from 1, and
 * month age is formatted to two decimals through formatTwoDecimals.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortefen.bean.CowForGroupBean;
import com.xnzn2017.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Package-private, so only classes in this package can build it.
 */
class CowInfoListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<CowForGroupBean.CowInfo> cowInfos;

	public CowInfoListAdapter(Activity activity, List<CowForGroupBean.CowInfo> cowInfos) {
		this.inflater = activity.getLayoutInflater();
		this.cowInfos = cowInfos;
	}

	@Override
	public int getCount() {
		return cowInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return cowInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every cow reports id 0, so ids do not distinguish rows.
		return 0;
	}

	/**
	 * 每一项都带有标题行和数据行
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CowInfoHolder cowInfoHolder;
		// On a null convertView the item layout is inflated, and all eighteen text views (nine
		// titles and nine data cells) are looked up once and stored in the holder.
		if (convertView == null) {
			cowInfoHolder = new CowInfoHolder();
			convertView = inflater.inflate(R.layout.cattlegroup_detiallist_item,
					null);
			cowInfoHolder.titleNoView = (TextView) convertView
					.findViewById(R.id.txt_cattlegroup_detiallist_title1);
			cowInfoHolder.titleEarNumView = (TextView) convertView
					.findViewById(R.id.txt_cattlegroup_detiallist_title2);
			cowInfoHolder.titleCowTypeView = (TextView) convertView
					.findViewById(R.id.txt_cattlegroup_detiallist_title3);
			cowInfoHolder.titleParityView = (TextView) convertView
					.findViewById(R.id.txt_cattlegroup_detiallist_title4);
			cowInfoHolder.titleAgeView = (TextView) convertView
					.findViewById(R.id.txt_cattlegroup_detiallist_title5);
			cowInfoHolder.titleMilkDaysView = (TextView) convertView
					.findViewById(R.id.txt_cattlegroup_detiallist_title6);
			cowInfoHolder.titleFertilityView = (TextView) convertView
					.findViewById(R.id.txt_cattlegroup_detiallist_title7);
			cowInfoHolder.titleInseminationCountView = (TextView) convertView
					.findViewById(R.id.txt_cattlegroup_detiallist_title8);
			cowInfoHolder.titleDaysAfterInseminationView = (TextView) convertView
					.findViewById(R.id.txt_cattlegroup_detiallist_title9);
			
			cowInfoHolder.dataIndexView = (TextView) convertView
					.findViewById(R.id.txt_cattlegroup_detiallist_data1);
			cowInfoHolder.dataEarNumView = (TextView) convertView
					.findViewById(R.id.txt_cattlegroup_detiallist_data2);
			cowInfoHolder.dataGrowStatusView = (TextView) convertView
					.findViewById(R.id.txt_cattlegroup_detiallist_data3);
			cowInfoHolder.dataLactationView = (TextView) convertView
					.findViewById(R.id.txt_cattlegroup_detiallist_data4);
			cowInfoHolder.dataMonthAgeView = (TextView) convertView
					.findViewById(R.id.txt_cattlegroup_detiallist_data5);
			cowInfoHolder.dataMilkDaysView = (TextView) convertView
					.findViewById(R.id.txt_cattlegroup_detiallist_data6);
			cowInfoHolder.dataFertilityView = (TextView) convertView
					.findViewById(R.id.txt_cattlegroup_detiallist_data7);
			cowInfoHolder.dataInseminationCountView = (TextView) convertView
					.findViewById(R.id.txt_cattlegroup_detiallist_data8);
			cowInfoHolder.dataDaysAfterInseminationView = (TextView) convertView
					.findViewById(R.id.txt_cattlegroup_detiallist_data9);

			convertView.setTag(cowInfoHolder);
		} else {
			cowInfoHolder = (CowInfoHolder) convertView.getTag();
		}
		
		//for title
		cowInfoHolder.titleNoView.setText("编号");
		cowInfoHolder.titleEarNumView.setText("牛号");
		cowInfoHolder.titleCowTypeView.setText("牛只类别");
		cowInfoHolder.titleParityView.setText("胎次");
		cowInfoHolder.titleAgeView.setText("月龄");
		cowInfoHolder.titleMilkDaysView.setText("泌乳天数");
		cowInfoHolder.titleFertilityView.setText("繁殖状态");
		cowInfoHolder.titleInseminationCountView.setText("配次");
		cowInfoHolder.titleDaysAfterInseminationView.setText("配后天数");
		
		//for data
		cowInfoHolder.dataIndexView.setText(position+1 + "");
		// In the index cell above, position+1 is added as ints before the concatenation with "",
		// so position 4 shows "5", not "41". The remaining cells copy the cow's string fields
		// directly, and a null field shows as an empty cell.
		cowInfoHolder.dataEarNumView.setText(cowInfos.get(position).getEarNum());
		cowInfoHolder.dataGrowStatusView.setText(cowInfos.get(position).getGrowStatus());
		cowInfoHolder.dataLactationView.setText(cowInfos.get(position).getLactationNumber());
		// Month age is the only field converted, e.g. "7" becomes "7.00".
		cowInfoHolder.dataMonthAgeView.setText(formatTwoDecimals(cowInfos.get(position).getMonthAge()));
		cowInfoHolder.dataMilkDaysView.setText(cowInfos.get(position).getMilkDay());
		cowInfoHolder.dataFertilityView.setText(cowInfos.get(position).getFertilityStatus());
		cowInfoHolder.dataInseminationCountView.setText(cowInfos.get(position).getInscminationNumber());
		cowInfoHolder.dataDaysAfterInseminationView.setText(cowInfos.get(position).getAfterInsemDay());

		return convertView;
	}

	/**
	 * 获取两位小数的字符串
	 *
	 * @return 字符串
	 */
	public String formatTwoDecimals(String str) {
		// Null or empty input is returned unchanged; any other text must parse as a double, or
		// Double.parseDouble throws NumberFormatException.
		if (!TextUtils.isEmpty(str)) {
			Double d = Double.parseDouble(str);
			// The "0.00" pattern always prints two fraction digits and at least one integer digit,
			// so "12.5" gives "12.50" and ".5" gives "0.50". Extra digits are rounded half-even,
			// and the decimal separator follows the default locale.
			DecimalFormat df = new DecimalFormat("0.00");
			str = df.format(d);
		}
		return str;
	}

	/**
	 * Kept as each item's view tag; the title and data fields mirror the two rows of the item
	 * layout, paired by the trailing numbers 1 to 9 of their ids.
	 */
	public final class CowInfoHolder {

		public TextView titleNoView;
		public TextView titleEarNumView;
		public TextView titleCowTypeView;
		public TextView titleParityView;
		public TextView titleAgeView;
		public TextView titleMilkDaysView;
		public TextView titleFertilityView;
		public TextView titleInseminationCountView;
		public TextView titleDaysAfterInseminationView;
		
		public TextView dataIndexView;
		public TextView dataEarNumView;
		public TextView dataGrowStatusView;//cow type
		public TextView dataLactationView;
		public TextView dataMonthAgeView;
		public TextView dataMilkDaysView;
		public TextView dataFertilityView;
		public TextView dataInseminationCountView;
		public TextView dataDaysAfterInseminationView;
	}
}
