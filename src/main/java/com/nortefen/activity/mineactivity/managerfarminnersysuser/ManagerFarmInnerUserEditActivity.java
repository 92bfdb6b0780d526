/*
 * Edits or creates a farm-internal system user account. The launching intent's "where" extra
 * selects the mode: "3" fills the form from the serialized "UpdateFarmUser" record and saves
 * through UpdateFarmUser, while "4" starts blank and saves through AddFarmUser. Farm roles are
 * fetched asynchronously through TaskRunner and arrive in onCallbackFromThread, which fills the
 * role spinner and keeps UserRoleList in the same order as the spinner positions. Each save
 * request runs on a plain thread and reports back to the Handler with a message code; the Handler
 * shows the outcome and closes the screen on success.
 */
package com.nortefen.activity.mineactivity.managerfarminnersysuser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import com.nortefen.activity.mineactivity.farmstafffilemanager.stafffilemanager;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.SysUserJio;
import com.nortefen.bean.ThreadCallBack;
import com.nortefen.cattle.TableFragment;
import com.xnzn2017.R;

import network.HttpUtil;
import network.TaskRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import widget.TitleLayout;

public class ManagerFarmInnerUserEditActivity extends BasicActivity
		implements View.OnClickListener, ThreadCallBack {

	private TitleLayout title;
	private TextView titleRight;
	private EditText sysAutoCode;// 系统自动编号
	private EditText worker;// 按钮，点击获取要添加/绑定的员工信息
	private EditText pwd;// 密码
	private Button resetpwd;// 按钮，点击重置密码为888
	private Button managerworker;// 按钮，点击管理本场员工档案
	private Spinner workerType;// 下来列表框，选择员工类型
	private EditText username;//用户名
	private SysUserJio sysUserJio;
	private SysUserJio sysUserJio2;
	/**
	 * Role records in the same order as the spinner entries, so a spinner position indexes
	 * straight into this list when saving.
	 */
	private ArrayList<SysUserJio> UserRoleList;
	private ArrayAdapter<String> ScoreTypeAdapter;
	/**
	 * Mode flag from the intent; it must be non-null, because several places call trim() on it.
	 */
	private String where;
	private TextView farm_id;
	/**
	 * Shared by the role load and the save actions; whichever dialog was created last is the one
	 * the Handler or the callback cancels.
	 */
	ProgressDialog pd;
	JSONObject object;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.managerfarminneruser_edit);
		init();
	}

	@Override
	protected void prepareData() {
		// loadRoles only shows a dialog and starts the request here; the spinner is filled later
		// in onCallbackFromThread, which reads where and sysUserJio as set just below.
		loadRoles();
		this.where = getIntent().getStringExtra("where");
		this.sysUserJio = (SysUserJio) getIntent().getSerializableExtra("UpdateFarmUser");
		UserRoleList = new ArrayList<>();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads roles when the user comes back, for example from the staff file screen opened by
		// the manage button; onCallbackFromThread keeps the earlier spinner choice if it is still
		// in the list.
		loadRoles();
	}

	@Override
	protected void initVariable() {
		title = (TitleLayout) findViewById(R.id.managerfarminneruser_edit_title);
		titleRight = (TextView) title.findViewById(R.id.titleLayout_tv_right);
		sysAutoCode = (EditText) findViewById(R.id.managerfarminneruser_edit_sysautocode);
		worker = (EditText) findViewById(R.id.managerfarminneruser_edit_spi_worker);
		username = (EditText) findViewById(R.id.managerfarminneruser_edit_username);
		workerType = (Spinner) findViewById(R.id.managerfarminneruser_edit_spi_innerworkerType);
		pwd = (EditText) findViewById(R.id.managerfarminneruser_edit_pwd);
		managerworker = (Button) findViewById(R.id.managerfarminneruser_edit_bt_manageworker);
		resetpwd = (Button) findViewById(R.id.managerfarminneruser_edit_resetpwd);
		farm_id = (TextView) findViewById(R.id.tv_farm_id);

	}

	@Override
	protected void initContent() {
		TitleLayout.setTitle("管理牧场内系统用户");
		TitleLayout.setRight("保存");
		// 重置密码为888
		pwd.setText("888");

		// Shows the farm code prefix that is put, with a hyphen, in front of the entered user name
		// when saving.
		this.farm_id.setText(APIContants.Curren_FarmInfo.FarmCode + "-");
		if (where.trim().equals("3")) {
			Log.i("hello", "getUserName = " + sysUserJio.getUserName() + "getUserTrueName = " + sysUserJio.getUserTrueName());

			this.worker.setText(sysUserJio.getUserTrueName());
			this.worker.setEnabled(false);
			// Strips the farm code and one hyphen from the stored user name. For example, FarmCode
			// "F01" and user name "F01-zhang" give a start index of 4 and the text "zhang". The
			// stored name must be at least as long as FarmCode plus one character.
			String usname =sysUserJio.getUserName().substring((APIContants.Curren_FarmInfo.FarmCode.length()  + 1),sysUserJio.getUserName().length());
			this.username.setText(usname);
			// In edit mode this replaces the default "888" set above with the stored password.
			this.pwd.setText(sysUserJio.getUserPwd());
		} else if (where.trim().equals("4")) {

		}
	}

	@Override
	protected void initEvent() {
		worker.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		resetpwd.setOnClickListener(this);
		managerworker.setOnClickListener(this);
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
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.managerfarminneruser_edit_spi_worker:
				intent = new Intent(this, TableFragment.class);
				// Tells the picker screen which field is being filled; the chosen name comes back
				// in onActivityResult.
				intent.putExtra("field_type", "ManagerFarmInnerUserEditActivity_worker");
				startActivityForResult(intent, 501);
				break;

			case R.id.managerfarminneruser_edit_bt_manageworker:
				startActivity(new Intent(getApplicationContext(),
						stafffilemanager.class));
				break;

			case R.id.managerfarminneruser_edit_resetpwd:
				pwd.setText("888");
				break;

			case R.id.titleLayout_tv_right:
				// Mode "3" saves an existing user and "4" creates a new one; any other value does
				// nothing.
				if (where.trim().equals("3")) {
					Log.i("hello", "all = " + farm_id.getText().toString() + username.getText().toString());
					updateUser(username.getText().toString());
				} else if (where.trim().equals("4")) {
					Log.i("hello", "all = " + farm_id.getText().toString() + username.getText().toString());
					addUser(username.getText().toString());

				}
				break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The worker name is taken only when both the result code and the request code are 501, so
		// the picker must return result code 501.
		switch (resultCode) {
			case 501:
				if (requestCode == 501) {
					worker.setText(data.getStringExtra("username"));
				}
				break;

		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Both save threads report here. Codes 1 and 0 come from addUser, and codes 5 and 6
			// come from updateUser. Only the success codes 1 and 5 close the screen.
			if (pd != null && pd.isShowing()) {
				pd.cancel();
			}
			switch (msg.what) {
				case 0:
					DisplayToast(msg.getData().get("response").toString());
					break;
				case 1:
					DisplayToast("保存成功");
					finish();
					break;
				case 5:
					DisplayToast(msg.getData().get("response").toString());
					finish();
					break;
				case 6:
					DisplayToast(msg.getData().get("response").toString());
					break;
			}
		}
	};

	private void addUser(final String userName) {
		// Checks run in order and stop at the first empty field: worker name, then user name, then
		// role.
		if (worker.getText().toString().equals("")) {
			DisplayToast("员工姓名不能为空!");
		} else if (username.getText().toString().equals("")) {
			DisplayToast("用户名不能为空!");
		} else if (workerType.getSelectedItem() == null || workerType.getSelectedItem().toString().equals("")) {
			DisplayToast("牧场内角色不能为空!");
		} else {
			pd = new ProgressDialog(this);
			pd.setCanceledOnTouchOutside(false);
			pd.setCancelable(true);
			pd.setMessage("正在保存信息,请稍候...");
			pd.show();

			new Thread(new Runnable() {
				@Override
				public void run() {
					String url = APIContants.API_BASE
							+ "FarmUser/AddFarmUser.ashx?";
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
					// The account name sent is the farm code, a hyphen and the user name, matching
					// the prefix shown in farm_id.
					params.put("name", APIContants.Curren_FarmInfo.FarmCode + "-" + userName);//牧场编号-用户名
					JSONArray jsonArray = new JSONArray();
					try {
						object = new JSONObject();
						object.put("UserName", APIContants.Curren_FarmInfo.FarmCode + "-" + userName);
						object.put("UserTrueName", worker.getText().toString());
						// The spinner position indexes UserRoleList directly, which relies on both
						// being built in the same order in onCallbackFromThread.
						object.put("UserFarmRoleId", UserRoleList.get(workerType.getSelectedItemPosition()).getUserFarmRoleId());
						object.put("UserFarmRoleName", UserRoleList.get(workerType.getSelectedItemPosition()).getRoleName().trim());
						object.put("UserPwd", pwd.getText().toString());

						jsonArray.put(object);

					} catch (Exception e) {
						e.printStackTrace();
					}
					// Sends a one-element JSON array. If building the object throws, the array
					// stays empty and "[]" is still sent.
					params.put("info", jsonArray.toString());

					params.put("Logkey", APIContants.loginKey);
					String response = HttpUtil.postRequest(url, params);
					Log.i("hello", "管理牧场内系统用户response = " + response);
					// Success is judged only by whether the response text contains this phrase;
					// any other response is shown to the user as returned.
					if (response.contains("保存成功")) {
						Message msg = new Message();
						msg.what = 1;
						msg.getData().putString("response", response);
						handler.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what = 0;
						msg.getData().putString("response", response);
						handler.sendMessage(msg);
					}
				}
			}).start();
		}
	}

	private void updateUser(final String userName) {
		// Edit mode checks only that a role is selected; the user name and worker fields are not
		// validated here.
		if (workerType.getSelectedItem() == null) {
			DisplayToast("牧场内角色不能为空!");
			return;
		}

		pd = new ProgressDialog(this);
		pd.setCanceledOnTouchOutside(false);
		pd.setCancelable(true);
		pd.setMessage("正在保存信息,请稍候...");
		pd.show();

		new Thread(new Runnable() {
			@Override
			public void run() {
				String url = APIContants.API_BASE
						+ "FarmUser/UpdateFarmUser.ashx?";
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
				// Identifies the record to change. Unlike addUser, UserTrueName is not sent, since
				// the worker field is locked in edit mode.
				params.put("UserId", sysUserJio.getUser_Id());
				JSONArray jsonArray = new JSONArray();
				try {
					object = new JSONObject();
					object.put("UserName", APIContants.Curren_FarmInfo.FarmCode + "-" + userName);
					object.put("UserFarmRoleId", UserRoleList.get(workerType.getSelectedItemPosition()).getUserFarmRoleId());
					object.put("UserFarmRoleName", UserRoleList.get(workerType.getSelectedItemPosition()).getRoleName().trim());
					object.put("UserPwd", pwd.getText().toString());

					jsonArray.put(object);

				} catch (Exception e) {
					e.printStackTrace();
				}
				params.put("info", jsonArray.toString());

				params.put("Logkey", APIContants.loginKey);
				String response = HttpUtil.postRequest(url, params);
				Log.i("hello", "管理牧场内系统用户response = " + response);
				// Uses the same text-match check as addUser, with its own success phrase and
				// message codes 5 and 6.
				if (response.contains("修改成功")) {
					Message msg = new Message();
					msg.what = 5;
					msg.getData().putString("response", response);
					handler.sendMessage(msg);
				} else {
					Message msg = new Message();
					msg.what = 6;
					msg.getData().putString("response", response);
					handler.sendMessage(msg);
				}
			}
		}).start();

	}


	public void DisplayToast(String str) {
		Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * 获取角色
	 */
	private void loadRoles() {
		this.pd = new ProgressDialog(this);
		this.pd.setCanceledOnTouchOutside(false);
		this.pd.setCancelable(true);
		this.pd.setMessage("请稍候");
		this.pd.show();
		String url;
		// With no current farm, no request is made and the spinner keeps its current entries.
		if (APIContants.Curren_FarmInfo != null) {
			url = APIContants.API_BASE + "/FarmUser/GetFarmUserRole.ashx?";
			HashMap<String, String> params = new HashMap<>();
			params.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
			TaskRunner.execute(this, APIContants.GETFARMUSERROLE, params, url, true);
		}
	}


	@Override
	public void onCallbackFromThread(ResultData resultData, int TAG) {
		if (pd != null && pd.isShowing()) {
			pd.cancel();
		}
		if (resultData != null) {
			switch (TAG) {
				case APIContants.GETFARMUSERROLE:
					List<String> list = new ArrayList<>();
					// Replaces the role list as a whole, then builds the spinner labels in the
					// same order so the positions line up.
					UserRoleList = resultData.getArrayList();
					for (int i = 0; i < UserRoleList.size(); i++) {
						list.add(UserRoleList.get(i).getRoleName());
					}
					// 将可选内容与ArrayAdapter连接起来
					ScoreTypeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);

					// 设置下拉列表的风格
					ScoreTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					// Read before setAdapter replaces the entries, so that a reload from onRestart
					// can restore the user's earlier choice.
					String prevRole = workerType.getSelectedItem() == null ? null : workerType.getSelectedItem().toString();
					// 将adapter 添加到spinner中
					workerType.setAdapter(ScoreTypeAdapter);
					// Edit mode selects the role whose id matches the user's; if several match,
					// the last one wins. Add mode defaults to position 3.
					if(where.trim().equals("3")) {
						for (int i = 0; i < UserRoleList.size(); i++) {
							if (UserRoleList.get(i).getUserFarmRoleId().equals(sysUserJio.getUserFarmRoleId())) {
								workerType.setSelection(i);
							}
						}
					}else if(where.trim().equals("4")) {
						workerType.setSelection(3);
					}
					// Runs last, so a remembered earlier choice overrides the mode default. For
					// example, if the user had picked a role that is now at index 2, the spinner
					// returns to index 2.
					if (prevRole != null && list.contains(prevRole)) {
						workerType.setSelection(list.indexOf(prevRole));
					}



					break;

			}
		}
	}
}
