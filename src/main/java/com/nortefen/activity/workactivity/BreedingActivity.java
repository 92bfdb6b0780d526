/*
 * Records an insemination (breeding) event for one or more cattle ear numbers and posts it to the
 * farm server. Each tappable field opens RemarkFragment or TableFragment through
 * startActivityForResult with its own request code, and onActivityResult writes the returned value
 * back into the matching view. Saving checks the required fields, joins the ear numbers with "|",
 * then a background thread builds the request map and a JSON "Info" payload and posts it. The
 * reply text is sorted into a message code and sent to messageHandler, which closes the progress
 * dialog and shows a toast or dialog. A warning reply opens a confirm dialog whose OK button
 * resends the same form with MarkID "1" instead of "0".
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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.BreedingProductCodeInfo;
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

import org.json.JSONObject;

import widget.TitleLayout;

public class BreedingActivity extends BasicActivity implements
		OnClickListener {

	private TextView earNumView;
	private EditText insemDateEdit;
	private EditText heatDateEdit;
	private TextView farmNameView;
	private TextView productCodeView;
	private TextView semenTypeView;
	private TextView inseminatorView;
	private TextView semenAmountView;
	private TextView findMannerView;
	private TextView heatReporterView;
	private TextView heatTypeView;
	private TextView remarkView;
	private TextView saveView;
	/**
	 * Button that opens the ear number editor; clicks are routed to onClick(View).
	 */
	View earNumButton;

	private ResultData resultData = null;
	private DatePickerPopup insemDatePopup;
	private DatePickerPopup heatDatePopup;
	/**
	 * Ear number text from the "cattlenums" extra, or the placeholder prompt; that prompt also
	 * acts as the "no ear number yet" marker checked in onClick and submitInsemination.
	 */
	private String earNumsText = null;
	String farmName = null;
	private List<ScoreInfo> scoreList = new ArrayList<ScoreInfo>();
	/**
	 * Created and shown on every save attempt, then cancelled by messageHandler when the worker
	 * thread reports back.
	 */
	ProgressDialog progressDialog = null;
	/**
	 * Set only when TableFragment returns a result for request 22; the worker thread reads its
	 * sperm name and id for Product_Name and Product_Id.
	 */
	BreedingProductCodeInfo productCodeInfo;
	/**
	 * Written on the main thread by submitInsemination before the worker thread starts, then read
	 * by that thread when building the payload.
	 */
	String earNumsJoined = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_breeding_layout);
		init();

	}

	@Override
	protected void prepareData() {
		farmName = APIContants.Curren_FarmInfo.FarmName.toString();
		TitleLayout.setTitle("配种");
		// Ear numbers passed in by the caller; without them the view shows the placeholder prompt.
		earNumsText = getIntent().getStringExtra("cattlenums");
		if (earNumsText == null) {
			earNumsText = "点击输入耳号";
		}
	}

	@Override
	protected void initVariable() {
		earNumView = (TextView) findViewById(R.id.txt_breeding_earnum);
		farmNameView = (TextView) findViewById(R.id.txt_breeding_farmname);
		earNumButton = findViewById(R.id.Breeding_btn_erhao);
		insemDateEdit = (EditText) findViewById(R.id.edt_breeding_date);
		productCodeView = (TextView) findViewById(R.id.edt_Breeding_Product_Code);
		semenTypeView = (TextView) findViewById(R.id.edt_Breeding_SemenType);
		inseminatorView = (TextView) findViewById(R.id.edt_breeding_Inseminator);
		heatDateEdit = (EditText) findViewById(R.id.edt_breeding_HeatDate);
		heatTypeView = (TextView) findViewById(R.id.Spinner_breeding_HeatType);
		findMannerView = (TextView) findViewById(R.id.Spinner_breeding_FindManner);
		heatReporterView = (TextView) findViewById(R.id.edt_breeding_HeatReporter);
		semenAmountView = (TextView) findViewById(R.id.edt_breeding_SemenUseAmount);
		remarkView = (TextView) findViewById(R.id.edt_breeding_remark);
		saveView = (TextView) findViewById(R.id.edt_breeding_save);

	}

	@Override
	protected void initContent() {
		insemDateEdit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				insemDatePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			}
		});
		// The popup is created after the click listener above, which is fine because the listener
		// only uses it on a later tap.
		insemDatePopup = new DatePickerPopup(this);
		insemDatePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		insemDatePopup
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The date is copied only when the picker was submitted; the insemination date also
		// overwrites the heat date, so heat date follows it unless changed afterwards.
		insemDatePopup.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				if (insemDatePopup.submitted) {
					insemDateEdit.setText(insemDatePopup.date);
					heatDateEdit.setText(insemDatePopup.date);
				}
			}
		});

		// init data

		insemDateEdit.setText(insemDatePopup.date);
		// Both date fields start from the picker's initial date.
		heatDateEdit.setText(insemDatePopup.date);

		earNumButton.setOnClickListener(this);
		farmNameView.setText(farmName);
		productCodeView.setOnClickListener(this);
		semenTypeView.setOnClickListener(this);
		inseminatorView.setOnClickListener(this);
		heatReporterView.setOnClickListener(this);
		semenAmountView.setOnClickListener(this);
		remarkView.setOnClickListener(this);
		saveView.setOnClickListener(this);
		heatTypeView.setOnClickListener(this);
		findMannerView.setOnClickListener(this);

		heatDateEdit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				heatDatePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			}
		});
		// Separate picker for the heat date; submitting it changes only the heat date field.
		heatDatePopup = new DatePickerPopup(this);
		heatDatePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		heatDatePopup
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		heatDatePopup.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				if (heatDatePopup.submitted) {
					heatDateEdit.setText(heatDatePopup.date);
				}
			}
		});

		// init data
		heatDateEdit.setText(heatDatePopup.date);

		// init data
		farmNameView.setText(farmName);
		// Shows either the passed ear numbers or the placeholder prompt.
		earNumView.setText(earNumsText);

	}

	@Override
	protected void initEvent() {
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
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.Breeding_btn_erhao:

			// Request code 21 pairs with result code 211 in onActivityResult.
			intent = new Intent(this, RemarkFragment.class);
			intent.putExtra("field_type", "Breeding_EarNum");

			String tmpString = earNumView.getText().toString();
			// The placeholder is not passed as data, so the editor opens empty instead of
			// pre-filled with the prompt.
			if (!tmpString.equals("点击输入耳号"))
				intent.putExtra("data", tmpString);
			startActivityForResult(intent, 21);
			break;
		case R.id.edt_Breeding_Product_Code:
			intent = new Intent(this, TableFragment.class);
			intent.putExtra("field_type", "Breeding_Product_Code");
			startActivityForResult(intent, 22);
			break;
		case R.id.edt_breeding_SemenUseAmount:
			intent = new Intent(this, RemarkFragment.class);
			intent.putExtra("field_type", "breeding_SemenUseAmount");
			String tmpString7 = semenAmountView.getText().toString();
			if (!tmpString7.equals(""))
				intent.putExtra("data", tmpString7);
			startActivityForResult(intent, 226);
			break;
		case R.id.edt_breeding_HeatReporter:
			intent = new Intent(this, TableFragment.class);
			// Heat reporter and inseminator use the same worker list; only the request codes (225
			// and 221) tell the results apart.
			intent.putExtra("field_type", "bsc_Scorer");
			startActivityForResult(intent, 225);
			break;
		case R.id.edt_breeding_Inseminator:
			intent = new Intent(this, TableFragment.class);
			intent.putExtra("field_type", "bsc_Scorer");
			startActivityForResult(intent, 221);
			break;
		case R.id.edt_breeding_remark:
			intent = new Intent(this, RemarkFragment.class);
			intent.putExtra("field_type", "bsc_Remark");
			String tmpString8 = remarkView.getText().toString();
			if (!tmpString8.equals(""))
				intent.putExtra("data", tmpString8);
			startActivityForResult(intent, 3);
			break;
		case R.id.edt_breeding_save:
			// "0" marks a first submission; a warning reply leads to a resubmit with "1".
			submitInsemination("0");
			break;
		case R.id.Spinner_breeding_HeatType:
			intent = new Intent(this, TableFragment.class);
			intent.putExtra("field_type", "breeding_HeatType");
			startActivityForResult(intent, 230);
			break;
		case R.id.Spinner_breeding_FindManner:
			intent = new Intent(this, TableFragment.class);
			intent.putExtra("field_type", "breeding_FindManner");
			startActivityForResult(intent, 231);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are matched first by result code, then by request code. For example, result 123
		// comes from the worker list: request 221 fills the inseminator and request 225 fills the
		// heat reporter.
		switch (resultCode) {
		case 211:// 耳号
			if (requestCode == 21)
				earNumView.setText(data.getStringExtra("EarNum"));
			break;
		case 255:
			if (requestCode == 231) {
				findMannerView
						.setText(data.getStringExtra("breeding_FindManner_Name"));
			}
			break;
		case 254:
			if (requestCode == 230) {
				heatTypeView
						.setText(data.getStringExtra("breeding_HeatType_Name"));
			}
			break;
		case 212:
			if (requestCode == 226)
				this.semenAmountView.setText(data
						.getStringExtra("SemenUseAmount"));

			break;
		case 123:
			if (requestCode == 221)
				inseminatorView.setText(data.getStringExtra("Worker"));
			else if (requestCode == 225)
				heatReporterView.setText(data.getStringExtra("Worker"));
			break;
		case 125:
			if (requestCode == 3)
				remarkView.setText(data.getStringExtra("Remark"));
			break;
		case 222:
			// One product selection fills both the product code and the semen type views.
			if (requestCode == 22) {
				productCodeInfo = (BreedingProductCodeInfo) data
						.getSerializableExtra("Sper_jio");
				productCodeView.setText(productCodeInfo.getSperm_Code());
				semenTypeView.setText(productCodeInfo.getSperm_Type());
			}
		default:
			break;
		}
	}

	public void showToast(String toast) {
		Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();

	}

	/**
	 * Shows the server's warning text with a confirm prompt; confirming resubmits with MarkID "1".
	 */
	private void showConfirmDialog(String str) {
		// 创建个dialog弹出框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(str + "确定要保存吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// 请求网络接口，提交数据
				submitInsemination("1");

			}
		});

		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/**
	 * Shows the server's error text with only a cancel button, so no resubmission is offered.
	 */
	private void showErrorDialog(String str) {
		// 创建个dialog弹出框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(str);
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/**
	 * Checks run in order (ear numbers, insemination date, product code, inseminator, heat date,
	 * then heat date not after insemination date); the first failure shows a toast and stops
	 * before any dialog or thread starts.
	 */
	private void submitInsemination(final String markId) {
		if (earNumView.getText().toString().equals("点击输入耳号")
				|| earNumView.getText().toString().equals("")) {
			showToast("耳号不能为空!");
			return;
		}
		String s = earNumView.getText().toString();
		// Ear numbers may be separated by ASCII or full-width commas, line breaks, tabs,
		// semicolons, enumeration commas or spaces. For example "A01, A02\nA03" splits into "A01",
		// "", "A02", "A03"; the empty piece is skipped, giving "A01|A02|A03|".
		String regex = ",|，|\r\n|\n|\t|;|、| ";
		String[] arrayString = s.split(regex);
		earNumsJoined = "";
		for (int i = 0; i < arrayString.length; i++)
			if (!arrayString[i].equals(""))
				earNumsJoined += arrayString[i] + "|";

		// Input made only of separators yields no pieces, so it is rejected the same way as an
		// empty field.
		if (earNumsJoined.equals("")) {
			showToast("耳号不能为空!");
			return;
		}
		// Drops the trailing "|" left by the loop, so "A01|A02|" becomes "A01|A02".
		earNumsJoined = earNumsJoined.substring(0, earNumsJoined.lastIndexOf("|"));
		if (insemDateEdit.getText().toString().equals("")) {
			showToast("时间不能为空!");
			return;
		}
		if (productCodeView.getText().toString().equals("")) {
			showToast("冻精编号不能为空!");
			return;
		}
		if (inseminatorView.getText().toString().equals("")) {
			showToast("配种员不能为空!");
			return;
		}
		if (heatDateEdit.getText().toString().equals("")) {
			showToast("发情日期不能为空!");
			return;
		}
		// 配种时间不能早发情时间
		if (!isDateNotAfter(heatDateEdit.getText().toString(), "发情日期不能大于配种时间"))
			return;

		// Touching outside does not close the dialog, but the back key can; the upload continues
		// either way.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(true);
		progressDialog.setMessage("正在保存信息,请稍候...");
		progressDialog.show();

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {

					String strURL = APIContants.API_BASE
							+ "Events/Event_Add_Insemination.ashx?";
					HashMap<String, String> map = new HashMap<String, String>(); // 保存要提交的参数的hashmap

					// Farm id, event code, mark and login key go as plain form fields, and the
					// form values go as JSON under "Info".
					map.put("Farm_Id",
							APIContants.Curren_FarmInfo.FarmID);
					map.put("EventsCode", "DairyCow_Insemination");
					map.put("MarkID", markId

					);
					map.put("Logkey", APIContants.loginKey);

					// 提交数据
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("EarNum", earNumsJoined)
							.put("InsemDate",
									insemDateEdit.getText().toString())
							.put("SemenUseAmount",
									semenAmountView.getText().toString())
							.put("Remark", remarkView.getText().toString())
							.put("HeatDate",
									heatDateEdit.getText().toString())
							.put("HeatType",
									heatTypeView.getText().toString())
							.put("HeatReporter",
									heatReporterView.getText().toString())
							.put("FindManner",
									findMannerView.getText().toString())
							.put("SemenType",
									semenTypeView.getText().toString())
							.put("Product_Code",
									productCodeView.getText().toString())
							.put("Product_Name", productCodeInfo.getSperm_Name())
							.put("Product_Id", productCodeInfo.getSperm_Id())
							.put("Inseminator",
									inseminatorView.getText().toString());
					map.put("Info", jsonObject.toString());

					// The reply is classified by the text it contains, checked in this order:
					// success, warning, error. A reply containing both success and warning text is
					// treated as success.
					String response = HttpUtil.postRequest(strURL, map);
					if (response.contains("保存成功")) {
						Message message = new Message();
						message.what = 4;
						message.getData().putString("response", response);
						messageHandler.sendMessage(message);
					} else if (response.indexOf("警告") >= 0) {
						Message message = new Message();
						message.what = 5;
						message.getData().putString("response", response);
						messageHandler.sendMessage(message);
					} else if (response.indexOf("错误") >= 0) {
						Message message = new Message();
						message.what = 6;
						message.getData().putString("response", response);
						messageHandler.sendMessage(message);
					}

					else {
						Message message = new Message();
						// Code 3 is the generic failure; it is also sent when any exception is
						// thrown while building or posting the request.
						message.what = 3;
						messageHandler.sendMessage(message);
					}

					// Logs the raw reply for every non-exception outcome.
					Log.i("hello", "配种的保存:" + response);

				} catch (Exception e) {
					e.printStackTrace();
					messageHandler.sendEmptyMessage(3);
				}
			}
		}).start();

	}

	/**
	 * prevDate 不晚于配种日期时返回 true，否则提示 msg 并返回 false
	 * 
	 * @param prevDate
	 * @param msg
	 * @return
	 */
	private boolean isDateNotAfter(String prevDate, String msg) {
		// Expects both dates as "year-month-day" and compares them field by field. For example,
		// with the same year and month, heat day 10 against insemination day 8 gives day1 > day2,
		// so it shows msg and returns false; equal dates return true.
		boolean isNotAfter = true;
		String strArray1[] = prevDate.split("-");
		int year1 = Integer.parseInt(strArray1[0]);
		int month1 = Integer.parseInt(strArray1[1]);
		int day1 = Integer.parseInt(strArray1[2]);
		String strArray2[] = insemDateEdit.getText().toString().split("-");
		int year2 = Integer.parseInt(strArray2[0]);
		int month2 = Integer.parseInt(strArray2[1]);
		int day2 = Integer.parseInt(strArray2[2]);
		if (year1 > year2) {
			isNotAfter = false;
			Toast.makeText(BreedingActivity.this, msg, Toast.LENGTH_SHORT)
					.show();
		}
		// The three checks cannot fire together, since each requires the higher fields to be
		// equal, so at most one toast appears.
		if (year1 == year2) {
			if (month1 > month2) {
				isNotAfter = false;
				Toast.makeText(BreedingActivity.this, msg, Toast.LENGTH_SHORT)
						.show();
			}
		}
		if (year1 == year2 && month1 == month2) {
			if (day1 > day2) {
				isNotAfter = false;
				Toast.makeText(BreedingActivity.this, msg, Toast.LENGTH_SHORT)
						.show();
			}
		}
		return isNotAfter;
	}

	/**
	 * Created as a field while the activity is built on the main thread, so its messages run there
	 * and can safely touch dialogs and toasts.
	 */
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The progress dialog is closed before any outcome is shown, including the warning
			// case that may lead to another submission.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
			switch (msg.what) {
			case 3:
				Toast.makeText(BreedingActivity.this, "保存失败", Toast.LENGTH_SHORT)
						.show();
				break;
			case 4:
				Toast.makeText(BreedingActivity.this, "保存成功", Toast.LENGTH_SHORT)
						.show();
				break;
			case 5:
				// The full reply text is shown as the dialog message, followed by the confirm
				// question.
				String str = msg.getData().getString("response");
				BreedingActivity.this.showConfirmDialog(str);
				break;
			case 6:
				String str2 = msg.getData().getString("response");
				BreedingActivity.this.showErrorDialog(str2);
				break;
			}
		}
	};
}
