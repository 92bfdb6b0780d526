/*
 * Fetches a farm's event report for one chosen day and lists it, with the day picked from a bottom
 * popup date picker. It also listens to an ear-number field in the host activity and opens the
 * cattle detail screen when the server confirms that cow exists. Requests go through TaskRunner
 * with a task id, and onCallbackFromThread dispatches each result by that id. The field data holds
 * the selected day and is shared by the picker, loadReport and the list adapter.
 */
package com.nortefen.activity.historyactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.nortefen.activity.otheractivity.CattleBasicActivity;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.CCattleGroupEventInfo;
import com.nortefen.bean.CMyDataInfo;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

import network.TaskRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import widget.DateDialog;

public class HistoryFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory,ThreadCallBack{

	private View view;
	TextView	title1;
	TextView title2;
	TextView title3;
	private  LinearLayout event;
	private  LinearLayout lldatetime;
	private ListView lv_group;
	private DateDialog dateDialog;
	private DatePickerPopup datePicker;
	/**
	 * data holds the selected day in the picker's string form. It is sent as CurrentDay and also
	 * shown in the second column of every row.
	 */
	ListView lv;private String data;/*当日*/
    int iDateAction=0; SimpleDateFormat  format= new SimpleDateFormat("yyyy-MM-dd");
	private boolean isShowNow;
	ProgressDialog pd;

	@Override
	public void onResume() {
		super.onResume();
		// onCreateView also calls loadReport, so on first display the report is requested twice.
		loadReport();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	view= inflater.inflate(
				R.layout.main_eventlist_view2, container,false);
		lv=	(ListView)view.findViewById(R.id.lv_cattlegroupevent_listview);
		//点击日期弹出日期选择框
		lldatetime=(LinearLayout) view.findViewById(R.id.historyFragment_ll_datetime);
		lldatetime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// datePicker is created further down in onCreateView. This still works because a
				// click can only arrive after onCreateView has returned.
				datePicker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			}
		});


		//弹出日期选择框
		datePicker = new DatePickerPopup(getActivity());
		datePicker.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		datePicker
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		datePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// The report is reloaded only when the picker was submitted; dismissing it any
				// other way keeps the previous day.
				if (datePicker.submitted) {
					data = datePicker.date;
					loadReport();
				}
			}
		});

		//初始化日期
		data=datePicker.date;

		//输入耳号查询牛只，存在时在 case 3 打开牛只信息
		((EditText) getActivity().findViewById(R.id.txtcattlecode)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// A request is sent only for the Done action and only while a farm is selected.
				// Returning false leaves the key event unconsumed, so the default editor handling
				// still runs.
				if (actionId == EditorInfo.IME_ACTION_DONE && APIContants.Curren_FarmInfo != null) {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
					params.put("EarNum", v.getText().toString());
					// The answer comes back to onCallbackFromThread under CHECKCOWEXITS_TASKID.
					TaskRunner.execute(HistoryFragment.this, APIContants.CHECKCOWEXITS_TASKID, params, APIContants.API_BASE + "IsExists.ashx?", true);
				}
				return false;
			}
		});


		loadReport();
		return view;
	}


	/**
	 * Maps entries 0 to 6 of the summary list onto fixed TextViews by position, and ignores any
	 * entries past index 6. Entry 0 shows only its value with a total label. Each later entry
	 * shows name and value; for example, index 2 with name N and value 5 sets that view to "N: 5".
	 */
	private void showSummary(ResultData responce) {
		 ArrayList<CMyDataInfo> arrayList2=responce.getArrayList2();
		  for (int i = 0; i < arrayList2.size(); i++) {
		  CMyDataInfo mydatainfo = arrayList2.get(i);
		  switch (i) {
		  case 0:
		  ((TextView) getView().findViewById(R.id.txt_mainview_sj_title)).setText("事件: " + mydatainfo.getKeyValue() + " (总数)");
		  break;
		  case 1:
		  ((TextView) getView().findViewById(R.id.txt_mainview_sj_liuchan)).setText(mydatainfo.getKeyName()+": " + mydatainfo.getKeyValue());
		  break;
		  case 2:
		  ((TextView) getView().findViewById(R.id.txt_mainview_sj_liqun)).setText(mydatainfo.getKeyName() +": " + mydatainfo.getKeyValue());
		  break;
		  case 3:
		  ((TextView) getView().findViewById(R.id.txt_mainview_sj_chandu)).setText(mydatainfo.getKeyName() +": " + mydatainfo.getKeyValue());
		  break;
		  case 4:
		  ((TextView) getView().findViewById(R.id.txt_mainview_sj_fabing)).setText(mydatainfo.getKeyName() +": " + mydatainfo.getKeyValue());
		  break;
		  case 5:
		  	((TextView) getView().findViewById(R.id.txt_mainview_sj_kangfu)).setText(mydatainfo.getKeyName() +": " + mydatainfo.getKeyValue());
		  break;
		  case 6:
		  ((TextView) getView().findViewById(R.id.txt_mainview_sj_peizhong)).setText(mydatainfo.getKeyName()+ ": " + mydatainfo.getKeyValue());
		  break;


		  }
		  }
		  }


	@Override
	public View makeView() {
		return null;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	@Override
	public void onClick(View v) {

	}

	/*获取事件列表*/
	private void showEventList(ResultData reponse) {
		 // A null response falls through to the else branch, which shows an empty list instead of
		 // keeping the old rows.
		 if (reponse !=null) {
			ArrayList<String> tableTitles = reponse.getTabletitle();
			ArrayList<CCattleGroupEventInfo> arrayList = new ArrayList<CCattleGroupEventInfo>();
			// An empty server list leaves the freshly created empty list in place, so the adapter
			// gets an empty list either way.
			if(reponse.getArrayList().size()>0){
				arrayList = reponse.getArrayList();
			}
			EventListAdapter eventListAdapter=new EventListAdapter(getActivity(), arrayList,data);
			lv.setAdapter(eventListAdapter);

			 /*为listview的每个item设置事件监听*/
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, final View view, int position,
												long id) {
							final  CCattleGroupEventInfo infoItem = (CCattleGroupEventInfo) parent.getItemAtPosition(position);
							EventListAdapter.ViewHolder hodler = (EventListAdapter.ViewHolder) view.getTag();
					/*至当日*/
							hodler.day1View.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									String CurrentDay = (String) tableTitles.get(0);
									// The event is looked up from the clicked cell's current list
									// position rather than captured from infoItem. Recycled rows
									// keep their old listener, so this opens whatever event the
									// row shows now.
									CCattleGroupEventInfo shownItem = (CCattleGroupEventInfo) lv.getItemAtPosition(lv.getPositionForView(v));
									String EventName = shownItem.getEventName();
									CattleEventDetialActivity.actionStart(getActivity(), CurrentDay, EventName);
								}});


						}
					});
		 }else{
			 ArrayList<CCattleGroupEventInfo> arrayList = new ArrayList<CCattleGroupEventInfo>();
			EventListAdapter	eventListAdapter=new EventListAdapter(getActivity(), arrayList,data);
			lv.setAdapter(eventListAdapter);
		 }

	}

	/**
	 * Nothing is requested while no farm is selected. The response arrives under
	 * GETCOWGROUPEVENT_TASKID and is shown by showEventList.
	 */
	private 	void loadReport() {

		if (APIContants.Curren_FarmInfo != null) {
			String url = APIContants.API_BASE + "GetEventReport.ashx?";
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("Farm_Id",APIContants.Curren_FarmInfo.FarmID);
			params.put("CurrentDay",data );
			Log.i("hello",data);
			TaskRunner.execute(this, APIContants.GETCOWGROUPEVENT_TASKID, params, url, true);
			
		}
	}

	@Override
	public void onCallbackFromThread(ResultData bs, int iCallBackKeyCode) {
		switch (iCallBackKeyCode) {
			case APIContants.GETCOWGROUPEVENT_TASKID:
				this.showEventList(bs);
				break;
			case APIContants.GETNIQUNGAIMAO:
				this.showSummary(bs);
				break;
			case APIContants.CHECKCOWEXITS_TASKID:
				// A null result is treated the same as a cow that does not exist.
				boolean isExistsCow = bs != null && bs.getCowIsExits();
				if (isExistsCow == true) {
					// The ear number is read from the field again at callback time, so text edited
					// after pressing Done is what gets passed on.
					EditText et = (EditText) getActivity().findViewById(R.id.txtcattlecode);
					String earNum = et.getText().toString();
					Intent intent = new Intent(getActivity(), CattleBasicActivity.class);
					intent.putExtra("EarNum", earNum);
					startActivity(intent);
				}
		}
	}





}
