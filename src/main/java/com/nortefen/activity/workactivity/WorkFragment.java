/*
 * Builds the farm work tab: a box for looking up one ear number, a list of early-warning counts,
 * and a 26-item grid of work-event shortcuts whose icons and clicks depend on per-menu permissions
 * from the server. On view creation it sends two requests through TaskRunner, one for which events
 * may be inserted and one for warning counts, and each answer returns to onCallbackFromThread
 * keyed by its request tag. The permission answer is kept in arrayList0, drives menu_image_array,
 * and only then is the grid adapter built. The warning list is reloaded on each resume and
 * filtered by tag names saved in shared preferences. A PollingService is bound while the fragment
 * lives and unbound in onDestroy.
 */
package com.nortefen.activity.workactivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.nortefen.activity.otheractivity.CattleAlertDetialActivity2;
import com.nortefen.activity.otheractivity.CattleBasicActivity;
import com.nortefen.activity.workactivity.Yield.YieldMainActivity;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.AlartInfo;
import com.nortefen.bean.EventsInfo;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.nortefen.cattle.ImgCacheActivity;
import com.nortefen.cattle.TableFragment;
import com.xnzn2017.R;
import com.zbar.lib.CaptureActivity;

import network.TaskRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Every TaskRunner request passes this fragment as the callback, so all responses come back
 * through onCallbackFromThread, told apart by the int tag sent with each request.
 */
@SuppressLint("NewApi")
public class WorkFragment extends Fragment implements ThreadCallBack
{
	private Button msg_read;
	private TextView magnifier;
	private int progress=0;
	private Button QrScan;
	/**
	 * Starts empty rather than null so onclickintent can loop over it before the first permission
	 * response; replaced by the server list once the Event_CanInsert answer arrives.
	 */
	private ArrayList<EventsInfo> arrayList0 = new ArrayList<EventsInfo>();
	/**
	 * Full warning list from the latest GETEARLYWARNINGCOUNT response, or an empty list when that
	 * response is null.
	 */
	private ArrayList<AlartInfo> arrayList3;
	private ListView lv;
	private TextView tvdz;
	private TextView tvmore;
	private View Rootview;
	//已登陆标签
	private ArrayList<AlartInfo> arrayList4;

	private LinearLayout all_layout;
	EditText txtcattlecode;
	ListView listView;
	SimpleAdapter simperAdapter;
	Button btnSearch;
	ImageView imgSearch;
	ProgressDialog pd;
	private String strCattleCode;
	private GridView menuGrid;
	/**
	 * The index of each caption is the grid position that setupMenuGrid switches on, and the same
	 * index into menu_image_array.
	 */
	private String[] menu_name_array = { "调群", "离群", "拍照", "配种", "初检", "复检", "干奶", "产犊", "流产",
			"兽医记录", "康复", "修蹄", "评分", "盘点", "库存", "入库", "出库", "发情未配", "个体奶量", "断奶",
			"产后护理", "禁配", "解禁", "瞎乳区", "瞎乳区恢复", "修改耳号"};
	/**
	 * Drawable ids parallel to menu_name_array, one per grid item; they are all zero until the
	 * first Event_CanInsert response fills them, and the grid is only built after that response.
	 */
	int[] menu_image_array = new int[26]; 

	private RelativeLayout dispearhint;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Rootview = inflater.inflate(R.layout.fragment_work,container,false);
		pref = getActivity().getSharedPreferences("remeberSharedpreferences", Context.MODE_PRIVATE);
		showAssert = pref.getBoolean("workfragmenthelp",false);
		if(!showAssert){
			final Handler handler = new Handler();
			// 等根布局完成测量后再添加帮助引导页
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					// Width stays 0 until the first layout pass; the first check runs after 500 ms
					// and, while the width is still 0, the runnable re-posts itself every 100 ms.
					if(Rootview.getWidth()>0){	
						workHelpFragment = new WorkHelpFragment(Rootview,pref,editor);
						// commitAllowingStateLoss lets the add go through even if the activity has
						// already saved its state, instead of throwing.
						getActivity().getSupportFragmentManager().beginTransaction().add(R.id.main_rl, workHelpFragment).commitAllowingStateLoss();

					}
					else{
						handler.postDelayed(this, 100);
					}
				}
			},500);	
		}
		
		magnifier=(TextView)Rootview.findViewById(R.id.titlebar_iv_magnifier);
		msg_read=(Button)Rootview.findViewById(R.id.workfragment_Msg);

		txtcattlecode=(EditText)Rootview.findViewById(R.id.titlebar_edit_txtcattlecode);
		lv = (ListView) Rootview.findViewById(R.id.main_horizontalListview);

		tvdz = (TextView)Rootview.findViewById(R.id.wf_tv_dz);
		tvmore = (TextView)Rootview.findViewById(R.id.wf_tv_more);
		all_layout = (LinearLayout) Rootview.findViewById(R.id.all_layout);
		
		
		QrScan= (Button) Rootview.findViewById(R.id.QrScan);
		QrScan.setOnClickListener(new OnClickListener()
		{			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(getActivity(),CaptureActivity.class);
				startActivity(i);
			}
		});

		tvdz.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i =new Intent(getActivity(),LikeTopTags.class);
				startActivity(i);
			}
		});
		magnifier.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				strCattleCode=txtcattlecode.getText().toString();
				// An empty box only shows a toast; any other text, even spaces alone, goes to
				// checkEarNumExists, which rejects spaces itself.
				if (strCattleCode.equals("")){
					DisplayToast("请输入要查询的牛耳标号!");
				}
				else{
					checkEarNumExists(strCattleCode);
				}

			}
		});
		
		msg_read.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MsgListActivity.class);
				startActivity(intent);	
			}
		});

		tvmore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), TableFragment.class);
				intent.putExtra("field_type","yujing");
				startActivity(intent);
			}
		});

		// Making the container focusable and giving it focus takes focus away from the ear-number
		// box; returning false leaves the touch unconsumed so child views still receive it.
		all_layout.setOnTouchListener(new View.OnTouchListener(){	// 点击EditTextView以外的地方就让EditTextView失去焦点

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						all_layout.setFocusable(true);
						all_layout.setFocusableInTouchMode(true);
						all_layout.requestFocus();
						return false;
					}
			
		});
		
			
		txtcattlecode.setOnEditorActionListener(new TextView.OnEditorActionListener(){
								
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only IME_ACTION_DONE starts a lookup; returning false in every case lets the
				// keyboard also do its default handling of the action.
				switch (actionId){
					case EditorInfo.IME_ACTION_DONE://Enter key
						strCattleCode=txtcattlecode.getText().toString();
						if (strCattleCode.equals("")){
							DisplayToast("请输入要查询的牛耳标号!");
						}
						else{
							checkEarNumExists(strCattleCode);
						}
						break;
				}
					return false;
			}

		});
		
		btnSearch = (Button) this.Rootview.findViewById(R.id.btnsearch);
		
		menuGrid = (GridView) Rootview.findViewById(R.id.work_gridview);
		loadCanInsertEvents();
		
		loadEarlyWarningCount();
		// isBound keeps bindService's result so onDestroy unbinds only when a binding was made;
		// BIND_AUTO_CREATE creates the service if it is not already running.
		isBound = getActivity().bindService(new Intent(getActivity(), PollingService.class), pollingConnection, Context.BIND_AUTO_CREATE);
		//测试用户的广告界面
		if(APIContants.isTestUser) {
			Intent intent = new Intent(getActivity(), TestUserAdActivity.class);
			startActivity(intent);
		}
		return Rootview;
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onDestroy() {
		if (isBound) {
			// Resetting the flag after unbinding keeps a second call from unbinding again.
			getActivity().unbindService(pollingConnection);
			isBound = false;
		}
		super.onDestroy();
	}

	/**
	 * The answer arrives with tag Event_CanInsert; when there is no current farm no request is
	 * sent, and since setupMenuGrid is only called from that answer, the grid then stays unbuilt.
	 */
	private void loadCanInsertEvents() {
		if (APIContants.Curren_FarmInfo != null) {
			String strUrl = APIContants.API_BASE + "Events/Event_CanInsert.ashx?";
			HashMap<String,String> params=new HashMap<String,String>();
			params.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
			TaskRunner.execute(this, APIContants.Event_CanInsert, params,
					strUrl, true);
		}
	}
	private void checkEarNumExists(String earNum) {
		if (APIContants.Curren_FarmInfo != null) {
			String strUrl = APIContants.API_BASE + "IsExists.ashx?";
			HashMap<String,String> params=new HashMap<String,String>();
			params.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
			// Example: "A 12" becomes "A12", which differs, so a toast is shown and no request is
			// sent; only the plain space character is checked, so a tab passes. With no current
			// farm the method returns without sending or showing anything.
			String ematrix = earNum.replace(" ", "");
			if (earNum.equals(ematrix)){
				params.put("EarNum", earNum);
			}
			else{
				Toast.makeText(getActivity(), "仅限输入一个耳号(无空格符号)", Toast.LENGTH_SHORT).show();
				return;
			}
			TaskRunner.execute(this, APIContants.CHECKCOWEXITS_TASKID, params,
					strUrl, true);
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	/**
	 * Static, so it is shared by all instances and readable from other classes; true while the
	 * fragment is stopped, false again from onResume.
	 */
	public static boolean isBackground=false;
	@Override
	public void onResume() {
		super.onResume();
		isBackground=false;
		// Refreshes the warning list each time the fragment resumes; on first display onCreateView
		// has already sent the same request, so two go out.
		loadEarlyWarningCount();
		Log.i("hello", "轮询3");
	}
	@Override
	public void onStop() {
		isBackground=true;
		super.onStop();
	}
	//这个 replaceBackground2 函数是通过服务器返回的值来切换menugrid中item的背景的
	public void replaceBackground2(ArrayList<EventsInfo> arrayList0,int i,String zhiling,int index,int BEnabled,int Bdisable){
		// Example: an entry with menu id "1110" and auth "1" sets slot 3 to the breed image; any
		// other auth, including "0" or empty, picks the disabled image, and entries with other
		// menu ids leave the slot unchanged.
		if(arrayList0.get(i).getMenu_id().equals(zhiling)){
			if(arrayList0.get(i).getAuth().equals("1")){
				menu_image_array[index] = BEnabled;
			}
			else{
				menu_image_array[index] = Bdisable;
			}
		}
	}

	@Override
	public void onCallbackFromThread(ResultData resultData, int tag) {
		String cattleCodeStr;
		// Any progress dialog still showing is dismissed before the response is handled, whatever
		// its tag.
		if(pd != null && pd.isShowing()){
			pd.cancel();
		}
		if (resultData!=null){
			switch (tag){
				case APIContants.CHECKCOWEXITS_TASKID:
					if (resultData.getCowIsExits()){
						// Uses the ear number that was sent with the request, not the box's
						// current text.
						cattleCodeStr=strCattleCode;// 拿到耳号
						Intent intent = new Intent(getActivity(),CattleBasicActivity.class);
						intent.putExtra("EarNum", cattleCodeStr);
						startActivity(intent);
					}
					else{
						DisplayToast("此耳标信息的牛只不存在!");
					}
					break;
				//@根据menuid，修改背景 更新background
				case APIContants.Event_CanInsert:
					arrayList0 = resultData.getArrayList();
					// Also published to APIContants.arrayList0 so the same permission list is
					// readable outside this fragment.
					APIContants.arrayList0 = arrayList0;
					// All 26 slots are reset before the new list is applied, so a permission
					// removed since the last response does not keep its enabled icon. Slot 2 has
					// no menu id below and keeps this image; slot 12 starts with the enabled grade
					// image and keeps it unless a "1372" entry is present.
					menu_image_array[0] = R.drawable.workfragment_tone_ungroup;
					menu_image_array[1] = R.drawable.workfragment_unleavetone;
					menu_image_array[2] = R.drawable.about_btn_takephoto;
					menu_image_array[3] = R.drawable.workfragment_unbreed;
					menu_image_array[4] = R.drawable.workfragment_unfirstcheck;
					menu_image_array[5] = R.drawable.workfragment_unrecheck;
					menu_image_array[6] = R.drawable.workfragment_undrymilk;
					menu_image_array[7] = R.drawable.workfragment_uncalving;
					menu_image_array[8] = R.drawable.workfragment_unmiscarry;
					menu_image_array[9] = R.drawable.workfragment_undisease;
					menu_image_array[10] = R.drawable.workfragment_unhealth;
					menu_image_array[11] = R.drawable.untrim;
					menu_image_array[12] = R.drawable.workfragment_grade;
					menu_image_array[13] = R.drawable.uncheck;
					menu_image_array[14] = R.drawable.workfragment_unstock;
					menu_image_array[15] = R.drawable.workfragment_unninstorage;
					menu_image_array[16] = R.drawable.workfragment_unout;
					menu_image_array[17] = R.drawable.unheat;
					menu_image_array[18] = R.drawable.workfragment_individual_milk_unquantity;
					menu_image_array[19] = R.drawable.unwean;
					menu_image_array[20] = R.drawable.uncm;
					menu_image_array[21] = R.drawable.unforbid;
					menu_image_array[22] = R.drawable.uncancelforbid;
					menu_image_array[23] = R.drawable.undeadbeat;
					menu_image_array[24] = R.drawable.unrecoverbeat;
					menu_image_array[25] = R.drawable.unchangenum;
					// Each entry is tested against every menu id; if two entries share an id, the
					// later one decides the icon. The id-to-slot pairs match the cases in
					// setupMenuGrid.
					for (int i = 0; i < arrayList0.size(); i++) {
						replaceBackground2(arrayList0,i,"1360",0,R.drawable.workfragment_tone_group,R.drawable.workfragment_tone_ungroup);
						replaceBackground2(arrayList0,i,"1372",12,R.drawable.workfragment_grade,R.drawable.workfragment_ungrade);
						replaceBackground2(arrayList0,i,"5046",1,R.drawable.workfragment_leavetone,R.drawable.workfragment_unleavetone);
						replaceBackground2(arrayList0,i,"1110",3,R.drawable.workfragment_breed,R.drawable.workfragment_unbreed);
						replaceBackground2(arrayList0,i,"1211",4,R.drawable.workfragment_firstcheck,R.drawable.workfragment_unfirstcheck);
						replaceBackground2(arrayList0,i,"1212",5,R.drawable.workfragment_recheck,R.drawable.workfragment_unrecheck);
						replaceBackground2(arrayList0,i,"1213",6,R.drawable.workfragment_drymilk,R.drawable.workfragment_undrymilk);
						replaceBackground2(arrayList0,i,"1214",7,R.drawable.workfragment_calving,R.drawable.workfragment_uncalving);
						replaceBackground2(arrayList0,i,"1215",8,R.drawable.workfragment_miscarry,R.drawable.workfragment_unmiscarry);
						replaceBackground2(arrayList0,i,"5178",9,R.drawable.workfragment_disease,R.drawable.workfragment_undisease);
						replaceBackground2(arrayList0,i,"5180",10,R.drawable.workfragment_health,R.drawable.workfragment_unhealth);
						replaceBackground2(arrayList0,i,"1346",11,R.drawable.trim,R.drawable.untrim);
						replaceBackground2(arrayList0,i,"5160",13,R.drawable.check,R.drawable.uncheck);
						replaceBackground2(arrayList0,i,"5156",14,R.drawable.workfragment_stock,R.drawable.workfragment_unstock);
						replaceBackground2(arrayList0,i,"5152",15,R.drawable.workfragment_instorage,R.drawable.workfragment_unninstorage);
						replaceBackground2(arrayList0,i,"5158",16,R.drawable.workfragment_out,R.drawable.workfragment_unout);
						replaceBackground2(arrayList0,i,"1109",17,R.drawable.heat,R.drawable.unheat);
						replaceBackground2(arrayList0,i,"1553",18,R.drawable.workfragment_individual_milk_quantity,R.drawable.workfragment_individual_milk_unquantity);
						replaceBackground2(arrayList0,i,"1366",19,R.drawable.wean,R.drawable.unwean);
						replaceBackground2(arrayList0,i,"5337",20,R.drawable.cm,R.drawable.uncm);
						replaceBackground2(arrayList0,i,"1216",21,R.drawable.forbid,R.drawable.unforbid);
						replaceBackground2(arrayList0,i,"1217",22,R.drawable.cancelforbid,R.drawable.uncancelforbid);
						replaceBackground2(arrayList0,i,"1347",23,R.drawable.deadbeat,R.drawable.undeadbeat);
						replaceBackground2(arrayList0,i,"1598",24,R.drawable.recoverbeat,R.drawable.unrecoverbeat);
						replaceBackground2(arrayList0,i,"1370",25,R.drawable.changenum,R.drawable.unchangenum);

					}
					// The grid adapter is created here and replaced on every later permission
					// response.
					setupMenuGrid();
					break;
				case APIContants.GETEARLYWARNINGCOUNT:  //重新加载预警列表
					showAlarmList(resultData);
					break;
				default:
					break;
			}

		}
		else
		{
			// A null result for any tag ends up here. For the alert request the alert list is then
			// rebuilt from an empty list, and the grid and ear-number lookup get no response.
			if (tag == APIContants.GETEARLYWARNINGCOUNT) {
				showAlarmList(resultData);
			}
		}
	}
	private void showAlarmList(ResultData resultData) {
		// A null response becomes two empty lists, so the code below still runs and shows an empty
		// list.
		if(resultData == null){
			arrayList3 = new ArrayList<AlartInfo>();
			arrayList4 = new ArrayList<AlartInfo>();
		}
		else{
			arrayList3 = resultData.getArrayList3();
			arrayList4 = new ArrayList<AlartInfo>();
		}
		Set<String> str;
		// Saved tag names; when none are stored the full list is shown unfiltered in server order.
		str=getActivity().getSharedPreferences("tag", Context.MODE_PRIVATE).getStringSet("tagset",new HashSet<String>());
		String[] array = (String[])str.toArray(new String[str.size()]);
		if(array.length>0){
			// The outer loop runs over tags, so the filtered order follows the set's iteration
			// order, not server order. Both sides are trimmed, so stored tags "A" and "A " both
			// match an item named "A" and add it twice.
			for(int i=0;i<array.length;i++){
        		 for(int j=0;j<arrayList3.size();j++){
        			 Log.i("hello",arrayList3.get(j).getProjectName());
        			 if(array[i].trim().equals(arrayList3.get(j).getProjectName().trim())){
							arrayList4.add(arrayList3.get(j));
        			 }
        		 }
        	 }
			// The list actually shown is published to APIContants.alarmlist.
			APIContants.alarmlist = arrayList4;
			lv.setAdapter(new BaseAdapter() {
				@Override
				public int getCount() {
					return arrayList4.size();
				}

				@Override
				public Object getItem(int arg0) {
					return null;
				}

				@Override
				public long getItemId(int arg0) {
					return 0;
				}

				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					// Each row inflates a fresh list_group_item1 view and shows the trimmed
					// project name and the amount.
					AlartInfo alartInfo = (AlartInfo) arrayList4.get(position);
					View v = View.inflate(getActivity(), R.layout.list_group_item1, null);
					TextView projectName = (TextView)v.findViewById(R.id.tv_jidi_name);
					TextView projectAmount = (TextView)v.findViewById(R.id.tv_jidi_no);
					projectName.setText(alartInfo.getProjectName().trim());
					projectAmount.setText(alartInfo.getAmount());
					return v;
				}
			});
		}else{
			APIContants.alarmlist = arrayList3;
			lv.setAdapter(new BaseAdapter() {
				@Override
				public int getCount() {
					return arrayList3.size();
				}

				@Override
				public Object getItem(int arg0) {
					return null;
				}

				@Override
				public long getItemId(int arg0) {
					return 0;
				}

				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					AlartInfo alartInfo = (AlartInfo) arrayList3.get(position);
					View v = View.inflate(getActivity(), R.layout.list_group_item1, null);
					TextView projectName = (TextView)v.findViewById(R.id.tv_jidi_name);
					TextView projectAmount = (TextView)v.findViewById(R.id.tv_jidi_no);
					projectName.setText(alartInfo.getProjectName().trim());
					projectAmount.setText(alartInfo.getAmount());
					return v;
				}
			});
		}
		// Only the row position is sent; it matches positions in the list just stored in
		// APIContants.alarmlist.
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {        	
				Intent in = new Intent(getActivity(),CattleAlertDetialActivity2.class);
				in.putExtra("position", position);
				startActivity(in);
			}
		});
	}

	/**
	 * Sends the farm id; the answer comes back with tag GETEARLYWARNINGCOUNT, and with no current
	 * farm nothing is sent.
	 */
	private void loadEarlyWarningCount() {
		if (APIContants.Curren_FarmInfo != null) {
			String strUrl = APIContants.API_BASE + "GetEarlyWarning/GetEarlyWarningCount.ashx?";
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
			TaskRunner.execute(this, APIContants.GETEARLYWARNINGCOUNT, params, strUrl, true);
		}
	}

	public void DisplayToast(String str){
		Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
	}

	//提示：gridview、menu_name_array[]、menu_image_array[]三者长度需一致
	//注意自己填写的顺序和图片与string内容相对应
	private ListAdapter buildMenuAdapter(String[] menuName, int[] imageResourceIds) {
		// One map per caption; the loop runs over menuName, so imageResourceIds needs at least as
		// many entries or indexing throws. SimpleAdapter binds the int under itemImage to
		// item_image as a drawable resource and the caption to item_text; the adapter is also kept
		// in simperAdapter.
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < menuName.length; ++i) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemImage", imageResourceIds[i]);
			map.put("itemText", menuName[i]);
			data.add(map);
		}
		simperAdapter = new SimpleAdapter(getActivity(), data, R.layout.item_menu,
				new String[]{"itemImage", "itemText"}, new int[]{R.id.item_image, R.id.item_text});
		return simperAdapter;
	}

	public void onclickintent(String menuid,Class<?> myclass) {
		// Every entry is scanned: for one whose menu id matches, auth "1" opens the activity and
		// any other value shows the no-permission toast. If no entry has the id the click does
		// nothing, and duplicate entries for one id give one action each.
		for (int i = 0; i < arrayList0.size(); i++) {
			if (arrayList0.get(i).getMenu_id().equals(menuid) && arrayList0.get(i).getAuth().equals("1")) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), myclass);
				startActivity(intent);
				//开启
			}else if(arrayList0.get(i).getMenu_id().equals(menuid) && arrayList0.get(i).getAuth().equals("0")){
				Toast.makeText(getActivity(),"您没有权限",Toast.LENGTH_SHORT).show();
			}else if(arrayList0.get(i).getMenu_id().equals(menuid) && !arrayList0.get(i).getAuth().equals("0") && !arrayList0.get(i).getAuth().equals("1")){
				Toast.makeText(getActivity(),"您没有权限",Toast.LENGTH_SHORT).show();
			}
		}
	}
	private Fragment workHelpFragment;
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;
	private boolean showAssert = false;
	private PopupWindow popupWindow;
	private PollingService.PollingBinder pollingBinder;
	private boolean isConnected = false;
	private boolean isBound;
	/**
	 * Stores the binder and sets isConnected on connect; on disconnect only the flag is cleared.
	 */
	private ServiceConnection pollingConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			pollingBinder = (PollingService.PollingBinder) service;
			isConnected = true;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			isConnected = false;
		}
	};
	//所有菜单点击之间的跳转
	private void setupMenuGrid() {
		menuGrid.setAdapter(buildMenuAdapter(menu_name_array, menu_image_array));
		menuGrid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// Positions follow menu_name_array, and each case passes the same menu id used for
				// that slot's icon, so icon and permission check agree. Position 2 opens the photo
				// screen directly with no permission check.
				switch (position) {
					case 0:
						onclickintent("1360", com.nortefen.activity.workactivity.AddToneGroupActivity.class);
						break;
					case 1:
						onclickintent("5046", com.nortefen.activity.workactivity.AddStrayActivity.class);
						break;
					case 2:
						Intent o = new Intent(getActivity(),ImgCacheActivity.class);
						startActivity(o);
						break;
					case 3:
						onclickintent("1110", com.nortefen.activity.workactivity.BreedingActivity.class);
						break;
					case 4:
						onclickintent("1211", com.nortefen.activity.workactivity.InitialSurveyActivity.class);
						break;
					case 5:
						onclickintent("1212", com.nortefen.activity.workactivity.RecheckActivity.class);
						break;
					case 6:
						onclickintent("1213", com.nortefen.activity.workactivity.DryMilkActivity.class);
						break;
					case 7:
						onclickintent("1214", com.nortefen.activity.workactivity.CalvingActivity.class);
						break;
					case 8:
						onclickintent("1215", com.nortefen.activity.workactivity.MiscarryActivity.class);
						break;
					case 9:
						onclickintent("5178", com.nortefen.activity.workactivity.DiseaseActivity.class);
						break;
					case 10:
						onclickintent("5180", com.nortefen.activity.workactivity.RecoverListActivity.class);
						break;
					case 11:
						onclickintent("1346", com.nortefen.activity.workactivity.AddTrimActivity.class);
						break;
					case 12:
						onclickintent("1372", com.nortefen.activity.workactivity.BscActivity.class);
						break;
					case 13:
						onclickintent("5160", com.nortefen.activity.workactivity.Inventory_CheckActivity.class);
						break;
					case 14:
						onclickintent("5156", com.nortefen.activity.workactivity.StockActivity.class);
						break;
					case 15:
						onclickintent("5152", com.nortefen.activity.workactivity.Inventory_GoodsEnterActivity2.class);
						break;
					case 16:
						onclickintent("5158", com.nortefen.activity.workactivity.Inventory_GoodsOuterActivity2.class);
						break;
					case 17:
						onclickintent("1109", com.nortefen.activity.workactivity.AddHeatActivity.class);
						break;
					//个体奶量
					case 18:
						onclickintent("1553", YieldMainActivity.class);
						break;
					case 19:
						onclickintent("1366", com.nortefen.activity.workactivity.AddWeanActivity.class);
						break;
					case 20:
						onclickintent("5337", com.nortefen.activity.workactivity.CalvingMonitorNActivity.class);
						break;
					case 21:
						onclickintent("1216", com.nortefen.activity.workactivity.AddForbidActivity.class);
						break;	
					case 22:
						onclickintent("1217", CancelForbidActivity.class);
						break;
					case 23:
						onclickintent("1347", DeadteatActivity.class);
						break;
					case 24:
						onclickintent("1598", TeatRecoverActivity.class);
						break;
					case 25:
						onclickintent("1370", EarnumChangeActivity.class);
						break;
					default:
						Toast.makeText(getActivity(), "尚未开通", Toast.LENGTH_SHORT).show();
						break;
				}
			}
		});
		menuGrid.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Menu closes the popup if it is showing; returning true for every key means the
				// grid consumes all key events sent to it, not only Menu.
				switch (keyCode) {
					case KeyEvent.KEYCODE_MENU:
						if (popupWindow != null && popupWindow.isShowing()) {
							popupWindow.dismiss();
						}
						break;
				}
				System.out.println("menuGridfdsfdsfdfd");
				return true;
			}
		});
	}
	/**
	 *
	 * @param listViewd
	 * 动态改变gridview的高度
	 */
	public static void setListViewHeightBasedOnChildren(GridView listViewd) {
		// Without an adapter there is nothing to measure and the layout params are left untouched.
		ListAdapter listAdapter = listViewd.getAdapter();
		int lama=0;
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		// 每行3个，只测量每行第一个
		for (int i = 0; i < listAdapter.getCount(); i+=3) {
			View listItem = listAdapter.getView(i, null, listViewd);
			// measure(0, 0) uses UNSPECIFIED for both dimensions, so each item reports its natural
			// height.
			listItem.measure(0, 0);
			lama = listItem.getMeasuredHeight() ;
			totalHeight += listItem.getMeasuredHeight() ;
		}
		ViewGroup.LayoutParams params = listViewd.getLayoutParams();
		// One extra row, the height of the last one measured, is added: rows of 100 px give 9 ×
		// 100 + 100 = 1000 px; an empty adapter gives 0.
		params.height =  totalHeight + lama;
		// The cast throws ClassCastException unless the grid's params are MarginLayoutParams; the
		// margins are raw pixels, 10 on each side.
		MarginLayoutParams mMarginLayoutParams =  MarginLayoutParams.class.cast(params);   
		mMarginLayoutParams.setMargins(10,10,10,10);
		listViewd.setLayoutParams(params);
	}

}
