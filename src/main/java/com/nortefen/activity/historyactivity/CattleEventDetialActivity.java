/*
 * Lists the cattle events with one name for a day, or for a seven- or thirty-day span when the
 * intent carries a date extra, 20 at a time. onCreate sets up the title, two sort buttons and a
 * load-more footer, then loadEvents sends the query through TaskRunner with this activity as the
 * callback. onCallbackFromThread appends each reply through displayData and reads the page total.
 * The footer and scroll handlers compare that total with PageIndex to decide whether to fetch the
 * next page. Switching the sort order clears the list and starts again from page 1.
 */
package com.nortefen.activity.historyactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortefen.activity.otheractivity.CattleEventAdapter;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.CCattleEventDetialInfo;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.xnzn2017.R;

import network.TaskRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import util.DateUtil;
import util.DateUtils;
import util.UrlEncoder;

public class CattleEventDetialActivity extends Activity implements AbsListView.OnScrollListener,
		ThreadCallBack  {
	String CurrentDay;
	String EventName;
	ProgressDialog pd;
	private Button loadMoreButton;
	private View loadMoreView;
	private View btnback;
	private Button sortFs;
	private Button sortLr;	
	private TextView titlename;
	/**
	 * The sort clause has its space already written as %20. It starts on entry-date order, which
	 * matches sortLr being disabled at start.
	 */
	private String order="CreateDate%20desc";

	

	/**
	 * PageIndex is the 1-based page last requested, and iPageTotal is replaced by the total from
	 * each reply.
	 */
	int PageIndex = 1;
	int iPageTotal = 1;
	private int visibleLastIndex = 0;
	private int visibleItemCount = 20;
	private int datasize = 1;

	CattleEventAdapter adapter;
	List<CCattleEventDetialInfo> list = new ArrayList<CCattleEventDetialInfo>();
	ListView lv;

	ResultData resultData;


	private String FromDay;

	/**
	 * This starter sets no date extra, so FromDay stays null and both the title and the query use
	 * the single day.
	 */
	public static void actionStart(Context context, String CurrentDay, String EventName) {
		Intent intent = new Intent(context, CattleEventDetialActivity.class);
		intent.putExtra("CurrentDay", CurrentDay);
		intent.putExtra("EventName", EventName);
		context.startActivity(intent);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cattlegroup_detiallistview);

		loadMoreView = getLayoutInflater().inflate(R.layout.loadmore, null);
		loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
		
		sortFs = (Button) findViewById(R.id.bt_sort_fasheng);	
		sortLr = (Button) findViewById(R.id.bt_sort_luru);	
		titlename=(TextView)findViewById(R.id.titlename);
		
		Intent intent = getIntent();
		btnback = findViewById(R.id.titleBack);
		btnback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		CurrentDay = intent.getStringExtra("CurrentDay");
		EventName = intent.getStringExtra("EventName");
		FromDay = intent.getStringExtra("date");
		titlename.setText(EventName+"("+CurrentDay+")");
		
		// A date extra of TheDayBeforeSevenDay or TheDayBeforeThirtyDay replaces the day in the
		// title with a span label. loadEvents then adds a matching FromDay parameter.
		if ("TheDayBeforeSevenDay".equals(FromDay)) {
			titlename.setText(EventName+"(七天)");
		}
		
		if ("TheDayBeforeThirtyDay".equals(FromDay)) {
			titlename.setText(EventName+"(三十天)");
		}


		loadMoreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMoreButton.setText("正在加载中...");
				// A new page is requested only while pages remain beyond the current one.
				if (PageIndex<iPageTotal) {
					PageIndex++;
					loadEvents();
				}
				
			}
		});
		
		// Entry-date order is the initial sort, so its button starts disabled. Each sort button
		// disables itself and re-enables the other one.
		sortLr.setEnabled(false);
		sortLr.setBackgroundResource(R.drawable.button_cancal);
		sortFs.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) {
				// Clearing the list makes displayData install the first page of the new order
				// instead of appending to the old rows.
				list.clear();
				PageIndex = 1;
				order="EventsDate%20desc";
				sortFs.setEnabled(false);
				sortFs.setBackgroundResource(R.drawable.button_cancal);
				sortLr.setEnabled(true);
				sortLr.setBackgroundResource(R.drawable.button_bg_blue);				
				loadEvents();
			}
		});
		
		sortLr.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				list.clear();
				PageIndex = 1;
				order="CreateDate%20desc";
				sortFs.setEnabled(true);
				sortLr.setEnabled(false);
				sortLr.setBackgroundResource(R.drawable.button_cancal);
				sortFs.setBackgroundResource(R.drawable.button_bg_blue);
				loadEvents();
			}
		});

		lv = (ListView) findViewById(R.id.lv_cowgroupinfo_detiallist);
		lv.addFooterView(loadMoreView);
		lv.setOnScrollListener(this);
		


		loadEvents();
	}

	private void displayData(ResultData resultData) {
		List<CCattleEventDetialInfo> temp = resultData.getArrayList();
		// An empty list means this is a first page, so the reply's list becomes the backing list
		// under a new adapter. Otherwise the rows are appended through the existing adapter.
		if (list.size() == 0) {
			list = temp;
			adapter = new CattleEventAdapter(this,list);
			lv.setAdapter(adapter);
		} else {
			for (int i = 0; i < temp.size(); i++) {
				adapter.addEvent(temp.get(i));
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCallbackFromThread(ResultData resultData, int requestCode) {
		if (resultData != null) {
			switch (requestCode) {
			case APIContants.GETCOWEVENTDETIAL_TASKID:
				if (pd != null && pd.isShowing()) {
					pd.cancel();
				}
				loadMoreButton.setText("查看更多...");
				displayData(resultData);
				// The second entry of the table title is parsed as the page total.
				iPageTotal=Integer.parseInt((String) resultData.getTabletitle().get(1));
				datasize=iPageTotal;				
				
				// The footer is dropped on the last page. Otherwise it is removed and added back
				// so it appears exactly once. For example, page 1 of 3 keeps the footer and page 3
				// of 3 drops it.
				if(iPageTotal<=PageIndex){
					lv.removeFooterView(loadMoreView);
				}else {					
					lv.removeFooterView(loadMoreView);
					lv.addFooterView(loadMoreView);
				}								
				break; 
			}
		} else {
			if (pd != null && pd.isShowing()) {
				pd.cancel();
			}
			loadMoreButton.setText("查看更多...");
			DisplayToast("获取数据失败！");
		}
	}

	private void loadEvents() {
		// Without a current farm nothing is requested and no dialog appears.
		if (APIContants.Curren_FarmInfo != null) {
			// Each request gets a new dialog. pd holds only the latest one, which the callback
			// cancels.
			pd = new ProgressDialog(this);
			pd.setCanceledOnTouchOutside(false);
			pd.setCancelable(true);
			pd.setMessage("正在载入,请稍候...");
			pd.show();

			String geturl = APIContants.API_BASE + "GetEventReportDetails.ashx?";

			DateUtil.getInstance();
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
			param.put("CurrentDay", CurrentDay);
			// The event name is encoded with UrlEncoder, while the order value already carries
			// %20.
			param.put("EventName", UrlEncoder.encodeUrl(EventName));
			param.put("PageIndex", String.valueOf(PageIndex));
			param.put("PageSize", "20");
			param.put("OrderBy", order);
			if ("TheDayBeforeSevenDay".equals(FromDay)) {
				param.put("FromDay", DateUtils.getDateOneWeekAgo());
			}
			if ("TheDayBeforeThirtyDay".equals(FromDay)) {
				param.put("FromDay", DateUtils.getDateOneMonthAgo());
			}
			
			
			
			// The reply comes back in onCallbackFromThread with GETCOWEVENTDETIAL_TASKID as the
			// requestCode.
			TaskRunner.execute(this, APIContants.GETCOWEVENTDETIAL_TASKID, param, geturl, true);
		}

	}

	public void DisplayToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	        this.visibleItemCount = visibleItemCount;  
	        // This is the list position of the last visible row, counting the footer. For example,
	        // a first visible row of 15 with 6 rows visible gives 20.
	        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;  
	        if(totalItemCount==datasize && PageIndex>=iPageTotal){
	        	lv.removeFooterView(loadMoreView);				
			} 
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// There is no adapter until the first reply arrives, so scroll events before then are
		// ignored.
		if (adapter == null) return;
		int itemsLastIndex = adapter.getCount()-1;
        // lastIndex equals the number of adapter rows, which is the footer's position in the list.
        // The next page therefore loads when the list comes to rest with the footer as the last
        // visible row: with 20 rows the footer sits at 20.
        int lastIndex = itemsLastIndex+1;
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE   
          && visibleLastIndex == lastIndex&&PageIndex<iPageTotal){  
            PageIndex++; 
            loadEvents();
          } 
		
	}




	
	
}
