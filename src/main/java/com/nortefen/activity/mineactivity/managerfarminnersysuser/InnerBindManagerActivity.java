/*
 * Shows one farm user's details as read-only fields and lets the operator approve or remove that
 * user's phone binding. The user object and role name come from the intent in prepareData and fill
 * the fields in initContent. Each button sends an update request with a status code. The answer in
 * onCallbackFromThread is matched by its text and turned into a Handler message. The handler then
 * shows a toast and updates the status field.
 */
package com.nortefen.activity.mineactivity.managerfarminnersysuser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import basic.BasicActivity;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.SysUserJio;
import com.nortefen.bean.ThreadCallBack;
import com.xnzn2017.R;

import network.TaskRunner;

import java.util.HashMap;

import widget.TitleLayout;

//牧场内部用户绑定通过操作
public class InnerBindManagerActivity extends BasicActivity implements View.OnClickListener,ThreadCallBack{

	/**
	 * Set from the "bindjio" extra and used without a null check, so this screen needs that extra.
	 */
	private SysUserJio sysUserJio;

	private TitleLayout title;
	private EditText sysautocode;
	private EditText worker;
	private EditText username;
	EditText workerType;
	private EditText bindstatus;
	private EditText bindmsg;
	private Button bindpass;
	private Button unbind;

	ProgressDialog progressDialog;

	/**
	 * Role name from the "juese" extra. It is null when the caller found no matching role.
	 */
	private String workerJs;

	/**
	 * Built without a Looper argument, so it uses the looper of the thread creating the activity,
	 * the main thread, where views may be changed.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.cancel();
				}
			}
			// Any other what value only closes the dialog.
			switch (msg.what){
				case 0:
					DisplayToast("绑定失败");
					break;
				case 1:
					DisplayToast("已绑定正常使用");
					bindstatus.setText("已绑定正常使用");
					break;
				case 2:
					DisplayToast("解绑成功");
					bindstatus.setText("解除绑定");
					break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.farminneruserbindmanager);
		init();
	}

	@Override
	protected void prepareData() {
		sysUserJio = (SysUserJio) getIntent().getSerializableExtra("bindjio");
		workerJs = getIntent().getStringExtra("juese");
	}

	@Override
	protected void initVariable() {
		//title
		title = (TitleLayout) findViewById(R.id.farminneruserbindmanager_title);

		//body
		sysautocode  = (EditText) findViewById(R.id.farminneruserbindmanager_edt_sysautocode);
		worker = (EditText) findViewById(R.id.farminneruserbindmanager_worker);
		username = (EditText) findViewById(R.id.farminneruserbindmanager_edi_username);
		workerType = (EditText) findViewById(R.id.farminneruserbindmanager_edt_workerType);
		bindstatus = (EditText) findViewById(R.id.farminneruserbindmanager_edt_bindstatus);
		bindmsg = (EditText) findViewById(R.id.farminneruserbindmanager_edt_bindmsg);
		bindpass = (Button) findViewById(R.id.farminneruserbindmanager_bt_bindpass);
		unbind = (Button) findViewById(R.id.farminneruserbindmanager_bt_unbind);
		

	}

	@Override
	protected void initContent() {
		TitleLayout.setTitle("牧场内系统用户绑定管理");

		worker.setText(sysUserJio.getUserTrueName());
		worker.setEnabled(false);
		username.setText(sysUserJio.getUserName());
		username.setEnabled(false);
		workerType.setText(sysUserJio.getRoleName());
		workerType.setEnabled(false);
		// An empty or null status text shows as 未绑定.
		if (TextUtils.isEmpty(sysUserJio.getBD_MobileStatusText())){
			bindstatus.setText("未绑定");
			bindstatus.setEnabled(false);
		}else{
			bindstatus.setText(sysUserJio.getBD_MobileStatusText());
			bindstatus.setEnabled(false);
		}
		bindmsg.setText(sysUserJio.getPhoneNumber());
		bindmsg.setEnabled(false);
		// Overwrites the role set above with the caller's role name. If that extra was missing,
		// the field ends up empty.
		workerType.setText(workerJs);

	}

	@Override
	protected void initEvent() {
		bindpass.setOnClickListener(this);
		unbind.setOnClickListener(this);
	}

	@Override
	protected Context getContext() {
		return InnerBindManagerActivity.this;
	}

	@Override
	protected Activity getActivity() {
		return InnerBindManagerActivity.this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.farminneruserbindmanager_bt_bindpass://通过绑定审核--（3）
				updateBindStatus("3");
				break;
			case R.id.farminneruserbindmanager_bt_unbind://解除绑定--（4）
				updateBindStatus("4");
				break;
		}
	}

	//绑定用户通过操作 --修改内部人员绑定状态--BD_MobileStatusID--3:审核通过 --4：解绑
	private void updateBindStatus(String status){
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(true);
		progressDialog.setMessage("请稍候");
		progressDialog.show();

		if (APIContants.Curren_FarmInfo != null){
			String url = APIContants.API_BASE+"/FarmUser/UpdateFarmUserStatus.ashx?";
			HashMap<String,String> map = new HashMap<>();
			map.put("Farm_Id",APIContants.Curren_FarmInfo.FarmID);
			map.put("UserId",sysUserJio.getUser_Id());
			map.put("BD_MobileStatusID",status);
			// The answer comes back through onCallbackFromThread under the UPDATEFARMUSERSTATUS
			// id.
			TaskRunner.execute(this,APIContants.UPDATEFARMUSERSTATUS,map,url,true);
		}
	}

	@Override
	public void onCallbackFromThread(ResultData resultData, int requestId) {
		if (progressDialog != null){
			if (progressDialog.isShowing()){
				progressDialog.cancel();
			}
		}
		if (resultData != null){
			switch (requestId){
				case APIContants.UPDATEFARMUSERSTATUS:
					// The approve phrase is tested first, then the unbind phrase, then 失败. A text
					// matching none of them sends no message, so no toast appears.
					if (resultData.getIsSuccess().contains("审核通过")){
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
					}else if(resultData.getIsSuccess().contains("解绑成功")){
						Message message = new Message();
						message.what = 2;
						handler.sendMessage(message);
					}else if(resultData.getIsSuccess().contains("失败")){
						Message message = new Message();
						message.what = 0;
						handler.sendMessage(message);
					}
					break;
			}
		}else {
			// A null result only logs; the dialog is already closed above and the status field
			// keeps its old text.
			Log.i("hello","resultData为空");
		}
	}

	public void DisplayToast(String str){
		Toast toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
		toast.show();
	}
}
