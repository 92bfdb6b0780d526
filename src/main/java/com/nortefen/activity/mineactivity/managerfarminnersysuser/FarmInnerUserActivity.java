/*
 * Shows the users of the current farm in a list and lets the operator add, edit or delete a user,
 * or open the binding screen for one. On create, two requests go out: one for the farm's roles and
 * one for its users. Both answer through onCallbackFromThread, keyed by request id. Roles are kept
 * in one list instance that every adapter shares, so the roles still reach the screen if they
 * arrive after the users. Opening the operate dialog stores the row index in ssspositon, and a
 * successful delete removes that index locally instead of reloading. The whole list is fetched
 * again on onRestart.
 */
package com.nortefen.activity.mineactivity.managerfarminnersysuser;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.SysUserJio;
import com.nortefen.bean.ThreadCallBack;
import com.xnzn2017.R;

import network.TaskRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import widget.TitleLayout;

//牧场内用户管理
public class FarmInnerUserActivity extends BasicActivity implements View.OnClickListener,AdapterView.OnItemClickListener,ThreadCallBack{

	private ListView lv;
	TitleLayout title;
	TextView titleright;

	/**
	 * Replaced by the server's list on every user response. ListView row positions index straight
	 * into it.
	 */
	private List<SysUserJio> userList;//用户列表数据

	ProgressDialog requestDialog;//对话框

	ProgressDialog loadingDialog;

	private WorkerUserAdapter workerUseroAdapter;//农场内用adapter

	/**
	 * Created once and never reassigned, because adapters keep a reference to it; only its
	 * contents change.
	 */
	List<SysUserJio> UserRoleList = new ArrayList<>();//管理用户角色，员工和系统用户列表数据

	/**
	 * Set whenever the operate dialog is opened, and read only after a successful delete to drop
	 * that row from userList.
	 */
	private int ssspositon;//选中点击的Item位置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.farminneruser);
		// The role request (id 23) starts before init(). Its result fills UserRoleList only
		// when it arrives, which may be after the user list.
		loadUserRoles();//加载角色
		init();
	}

	@Override
	protected void prepareData() {
		userList = new ArrayList<>();
		// Starts as an empty list so userList is not null before the first response replaces it.
		loadUserList();
	}

	@Override
	protected void initVariable() {
		title = (TitleLayout) findViewById(R.id.farminneruser_title);

		lv = (ListView) findViewById(R.id.farminneruser_listView);

		titleright = (TextView) title.findViewById(R.id.titleLayout_tv_right);
	}

	@Override
	protected void initContent() {

		TitleLayout.setRight("新建用户");
		TitleLayout.setTitle("管理牧场内系统用户");

		// Any adapter set here is replaced by the one built when the user list comes back.
		lv.setAdapter(workerUseroAdapter);

	}

	@Override
	protected void initEvent() {
		lv.setOnItemClickListener(listener);
		lv.setOnItemLongClickListener(listener2);
		titleright.setOnClickListener(this);
	}

	@Override
	protected Context getContext() {
		return null;
	}

	@Override
	protected Activity getActivity() {
		return null;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads when this stopped screen comes back into view, for example from the new-user or
		// edit screen, so their changes appear.
		loadUserList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.titleLayout_tv_right:
				//新建用户
				Intent intent = new Intent(getApplicationContext(),ManagerFarmInnerUserEditActivity.class);
				// The new-user path sends "4" with no user. The edit path in UserOperateDialog
				// sends "3" together with the user.
				intent.putExtra("where","4");
				startActivity(intent);
				break;
		}
	}

	//加载管理用户列表数据
	private void loadUserList(){

		// A fresh dialog is made for each load and the callback closes it. With no current farm,
		// no request is sent.
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(true);
		loadingDialog.setMessage("请稍候");
		loadingDialog.show();

		if (APIContants.Curren_FarmInfo != null){
			String url = APIContants.API_BASE+"/FarmUser/GetFarmUser.ashx?";
			HashMap<String,String> map = new HashMap<>();
			map.put("Farm_Id",APIContants.Curren_FarmInfo.FarmID);
			map.put("UserId","");
			TaskRunner.execute(this,APIContants.GETFARMUSER,map,url,true);
		}
	}

	//回调方法
	@Override
	public void onCallbackFromThread(ResultData resultData, int requestId) {
		// Both dialogs are closed on any response, so the first answer to arrive also hides the
		// dialog of a request that is still running.
		if (requestDialog != null){
			if (requestDialog.isShowing()){
				requestDialog.cancel();
			}
		}
		if (loadingDialog != null){
			if (loadingDialog.isShowing()){
				loadingDialog.cancel();
			}
		}
		// A null result is ignored and leaves the list as it was.
		if (resultData != null){
			switch (requestId){

				case APIContants.GETFARMUSER://加载用户列表

					userList = resultData.getArrayList();
					// The adapter holds the UserRoleList reference. If roles arrive later, they
					// fill this same list and the adapter is refreshed.
					workerUseroAdapter = new WorkerUserAdapter(getApplicationContext(),R.layout.farminneruseradapteritem,userList,UserRoleList);
					lv.setAdapter(workerUseroAdapter);
					break;
				case APIContants.DELETEFARMUSER://删除用户
					// Only a result text containing the success phrase counts; any other text
					// shows the failure toast.
					if (resultData.getIsSuccess().contains("删除成功")){
						DisplayToast("删除成功");
						// Removes the row by the index stored when the dialog opened, so the list
						// updates without another request.
						userList.remove(ssspositon);
						workerUseroAdapter.notifyDataSetChanged();
					}else{
						DisplayToast("删除失败");
					}
					break;
				case APIContants.GETFARMUSERROLE://加载管理用户角色列表
					// This fills the existing list so adapters already built see the roles.
					UserRoleList.clear();
					UserRoleList.addAll(resultData.getArrayList());
					if (workerUseroAdapter != null){
						workerUseroAdapter.notifyDataSetChanged();
					}
					break;
			}
		}
	}

	//删除用户
	private void deleteUser(String userId){

		// requestDialog is shared with loadUserRoles, so this replaces the reference that field
		// holds.
		requestDialog = new ProgressDialog(this);
		requestDialog.setCanceledOnTouchOutside(false);
		requestDialog.setCancelable(true);
		requestDialog.setMessage("请稍候1");
		requestDialog.show();

		if (APIContants.Curren_FarmInfo != null){
			String url = APIContants.API_BASE+"/FarmUser/DeleteFarmUser.ashx?";
			HashMap<String,String> map = new HashMap<>();
			map.put("Farm_Id",APIContants.Curren_FarmInfo.FarmID);
			map.put("UserId",userId);
			TaskRunner.execute(this,APIContants.DELETEFARMUSER,map,url,true);
		}
	}

	//用户操作dialog
	class UserOperateDialog extends Dialog implements View.OnClickListener{

		private Context context;
		/**
		 * Row index captured when the dialog was opened; both buttons read userList at this index.
		 */
		private int position;


		private Button editButton;
		private Button deleteButton;
		private Button onJobButton;
		private Button desertJobButton;

		public UserOperateDialog(Context context,int position) {
			super(context);
			this.context = context;
			this.position = position;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.handledalog);
			initButtons();
		}

		private void initButtons(){

			// The two job buttons in the shared layout are hidden, leaving only delete and edit.
			desertJobButton = (Button) findViewById(R.id.handledalog_desert_job);
			desertJobButton.setVisibility(View.GONE);
			onJobButton = (Button) findViewById(R.id.handledalog_onjob);
			onJobButton.setVisibility(View.GONE);

			deleteButton = (Button) findViewById(R.id.handledalog_delete);
			deleteButton.setText("删除该用户");
			deleteButton.setOnClickListener(this);

			editButton = (Button) findViewById(R.id.handledalog_edit);
			editButton.setText("编辑用户信息");
			editButton.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.handledalog_edit:
					Intent intent = new Intent(getApplicationContext(),ManagerFarmInnerUserEditActivity.class);
					intent.putExtra("UpdateFarmUser",userList.get(position));
					Log.i("hello","getRoleName"+userList.get(position).getRoleName());
					intent.putExtra("where","3");
					startActivity(intent);
					dismiss();
					break;
				case R.id.handledalog_delete:
					Log.i("hello","positon = "+position);
					// The row leaves the list later, in the delete callback, and only if the
					// server reports success.
					deleteUser(userList.get(position).getUser_Id());
					dismiss();
					break;
			}
		}
	}

	//长按弹出操作dialog
	AdapterView.OnItemLongClickListener listener2 = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			// Returning true consumes the long press, so the plain item click does not also fire.
			ssspositon = position;
			 new UserOperateDialog(FarmInnerUserActivity.this,position).show();
			return true;
		}
	};

	//跳转到绑定管理
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(getApplicationContext(),InnerBindManagerActivity.class);
			intent.putExtra("bindjio",userList.get(position));
			// Finds the role whose UserFarmRoleId matches the user's. There is no break, so the
			// last match wins. If roles have not loaded or none matches, no "juese" extra is sent.
			for (int i=0;i<UserRoleList.size();i++){
				if (UserRoleList.get(i).getUserFarmRoleId().equals(userList.get(position).getUserFarmRoleId())){
					intent.putExtra("juese",UserRoleList.get(i).getRoleName());
				}
			}
			startActivity(intent);
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Same as the long press: stores the index and opens the operate dialog.
		ssspositon = position;
		new UserOperateDialog(FarmInnerUserActivity.this,position).show();
	}

	public void DisplayToast(String str) {
		Toast toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
		toast.show();
	}

	//加载管理用户角色列表数据
	private void loadUserRoles() {

		// Runs before init(), so this is the first requestDialog; the user-list load then shows
		// its own loadingDialog.
		requestDialog = new ProgressDialog(this);
		requestDialog.setCanceledOnTouchOutside(false);
		requestDialog.setCancelable(true);
		requestDialog.setMessage("请稍候2");
		requestDialog.show();

		if (APIContants.Curren_FarmInfo != null) {
			String url = APIContants.API_BASE + "/FarmUser/GetFarmUserRole.ashx?";
			HashMap<String, String> map = new HashMap<>();
			map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
			TaskRunner.execute(this, APIContants.GETFARMUSERROLE, map, url, true);
		}
	}

}
