/*
 * Records a recheck for one or more cattle ear numbers: the form is filled from child screens, a
 * date popup and two drop-downs loaded from the server, then posted to the server. Background
 * threads (the drop-down loads and the save request) report back only through the handler, using
 * message codes 1 to 6 to fill spinners, show toasts or open dialogs. Picked values return through
 * onActivityResult, matched on request codes 12 to 15. A save is first sent with MarkID "0"; if
 * the server answers with a warning, confirming the dialog resends the form with MarkID "1".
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
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ScoreInfo;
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

import widget.TitleLayout;

public class RecheckActivity extends BasicActivity implements View.OnClickListener {

	String farmName;

	private TextView saveButton;

	private TextView earNumText;
	View earNumLayout;
	private TextView farmNameText;
	/**
	 * Initial ear-number text, taken from the "cattlenums" extra or set to the placeholder prompt
	 * that saveRecord and onClick compare against.
	 */
	private String cattleNums;
	/**
	 * Pipe-joined ear numbers built by saveRecord on the UI thread and read later by the save
	 * thread.
	 */
	String earNums = "";
	private TextView dateText;
	private Spinner resultSpinner;
	private Spinner fetusStatusSpinner;
	private TextView checkerText;
	private TextView assistantText;
	private TextView remarkText;
	private DatePickerPopup datePopup;
	/**
	 * Created and shown by saveRecord; the handler cancels it on every message, including
	 * drop-down results.
	 */
	ProgressDialog progressDialog;
	/**
	 * Runs on the thread that created the activity, so worker threads touch views only through
	 * these messages.
	 */
	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			// Any message ends the wait dialog, whether it reports a save or a drop-down load.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
			switch (msg.what) {
			case 1:

				Bundle resultBundle1 = msg.getData();

				ResultData resultData1 = (ResultData) resultBundle1
						.getSerializable("resultData_1617");
				List<ScoreInfo> scoreInfoLists1 = resultData1.getArrayList3();
				List<String> nameData1 = new ArrayList<String>();
				for (int i = 0; i < scoreInfoLists1.size(); i++) {
					nameData1.add(i, scoreInfoLists1.get(i).getName());
				}
				// A blank first entry leaves the spinner with no real choice selected, which
				// saveRecord treats as a missing result; for names A and B, the list becomes "",
				// A, B.
				nameData1.add(0, "");
				ArrayAdapter<String> NameAdapter1 = new ArrayAdapter<String>(
						RecheckActivity.this, android.R.layout.simple_spinner_item, nameData1);
				NameAdapter1
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				resultSpinner.setAdapter(NameAdapter1);
				break;
			case 2:
				Bundle resultBundle2 = msg.getData();
				ResultData resultData2 = (ResultData) resultBundle2
						.getSerializable("resultData_1565");
				List<ScoreInfo> scoreInfoLists2 = resultData2.getArrayList3();
				List<String> nameData2 = new ArrayList<String>();
				for (int i = 0; i < scoreInfoLists2.size(); i++) {
					nameData2.add(i, scoreInfoLists2.get(i).getName());
				}
				nameData2.add(0, "");
				ArrayAdapter<String> NameAdapter2 = new ArrayAdapter<String>(
						RecheckActivity.this, android.R.layout.simple_spinner_item, nameData2);
				NameAdapter2
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				fetusStatusSpinner.setAdapter(NameAdapter2);
				break;
			case 3:
				// Code 3 means the response matched none of the success, warning or error texts.
				showToast("保存失败");
				break;
			case 4:
				showToast("保存成功");

				break;
			case 5:
				// Code 5 carries a server warning; the dialog lets the user resend with MarkID
				// "1".
				Bundle ResponseBundle = msg.getData();
				String response = ResponseBundle.getString("response");
				showConfirmDialog(response);
				break;
			case 6:
				// Code 6 carries a server error, shown with only a cancel button, so there is no
				// retry.
				Bundle ResponseBundleTwo = msg.getData();
				String responseTwo = ResponseBundleTwo.getString("response");
				showErrorDialog(responseTwo);
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recheck_layout);
		init();
	}

	@Override
	protected void prepareData() {
		farmName = APIContants.Curren_FarmInfo.FarmName.toString();
		TitleLayout.setTitle("复检");
		cattleNums = getIntent().getStringExtra("cattlenums");
		// When opened without the extra, the placeholder prompt stands in for the ear number and
		// must match the literal checked in saveRecord and onClick.
		if (cattleNums == null) {
			cattleNums = "点击输入耳号";
		}
	}

	@Override
	protected void initVariable() {
		saveButton = (TextView) findViewById(R.id.edt_recheck_save);
		earNumText = (TextView) findViewById(R.id.txt_recheck_earnum);
		farmNameText = (TextView) findViewById(R.id.txt_recheck_farmname);
		earNumLayout = findViewById(R.id.lin_recheck_erhao);
		dateText = (TextView) findViewById(R.id.edt_recheck_date);
		resultSpinner = (Spinner) findViewById(R.id.Spinner_recheck_PD2_Result);
		fetusStatusSpinner = (Spinner) findViewById(R.id.Spinner_recheck_Fetus_Status);
		checkerText = (TextView) findViewById(R.id.edt_recheck_PD2_Cheker);
		assistantText = (TextView) findViewById(R.id.edt_recheck_PD2_Assistant);
		remarkText = (TextView) findViewById(R.id.edt_Recheck_Remark);
	}

	@Override
	protected void initContent() {
		datePopup = new DatePickerPopup(RecheckActivity.this);
		datePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// The date is copied only when the popup was submitted, so dismissing it another
				// way keeps the old date.
				if (datePopup.submitted) {
					dateText.setText(datePopup.date);
				}
			}
		});
		// Shows the popup's starting date so the field is not empty before the user picks one.
		dateText.setText(datePopup.date);

		dateText.setOnClickListener(this);

		earNumLayout.setOnClickListener(this);
		farmNameText.setText(farmName);
		earNumText.setText(cattleNums);

		// Both loads run on separate threads, so either spinner may be filled first.
		loadDropDown("1617");
		loadDropDown("1565");
	}

	private void loadDropDown(final String dropDownId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String path = APIContants.API_BASE
							+ "DropDown/Getcombox.ashx?";
					HashMap<String, String> mapData = new HashMap<String, String>();
					mapData.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
					mapData.put("Dropdown_Id", dropDownId);
					mapData.put("Form", "Core");
					mapData.put("Logkey", APIContants.loginKey);
					String response = HttpUtil.postRequest(path, mapData);
					Log.i("hello", "获取体况评分里面评分类型的接口" + response);
					ResultData resultData = ResultParser
							.parseScoreInfoList(response);
					// A null parse result or the "NETWORKERR" response sends no message, leaving
					// the spinner without an adapter.
					if (resultData != null) {
						if (!response.equals("NETWORKERR")) {
							Message m = new Message();
							// Any id other than these two sends a message with code 0, which the
							// handler ignores.
							if (dropDownId.equals("1617")) {
								m.what = 1;
								Bundle bundle1 = new Bundle();
								m.setData(bundle1);
								m.getData().putSerializable("resultData_1617",
										resultData);
							} else if (dropDownId.equals("1565")) {
								m.what = 2;
								Bundle bundle2 = new Bundle();
								m.setData(bundle2);
								m.getData().putSerializable("resultData_1565",
										resultData);
							}
							RecheckActivity.this.handler.sendMessage(m);
						}
					}
				} catch (Exception e) {
					// On failure nothing is posted, so the spinner stays empty.
					e.printStackTrace();
				}

			}
		}).start();
	}

	@Override
	protected void initEvent() {
		checkerText.setOnClickListener(this);
		assistantText.setOnClickListener(this);
		remarkText.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	@Override
	protected Context getContext() {
		// Returns null; this class uses RecheckActivity.this wherever it needs a context.
		return null;
	}

	@Override
	protected Activity getActivity() {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.lin_recheck_erhao:
			Intent intent = new Intent(RecheckActivity.this,
					RemarkFragment.class);
			intent.putExtra("field_type", "Recheck_EarNum");
			String oldCattleNums = earNumText.getText().toString();
			// Existing ear numbers are passed on for editing, but the placeholder prompt is not.
			if (!oldCattleNums.equals("点击输入耳号")) {
				intent.putExtra("data", oldCattleNums);
			}
			// Request codes 12 to 15 are what onActivityResult uses to route each returned value
			// to its field.
			startActivityForResult(intent, 12);
			break;
		case R.id.edt_recheck_date:
			datePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.edt_recheck_PD2_Cheker:
			Intent checkerIntent = new Intent(RecheckActivity.this,
					TableFragment.class);
			checkerIntent.putExtra("field_type", "recheck_PD2_Cheke");
			startActivityForResult(checkerIntent, 13);
			break;
		case R.id.edt_recheck_PD2_Assistant:
			Intent assistantIntent = new Intent(RecheckActivity.this,
					TableFragment.class);
			assistantIntent.putExtra("field_type", "recheck_PD2_Assistant");
			startActivityForResult(assistantIntent, 14);
			break;
		case R.id.edt_Recheck_Remark:
			Intent remarkIntent = new Intent(RecheckActivity.this,
					RemarkFragment.class);
			remarkIntent.putExtra("field_type", "Recheck_Remark");
			String oldExtrnum = remarkText.getText().toString();
			// An empty remark is not passed, so the child screen starts blank.
			if (!oldExtrnum.equals("")) {
				remarkIntent.putExtra("data", oldExtrnum);
			}
			startActivityForResult(remarkIntent, 15);
			break;
		case R.id.edt_recheck_save:
			// The first attempt always uses MarkID "0"; only the warning dialog sends "1".
			saveRecord("0");
			break;
		default:
			break;
		}
	}

	public void showToast(String message) {
		Toast.makeText(RecheckActivity.this, message, Toast.LENGTH_SHORT)
				.show();
	}

	private void saveRecord(final String saveType) {

		// Checks run in order and stop at the first failure: ear number, date, result, then
		// checker. Assistant, remark and fetus status are optional.
		if (earNumText.getText().toString().equals("点击输入耳号")
				|| earNumText.getText().toString().equals("")) {
			showToast("耳号不能为空!");
		} else {

			String eartagNums = earNumText.getText().toString();
			// Splits on commas of either width, line breaks, tabs, semicolons, the enumeration
			// comma and spaces; "A01, A02;A03" gives A01, "", A02 and A03.
			String ear[] = eartagNums.split(",|，|\r\n|\n|\t|;|、| ");
			// Rebuilt from scratch on each save, so a resend after a warning does not append to
			// the last list.
			earNums = "";
			for (int i = 0; i < ear.length; i++) {
				// Skips the empty pieces left by adjacent separators such as ", ".
				if (!ear[i].equals("")) {
					earNums = earNums + ear[i] + "|";

				}
			}
			// only separators were entered
			if (earNums.equals("")) {
				showToast("耳号不能为空!");
				return;
			}
			// Drops the trailing pipe, so "A01|A02|A03|" becomes "A01|A02|A03".
			earNums = earNums.substring(0, earNums.lastIndexOf("|"));
			if (dateText.getText().toString().equals("")) {
				showToast("时间不能为空!");
			} else if (resultSpinner.getSelectedItem() == null
					|| resultSpinner.getSelectedItem().toString().equals("")) {
				showToast("复检结果不能为空!");
			} else if (checkerText.getText().toString().equals("")) {
				showToast("复检员不能为空!");
			}
			else {
				progressDialog = new ProgressDialog(RecheckActivity.this);
				progressDialog.setCanceledOnTouchOutside(false);
				// The dialog can be cancelled with back but not by a touch outside; if the request
				// throws, no message arrives, and back is the only way to close it.
				progressDialog.setCancelable(true);
				progressDialog.setMessage("正在保存信息,请稍候...");
				progressDialog.show();
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							try {
								String path = APIContants.API_BASE
										+ "Events/Event_Add_PD2.ashx?";
								HashMap<String, String> mapData = new HashMap<String, String>();
								mapData.put("Farm_Id",
										APIContants.Curren_FarmInfo.FarmID);
								mapData.put("EventsCode", "DairyCow_PD2");
								// Carries the saveType argument: "0" on the first attempt and "1"
								// after the user confirms a warning.
								mapData.put("MarkID", saveType);
								mapData.put("Logkey", APIContants.loginKey);

								// The Info JSON carries ear numbers, date, checker, result, fetus
								// status, assistant and remark.
								JSONObject info = new JSONObject();
								info.put("EarNum", earNums);
								info.put("PD2_Date", dateText.getText()
										.toString());
								info.put("PD2_Cheker", checkerText.getText()
										.toString());
								info.put("PD2_Result", resultSpinner
										.getSelectedItem().toString());
								// Fetus status is optional, so a missing selection is sent as an
								// empty string instead of calling toString on null.
								info.put("Fetus_Status", fetusStatusSpinner.getSelectedItem() == null ? ""
										: fetusStatusSpinner.getSelectedItem().toString());
								info.put("PD2_Assistant", assistantText.getText()
										.toString());
								info.put("Remark", remarkText.getText().toString());

								mapData.put("Info", info.toString());
								String response = HttpUtil.postRequest(path,
										mapData);
								Log.i("hello", "Bsc" + response);
								// The success text is checked before the warning and error texts,
								// so a response containing both counts as success.
								if (response.contains("保存成功")) {
									Message m = new Message();
									m.what = 4;
									Bundle dataBundle = new Bundle();
									dataBundle.putString("response", response);
									m.setData(dataBundle);
									RecheckActivity.this.handler
											.sendMessage(m);
								} else if(response.indexOf("警告")>=0){
									Message m = new Message();
									m.what = 5;
									Bundle dataBundle = new Bundle();
									dataBundle.putString("response", response);
									m.setData(dataBundle);
									RecheckActivity.this.handler
											.sendMessage(m);
								}else if(response.indexOf("错误")>=0){
									Message m = new Message();
									m.what = 6;
									Bundle dataBundle = new Bundle();
									dataBundle.putString("response", response);
									m.setData(dataBundle);
									RecheckActivity.this.handler
											.sendMessage(m);
								} else {
									// Any other response, including a network error string, ends
									// in the generic failure toast.
									Message m = new Message();
									m.what = 3;
									RecheckActivity.this.handler
											.sendMessage(m);

								}
							} catch (Exception e) {
								// Failures while building the JSON or posting are only logged.
								e.printStackTrace();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();

			}
		}
	}

	private void showConfirmDialog(String warningInfo) {
		AlertDialog.Builder builder = new AlertDialog.Builder(RecheckActivity.this);
		// The server warning is shown followed by a prompt asking whether to save anyway.
		builder.setMessage(warningInfo + "确定要保存吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Runs saveRecord again with the form's current values, not a copy of those that
				// triggered the warning.
				saveRecord("1");
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}
	
	private void showErrorDialog(String message){
		AlertDialog.Builder builder = new AlertDialog.Builder(RecheckActivity.this);
		builder.setMessage(message);
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Routes on the child's result code first and then checks the request code, so a value is
		// applied only when both match the field that launched the child.
		switch (resultCode) {
		case 215:
			if (requestCode == 12) {
				// Replaces the whole ear-number text with whatever the child returned.
				earNumText.setText(data.getStringExtra("Recheck_EarNum"));
			}
			break;

		case 216:
			if (requestCode == 15) {
				remarkText.setText(data.getStringExtra("Recheck_Remark"));

			}
			break;
		case 228:
			if (requestCode == 13) {
				checkerText.setText(data.getStringExtra("PD2_Cheke_Name"));

			}
			break;
		case 229:
			if (requestCode == 14) {
				assistantText.setText(data
						.getStringExtra("PD2_Assistant_Name"));

			}
			break;

		default:
			break;
		}

	}

}
