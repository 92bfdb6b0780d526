/*
 * Lists per-event counts for today, yesterday, the day before, 7 days and 30 days, anchored on a
 * day moved with back, forward and today buttons. Rows are filtered by boolean tag switches stored
 * in the HistoryTag preferences; on first run all 15 built-in tag names are written as enabled.
 * After returning from EditTagsActivity the fragment resets to today and reloads. Every reload
 * sends strShowDate and the current farm through TaskRunner, and onCallbackFromThread passes any
 * non-null result to showEventList.
 */
package com.nortefen.activity.historyactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.nortefen.activity.historyactivity.cattleGroupEvent.CattleEventAdapter;
import com.nortefen.activity.historyactivity.cattleGroupEvent.EditTagsActivity;
import com.nortefen.activity.historyactivity.easytagdragview.bean.TagItem;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.CCattleGroupEventInfo;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

import network.TaskRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import util.DateUtil;

import widget.DateDialog;

public class HistoryFragment2 extends Fragment implements View.OnClickListener,
		AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory,ThreadCallBack{

   private View view;
	TextView title30;
	TextView title7;
	TextView	title1;
	TextView title2;
	TextView title3;
	private  LinearLayout event;
	private  LinearLayout lldatetime;
	private ListView lv_group;
	private DateDialog dateDialog;
	private DatePickerPopup datePicker;
	ListView lv;private String data;/*当日*/
    /**
     * iDateAction is the day offset from the current clock. Forward and back change it by one and
     * rebuild strShowDate from Calendar.getInstance(), so two back clicks give offset -2, which is
     * today minus two days in yyyy-MM-dd form.
     */
    int iDateAction=0; SimpleDateFormat  format= new SimpleDateFormat("yyyy-MM-dd");
	private boolean isShowNow;
	ProgressDialog pd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	view= inflater.inflate(	R.layout.main_eventlist_view, container,false);
		lv=	(ListView)view.findViewById(R.id.lv_cattlegroupevent_listview);
         // pref is assigned here before initTags or showEventList read it.
         pref=getActivity().getSharedPreferences("HistoryTag",Context.MODE_PRIVATE);
		// The first flag defaults to false, so tags are seeded once and the flag is then set to
		// true. commit writes synchronously, so the seeded tags exist before any report arrives.
		boolean isFirstRun = pref.getBoolean("first", false);
		if(isFirstRun==false){
			initTags(pref);
			pref.edit().putBoolean("first",true).commit();

		}

		//添加标签按钮
		Button add_child_button = (Button) view.findViewById(R.id.txt_cowgroupevent_btnback);
		add_child_button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),EditTagsActivity.class);
				// Request code 101 is the one onActivityResult reacts to.
				startActivityForResult(intent,101);
			}
		});

		//获取后一天的数据
		ImageButton iBtnForward = (ImageButton)view.findViewById(R.id.btn_groupevent_btnforwar);
		iBtnForward.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The new offset is applied to the time of this click, not to the day currently in
				// strShowDate.
				iDateAction= iDateAction + 1;
				Calendar c = Calendar.getInstance();
				c.add(Calendar.DAY_OF_MONTH, iDateAction);
				strShowDate = format.format(c.getTime());
				loadReport();
			}
		});

		//还原到当日
		ImageButton iCurrentDate = (ImageButton)view.findViewById(R.id.btn_groupevent_btnreturnnow);
		iCurrentDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// This resets both strShowDate and iDateAction, so forward then shows tomorrow.
				iDateAction = 0;
				strShowDate= DateUtil.getToday();
				loadReport();
			}
		});
		//获取前一天的数据
		ImageButton iBtnBack = (ImageButton)view.findViewById(R.id.btn_groupevent_btnbackwards);
		iBtnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				iDateAction= iDateAction - 1;
				Calendar c = Calendar.getInstance();
				c.add(Calendar.DAY_OF_MONTH, iDateAction);
				strShowDate = format.format(c.getTime());
				loadReport();
			}
		});

        // The first load uses today with offset 0.
        strShowDate= DateUtil.getToday();
		loadReport();
		return view;
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result code for request 101 resets to today and reloads, which re-applies whatever
		// tag switches are now stored; other request codes are ignored.
		switch (requestCode) {
			case 101: {
				iDateAction = 0;
				strShowDate = DateUtil.getToday();
				loadReport();
				break;
			}

		}

	}

	SharedPreferences pref;

	/**
	 * Writes true under each tag name, so every built-in event type starts visible. The ids 0 to
	 * 14 are set on the TagItems, but only the titles end up as preference keys.
	 */
	private void initTags(SharedPreferences p) {
		SharedPreferences.Editor editor = p.edit();
		String[] names = new String[]{"产犊","入群","配种","发情","初检","复检","流产","同期发情","禁配","离群","调群","停奶", "发病(新)", "康复(新)", "同期发情(新版)"};
		List<TagItem> list = new ArrayList<>();
		for (int i = 0; i < names.length; i++) {
			String name = names[i];
			TagItem item = new TagItem();
			item.setTitle(name);
			item.setId(i);
			list.add(item);
		}
		for (int i = 0; i < list.size(); i++) {
			editor.putBoolean(list.get(i).getTitle(), true);
		}

		editor.commit();
	}

	/*获取事件列表*/
	private void showEventList(ResultData reponse) {
			// The response must be non-null here; onCallbackFromThread checks this before calling.
			ArrayList<String> tableTitles = reponse.getTabletitle();
			 title1 = (TextView) view.findViewById(R.id.txt_eventmain_day1);
			 title2 = (TextView) view.findViewById(R.id.txt_eventmain_day2);
			 title3 = (TextView) view.findViewById(R.id.txt_eventmain_day3);
			 title7= (TextView) view.findViewById(R.id.txt_eventmain_total7day);
			 title30= (TextView) view.findViewById(R.id.txt_eventmain_total30day);
			 // The column headers are fixed labels and do not change with strShowDate.
			 title1.setText("今天");
			 title2.setText("昨天");
			 title3.setText("前天");
			 title7.setText("7天");
			 title30.setText("30天");
			ArrayList<CCattleGroupEventInfo> arrayList = reponse.getArrayList();
			 ArrayList<CCattleGroupEventInfo> arrayList2 = new ArrayList<CCattleGroupEventInfo>();
			 SharedPreferences.Editor editor=getActivity().getSharedPreferences("HistoryTag",Context.MODE_PRIVATE).edit();
			for(int i=0;i<arrayList.size();i++){
				CCattleGroupEventInfo event=arrayList.get(i);
				// An event whose name has no stored key, or is switched off, is dropped. Server
				// event names must match the stored tag names exactly to appear.
				boolean b = pref.getBoolean(event.getEventName(), false);
				if (b){
					arrayList2.add(arrayList.get(i));}
				}
				CattleEventAdapter eventListAdapter=new CattleEventAdapter(getActivity(), arrayList2);
				lv.setAdapter(eventListAdapter);
			 /*为listview的每个item设置事件监听*/
			 lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				 @Override
				 public void onItemClick(AdapterView<?> parent, final View view, int position,
										 long id) {
					 final  CCattleGroupEventInfo infoItem = (CCattleGroupEventInfo) parent.getItemAtPosition(position);
					 CattleEventAdapter.ViewHolder hodler = (CattleEventAdapter.ViewHolder) view.getTag();
                   /*跳转详细事件页*/
					 hodler.llDay1.setOnClickListener(new View.OnClickListener() {
						 @Override
						 public void onClick(View v) {
							 Intent intent = new Intent(getActivity(), CattleEventDetialActivity.class);
							 intent.putExtra("CurrentDay", (String) tableTitles.get(0));
							 intent.putExtra("EventName", eventForCell(v).getEventName());
							 intent.putExtra("date","CurrentDay");
							 startActivity(intent);
						 }
					 });

					 hodler.llDay2.setOnClickListener(new View.OnClickListener() {
						 @Override
						 public void onClick(View v) {
							 Intent intent = new Intent(getActivity(), CattleEventDetialActivity.class);
							 intent.putExtra("CurrentDay", (String) tableTitles.get(1));
							 intent.putExtra("EventName", eventForCell(v).getEventName());
							 intent.putExtra("date","LastDay");
							 startActivity(intent);
						 }
					 });
					 hodler.llDay3.setOnClickListener(new View.OnClickListener() {
						 @Override
						 public void onClick(View v) {
							 Intent intent = new Intent(getActivity(), CattleEventDetialActivity.class);
							 intent.putExtra("CurrentDay", (String) tableTitles.get(2));
							 intent.putExtra("EventName", eventForCell(v).getEventName());
							 intent.putExtra("date","TheDayBeforeLastDay");
							 startActivity(intent);
						 }
					 });
					 hodler.llTotal7day.setOnClickListener(new View.OnClickListener() {
						 @Override
						 public void onClick(View v) {
							 Intent intent = new Intent(getActivity(), CattleEventDetialActivity.class);
							 intent.putExtra("CurrentDay", (String) tableTitles.get(0));
							 intent.putExtra("EventName", eventForCell(v).getEventName());
							 intent.putExtra("date","TheDayBeforeSevenDay");
							 startActivity(intent);
						 }
					 });
					 hodler.llTotal30day.setOnClickListener(new View.OnClickListener() {
						 @Override
						 public void onClick(View v) {
							 Intent intent = new Intent(getActivity(), CattleEventDetialActivity.class);
							 intent.putExtra("CurrentDay", (String) tableTitles.get(0));
							 intent.putExtra("EventName", eventForCell(v).getEventName());
							 intent.putExtra("date","TheDayBeforeThirtyDay");
							 startActivity(intent);
						 }
					 });

				 }
			 });
	}

	// Resolves the event shown in the row that currently holds the given cell.
	private CCattleGroupEventInfo eventForCell(View cell) {
		// Looking the event up at click time, instead of capturing the clicked item, keeps a
		// recycled row's older listener pointing at the event the row shows now.
		return (CCattleGroupEventInfo) lv.getItemAtPosition(lv.getPositionForView(cell));
	}



	@Override
	public  void 	onHiddenChanged(boolean hidden){
		super.onHiddenChanged(hidden);
		// When the fragment is shown again after being hidden, the list is refreshed for the
		// current strShowDate.
		if(!hidden){
			loadReport();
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



	private 	void loadReport() {

		// Without a selected farm nothing is sent and no toast appears.
		if (APIContants.Curren_FarmInfo != null) {
			String url = APIContants.API_BASE + "GetEventReport.ashx?";
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("Farm_Id",APIContants.Curren_FarmInfo.FarmID);
			params.put("CurrentDay",strShowDate );
			TaskRunner.execute(this, APIContants.GETCOWGROUPEVENT_TASKID, params, url, true);
		}
	}

	String strShowDate;
	@Override
	public void onCallbackFromThread(ResultData reponse, int taskId) {
		// The task id is ignored; any null result shows the failure toast and leaves the previous
		// list in place.
		if (reponse != null) {
			this.showEventList(reponse);
		}else{
			DisplayToast("获取数据失败！");
		}
	}

	public void DisplayToast(String paramString) {
		Toast.makeText(getActivity(), paramString, Toast.LENGTH_SHORT).show();
	}



}
