/*
 * Records a group transfer for one or more cattle ear numbers and posts it to the farm API. Setup
 * fills in the farm name, the ear numbers passed to start3 and the picker's date. It also loads
 * the reason options on a worker thread, and these reach the spinner through handler message 8.
 * Each field opens a picker activity for a result, and onActivityResult writes the reply into the
 * view and, for most fields, into toneGroupData. save checks the input and posts on a worker
 * thread. The reply text then picks a handler message: success, warning (confirm and resend with
 * MarkID "1"), error or failure.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.NewGroupInfo;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ScoreInfo;
import com.nortefen.bean.result_addToneGroup_jio;
import com.nortefen.cattle.RemarkFragment;
import com.nortefen.cattle.TableFragment;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.HttpUtil;
import network.ResultParser;

import org.json.JSONObject;

import util.DateUtil;

import widget.TitleLayout;

public class AddToneGroupActivity extends BasicActivity implements
		View.OnClickListener {

	private TextView saveView, dateView,newGroupNameView,newGroupTypeView,
	operatorView,assistantView,remarkView;
	private Spinner reasonSpinner;
	private DatePickerPopup datePopup;
	private ArrayAdapter<String> adapter;
	private TextView earNumView, farmNameView;
	private String cattleNums;
    View earNumLayout;
	/**
	 * Replaced by the reason list when message 8 arrives; its names fill the spinner.
	 */
	private List<ScoreInfo> scoreInfos = new ArrayList<ScoreInfo>();
	/**
	 * Written by the dropdown loader thread and read on the handler's thread in case 8, which is
	 * only sent after this field is assigned.
	 */
	private ResultData resultData = null;
    /**
     * Pipe-joined ear numbers built by save just before the worker thread that sends them is
     * started.
     */
    String earNumsJoined="";
	ProgressDialog progressDialog;
	String farmName;
	
	/**
	 * Collects picker results. At save only the four new-group fields are taken from here;
	 * operator, assistant and remark are read from their views.
	 */
	private result_addToneGroup_jio toneGroupData= new result_addToneGroup_jio();

	/**
	 * A no-argument Handler binds to the looper of the thread that builds the activity, so these
	 * view updates run on that thread rather than on the worker threads that send the messages.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Every reply closes the save progress dialog first. Message 8 can arrive when no
			// dialog exists, hence the null check.
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.cancel();

			switch (msg.what) {
			// Warning reply: show the raw text, then ask whether to save anyway.
			case 1:
				String json1 = msg.getData().getString("response");
				Toast.makeText(AddToneGroupActivity.this, json1,
						Toast.LENGTH_SHORT).show();
				showConfirmDialog(json1);
				break;
			case 2:
				String json2 = msg.getData().getString("response");
				showMessageDialog(json2);
				break;

			case 3:
				Toast.makeText(AddToneGroupActivity.this, "保存失败",
						Toast.LENGTH_SHORT).show();
				break;
			case 4:
				Toast.makeText(AddToneGroupActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
				break;
			// Builds the spinner list from the reason names and puts a blank entry at index 0. For
			// names [A, B] the list becomes ["", A, B], so nothing is chosen by default.
			case 8:
				scoreInfos = resultData.getArrayList3();
				ArrayList<String> str=new ArrayList<String>();
				for (int i = 0; i < scoreInfos.size(); i++) {
					// Inserting at index i appends, because the list size equals i at each step.
					str.add(i,scoreInfos.get(i).getName());
				}
				str.add(0, "");
				adapter = new ArrayAdapter<String>(AddToneGroupActivity.this,
						android.R.layout.simple_spinner_item,
						str);
				adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				reasonSpinner.setAdapter(adapter);
				break;
			}
		}
	};


	/**
	 * The ear-number string travels as the "cattlenums" extra; when it is absent, prepareData
	 * shows a placeholder instead.
	 */
	public static void start3(Context context,String cattlenums) {
		Intent intent = new Intent(context, AddToneGroupActivity.class);
		intent.putExtra("cattlenums", cattlenums);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addtonegroup_layout);
		init();
	}

	@Override
	protected void prepareData() {
		// Needs the current farm to be set before this activity starts, since FarmName is
		// dereferenced here.
		farmName=APIContants.Curren_FarmInfo.FarmName.toString();
		TitleLayout.setTitle("调群");
		cattleNums=getIntent().getStringExtra("cattlenums");
		// The placeholder text doubles as the "no ear numbers" marker that onClick and save
		// compare against.
		if(cattleNums==null){
			cattleNums="点击输入耳号";
		}
	}

	@Override
	protected void initVariable() {
		saveView = (TextView) findViewById(R.id.edt_tonegroup_save);
		dateView = (TextView) findViewById(R.id.edt_tonegroup_date);
		earNumView = (TextView) findViewById(R.id.txt_tonegroup_earnum);
		farmNameView = (TextView) findViewById(R.id.txt_tonegroup_farmname);
		earNumLayout = findViewById(R.id.lin_tonegroup_erhao);
		newGroupNameView = (TextView) findViewById(R.id.edt_tonegroup_NewGroup_Name);
		newGroupTypeView = (TextView) findViewById(R.id.edt_tonegroup_NewGroup_Type);
		operatorView = (TextView) findViewById(R.id.edt_tonegroup_TurnGroupOperator);
		assistantView = (TextView) findViewById(R.id.edt_tonegroup_TurnGroupAssistant);
		remarkView = (TextView) findViewById(R.id.edt_tonegroup_remark);
		reasonSpinner = (Spinner) findViewById(R.id.Spinner_tonegroup_TurnGroupReason);
	}

	@Override
	protected void initContent() {
		
		datePopup = new DatePickerPopup(this);
		datePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Only a submitted pick is copied; dismissing the popup any other way keeps the
				// previous date.
				if (datePopup.submitted) {
					dateView.setText(datePopup.date);
					Log.i("hello", datePopup.date);
				}
			}
		});

		dateView.setText(datePopup.date);
		Log.i("hello", DateUtil.getDateString());
		farmNameView.setText(farmName);
		earNumView.setText(cattleNums);
		// Starts loading the reason options; the spinner stays empty until message 8 is handled.
		loadDropDown("1613");
	}

	@Override
	protected void initEvent() {
		saveView.setOnClickListener(this);
		dateView.setOnClickListener(this);
		earNumLayout.setOnClickListener(this);
		newGroupNameView.setOnClickListener(this);
		operatorView.setOnClickListener(this);
		assistantView.setOnClickListener(this);
		remarkView.setOnClickListener(this);
	}

	@Override
	protected Context getContext() {
		return null;
	}

	@Override
	protected Activity getActivity() {
		return null;
	}
	
	/**
	 * Posts farm id, dropdown id, form "Core" and login key, then parses the reply. If parsing
	 * yields null or the reply is "NETWORKERR", no message is sent and the spinner stays empty.
	 * Exceptions are only printed.
	 */
	private void loadDropDown(final String dropdownId) {
		new Thread(new Runnable() {
			public void run() {
				try {
					String url = APIContants.API_BASE
							+ "DropDown/Getcombox.ashx?";
					HashMap<String, String> par = new HashMap<String, String>();
					par.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
					par.put("Dropdown_Id", dropdownId);
					par.put("Form", "Core");
					par.put("Logkey", APIContants.loginKey);
					String json = HttpUtil.postRequest(url, par);
					resultData = ResultParser.parseScoreInfoList(json);
					if (resultData == null || json.equals("NETWORKERR"))
						;
					else {
						Message m = new Message();
						m.what = 8;
						handler.sendMessage(m);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	
	
	public void showToast(String content){
		Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
	}
	

	/**
	 * Request codes 5 to 9 opened here must match the requestCode checks in onActivityResult.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.lin_tonegroup_erhao:
			Intent intent_re = new Intent(this,
					RemarkFragment.class);
			intent_re.putExtra("field_type", "ToneGroup_EarNum");
			String data = earNumView.getText().toString();
			// The placeholder is never sent as existing data, so the editor opens empty.
			if (!data.equals("点击输入耳号")) {
				intent_re.putExtra("data", data);
			}
			startActivityForResult(intent_re, 5);
			break;
		case R.id.edt_tonegroup_date:
			datePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.edt_tonegroup_NewGroup_Name:
			Intent groupName= new Intent(this,
					TableFragment.class);
			groupName.putExtra("field_type", "ToneGroup_NewGroup_Name");
			startActivityForResult(groupName, 6);
			break;
		case R.id.edt_tonegroup_TurnGroupOperator:
			Intent operatorName= new Intent(this,
					TableFragment.class);
			operatorName.putExtra("field_type", "ToneGroup_TurnGroupOperator");
			startActivityForResult(operatorName, 7);
			break;
		case R.id.edt_tonegroup_TurnGroupAssistant:
			Intent assistantName= new Intent(this,
					TableFragment.class);
			assistantName.putExtra("field_type", "ToneGroup_TurnGroupAssistant");
			startActivityForResult(assistantName, 8);
			break;
		case R.id.edt_tonegroup_remark:
			Intent intent_re1 = new Intent(this,
					RemarkFragment.class);
			intent_re1.putExtra("field_type", "ToneGroup_TurnGroupAssistant");
			String remarkContent = remarkView.getText().toString();
			// An empty remark is not passed on, so the editor starts blank.
			if (!remarkContent.equals("")) {
				intent_re1.putExtra("data", remarkContent);
			}
			startActivityForResult(intent_re1, 9);
			break;
		case R.id.edt_tonegroup_save:
			// The first attempt sends MarkID "0". A warning reply leads to showConfirmDialog,
			// which resends with "1".
			save("0");
			break;
		}
	}
	
	/**
	 * Dispatches on resultCode first, then requires the matching requestCode, so any other pairing
	 * is ignored. For matched pairs, data is used without a null check.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (resultCode) {
		case 217:
			if (requestCode == 5) {
				String earNumCombination = data
						.getStringExtra("ToneGroup_EarNum");
				earNumView.setText(earNumCombination);
			}
			break;
		case 218:
			if (requestCode == 9) {
				String remarkContent = data
						.getStringExtra("ToneGroup_Remark");
				remarkView.setText(remarkContent);
				toneGroupData.setRemark(data.getStringExtra("ToneGroup_Remark"));
			}
			break;
		case 230:
			if (requestCode == 6) {
				// The chosen group fills both the name and type views and all four new-group
				// fields sent at save.
				NewGroupInfo content = (NewGroupInfo)data.getSerializableExtra("NewGroupName_Group_jio");
				newGroupNameView.setText(content.getGroup_Name());
				newGroupTypeView.setText(content.getGroup_Type());
				toneGroupData.setNewGroup_Code(content.getGroup_Code());
				toneGroupData.setNewGroup_Name(content.getGroup_Name());
				toneGroupData.setNewGroup_Id(content.getGroup_Id());
				toneGroupData.setNewGroup_Type(content.getGroup_Type());
			}
			break;
		case 231:
			if (requestCode == 7) {
				String content = data
						.getStringExtra("TurnGroupOperator_Name");
				operatorView.setText(content);
				toneGroupData.setTurnGroupOperator(data.getStringExtra("TurnGroupOperator_Name"));
			}
			break;
		case 232:
			if (requestCode == 8) {
				String content = data
						.getStringExtra("TurnGroupAssistant_Name");
				assistantView.setText(content);
				toneGroupData.setTurnGroupAssistant(data.getStringExtra("TurnGroupAssistant_Name"));
			}
			break;
		}
	}
	
	/**
	 * Appends a confirmation question to the server's warning text. Confirming calls save again,
	 * which re-validates before resending with MarkID "1".
	 */
	private void showConfirmDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message + "确定要保存吗？");
		
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				save("1");
			}
		});

		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/**
	 * Error replies get a dialog with only a dismiss button, so there is no retry path.
	 */
	private void showMessageDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);

		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/**
	 * Validation runs in order: ear numbers, then date, then new group; the first failure shows a
	 * toast and nothing is sent. markId is passed to the server unchanged.
	 */
	private void save(final String markId) {
		if ((earNumView.getText().toString().equals("点击输入耳号"))
				|| (earNumView.getText().toString().equals(""))) {
			showToast("耳号不能为空!");
		} else {
			// Split the entered ear numbers on common separators and join them with "|"
			String earNums = earNumView.getText().toString();
			// Each separator is matched singly, so "A01, A02\nA03" splits into ["A01", "", "A02",
			// "A03"]. Empty pieces are skipped below, giving "A01|A02|A03|".
			String[] earNumArray = earNums.split(",|，|\r\n|\n|\t|;|、| ");
			earNumsJoined = "";
			for (int i = 0; i < earNumArray.length; i++) {
				if (!earNumArray[i].equals(""))
					earNumsJoined += earNumArray[i] + "|";
			}
			// Input made only of separators leaves nothing, so it is rejected like an empty field.
			if (earNumsJoined.equals("")) {
				showToast("耳号不能为空!");
				return;
			}
			// Drops the trailing pipe: "A01|A02|A03|" becomes "A01|A02|A03".
			earNumsJoined = earNumsJoined.substring(0,
					earNumsJoined.lastIndexOf("|"));
			if ((dateView.getText().toString().equals(""))) {
				showToast("时间不能为空!");
			}else if(newGroupNameView.getText().toString().equals("")){
				showToast("新分群不能为空!");
			} else {
				progressDialog = new ProgressDialog(AddToneGroupActivity.this);
				progressDialog.setCanceledOnTouchOutside(false);
				// The back key can close the dialog, but the worker thread keeps running and its
				// reply is still handled.
				progressDialog.setCancelable(true);
				progressDialog.setMessage("正在保存信息,请稍候...");
				progressDialog.show();
				new Thread(new Runnable() {
					public void run() {
						try {
							String url = APIContants.API_BASE
									+ "Events/Event_Add_TurnGroup.ashx?";
							HashMap<String, String> par = new HashMap<String, String>();
							par.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
							par.put("EventsCode", "DairyCow_TurnGroup");
							par.put("MarkID", markId);
							par.put("Logkey", APIContants.loginKey);
							JSONObject jsonObj = new JSONObject();
							jsonObj.put("EarNum", earNumsJoined);
							jsonObj.put("TurnGroupDate",	dateView.getText().toString());
							jsonObj.put("NewGroup_Name", toneGroupData.getNewGroup_Name());
							jsonObj.put("NewGroup_Type", toneGroupData.getNewGroup_Type());
							jsonObj.put("NewGroup_Code", toneGroupData.getNewGroup_Code());
							jsonObj.put("NewGroup_Id", toneGroupData.getNewGroup_Id());
							jsonObj.put("TurnGroupOperator", operatorView.getText().toString());
							jsonObj.put("TurnGroupAssistant", assistantView.getText().toString());
							jsonObj.put("Remark", remarkView.getText().toString());
							Object reason = reasonSpinner.getSelectedItem();
							// The selected reason is the blank first entry by default, or null if
							// the list has not loaded; both are sent as "".
							jsonObj.put("TurnGroupReason", reason == null ? "" : reason.toString());
							par.put("Info", jsonObj.toString());
							String json = HttpUtil.postRequest(url, par);
							// Order matters: a reply containing the success text counts as success
							// even if it also contains warning or error text, and a warning is
							// checked before an error.
							if (json.contains("保存成功")) {
								Message m = new Message();
								m.what = 4;
								m.getData().putString("response", json);
								handler.sendMessage(m);
							} else if (json.indexOf("警告") >= 0) {
								Message m = new Message();
								m.what = 1;
								m.getData().putString("response", json);
								handler.sendMessage(m);
							} else if (json.indexOf("错误") >= 0) {
								Message m = new Message();
								m.what = 2;
								m.getData().putString("response", json);
								handler.sendMessage(m);
							} else {
								Message m = new Message();
								m.what = 3;
								handler.sendMessage(m);
							}
						} catch (Exception e) {
							e.printStackTrace();
							// A thrown exception reports the same failure as an unrecognised
							// reply, and the handler also closes the progress dialog.
							handler.sendEmptyMessage(3);
						}
					}
				}).start();
				
				
			}
		}
		
	}
}
