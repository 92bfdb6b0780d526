/*
 * Shows a farm's herd overview as five tabs over one content area, each listing rows from the farm
 * data response. onCreate builds the tab headers from GetTabItem and then requests the current
 * farm's data through TaskRunner. onCallbackFromThread stores the ResultData and shows the first
 * list. A tap on a header goes through onClick to selectTab, which rebuilds the content area from
 * the matching ResultData getter and sets iKind. A tap on a row opens CattleGroupDetialActivity
 * with iKind and that row's key name and value, and tabs stay inert until the data has arrived.
 */
package com.nortefen.activity.otheractivity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.CMyDataInfo;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.HashMap;

import network.TaskRunner;

/**
 * Behaviour is driven by the OnClickListener and ThreadCallBack methods; makeView, onItemSelected
 * and onNothingSelected carry no logic in this class.
 */
public class CattleGroupInfoActivity extends ActivityGroup implements
		View.OnClickListener, AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory, ThreadCallBack {
	/**
	 * Content area under the tab row; selectTab empties it before adding a list, while
	 * showCattleList adds its list without emptying it.
	 */
	LinearLayout tablelayout;
	/**
	 * Tab header last selected; it starts as the first header built in InitTopView and is replaced
	 * in selectTab only after data is loaded.
	 */
	View currView;
	/**
	 * Maps each tab label to its header view so selectTab can reset every header; the labels are
	 * distinct, so no entry overwrites another.
	 */
	HashMap<String, View> hashMap = new HashMap<String, View>();
	/**
	 * Header views in the same order as the labels from GetTabItem.
	 */
	ArrayList<View> views = new ArrayList<View>();
	/**
	 * Set only by showCattleList; the branches in selectTab bind their list to a local variable of
	 * the same name instead.
	 */
	ListView cattlegrouplist;
	// State 1=泌乳牛;2=干奶牛;3=后备牛;4=成母牛统计;5=后备牛统计
	int iKind = 1;

	/**
	 * Null until the first non-null callback; selectTab returns early while it is null.
	 */
	ResultData resultData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before the findViewById calls below, or they would find nothing.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.niuqungaimao_tabpage_view);
		tablelayout = (LinearLayout) findViewById(R.id.niuqungaimao_tabpageview);
		TextView txt_back = (TextView) findViewById(R.id.txt_btnback);
		// The back text simply closes this screen.
		txt_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Headers are built first so they exist before the asynchronous load; the list appears
		// only later, from the callback.
		InitTopView();
		loadFarmStatus();
	}

	/**
	 * 初始化导航
	 */
	public void InitTopView() {
		// For each label, inflates a tab item, registers its base layout in hashMap and views,
		// tags it with the label and routes its clicks to onClick. Each header gets weight 1, so
		// the five labels share the row equally, one fifth each.
		LinearLayout layout = (LinearLayout) findViewById(R.id.hor_linearLayout);

		// The order of this list is the tab order, and index 0 becomes the initial currView.
		ArrayList list = GetTabItem();

		for (int i = 0; i < list.size(); i++) {
			// 获得头部导航的数据
			String strClassName = list.get(i).toString();
			Log.i("hello", "strClassName=" + strClassName);
			// Inflated with no parent; its layout params are supplied in addView below.
			View view = getLayoutInflater().inflate(R.layout.tabitem_view,
					null);

			TextView XmlTextView = (TextView) view
					.findViewById(R.id.tabitem_view_tv);
			View base_Layout = view.findViewById(R.id.base_Layout);
			hashMap.put(strClassName, base_Layout);
			views.add(base_Layout);
			// The tag carries the label, but selectTab reads the label from the header's TextView
			// instead.
			base_Layout.setTag(strClassName);
			if (i == 0) {
				currView = base_Layout;
			}

			// Every header shares the id base_Layout, so onClick cannot tell tabs apart by id and
			// selectTab decides by the displayed text.
			base_Layout.setOnClickListener(this);
			XmlTextView.setText(strClassName);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			layoutParams.weight = 1;
			layoutParams.gravity = Gravity.CENTER;
			layout.addView(view, layoutParams);

		}
	}

	// 头部导航数据
	public ArrayList GetTabItem() {
		// Each label must equal one of the string literals compared in selectTab; a label matching
		// none of them leaves the current list on screen when tapped.
		ArrayList list = new ArrayList();
		list.add("泌乳牛");
		list.add("干奶牛");
		list.add("后备牛");
		list.add("成母牛统计");
		list.add("后备牛统计");
		return list;
	}

	@Override
	public void onClick(View v) {
		// Only header taps are handled; any other view id is ignored.
		switch (v.getId()) {
		// 头部的项目
		case R.id.base_Layout:
			selectTab(v);
			break;
		default:
			break;
		}
	}

	/*
	 * 数据加载后显示泌乳牛列表
	 */
	private void showCattleList() {
		// Called from the callback once resultData is set; it shows getArrayList without touching
		// iKind, which starts at 1 to match the first tab.
		View returnright_View = this.getLayoutInflater().inflate(
				R.layout.cattlegroup_listview_view, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams.weight = 1;
		layoutParams.gravity = Gravity.CENTER;
		tablelayout.addView(returnright_View, layoutParams);
		tablelayout.bringChildToFront(returnright_View);
		// Rows for the first tab come from resultData's first list.
		ArrayList<CMyDataInfo> nputList1 = resultData.getArrayList();
		MyDataAdapter adapter = new MyDataAdapter(this, nputList1);
		cattlegrouplist = (ListView) returnright_View
				.findViewById(R.id.lv_cattlegroup_listview);
		cattlegrouplist.setAdapter(adapter);

		// A row tap takes the CMyDataInfo at the tapped position and passes iKind as text, for
		// example "1", with its key name and value to actionStart.
		cattlegrouplist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				CMyDataInfo temMyDataInfo = (CMyDataInfo) arg0
						.getItemAtPosition(arg2);
				String strkind = String.valueOf(iKind);
				String strkeyname = temMyDataInfo.getKeyName();
				String strkeyvalues = temMyDataInfo.getKeyValue();

				CattleGroupDetialActivity.actionStart(1,
						CattleGroupInfoActivity.this, strkind, strkeyname,
						strkeyvalues);
			}
		});
	}

	/*
	 * 切换选中的标签页并显示对应列表
	 */
	private void selectTab(View v) {
		// Before data arrives a tap does nothing, and currView keeps its previous header.
		if (resultData == null) {
			return;
		}
		currView = v;
		// Resets every header's text background to colour 0, which is fully transparent.
		for (String key : hashMap.keySet()) {
			View view = hashMap.get(key);
			TextView t = (TextView) view.findViewById(R.id.tabitem_view_tv);
			t.setBackgroundColor(0);// 默认
		}

		TextView ct = (TextView) currView.findViewById(R.id.tabitem_view_tv);
		// The header's displayed label picks the branch below.
		String stype = ct.getText().toString();

		// Each branch repeats the same steps: clear the content area, inflate a fresh list, set
		// iKind and bind the matching list. The label at tab index i uses kind i+1; for example
		// 干奶牛 sets iKind to 2 and uses getArrayList2.
		if (stype.equals("泌乳牛")) {
			tablelayout.removeAllViews();
			View returnright_View = this.getLayoutInflater().inflate(
					R.layout.cattlegroup_listview_view, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			layoutParams.weight = 1;
			layoutParams.gravity = Gravity.CENTER;
			tablelayout.addView(returnright_View, layoutParams);
			tablelayout.bringChildToFront(returnright_View);
			// iKind is set before the listener is attached, but the listener reads the field only
			// at tap time.
			iKind = 1;
			ArrayList<CMyDataInfo> nputList1 = resultData.getArrayList();
			MyDataAdapter adapter = new MyDataAdapter(this, nputList1);
			ListView cattlegrouplist = (ListView) returnright_View
					.findViewById(R.id.lv_cattlegroup_listview);
			cattlegrouplist.setAdapter(adapter);
			cattlegrouplist
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							CMyDataInfo temMyDataInfo = (CMyDataInfo) arg0
									.getItemAtPosition(arg2);
							String strkind = String.valueOf(iKind);
							String strkeyname = temMyDataInfo.getKeyName();
							String strkeyvalues = temMyDataInfo.getKeyValue();

							CattleGroupDetialActivity.actionStart(1,
									CattleGroupInfoActivity.this, strkind,
									strkeyname, strkeyvalues);
						}
					});

		} else if (stype.equals("干奶牛")) {
			tablelayout.removeAllViews();
			View returnright_View = this.getLayoutInflater().inflate(
					R.layout.cattlegroup_listview_view, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			layoutParams.weight = 1;
			layoutParams.gravity = Gravity.CENTER;
			tablelayout.addView(returnright_View, layoutParams);
			tablelayout.bringChildToFront(returnright_View);
			// Kind 2 pairs with resultData's second list.
			iKind = 2;
			ArrayList<CMyDataInfo> nputList2 = resultData.getArrayList2();
			MyDataAdapter adapter = new MyDataAdapter(this, nputList2);
			ListView cattlegrouplist = (ListView) returnright_View
					.findViewById(R.id.lv_cattlegroup_listview);
			cattlegrouplist.setAdapter(adapter);
			cattlegrouplist
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							CMyDataInfo temMyDataInfo = (CMyDataInfo) arg0
									.getItemAtPosition(arg2);
							String strkind = String.valueOf(iKind);
							String strkeyname = temMyDataInfo.getKeyName();
							String strkeyvalues = temMyDataInfo.getKeyValue();

							CattleGroupDetialActivity.actionStart(1,
									CattleGroupInfoActivity.this, strkind,
									strkeyname, strkeyvalues);
						}
					});

		} else if (stype.equals("后备牛")) {
			tablelayout.removeAllViews();
			View returnright_View = this.getLayoutInflater().inflate(
					R.layout.cattlegroup_listview_view, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			layoutParams.weight = 1;
			layoutParams.gravity = Gravity.CENTER;
			tablelayout.addView(returnright_View, layoutParams);
			tablelayout.bringChildToFront(returnright_View);
			// Kind 3 pairs with resultData's third list.
			iKind = 3;
			ArrayList<CMyDataInfo> nputList3 = resultData.getArrayList3();
			MyDataAdapter adapter = new MyDataAdapter(this, nputList3);
			ListView cattlegrouplist = (ListView) returnright_View
					.findViewById(R.id.lv_cattlegroup_listview);
			cattlegrouplist.setAdapter(adapter);
			cattlegrouplist
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							CMyDataInfo temMyDataInfo = (CMyDataInfo) arg0
									.getItemAtPosition(arg2);
							Intent intent = new Intent(
									CattleGroupInfoActivity.this,
									CattleGroupDetialActivity.class);
							String strkind = String.valueOf(iKind);
							String strkeyname = temMyDataInfo.getKeyName();
							String strkeyvalues = temMyDataInfo.getKeyValue();

							CattleGroupDetialActivity.actionStart(1,
									CattleGroupInfoActivity.this, strkind,
									strkeyname, strkeyvalues);
						}
					});

		} else if (stype.equals("成母牛统计")) {
			tablelayout.removeAllViews();
			View returnright_View = this.getLayoutInflater().inflate(
					R.layout.cattlegroup_listview_view, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			layoutParams.weight = 1;
			layoutParams.gravity = Gravity.CENTER;
			tablelayout.addView(returnright_View, layoutParams);
			tablelayout.bringChildToFront(returnright_View);
			// Kind 4 pairs with resultData's fourth list.
			iKind = 4;
			ArrayList<CMyDataInfo> nputList4 = resultData.getArrayList4();
			MyDataAdapter adapter = new MyDataAdapter(this, nputList4);
			ListView cattlegrouplist = (ListView) returnright_View
					.findViewById(R.id.lv_cattlegroup_listview);
			cattlegrouplist.setAdapter(adapter);
			cattlegrouplist
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							CMyDataInfo temMyDataInfo = (CMyDataInfo) arg0
									.getItemAtPosition(arg2);
							String strkind = String.valueOf(iKind);
							String strkeyname = temMyDataInfo.getKeyName();
							String strkeyvalues = temMyDataInfo.getKeyValue();

							CattleGroupDetialActivity.actionStart(1,
									CattleGroupInfoActivity.this, strkind,
									strkeyname, strkeyvalues);
						}
					});

		} else if (stype.equals("后备牛统计")) {
			tablelayout.removeAllViews();
			View returnright_View = this.getLayoutInflater().inflate(
					R.layout.cattlegroup_listview_view, null);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			layoutParams.weight = 1;
			layoutParams.gravity = Gravity.CENTER;
			tablelayout.addView(returnright_View, layoutParams);
			tablelayout.bringChildToFront(returnright_View);
			// Kind 5 pairs with resultData's fifth list.
			iKind = 5;
			ArrayList<CMyDataInfo> nputList5 = resultData.getArrayList5();
			MyDataAdapter adapter = new MyDataAdapter(this, nputList5);
			ListView cattlegrouplist = (ListView) returnright_View
					.findViewById(R.id.lv_cattlegroup_listview);
			cattlegrouplist.setAdapter(adapter);
			cattlegrouplist
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							CMyDataInfo temMyDataInfo = (CMyDataInfo) arg0
									.getItemAtPosition(arg2);
							String strkind = String.valueOf(iKind);
							String strkeyname = temMyDataInfo.getKeyName();
							String strkeyvalues = temMyDataInfo.getKeyValue();

							CattleGroupDetialActivity.actionStart(1,
									CattleGroupInfoActivity.this, strkind,
									strkeyname, strkeyvalues);
						}
					});

		}
	}

	@Override
	public View makeView() {
		return null;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@SuppressWarnings("unchecked")
	private void loadFarmStatus() {

		// Without a current farm no request is made and no message is shown, so the tabs stay
		// inert.
		if (APIContants.Curren_FarmInfo != null) {

			// The farm id is sent as the Farm_Id parameter on the GetFarmData.ashx endpoint under
			// API_BASE.
			String url = APIContants.API_BASE + "GetFarmData.ashx" + "?";
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
			// This activity is passed as the callback, so the result comes back through
			// onCallbackFromThread with the GETNIQUNGAIMAO request code.
			TaskRunner.execute(this, APIContants.GETNIQUNGAIMAO, params, url, true);
		}

	}

	@Override
	public void onCallbackFromThread(ResultData object, int what) {
		// The request code is not checked; a null result counts as failure and only shows a toast,
		// leaving resultData as it was.
		if (object != null) {
			this.resultData = object;
			showCattleList();
		} else {
			DisplayToast("获取数据失败！");
		}
	}

	/**
	 * 提示消息
	 * 
	 * @param str
	 */
	public void DisplayToast(String str) {
		// A short toast on this activity's context.
		Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
		toast.show();
	}
}
