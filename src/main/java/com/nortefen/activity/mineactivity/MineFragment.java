/*
 * Drives a dashboard screen that shows herd counts for the current farm, links to farm management
 * screens, and checks for and installs app updates. Three server requests (farm data, farm status,
 * current user) go through TaskRunner with this fragment as the callback, and onCallbackFromThread
 * routes each result by task id to showCattleData, showNcSum or the two permission fields. Each of
 * the five kind tiles binds one of the five cattle lists to the grid and sets iKind, which grid
 * item clicks pass on to CattleGroupDetialActivity. The update path runs on worker threads that
 * post Message codes 2 (update available), 3 (download progress) and 4 (no update or failure) to
 * handler, which drives the dialogs and installs the downloaded APK only if its signatures match
 * the installed app.
 */
package com.nortefen.activity.mineactivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nortefen.activity.loginactivity.LoginActivity;
import com.nortefen.activity.mineactivity.changefarm.ChangeFarmActivity;
import com.nortefen.activity.mineactivity.farmstafffilemanager.stafffilemanager;
import com.nortefen.activity.mineactivity.managerfarminnersysuser.FarmInnerUserActivity;
import com.nortefen.activity.mineactivity.position.MoveSignActivity;
import com.nortefen.activity.otheractivity.CattleGroupDetialActivity;
import com.nortefen.activity.otheractivity.MyDataAdapter;
import com.nortefen.activity.workactivity.GroupReportActivity;
import com.nortefen.activity.workactivity.HelpActivity;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.AppUpdateInfo;
import com.nortefen.bean.CMyDataInfo;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.SysUserJio;
import com.nortefen.bean.ThreadCallBack;
import com.xnzn2017.R;

import network.HttpUtil;
import network.ResultParser;
import network.TaskRunner;

import util.LogUtil2;
import util.UrlEncoder;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@SuppressLint("NewApi")
public class MineFragment extends Fragment implements View.OnClickListener,ThreadCallBack
{
	private TextView miruvalue;
	private TextView adultcattlevalue;
	private TextView gancattlevalue;
	private TextView othercattlevalue;
	private TextView miruname;
	private TextView houbeicattlevalue;
	private TextView adultcattlename;
	private TextView gancattlename;
	private TextView houbeicattlename;
	private TextView othercattlename;
	private LinearLayout Help;
	private TextView mine_farmname;
	private LinearLayout mirucattle;
	private LinearLayout adultcattle;
	private LinearLayout gancattle;
	private LinearLayout othercattle;
	private LinearLayout houbeicattle;
	private LinearLayout changefarm;
	private LinearLayout myposition;
	private LinearLayout groupreport;
	private LinearLayout CheckUpdate ;
	private LinearLayout ManageStaff ;
	private LinearLayout ManageInnerUser ;
    private View view;
	private Button btnLogOut;
	private GridView mineGv;
	private MyDataAdapter adapter;
	private ArrayList<CMyDataInfo> list;
	/**
	 * One list per kind tile, filled from the GETNIQUNGAIMAO result in showCattleData: mrnlist for
	 * kind 1, gnnlist for 2, hbnlist for 3, cmnlist for 4 and hbntjlist for 5; each tile's header
	 * shows item 0 of its list.
	 */
	private ArrayList<CMyDataInfo> mrnlist = new ArrayList<CMyDataInfo>();
	private ArrayList<CMyDataInfo> gnnlist = new ArrayList<CMyDataInfo>();
	private ArrayList<CMyDataInfo> hbnlist = new ArrayList<CMyDataInfo>();
	private ArrayList<CMyDataInfo> hbntjlist = new ArrayList<CMyDataInfo>();
	private ArrayList<CMyDataInfo> cmnlist = new ArrayList<CMyDataInfo>();
	private TextView ncsum;
	/**
	 * Set only by the GETSYSUSERBYUSERID callback; until it arrives it stays null and both
	 * management entries answer with the toast instead of opening.
	 */
	private String isMainUserName;
	private String UserFarmRoleId;
	PopupWindow m_popupWindow = null;
	int iKind=1;//1: lactating, 2: dry, 3: heifers, 4: adult cows, 5: other


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The three requests below report back through onCallbackFromThread, which fills the views
		// that initViews binds.
		view = inflater.inflate(R.layout.fragment_mine, container, false);
		loadFarmData();
		loadFarmStatusData();
        loadSysUserData();
		initViews();
		CheckAppUpdate();
		return view;
	}

	private void initViews() {
        changefarm = (LinearLayout) view.findViewById(R.id.mine_changefarm);
		groupreport = (LinearLayout) view.findViewById(R.id.mine_ll_groupreport);
		ManageStaff = (LinearLayout) view.findViewById(R.id.Manage_Ranch_staff);
		myposition = (LinearLayout) view.findViewById(R.id.mine_myposition);
		myposition.setOnClickListener(this);

		ManageInnerUser= (LinearLayout) view.findViewById(R.id.Manage_Ranch_System_InnerUser);
        ManageStaff.setOnClickListener(this);
		ManageInnerUser.setOnClickListener(this);
		groupreport.setOnClickListener(this);
		changefarm.setOnClickListener(this);
		btnLogOut = (Button) view.findViewById(R.id.btnlogout);
		btnLogOut.setOnClickListener(this);

		mineGv=(GridView) view.findViewById(R.id.mine_gv);
		mirucattle=(LinearLayout) view.findViewById(R.id.mine_ll_mrn);
		mirucattle.setOnClickListener(this);
		
		gancattle=(LinearLayout) view.findViewById(R.id.mine_ll_gnn);
		gancattle.setOnClickListener(this);
		
		houbeicattle=(LinearLayout) view.findViewById(R.id.mine_ll_hbn);
		houbeicattle.setOnClickListener(this);
		
		adultcattle=(LinearLayout) view.findViewById(R.id.mine_ll_cmn);
		adultcattle.setOnClickListener(this);

		othercattle=(LinearLayout) view.findViewById(R.id.mine_ll_qtn);
		othercattle.setOnClickListener(this);
		
		CheckUpdate=(LinearLayout) view.findViewById(R.id.mine_CheckUpdate);
		CheckUpdate.setOnClickListener(this);
		
		Help=(LinearLayout) view.findViewById(R.id.mine_Help);
		Help.setOnClickListener(this);
		
		miruvalue=(TextView) view.findViewById(R.id.mine_miru_tv_value);
		miruname=(TextView) view.findViewById(R.id.mine_miru_tv_name);
		mine_farmname=(TextView)view.findViewById(R.id.mine_farmname);
		gancattlevalue=(TextView) view.findViewById(R.id.mine_gannai_tv_value);
		gancattlename=(TextView) view.findViewById(R.id.mine_gannai_tv_name);
		houbeicattlevalue=(TextView) view.findViewById(R.id.mine_houbei_tv_value);
		houbeicattlename=(TextView) view.findViewById(R.id.mine_houbei_tv_name);
		adultcattlevalue=(TextView) view.findViewById(R.id.mine_adult_tv_value);
		adultcattlename=(TextView) view.findViewById(R.id.mine_adult_tv_name);
		othercattlevalue=(TextView) view.findViewById(R.id.mine_other_tv_value);
		othercattlename=(TextView) view.findViewById(R.id.mine_other_tv_name);
		ncsum=(TextView) view.findViewById(R.id.mine_tv_ncsum);
		
		// The position entry is shown only when one comma-separated token of APIContants.UserMark
		// equals the marker string exactly; for "a,b" the tokens are "a" and "b", and a token with
		// surrounding spaces never matches.
		String[] temps = APIContants.UserMark.split(",");
		boolean BackEnd=false;
		for (int i = 0; i < temps.length; i++) 
		{
			if (temps[i].equals("\u540e\u53f0\u7528\u6237")) {
				BackEnd=true;
				break;
			}
		}
if(BackEnd){
	myposition.setVisibility(View.VISIBLE);
}else {
	myposition.setVisibility(View.GONE);
}

		
	}

	@Override
	public void onResume() {
		super.onResume();
		loadFarmData();
		loadFarmStatusData();
	}
	   @SuppressLint("ResourceAsColor")
	@Override
		public void onClick(View v) {
			// The five tile cases share one pattern: set iKind, highlight the chosen tile and
			// reset the other four, swap the grid adapter to that kind's list and recompute the
			// grid height.
			switch (v.getId()) {
			case R.id.mine_ll_mrn:
				iKind=1;
				mirucattle.setBackgroundColor(getResources().getColor(R.color.mine_select_bg));
				adultcattle.setBackgroundColor(getResources().getColor(R.color.mine_unselect_bg));
				gancattle.setBackgroundColor(getResources().getColor(R.color.mine_unselect_bg));
				houbeicattle.setBackgroundColor(getResources().getColor(R.color.mine_unselect_bg));
				othercattle.setBackgroundColor(getResources().getColor(R.color.mine_unselect_bg));
				// Only the lactating tile refreshes its header text here, and only when its list
				// has an item, so an empty list leaves the previous text in place.
				if (!mrnlist.isEmpty()) {
					miruname.setText(mrnlist.get(0).getKeyName());
					miruvalue.setText(mrnlist.get(0).getKeyValue());
				}
				adapter = new MyDataAdapter(getActivity(),
						mrnlist);
			    mineGv.setAdapter(adapter);
			    setListViewHeightBasedOnChildren(mineGv);
			    // The listener reads the field iKind at click time rather than a copy, so a grid
			    // item passes whichever kind was selected last.
			    mineGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						CMyDataInfo jio=(CMyDataInfo)arg0.getItemAtPosition(arg2);
						CattleGroupDetialActivity.actionStart(1,getActivity(),String.valueOf(iKind),jio.getKeyName(),jio.getKeyValue());
					}
				});
				break;

			case R.id.mine_ll_gnn:
				iKind=2;
				gancattle.setBackgroundColor(getResources().getColor(R.color.mine_select_bg));
				adultcattle.setBackgroundColor(getResources().getColor(R.color.mine_unselect_bg));
				houbeicattle.setBackgroundColor(getResources().getColor(R.color.mine_unselect_bg));
				mirucattle.setBackgroundColor(getResources().getColor(R.color.mine_unselect_bg));
				othercattle.setBackgroundColor(getResources().getColor(R.color.mine_unselect_bg));

				adapter = new MyDataAdapter(getActivity(),
						gnnlist);
				mineGv.setAdapter(adapter);
				setListViewHeightBasedOnChildren(mineGv);
				mineGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
											int arg2, long arg3) {
						CMyDataInfo jio = (CMyDataInfo) arg0.getItemAtPosition(arg2);
						CattleGroupDetialActivity.actionStart(1, getActivity(), String.valueOf(iKind), jio.getKeyName(), jio.getKeyValue());
					}
				});
				break;
			case R.id.mine_ll_hbn:
				iKind=3;
				houbeicattle.setBackgroundColor(getResources().getColor(R.color.mine_select_bg));
				adultcattle.setBackgroundColor(getResources().getColor(R.color.mine_unselect_bg));
				gancattle.setBackgroundColor(getResources().getColor(R.color.mine_unselect_bg));
				mirucattle.setBackgroundColor(getResources().getColor(R.color.mine_unselect_bg));
				othercattle.setBackgroundColor(getResources().getColor(R.color.mine_unselect_bg));

                adapter = new MyDataAdapter(getActivity(),hbnlist);
                mineGv.setAdapter(adapter);
                setListViewHeightBasedOnChildren(mineGv);
                mineGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3) {
                        CMyDataInfo jio=(CMyDataInfo)arg0.getItemAtPosition(arg2);
                        CattleGroupDetialActivity.actionStart(1,getActivity(),String.valueOf(iKind),jio.getKeyName(),jio.getKeyValue());
                    }
                });
				break;
			case R.id.mine_ll_cmn:
				iKind=4;
				adultcattle.setBackgroundColor(getResources().getColor(R.color.mine_select_bg));
				gancattle.setBackgroundColor(getResources().getColor(R.color.mine_unselect_bg));
				houbeicattle.setBackgroundColor(getResources().getColor(R.color.mine_unselect_bg));
				mirucattle.setBackgroundColor(getResources().getColor(R.color.mine_unselect_bg));
				othercattle.setBackgroundColor(getResources().getColor(R.color.mine_unselect_bg));

				adapter = new MyDataAdapter(getActivity(),
						cmnlist);
				mineGv.setAdapter(adapter);
				setListViewHeightBasedOnChildren(mineGv);
				mineGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
											int arg2, long arg3) {
						CMyDataInfo jio=(CMyDataInfo)arg0.getItemAtPosition(arg2);
						CattleGroupDetialActivity.actionStart(1,getActivity(),String.valueOf(iKind),jio.getKeyName(),jio.getKeyValue());
					}
				});
				break;
			case R.id.mine_ll_qtn:
				iKind=5;
				othercattle.setBackgroundColor(getResources().getColor(R.color.mine_select_bg));
				adultcattle.setBackgroundColor(getResources().getColor(R.color.mine_unselect_bg));
				gancattle.setBackgroundColor(getResources().getColor(R.color.mine_unselect_bg));
				houbeicattle.setBackgroundColor(getResources().getColor(R.color.mine_unselect_bg));
				mirucattle.setBackgroundColor(getResources().getColor(R.color.mine_unselect_bg));

				adapter = new MyDataAdapter(getActivity(),
						hbntjlist);
				mineGv.setAdapter(adapter);
				setListViewHeightBasedOnChildren(mineGv);
				mineGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						CMyDataInfo jio=(CMyDataInfo)arg0.getItemAtPosition(arg2);
						CattleGroupDetialActivity.actionStart(1,getActivity(),String.valueOf(iKind),jio.getKeyName(),jio.getKeyValue());
					}
				});
				break;
            case R.id.mine_ll_groupreport:
                startActivity(new Intent(getActivity(), GroupReportActivity.class));

                break;
			case R.id.mine_changefarm:
				startActivityForResult(new Intent(getActivity(),ChangeFarmActivity.class), 11);
                break;
				case R.id.mine_myposition:
					startActivity(new Intent(getActivity(),MoveSignActivity.class));
					
					break;
			case   R.id.Manage_Ranch_staff:  //manage the farm's staff
				// Opening needs a non-empty isMainUserName whose trimmed value is a substring of
				// "1,3" (so "1" or "3" pass and "2" fails) and a trimmed UserFarmRoleId of "1";
				// every other path shows the same toast.
				if (!TextUtils.isEmpty(isMainUserName))
				{

					// is the farm self-operated
					if ( "1,3".contains(isMainUserName.trim()) )			
					{
						// is the user the farm's administrator
						if (UserFarmRoleId.trim().equals("1")) 
						{ 
							startActivity(new Intent(getActivity(), stafffilemanager.class));
						}
						else 		
						{ 
							Toast.makeText(getActivity(), "\u60a8\u6ca1\u6709\u8be5\u9879\u6743\u9650\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458", Toast.LENGTH_SHORT).show();
						}

					}
					else 
					{
						Toast.makeText(getActivity(), "\u60a8\u6ca1\u6709\u8be5\u9879\u6743\u9650\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458", Toast.LENGTH_SHORT).show();


					}	
				}
				else 
				{
					Toast.makeText(getActivity(), "\u60a8\u6ca1\u6709\u8be5\u9879\u6743\u9650\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458", Toast.LENGTH_SHORT).show();

				}
				break;

			case   R.id.Manage_Ranch_System_InnerUser:  //manage the farm's internal system users

				// Same gate as the staff entry above, leading to FarmInnerUserActivity instead.
				if (!TextUtils.isEmpty(isMainUserName))
				{

					// is the farm self-operated
					if ( "1,3".contains(isMainUserName.trim()) )
					{
						// is the user the farm's administrator
						if (UserFarmRoleId.trim().equals("1"))
						{
							startActivity(new Intent(getActivity(), FarmInnerUserActivity.class));
						}
						else
						{
							Toast.makeText(getActivity(), "\u60a8\u6ca1\u6709\u8be5\u9879\u6743\u9650\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458", Toast.LENGTH_SHORT).show();
						}

					}
					else
					{
						Toast.makeText(getActivity(), "\u60a8\u6ca1\u6709\u8be5\u9879\u6743\u9650\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458", Toast.LENGTH_SHORT).show();


					}
				}
				else
				{
					Toast.makeText(getActivity(), "\u60a8\u6ca1\u6709\u8be5\u9879\u6743\u9650\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458", Toast.LENGTH_SHORT).show();

				}
				
				break;
			case R.id.mine_CheckUpdate:
				CheckAppUpdate();
				break;	
			case R.id.mine_Help:
                startActivity(new Intent(getActivity(), HelpActivity.class));
				break;

			case R.id.btnlogout:

				// Clearing auto_login stops the login screen from signing in again by itself; the
				// host activity is then finished so back does not return here.
				getActivity().getSharedPreferences("remeberSharedpreferences", Context.MODE_PRIVATE).edit().putBoolean("auto_login", false).apply();
				startActivity(new Intent(getActivity(), LoginActivity.class));
				getActivity().finish();
				break;
			default:
				break;
			}
		}
	   
	 
	   /**
	    * Sizes the grid to its full content, which lets it sit inside a scrolling parent without
	    * its own scrolling; it does nothing when no adapter is set.
	    */
	   public static void setListViewHeightBasedOnChildren(GridView listView) {
		   ListAdapter listAdapter = listView.getAdapter();
		   if (listAdapter == null) {
		        // pre-condition
		        return;
		   }
		   else 
		       Log.i("hello", listAdapter.getCount()+"\u52a8\u6001\u83b7\u53d6gridview\u7684\u9ad8\u5ea6");
		   
		   // Only every second item is measured, one per row of a two-column grid: 5 items measure
		   // indices 0, 2 and 4, giving three row heights.
		   int totalHeight=0;
		   // one row per two items
		   for (int i = 0; i < listAdapter.getCount(); i+=2){
		       View listItem = listAdapter.getView(i, null, listView);
		       // Both arguments 0 equal MeasureSpec.UNSPECIFIED with size 0, so each item reports
		       // its natural height.
		       listItem.measure(0,0);  // measure the item's width and height
		       totalHeight += listItem.getMeasuredHeight(); // add up the row heights
		   }
		          
		   ViewGroup.LayoutParams params = listView.getLayoutParams();
		   params.height = totalHeight ;// fit the grid's height to its rows
		   // The cast assumes the grid's parent supplies margin-capable layout params; other
		   // params would throw ClassCastException here.
		   ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
		   // Margins are given in raw pixels, not dp, so their visual size varies with screen
		   // density.
		   mlp.setMargins(10, 10, 10, 10);
		   listView.setLayoutParams(params);
		}
	   
		/**
		 * Loads the farm overview data.
		 */
	private void loadFarmData() {
		// Nothing is requested while no farm is selected; the result comes back under task id
		// GETNIQUNGAIMAO and feeds showCattleData.
		if (APIContants.Curren_FarmInfo != null) 

		{

			String url = APIContants.API_BASE + "GetFarmData.ashx?";

			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);

			TaskRunner.execute(this, APIContants.GETNIQUNGAIMAO, hashMap, url,true);

		}
	}

	/**
	 * Its result comes back under GETCOWGROUPINFO_TASKID and only sets the total count through
	 * showNcSum.
	 */
	private void loadFarmStatusData() {

		if (APIContants.Curren_FarmInfo != null) 

		{

			String url = APIContants.API_BASE + "GetFarmStatusData.ashx?";

			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);

			TaskRunner.execute(this, APIContants.GETCOWGROUPINFO_TASKID, hashMap, url,true);

		}
	}

	/**
	 * Its result fills isMainUserName and UserFarmRoleId, which gate the two farm management
	 * entries in onClick.
	 */
	private void loadSysUserData() {

		if (APIContants.Curren_FarmInfo != null) 

		{

			String url = APIContants.API_BASE + "GetSysUserbyUserID.ashx?";

			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
			hashMap.put("UserId", APIContants.Userid);


			TaskRunner.execute(this, APIContants.GETSYSUSERBYUSERID, hashMap, url,true);

		}

	}

	/**
	 * A null resultData resets all five lists and clears every header; otherwise the lists come
	 * straight from the result.
	 */
	private void showCattleData()
	{
	
		if(resultData==null){
			
			mrnlist = new ArrayList<CMyDataInfo>();
			gnnlist = new ArrayList<CMyDataInfo>();
			hbnlist = new ArrayList<CMyDataInfo>();
			cmnlist = new ArrayList<CMyDataInfo>();
			hbntjlist = new ArrayList<CMyDataInfo>();
			
			miruname.setText(null);
			miruvalue.setText(null);
			gancattlename.setText(null);
			gancattlevalue.setText(null);
			houbeicattlename.setText(null);
			houbeicattlevalue.setText(null);
			adultcattlename.setText(null);
			adultcattlevalue.setText(null);
			othercattlename.setText(null);
			othercattlevalue.setText(null);
		}else {
			
			mrnlist = resultData.getArrayList();
			gnnlist = resultData.getArrayList2();
			hbnlist = resultData.getArrayList3();
			cmnlist = resultData.getArrayList4();
			hbntjlist = resultData.getArrayList5();
			
			// Each of the five lists must hold at least one item here, since get(0) on an empty
			// list throws IndexOutOfBoundsException.
			miruname.setText(mrnlist.get(0).getKeyName());
			miruvalue.setText(mrnlist.get(0).getKeyValue());
			gancattlename.setText(gnnlist.get(0).getKeyName());
			gancattlevalue.setText(gnnlist.get(0).getKeyValue());
			houbeicattlename.setText(hbnlist.get(0).getKeyName());
			houbeicattlevalue.setText(hbnlist.get(0).getKeyValue());
			// The adult and other tiles take fixed labels, and only the values come from item 0 of
			// their lists.
			adultcattlename.setText("\u6210\u6bcd\u725b\u7edf\u8ba1");
			adultcattlevalue.setText(cmnlist.get(0).getKeyValue());
			othercattlename.setText("\u540e\u5907\u725b\u7edf\u8ba1");
			othercattlevalue.setText(hbntjlist.get(0).getKeyValue());
		}
		
		// The grid is rebound only while kind 1 is selected; with another kind it keeps its
		// previous adapter and list.
		if(iKind==1){
			mirucattle.setBackgroundColor(getResources().getColor(R.color.mine_select_bg));
          MyDataAdapter gridAdapter=new MyDataAdapter(getActivity(), mrnlist);
          mineGv.setAdapter(gridAdapter);
		}
		
	
		
	    setListViewHeightBasedOnChildren(mineGv);// size the GridView to its content
		
		// Reinstalled after every data load so clicks keep opening the detail screen with the
		// current iKind.
		mineGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				CMyDataInfo jio=(CMyDataInfo)arg0.getItemAtPosition(arg2);
		        CattleGroupDetialActivity.actionStart(1,getActivity(),String.valueOf(iKind),jio.getKeyName(),jio.getKeyValue());
			
			}
		});
	}

	@Override
	public void onCallbackFromThread(ResultData result, int iTag) {
		// A null result from any task falls to the else branch, which clears the herd display
		// through showCattleData.
		if (result != null) {
			switch (iTag) {
			case APIContants.GETCOWGROUPINFO_TASKID:
				Log.i("hello", "GETNIQUNGAIMAO");
				showNcSum(result);
				
				break;
                case APIContants.GETNIQUNGAIMAO:
                    resultData = result;
                    showCattleData();
				
				break;
                    case APIContants.GETSYSUSERBYUSERID:

							// Only the first entry of the user result is used, cast to SysUserJio;
							// an empty list throws IndexOutOfBoundsException here.
							SysUserJio jio = (SysUserJio) result.getArrayList().get(0);
							// whether the farm is self-operated
							isMainUserName=jio.getIsMainUserName();
							// whether the user is an administrator
							UserFarmRoleId=jio.getUserFarmRoleId();
							jio.getUserMark();
							break;
							default:
			
					break;
			}
			
		}
		else{
			resultData = result;
            showCattleData();
		}
	}
	
	/**
	 * Shows str as a short toast; getActivity() supplies the context, so the fragment should be
	 * attached when this runs.
	 */
	public void DisplayToast(String str) {
		Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
	}
	// shows the farm's total cattle count
	private void showNcSum(ResultData result) {
		// The loop visits every entry, but only index 0 writes to ncsum; later entries fall to the
		// empty default case.
		ArrayList<CMyDataInfo> list = result.getArrayList();
		for(int i=0;i<list.size();i++){
			CMyDataInfo jio=list.get(i);
			switch (i) {
			case 0:
				ncsum.setText(jio.getKeyValue());
				
				break;

			default:
				break;
			}
		}
	}
	
	
	
		/**
		 * Checks the server for a newer app version.
		 */
		public void CheckAppUpdate(){

				// The progress dialog stays up until handler receives any message, since
				// handleMessage cancels it before switching on the code.
				pd=new ProgressDialog(getActivity());
				pd.setCanceledOnTouchOutside(false);
				pd.setCancelable(true);
				pd.setMessage("\u6b63\u5728\u68c0\u67e5\u8f6f\u4ef6\u7248\u672c\u4fe1\u606f");


				pd.show();
				// The request runs off the calling thread, and every outcome is reported back
				// through handler with a message code.
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						LogUtil2.logVerbose("API_BASE : " + APIContants.API_BASE);
						try
						{
							HashMap<String, String> hashMap = new HashMap<String, String>();
							PackageManager packageManager = getActivity().getPackageManager();
							// The versionName sent as "v" lets the server compare it with its
							// latest release.
							PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
							String version = packInfo.versionName;
							Log.i("hello","versionName = " + version );
							hashMap.put("v", version);
							hashMap.put("Username", APIContants.Username);
							// The app name is URL-encoded before it goes into the query map, and
							// the same encoding is logged on the next line.
							hashMap.put("AppName", UrlEncoder.encodeUrl("YLXNZN"));
							Log.i("hello","AppName = " + UrlEncoder.encodeUrl("YLXNZN"));
							String url = "http://up.app-updates.example/GetVersionInterface.ashx?";

							String responseStr = HttpUtil.getRequest(url, hashMap);
							Log.i("hello","\u68c0\u67e5\u66f4\u65b0response = " + responseStr);
							ResultData resultData = ResultParser.parseAppUpdateResult(responseStr);
							if (resultData != null) {
								AppUpdateInfo appUpdateInfo = resultData.getAppUpdateInfo();

								// Code 2 carries the download path and release text in the
								// message's data Bundle under "APKPath" and "VersionInfo".
								if (appUpdateInfo.IsUpdate == true) {
									Message msg = new Message();
									msg.what = 2;
									msg.getData().putString("APKPath", appUpdateInfo.APKPath);
									msg.getData().putString("VersionInfo", appUpdateInfo.VersionInfo);
									handler.sendMessage(msg);

								} else {
									Message msg = new Message();
									msg.what = 4;
									handler.sendMessage(msg);
								}
							}
							else {

								// A response that cannot be parsed is reported like "no update",
								// with code 4.
								final Message msg = new Message();
								msg.what = 4;
								handler.sendMessage(msg);

							}


						}
						catch (Exception e)
						{
							// Any exception, including a missing package name or a network
							// failure, ends the check with the same code 4 message.
							final Message msg = new Message();
							msg.what = 4;
							handler.sendMessage(msg);

						}



					}

				});
				thread.start();

		}

/**
 * Offers the update: the positive button starts the download, and the negative button finishes the
 * host activity.
 */
protected void openUpdateDialog(final String apkPath, String versionInfo){
	AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
	builder.setTitle("\u53d1\u73b0\u65b0\u7248\u672c");
	builder.setMessage(versionInfo);
	builder.setPositiveButton("\u66f4\u65b0", new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// openDownLoadDialog must run first, because the download thread calls
			// progressBar.setMax, and progressBar is assigned only in that dialog.
			openDownLoadDialog();
			downloadApk(apkPath);
		}
	});
	builder.setNegativeButton("\u9000\u51fa", new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			getActivity().finish();
			
		}
	});
	builder.show();
	
}



/**
 * Inflates the download layout and stores its TextView and ProgressBar in fields that downloadApk
 * and handler case 3 read later.
 */
protected void openDownLoadDialog(){
	AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
	View view=getActivity().getLayoutInflater().inflate(R.layout.download, null);
	textView=(TextView) view.findViewById(R.id.textView);
	progressBar=(ProgressBar)view.findViewById(R.id.progressBar);
	builder.setView(view);
	builder.show();
}

/**
 * Streams the file on a new thread and posts a code 3 message after every chunk; a null or empty
 * URL makes the thread end without doing anything.
 */
private void downloadApk(final String apkUrl){
	Thread thraed=new Thread(new Runnable() {

		@Override
		public void run() {
			if (apkUrl != null && !"".equals(apkUrl)) {
				HttpURLConnection conn = null;
				InputStream is = null;
				FileOutputStream fos = null;
				try {
					URL url = new URL(apkUrl);
					conn = (HttpURLConnection) url.openConnection();
					is = conn.getInputStream();
					// getContentLength returns -1 when the server sends no length, and this value
					// is also the target that handler case 3 compares against.
					length = conn.getContentLength();
					progressBar.setMax(length);
	
					// The local name is the text between the last "/" and the last "." plus
					// ".apk": "a/b/farm.v2.apk" gives "farm.v2.apk".
					fileName = apkUrl.substring(apkUrl.lastIndexOf("/")+1, apkUrl.lastIndexOf("."));
					fileName += ".apk";
					File file = new File(Environment.getExternalStorageDirectory(), fileName);

					// The file is saved at the root of external storage; an existing file with
					// that name is overwritten by the stream opened below.
					if (!file.exists()) {
						file.getParentFile().mkdirs();
						file.createNewFile();
					}
					fos = new FileOutputStream(file);
					byte[] buffer = new byte[1024];
					int len = 0;
					int sum = 0;
					// Reads up to 1024 bytes at a time; sum holds the running total, so each
					// message carries the cumulative size rather than the chunk size.
					while ((len = is.read(buffer, 0, 1024)) != -1){
						fos.write(buffer, 0, len);
						sum += len;
						Message message = new Message();
						message.what = 3;
						message.getData().putInt("size", sum);
						handler.sendMessage(message);
					}
					fos.flush();
				} catch (Exception e) {
					// A failure is only printed, so the progress dialog stays showing whatever
					// progress it last reached.
					e.printStackTrace();
				} finally {
					// Runs on success or failure, closing the file before the input and
					// disconnecting last; closeQuietly tolerates the nulls left when setup fails
					// early.
					closeQuietly(fos);
					closeQuietly(is);
					if (conn != null) {
						conn.disconnect();
					}
				}
			}

		}
	});
	thraed.start();
}

/**
 * Closes c when it is not null and prints, rather than rethrows, any IOException, so the remaining
 * cleanup steps still run.
 */
private static void closeQuietly(Closeable c) {
	if (c != null) {
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}


/**
 * Opens the package installer for the downloaded APK.
 */
protected void startSetUp(String apkPath){
	Intent intent = new Intent();  
	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	intent.setAction(Intent.ACTION_VIEW);
intent.setDataAndType(Uri.fromFile(new File(apkPath)),"application/vnd.android.package-archive");
	startActivity(intent);
}

/**
 * Accepts the archive only if it can be parsed, declares this app's package name and carries
 * signatures equal to the installed app's.
 */
private boolean isSignedLikeThisApp(String apkPath) {
	PackageManager pm = getActivity().getPackageManager();
	String packageName = getActivity().getPackageName();
	PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
	if (archive == null || !packageName.equals(archive.packageName) || archive.signatures == null) {
		return false;
	}
	try {
		PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
		// Arrays.equals compares the two signature arrays element by element and in order, so a
		// different count or order also fails.
		return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
	} catch (PackageManager.NameNotFoundException e) {
		return false;
	}
}

/**
 * Progress dialog shown by CheckAppUpdate and cancelled by handler on the first message it
 * receives.
 */
ProgressDialog pd;
/**
 * Last herd result from GETNIQUNGAIMAO, or null after a failed request; showCattleData reads it.
 */
ResultData resultData;
/**
 * Assigned in openDownLoadDialog and written by both the download thread (its maximum) and handler
 * (its progress).
 */
ProgressBar progressBar;
/**
 * Expected download size in bytes, used in handler case 3 both for the percentage and for
 * detecting completion.
 */
int length;

/**
 * Text of the download progress dialog.
 */
TextView textView;
/**
 * Name of the APK file chosen by the download thread; handler case 3 joins it to the external
 * storage root to find the finished file.
 */
String fileName;
/**
 * Handles update-check and download results on the UI thread.
 */
Handler handler=new Handler(){

	@Override
	public void handleMessage(Message msg) {
		// Any message closes the check dialog, including download progress messages after it is
		// already gone, which the isShowing test skips.
		if (pd != null && pd.isShowing()) {
			pd.cancel();
		}
		switch (msg.what) {

		case 2:
			// Both values come from the Bundle that the check thread filled for code 2.
			String  appUpdatePath = msg.getData().getString("APKPath");
			String updateVersionInfo = msg.getData().getString("VersionInfo");
			openUpdateDialog(appUpdatePath,  updateVersionInfo);
			break;
		
			
		case 3:

			int sum = msg.getData().getInt("size");
			progressBar.setProgress(sum);

			// The float cast avoids integer division: sum 512000 of length 1024000 gives 50.0,
			// shown as 50.
			float progress =((float)sum)/length* 100;

			textView.setText("\u5df2\u4e0b\u8f7d" + (int) progress + "%");

			// Completion fires only when the progress exactly equals length; if it never does,
			// install is never attempted.
			if (progressBar.getProgress() == length)
			{
				textView.setText("\u4e0b\u8f7d\u5b8c\u6210");
				String apkPath = Environment.getExternalStorageDirectory()
						+ File.separator + fileName;
				// A file that fails the signature check is deleted rather than installed.
				if (isSignedLikeThisApp(apkPath)) {
					startSetUp(apkPath);
				} else {
					new File(apkPath).delete();
				}
			}
			break;
		case 4:
			Toast.makeText(getActivity(), "\u6ca1\u6709\u66f4\u65b0", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}	
};
}
