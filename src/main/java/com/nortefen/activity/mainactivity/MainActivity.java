/*
 * Hosts the app's bottom tab bar and swaps pages in the lay_mid container when one of the five tab
 * frames is tapped. onCreate builds the fragments, finds the views, sends a forum login request
 * and adds the work fragment as the first page. currentFragment tracks which page is showing. Each
 * tap goes through onClick to a show method, which funnels into switchFragment, and then repaints
 * the tab icons. Outgoing pages are hidden so their state survives, except an
 * IntelligentizeFragment, which is removed and rebuilt on each visit. The back key opens an exit
 * confirmation instead of closing the screen.
 */
package com.nortefen.activity.mainactivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import application.MyApplication;

import okhttp3.Call;

import com.google.gson.Gson;
import com.nortefen.activity.dateactivity.DateFragment;
import com.nortefen.activity.historyactivity.HistoryFragment;
import com.nortefen.activity.historyactivity.HistoryFragment2;
import com.nortefen.activity.historyactivity.chatcircle.ChatLoginFragment;
import com.nortefen.activity.historyactivity.circlemain.CircleFragment;
import com.nortefen.activity.historyactivity.titlefragment.circlelist.adapter.CircleResponse;
import com.nortefen.activity.intelligentize.IntelligentizeFragment;
import com.nortefen.activity.mineactivity.MineFragment;
import com.nortefen.activity.workactivity.WorkFragment;
import com.nortefen.bean.APIContants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.xnzn2017.R;

import org.json.JSONException;
import org.json.JSONObject;

import util.PhoneInfo;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
	private FrameLayout frameHome;
	private FrameLayout frameForum;
	private FrameLayout frameHistory;
	private FrameLayout frameIntelligent;
	private FrameLayout frameMine;
	private Fragment workFragment;
	private Fragment dateFragment;
	private Fragment historyFragment;
	private Fragment mineFragment;
	private Fragment intelligentFragment;
	private Fragment historyFragment2;
	private ImageView workTab;
	private ImageView analyseTab;
	private ImageView logTab;
	private ImageView mineTab;
	private ImageView intelligentTab;

	private Fragment circleFragment, chatLoginFragment;
	/**
	 * The page now visible in lay_mid. switchFragment compares against it and hides or removes it,
	 * so it must be a fragment that has already been added.
	 */
	private Fragment currentFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passing null instead of savedInstanceState stops FragmentActivity from restoring earlier
		// fragments. After recreation, lay_mid then holds only the fresh work page added below,
		// not stale copies beside it.
		super.onCreate(null);
		setContentView(R.layout.fragment_main);
		// Registers this activity with the application's list; onDestroy removes it again.
		MyApplication.getInstance().addActivity(this);
		init();
		// Must run after init(), because it adds workFragment, which initFragments creates and
		// currentFragment already points at.
		addInitialFragment();

	}

	private void init() {
		// Order matters: setListeners uses the views that initViews finds, and the setWorkTabImage
		// call inside it needs workTab.
		initFragments();
		initViews();
		initData();
		setListeners();
	}

	protected void initFragments() {
		dateFragment = new DateFragment();
		workFragment = new WorkFragment();
		historyFragment2 = new HistoryFragment2();
		historyFragment = new HistoryFragment();
		mineFragment = new MineFragment();
		intelligentFragment = new IntelligentizeFragment();
		chatLoginFragment = new ChatLoginFragment();
		circleFragment = new CircleFragment();
		// Matches addInitialFragment, which adds workFragment first, so the first tap on another
		// tab hides the work page.
		currentFragment = workFragment;
	}

	protected void initViews() {
		frameForum = (FrameLayout) findViewById(R.id.frame_forum);
		frameHome = (FrameLayout) findViewById(R.id.frame_home);
		frameHistory = (FrameLayout) findViewById(R.id.frame_history);
		frameMine = (FrameLayout) findViewById(R.id.frame_mine);
		frameIntelligent=(FrameLayout) findViewById(R.id.frame_intelligenttize);
		workTab=(ImageView) findViewById(R.id.tab_work);
		analyseTab=(ImageView) findViewById(R.id.tab_analyse);
		logTab=(ImageView) findViewById(R.id.tab_log);
		mineTab=(ImageView) findViewById(R.id.tab_mine);
		intelligentTab=(ImageView) findViewById(R.id.tab_intelligenttize);
	}

	protected void initData() {
		// The forum login runs asynchronously; nothing here waits for its answer.
		requestLogin();
	}

	protected void setListeners() {
		frameForum.setOnClickListener(this);
		frameHome.setOnClickListener(this);
		frameHistory.setOnClickListener(this);
		frameMine.setOnClickListener(this);
		frameIntelligent.setOnClickListener(this);
		// Marks the work tab as selected at start, matching the first page shown.
		setWorkTabImage();
	}

	private void setWorkTabImage() {
		workTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_select_work));
	}
	@Override
	public void onClick(View v) {
		
		// Each case shows one page, then sets its own icon to the selected image and the other
		// four to unselected images, so one tab stays highlighted.
		switch (v.getId()) {
		case R.id.frame_home:
			// Drops only this field's reference to the last intelligent page. If that page is
			// still current, currentFragment keeps it until switchFragment removes it.
			intelligentFragment=null;
			Log.i("hello", "工作");
			showWorkFragment();
			workTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_select_work));
			logTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_unselect_log));
			mineTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_unselect_mine));
			analyseTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_unselect_analyse));
			intelligentTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_unselect_intelligenti));
			break;
		case R.id.frame_forum:
			Log.i("hello", "分析");
			// A farm change rebuilds the date page. When the current farm ID differs from the one
			// the page was built for, the old instance is replaced. Afterwards Login_FarmInfo and
			// Curren_FarmInfo point at the same object, so this check fires again only after one
			// of them is reassigned.
			if (!APIContants.Curren_FarmInfo.getFarmID().equals(APIContants.Login_FarmInfo.getFarmID())) {
				if (dateFragment.isAdded()) {
					// Only an added fragment can be removed; a date page that was never shown is
					// simply replaced.
					getSupportFragmentManager().beginTransaction().remove(dateFragment).commit();
				}
				dateFragment=null;
				APIContants.Login_FarmInfo=APIContants.Curren_FarmInfo;
				dateFragment=new DateFragment();
			} 
			showDateFragment();
			
			intelligentFragment=null;
			analyseTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_select_analyse));
			workTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_unselect_work));
			logTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_unselect_log));
			mineTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_unselect_mine));
			intelligentTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_unselect_intelligenti));
			
			break;
		case R.id.frame_intelligenttize:
			
			Log.i("hello", "分析");
			// No null-out here, because showIntelligentFragment builds a new instance on every
			// visit.
			showIntelligentFragment();
			intelligentTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_selected_intelligenti));
			workTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_unselect_work));
			logTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_unselect_log));
			mineTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_unselect_mine));
			analyseTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_unselect_analyse));
			break;	
		case R.id.frame_history:
			Log.i("hello", "日志");
			intelligentFragment=null;
			showHistoryFragment();
			logTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_select_log));
			workTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_unselect_work));
			mineTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_unselect_mine));
			analyseTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_unselect_analyse));
			intelligentTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_unselect_intelligenti));
			break;
		case R.id.frame_mine:
			intelligentFragment=null;
			
			Log.i("hello", "我的");
			showMineFragment();
			mineTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_select_mine));
			workTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_unselect_work));
			logTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_unselect_log));
			intelligentTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_unselect_intelligenti));
			analyseTab.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.main_bottombar_unselect_analyse));
			break;
		default:
			break;
		}
	}
	/**
	 * 登录论坛，保存圈子用户信息
	 */
	private void requestLogin() {
		// The package name is looked up so its versionName can go with the login. A
		// NameNotFoundException on that lookup skips the request entirely.
		String pName = getPackageName();// 包名
		PackageManager manager;
		try {
			manager = getPackageManager();
			String versionName = manager.getPackageInfo(pName, 0).versionName;// 版本

			SharedPreferences mySharePre = getSharedPreferences(
					"remeberSharedpreferences", MODE_PRIVATE);
			String User_Address_Name = mySharePre.getString("AddressUrlName", "");
			String User_Source = "";
			// The source code comes from the saved address name: the first marker gives "2", the
			// second gives "1", and anything else gives empty. The first check wins when both
			// markers appear.
			if (User_Address_Name.contains("YL系统用户")) {
				User_Source = "2";
			} else if (User_Address_Name.contains("farmapp系统用户")) {
				User_Source = "1";
			} else {
				User_Source = "";
			}

			PhoneInfo phoneInfo = new PhoneInfo(MainActivity.this);
			String IMIE = phoneInfo.getDeviceIdentifier();
			// Sends the user name, password, device identifier, app version and source as query
			// parameters. The callback runs later and writes into APIContants, not into this
			// activity.
			OkHttpUtils.get()
			.url("http://bbs.farmapp.example:8020/BBS.ashx?")
					.addParams("action", "login")
					.addParams("username", APIContants.Username)
					.addParams("pwd", APIContants.User_LogPwd)
					.addParams("IMEI", IMIE)
					.addParams("version",versionName)
					.addParams("usersource", User_Source).build()
					.execute(new StringCallback() {

						@Override
						public void onError(Call httpCall, Exception e, int id) {
							// A failed request only shows a toast; Q_UId and Q_username keep
							// whatever values they had.
							Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onResponse(String result, int id) {
							try {
								Log.d("aaa", result);
								JSONObject json = new JSONObject(result);
								// The value must match "True" exactly. A missing issuccess key
								// throws a JSONException, which the catch below handles.
								if (json.getString("issuccess").equals("True")) {
									Gson gson = new Gson();
									CircleResponse circleResponse = gson.fromJson(result, CircleResponse.class);
									// Only the first quser entry is kept: its id becomes Q_UId and
									// its title becomes Q_username. A null or empty list leaves
									// both unchanged.
									if (circleResponse.getQuser() != null && circleResponse.getQuser().size() > 0) {
										APIContants.Q_UId = circleResponse.getQuser().get(0).getId();
										APIContants.Q_username = circleResponse.getQuser().get(0).getTitle();
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	private void showDateFragment() {
		switchFragment(dateFragment);
		
	}

	@SuppressLint("NewApi")
	private void showWorkFragment() {
		
		switchFragment(workFragment);
		
	}

	@SuppressLint("NewApi")
	private void showHistoryFragment() {
		switchFragment(historyFragment2);
	}

	@SuppressLint("NewApi")
	private void showMineFragment() {
		switchFragment(mineFragment);
	}
	private void showIntelligentFragment(){
		// A new instance on each visit is never already added, so switchFragment takes the add
		// path. Leaving the page removes it through hideOrRemove.
		intelligentFragment =new IntelligentizeFragment();
		switchFragment(intelligentFragment);
	}

	@SuppressLint("NewApi")
	private void switchFragment(Fragment to) {
		// Tapping the tab already shown does nothing. A page added earlier is shown again with its
		// state intact, and a new one is added to lay_mid. For example, work → mine hides work and
		// adds mine; mine → work then hides mine and shows work.
		if (to != currentFragment) {
			if (!to.isAdded()) {
				hideOrRemove(currentFragment)
						.add(R.id.lay_mid, to).commit();
			} else {
				hideOrRemove(currentFragment).show(to).commit();
			}
			// Set after the commit is queued, so the next switch hides or removes this page.
			currentFragment = to;
		}
	}

	private FragmentTransaction hideOrRemove(Fragment from) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Intelligent pages are removed rather than hidden, because a fresh instance replaces them
		// on each visit; hiding would keep the old one in the fragment manager.
		return from instanceof IntelligentizeFragment ? ft.remove(from) : ft.hide(from);
	}

	@SuppressLint("NewApi")
	private void addInitialFragment() {
		// Adds the starting page without hiding anything, since nothing is shown yet.
		getSupportFragmentManager().beginTransaction()
		.add(R.id.lay_mid, workFragment)
		.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is diverted to a confirmation dialog. super.onKeyDown is skipped for this key, so
		// the default back handling does not run.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			showExitDialog();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showExitDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("退出");
		alert.setMessage("确定要退出farmapp牧场管理系统？");
		alert.setPositiveButton("退出", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Ends the whole process, not only this activity, so every other open activity
				// goes with it.
				System.exit(0);
			}
		});
		// A null listener means this button only dismisses the dialog.
		alert.setNegativeButton("返回", null);
		alert.show();
	}
	
	/**
	 * These lifecycle overrides only call the superclass, except onDestroy.
	 */
	@Override
		protected void onResume() {
			super.onResume();
		}
		
		@Override
		protected void onPause() {
			super.onPause();
			
		}
		 @Override
		    protected void onDestroy() {
		        super.onDestroy();
		        // Pairs with the addActivity call in onCreate.
		        MyApplication.getInstance().removeActivity(this);
		    }
		 
		 @Override
		    protected void onRestart() {
		        super.onRestart();
		    }
		 
		 @Override
		    protected void onStart() {
		        super.onStart();
		    }
		 
		 @Override
		    protected void onStop() {
		        super.onStop();
		    }
		 
		 @Override
		    protected void onRestoreInstanceState(Bundle savedInstanceState) {
			 super.onRestoreInstanceState(savedInstanceState);
		    }

		    @Override
		    protected void onSaveInstanceState(Bundle outState) {
		        // Fragment state saved here is not restored, because onCreate hands null to the
		        // superclass.
		        super.onSaveInstanceState(outState);
		    }
}
