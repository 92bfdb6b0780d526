/*
 * Records one veterinary disease and treatment event for one or more cattle ear numbers, then
 * posts it to the farm server. The BasicActivity setup hooks read the farm and the cattle number,
 * bind the views and fill the spinners. The virus list loads asynchronously through TaskRunner
 * into onCallbackFromThread. The type, name and prescription pickers are chained, and each new
 * pick clears the fields below it. A prescription pick loads that prescription's goods, and
 * DieaseDetailActivity adds or edits single goods rows. Saving builds JSON on a worker thread and
 * passes the server's answer to a main-thread Handler, which may ask the user to resend.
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
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.Chufang;
import com.nortefen.bean.DiseaseName;
import com.nortefen.bean.DiseaseType;
import com.nortefen.bean.Goods;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ScoreInfo;
import com.nortefen.bean.ThreadCallBack;
import com.nortefen.cattle.RemarkFragment;
import com.nortefen.cattle.TableFragment;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

import network.HttpUtil;
import network.TaskRunner;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import widget.TitleLayout;

public class DiseaseActivity extends BasicActivity implements View.OnClickListener, ThreadCallBack {

	/**
	 * These EditTexts share names with the bean types DiseaseType and DiseaseName. In the casts in
	 * onActivityResult the names denote the bean types; everywhere else they denote these fields.
	 */
	private EditText DiseaseType;
	private EditText DiseaseName;
	private EditText ChuFang;
	private EditText DiseaseFinder;
	private TextView farmNameTv;
	private TextView erhaoTv;
	private TextView DiseaseDate;
	private TextView MedicineDate;
	private Spinner DiseaseVirusType;
	private TextView DiseaseVet;
	private MultiSpinner DiseasePosition;
	private Spinner Severity;
	private EditText Symptom;
	private Spinner DiseaseFindManner;
	private Spinner IsDry;
	private LinearLayout add;
	private LinearLayout delete;
	private ImageView diseasedateClear;
	private ImageView DiseaseTypeClear;
	private ImageView DiseaseNameClear;
	private ImageView ChufangName_clear;
	private ImageView DiseaseVet_clear;
	private ImageView DiseaseFinder_clear;

	private TitleLayout titleLayout;
	private TextView save;
	private ArrayAdapter<String> ScoreTypeAdapter;
	/**
	 * diseaseType gates the disease-name picker, diseaseName is passed to the prescription picker,
	 * and chufang supplies the id used to load the prescription's goods.
	 */
	private DiseaseName diseaseName;
	private DiseaseType diseaseType;
	private Chufang chufang;

	private DatePickerPopup datePicker;
	private DatePickerPopup datePicker2;
	/**
	 * Holds the "cattlenums" extra or, without it, the placeholder prompt text, which saveDisease
	 * rejects as if the ear number were empty.
	 */
	private String cattleNumber;
	String farmName;
	private GoodsListAdapter adapter;
	/**
	 * Backs the goods ListView. The field is replaced when a prescription's goods arrive, and the
	 * adapter is rebuilt each time, so later add and edit results change the list the adapter
	 * shows.
	 */
	private ArrayList<Goods> goodslist;
	public ListView GoodsListv;
	/**
	 * Row index saved when a goods row is tapped; when request 28 returns, the edited Goods
	 * replaces the item at this index.
	 */
	private int Position;
	/**
	 * Pipe-joined ear numbers built by saveDisease on the main thread and read by the upload
	 * thread.
	 */
	String earnum = "";

	View btnback;
	View DiseasebtnerhaoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disease_layout);
		init();
	}

	@Override
	protected void prepareData() {
		farmName = APIContants.Curren_FarmInfo.FarmName.toString();
		TitleLayout.setTitle("兽医记录");
		TitleLayout.setRight("保存");

		// The placeholder lets erhaoTv show a prompt while it stays distinguishable from a real
		// ear number in saveDisease.
		cattleNumber = getIntent().getStringExtra("cattlenums");
		if (cattleNumber == null) {
			cattleNumber = "点击输入牛号";
		}

		goodslist = new ArrayList<>();

		GoodsListv = (ListView) findViewById(R.id.listview_disease_lv);
		// initContent attaches this adapter to GoodsListv, so it relies on prepareData having run
		// first.
		adapter = new GoodsListAdapter(this, goodslist, GoodsListv);

	}

	@Override
	protected void initVariable() {
		DiseaseType = (EditText) findViewById(R.id.edt_diseasecontent_DiseaseType);
		DiseaseName = (EditText) findViewById(R.id.edt_diseasecontent_DiseaseName);
		ChuFang = (EditText) findViewById(R.id.edt_diseasecontent_Chufang_Name);

		farmNameTv = (TextView) findViewById(R.id.txt_diseasecontent_farmname);
		erhaoTv = (TextView) findViewById(R.id.txt_diseasecontent_earnum);
		DiseasebtnerhaoView = (View) findViewById(R.id.diseasecontent_btn_erhao);
		DiseaseDate = (TextView) findViewById(R.id.edt_diseasecontent_DiseaseDate);
		MedicineDate = (TextView) findViewById(R.id.edt_diseasecontent_MedicineDate);
		DiseaseVirusType = (Spinner) findViewById(R.id.spi_diseasecontent_DiseaseVirusType);
		DiseaseVet = (TextView) findViewById(R.id.edt_diseasecontent_DiseaseVet);
		DiseasePosition = (MultiSpinner) findViewById(R.id.spi_diseasecontent_DiseasePosition);
		Severity = (Spinner) findViewById(R.id.spi_diseasecontent_Severity);
		Symptom = (EditText) findViewById(R.id.edt_diseasecontent_Symptom);
		DiseaseFindManner = (Spinner) findViewById(R.id.spi_diseasecontent_DiseaseFindManner);
		DiseaseFinder = (EditText) findViewById(R.id.edt_diseasecontent_DiseaseFinder);
		IsDry = (Spinner) findViewById(R.id.spi_diseasecontent_IsDry);
		add = (LinearLayout) findViewById(R.id.disease_add);

		diseasedateClear = (ImageView) findViewById(R.id.bt_diseasedate_clear);
		DiseaseTypeClear = (ImageView) findViewById(R.id.bt_diseasetype_clear);
		DiseaseNameClear = (ImageView) findViewById(R.id.bt_diseasename_clear);
		ChufangName_clear = (ImageView) findViewById(R.id.bt_ChufangName_clear);
		DiseaseVet_clear = (ImageView) findViewById(R.id.bt_DiseaseVet_clear);
		DiseaseFinder_clear = (ImageView) findViewById(R.id.bt_DiseaseFinder_clear);

		delete = (LinearLayout) findViewById(R.id.disease_delete);
		titleLayout = (TitleLayout) findViewById(R.id.disease_tile);
		// The save action is the title bar's right-hand text; onClick matches it by the id
		// titleLayout_tv_right.
		save = (TextView) titleLayout.findViewById(R.id.titleLayout_tv_right);
	}

	@Override
	protected void initContent() {

		farmNameTv.setText(farmName);
		erhaoTv.setText(cattleNumber);
		datePicker = new DatePickerPopup(this);
		datePicker.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		datePicker.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// Copies the chosen date only when the popup was submitted, so dismissing it any other way
		// leaves the field as it was.
		datePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				if (datePicker.submitted) {
					DiseaseDate.setText(datePicker.date);
				}
			}
		});
		// An empty disease date is allowed: saveDisease then skips the date comparison altogether.
		DiseaseDate.setText("");

		datePicker2 = new DatePickerPopup(this);
		datePicker2.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		datePicker2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		datePicker2.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				if (datePicker2.submitted) {
					MedicineDate.setText(datePicker2.date);
				}
			}
		});
		// Unlike the disease date, the medicine date starts with the popup's own date value rather
		// than empty.
		MedicineDate.setText(datePicker2.date);

		// 病毒名称
		loadDropDown(APIContants.API_BASE + "/DropDown/Getcombox.ashx?", APIContants.GETDISEASEVIRUSTYPE, "1543", "Core");

		DiseasePosition.setTitle("发病位置");
		// Each of the four limb positions uses the same string as both label and value.
		ArrayList<LabelValue> spinnerData = new ArrayList<LabelValue>();
		LabelValue hg = new LabelValue();
		hg.setLabel("左前");
		hg.setValue("左前");
		LabelValue fq = new LabelValue();
		fq.setLabel("右前");
		fq.setValue("右前");
		LabelValue ly = new LabelValue();
		ly.setLabel("左后");
		ly.setValue("左后");
		LabelValue wy = new LabelValue();
		wy.setLabel("右后");
		wy.setValue("右后");
		spinnerData.add(hg);
		spinnerData.add(fq);
		spinnerData.add(ly);
		spinnerData.add(wy);
		DiseasePosition.setDataList(spinnerData);

		ArrayList<String> severity = new ArrayList<>();
		// A leading empty entry makes blank the default selection, and that blank is what gets
		// sent if the user picks nothing.
		severity.add("");
		severity.add("轻度");
		severity.add("中度");
		severity.add("重度");
		setSpinner(severity, Severity);
		ScoreTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, severity);
		ScoreTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Severity.setAdapter(ScoreTypeAdapter);

		ArrayList<String> finder = new ArrayList<>();
		finder.add("");
		finder.add("人工");
		finder.add("检测设备");
		setSpinner(finder, DiseaseFindManner);
		ScoreTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, finder);
		ScoreTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		DiseaseFindManner.setAdapter(ScoreTypeAdapter);

		ArrayList<String> isDry = new ArrayList<>();
		// Order matters: "否" is index 0 and therefore the default, and saveDisease sends 0 for "否"
		// and 1 for anything else.
		isDry.add("否");
		isDry.add("是");
		setSpinner(isDry, IsDry);

		GoodsListv.setAdapter(adapter);
		// 计算listview的高度
		CalvingActivity.setListViewHeightBasedOnChildren(GoodsListv);
		// Tapping a row sends that Goods to the detail editor with request code 28 and stores the
		// row index in Position for the result.
		GoodsListv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 Intent intent = new Intent(DiseaseActivity.this, DieaseDetailActivity.class);
                 Position = position;
                 Bundle bundle = new Bundle();
                 bundle.putParcelable("goods", (Parcelable) adapter.getItem(position));
                 intent.putExtras(bundle);
                 startActivityForResult(intent, 28);
             }
         });

		erhaoTv.setText(cattleNumber);
	}

	/**
	 * what is returned as whichApi in onCallbackFromThread. GETDISEASEVIRUSTYPE fills the virus type spinner. No
	 * request is made without a current farm.
	 */
	private void loadDropDown(String url, int what, String Dropdown_Id, String From_Key) {
		if (APIContants.Curren_FarmInfo != null) {
			// The From_Key argument is sent under the parameter name "Form", next to the farm id
			// and dropdown id.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
			params.put("Dropdown_Id", Dropdown_Id);
			params.put("Form", From_Key);

			TaskRunner.execute(this, what, params, url, true);
		}
	}

	/**
	 * Builds a new simple adapter over sList and overwrites the ScoreTypeAdapter field, so the
	 * field only refers to the last spinner set.
	 */
	public void setSpinner(ArrayList<String> sList, Spinner mSpinner) {
		ScoreTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sList);
		ScoreTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinner.setAdapter(ScoreTypeAdapter);
	}

	@Override
	protected void initEvent() {
		// Every clickable control shares the single onClick switch, which picks the action by view
		// id.
		DiseaseType.setOnClickListener(this);
		DiseaseName.setOnClickListener(this);
		ChuFang.setOnClickListener(this);
		DiseasebtnerhaoView.setOnClickListener(this);
		DiseaseDate.setOnClickListener(this);
		MedicineDate.setOnClickListener(this);
		DiseaseVet.setOnClickListener(this);
		DiseaseFinder.setOnClickListener(this);
		add.setOnClickListener(this);
		delete.setOnClickListener(this);
		save.setOnClickListener(this);
		diseasedateClear.setOnClickListener(this);
		DiseaseTypeClear.setOnClickListener(this);
		DiseaseNameClear.setOnClickListener(this);
		ChufangName_clear.setOnClickListener(this);
		DiseaseVet_clear.setOnClickListener(this);
		DiseaseFinder_clear.setOnClickListener(this);
		
	}

	@Override
	protected Context getContext() {
		return null;
	}

	@Override
	protected Activity getActivity() {
		return null;
	}

	// 保存按钮
	ProgressDialog pd;
	/**
	 * Runs on the main thread and receives the upload result. 4 means saved, 3 means failed with
	 * no body, 5 means a warning that needs confirmation, and 6 means a server error. The progress
	 * dialog is closed first for every code.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (pd != null && pd.isShowing()) {
				pd.cancel();
			}
			switch (msg.what) {
			case 4:
				// Hiding the save action after success matches the prompt that a saved record
				// cannot be changed, and it prevents saving the same event twice.
				save.setVisibility(View.GONE);
				Toast.makeText(DiseaseActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(DiseaseActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
				break;
			case 5:
				String response = msg.getData().getString("response");
				showSaveConfirm(response);
				break;
			case 6:
				String response1 = msg.getData().getString("response");
				showSaveError(response1);
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes a progress dialog that may still be showing when the screen is destroyed.
		if (pd != null) {
			pd.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.disease_add:

			// A blank Goods opens the detail editor in add mode; request code 27 appends the
			// returned item.
			Intent intentgoods = new Intent(DiseaseActivity.this, DieaseDetailActivity.class);
			intentgoods.putExtra("goods", new Goods());
			startActivityForResult(intentgoods, 27);
			break;
		case R.id.disease_delete:
			if (adapter!= null) {
				adapter.deleteSelected();
			} else {
				Toast.makeText(this, "aaaaa", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.titleLayout_tv_right:
			// The first save attempt always sends MarkID "0"; only a confirmed warning resends
			// with "1".
			AlertDialog.Builder builderl = new AlertDialog.Builder(this);
			builderl.setTitle("已保存的单据不可修改，确认保存吗？");
			builderl.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					saveDisease("0");

				}
			});
			builderl.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			builderl.show();
			break;
		case R.id.diseasecontent_btn_erhao:
			// The ear-number editor receives the current text, the placeholder included, and
			// returns under result code 773 for request 24.
			DiseaseActivity.this.startFieldEditorForResult(this, RemarkFragment.class, "Disease_EarNum", erhaoTv, 24);
			break;
		case R.id.edt_diseasecontent_DiseaseDate:
			// 发病日期
			datePicker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.bt_diseasedate_clear:
			DiseaseDate.setText("");
			break;
		case R.id.edt_diseasecontent_MedicineDate:
			// 用药日期
			datePicker2.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.edt_diseasecontent_DiseaseType:
			// 发病种类
			Intent intent = new Intent(this, DiseaseListActivity.class);
			intent.putExtra("whichText", "DiseaseType");
			startActivityForResult(intent, 21);
			break;
		// Clearing the type also clears the name and the prescription, because the name picker
		// depends on the type and the prescription picker on the name.
		case R.id.bt_diseasetype_clear:
			DiseaseType.setText("");
			diseaseType = null;
			DiseaseName.setText("");
			diseaseName = null;
			ChuFang.setText("");
			chufang = null;
			break;
		case R.id.edt_diseasecontent_DiseaseName:
			// 病种名称
			if (diseaseType != null) {
				Intent intent1 = new Intent(this, DiseaseListActivity.class);
				intent1.putExtra("whichText", "DiseaseName");
				intent1.putExtra("diseaseType", diseaseType);
				startActivityForResult(intent1, 22);
			} else {
				Toast.makeText(DiseaseActivity.this, "疾病种类未选择，请先选择疾病种类", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.bt_diseasename_clear:
			DiseaseName.setText("");
			diseaseName = null;
			ChuFang.setText("");
			chufang = null;
			break;
		case R.id.edt_diseasecontent_DiseaseVet:
			// 兽医姓名
			GoToTableSimple(this, "Disease_DiseaseVet", 25);
			break;
		case R.id.bt_DiseaseVet_clear:
			DiseaseVet.setText("");
			break;
		case R.id.edt_diseasecontent_DiseaseFinder:
			// 检查人
			GoToTableSimple(this, "DiseaseFinder", 26);
			break;
		case R.id.bt_DiseaseFinder_clear:
			DiseaseFinder.setText("");
			break;
		case R.id.edt_diseasecontent_Chufang_Name:
			// 处方名称
			Intent intent3 = new Intent(this, DiseaseListActivity.class);
			intent3.putExtra("whichText", "ChuFang");
			intent3.putExtra("diseaseName", diseaseName);
			startActivityForResult(intent3, 23);
			break;
		case R.id.bt_ChufangName_clear:
			ChuFang.setText("");
			chufang = null;
			break;
		default:
			break;
		}

	}

	public void DisplayToast(String str) {
		Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
		toast.show();
	}

	private void saveDisease(final String markId) {

		// The ear number is required: both the placeholder and empty text are rejected here.
		if (!erhaoTv.getText().toString().equals("点击输入牛号") && !erhaoTv.getText().toString().equals("")) {
			// 耳号按分隔符拆分，以 | 连接
			String[] earnums = erhaoTv.getText().toString().trim().split(",|，|\r\n|\n|\t|;|、| ");
			earnum = "";
			for (int i = 0; i < earnums.length; i++) {
				if (!earnums[i].equals("")) {
					earnum = earnum + earnums[i] + "|";
				}
			}
			// Input made only of separators yields no pieces, and is rejected like an empty field.
			if (earnum.equals("")) {
				DisplayToast("耳号不能为空");
				return;
			}
			// Drops the trailing separator, so "A01|A02|" becomes "A01|A02".
			earnum = earnum.substring(0, earnum.lastIndexOf("|"));
			// The vet is required. The date check then passes when the disease date is empty;
			// otherwise checkMedicineDate must accept it. If that check fails, it has already
			// shown its own toast and nothing is sent.
			if (DiseaseVet.getText().toString().equals("")) {
				// 兽医
				DisplayToast("兽医不能为空");
			} else if (DiseaseDate.getText().toString().equals("")
					|| checkMedicineDate(DiseaseDate.getText().toString(), "用药日期不能大于发病时间")) {
				// The dialog is shown before the worker starts, and every message the handler
				// receives closes it.
				pd = new ProgressDialog(this);
				pd.setCanceledOnTouchOutside(false);
				pd.setCancelable(true);
				pd.setMessage("正在保存信息,请稍候...");
				pd.show();
				//发病用药上传

				new Thread(new Runnable() {
					@Override
					public void run() {
						try {

							String url = APIContants.API_BASE + "Events/Event_Add_DiseaseDoctor.ashx?";
							HashMap<String, String> params = new HashMap<String, String>();
							params.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
							params.put("MarkID", markId);
							params.put("Logkey", APIContants.loginKey);
							// These fixed parameters name the event kind and carry the login key
							// and the current farm.
							params.put("EventsCode", "DairyCow_DiseaseDoctor");

							// 1.发病信息
							JSONObject diseaselist = new JSONObject();
							diseaselist.put("EarNum", earnum);
							diseaselist.put("DiseaseDate", DiseaseDate.getText().toString());
							diseaselist.put("MedicineDate", MedicineDate.getText().toString());
							if (!TextUtils.isEmpty(DiseaseType.getText().toString())) {
								diseaselist.put("DiseaseType", DiseaseType.getText().toString());
							}
							if (!TextUtils.isEmpty(DiseaseName.getText().toString())) {
								diseaselist.put("DiseaseName", DiseaseName.getText().toString());
								// Relies on diseaseName being non-null whenever the DiseaseName
								// text is non-empty. The clear buttons and the DISEASENAME result always
								// null the object and clear the text together.
								diseaselist.put("Disease_Id", diseaseName.getDisease_Id());
							}
							diseaselist.put("DiseaseVirusType", DiseaseVirusType.getSelectedItem().toString());
							diseaselist.put("DiseaseVet", DiseaseVet.getText().toString());
							diseaselist.put("DiseasePosition", DiseasePosition.getText().toString());
							diseaselist.put("Severity", Severity.getSelectedItem().toString());
							diseaselist.put("Symptom", Symptom.getText().toString());
							diseaselist.put("DiseaseFindManner", DiseaseFindManner.getSelectedItem().toString().trim());
							diseaselist.put("DiseaseFinder", DiseaseFinder.getText().toString());
							diseaselist.put("IsDry", IsDry.getSelectedItem().toString().equals("否") ? 0 : 1);
							diseaselist.put("Chufang_Name", ChuFang.getText().toString());

							
							// The server receives the single record as a one-element JSON array,
							// built by wrapping the object's text in brackets.
							params.put("Info", "[" + diseaselist.toString() + "]");

							// 3.商品列表
							JSONArray medicinejsonArr = new JSONArray();
							JSONObject Goods;
							// Each goods row becomes one object with nine fields, kept in list
							// order.
							for (int i = 0; i < goodslist.size(); i++) {
								Goods = new JSONObject();
								Goods.put("Goods_ID", goodslist.get(i).getGoods_ID());
								Goods.put("Goods_Code", goodslist.get(i).getGoods_Code());
								Goods.put("Goods_Name", goodslist.get(i).getGoods_Name());
								Goods.put("Goods_Spec", goodslist.get(i).getGoods_Spec());
								Goods.put("Supplier_ID", goodslist.get(i).getSupplier_ID());
								Goods.put("Supplier_Name", goodslist.get(i).getSupplier_Name());
								Goods.put("Goods_Unit", goodslist.get(i).getGoods_Unit());
								Goods.put("Goods_Pinyin", goodslist.get(i).getGoods_Pinyin());
								Goods.put("Goods_Num", goodslist.get(i).getGoods_Num());
								medicinejsonArr.put(Goods);
							}

							// Android's org.json writes "/" as "\/", and the replace turns those
							// back into plain slashes before sending.
							params.put("InfoList", medicinejsonArr.toString().replace("\\/", "/"));
							String backApi = HttpUtil.postRequest(url, params);
							Log.i("hello", "发病用药 =" + backApi);
							// Order of tests matters: success text is checked first, then error
							// text, then warning text. A response holding both success and error
							// text therefore counts as success, and any other response yields code
							// 3 with no body.
							if (backApi.contains("保存成功")) {
								Message msginsert = new Message();
								msginsert.what = 4;
								msginsert.getData().putString("response", backApi);
								handler.sendMessage(msginsert);
							} else if (backApi.contains("错误")) {
								Message msginsert = new Message();
								msginsert.what = 6;
								msginsert.getData().putString("response", backApi);
								handler.sendMessage(msginsert);
							} else if (backApi.indexOf("警告") >= 0) {
								Message msginsert = new Message();
								msginsert.what = 5;
								msginsert.getData().putString("response", backApi);
								handler.sendMessage(msginsert);
							} else {
								Message msginsert = new Message();
								msginsert.what = 3;
								handler.sendMessage(msginsert);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}).start();

			}
		} else {
			// 耳号
			DisplayToast("耳号不能为空");
		}
	}

	/**
	 * Expects both dates as year-month-day parts split on "-", each part numeric; otherwise
	 * parseInt or the array index throws. Returns false and shows the message when the disease
	 * date is later than the medicine date; equal dates pass.
	 */
	private boolean checkMedicineDate(String strDisease, String message) {
		boolean bret = true;
		String[] disease = strDisease.split("-");
		int yearDisease = Integer.parseInt(disease[0]);
		int monthDisease = Integer.parseInt(disease[1]);
		int dayDisease = Integer.parseInt(disease[2]);

		String strMedicine = MedicineDate.getText().toString();
		String[] medicine = strMedicine.split("-");
		int yearMedicine = Integer.parseInt(medicine[0]);
		int monthMedicine = Integer.parseInt(medicine[1]);
		int dayMedicine = Integer.parseInt(medicine[2]);

		// The three tests cannot all hold at once, so at most one toast appears. For example, the
		// same year and month with a disease day of 10 and a medicine day of 8 fail only the third
		// test.
		if (yearDisease > yearMedicine) {
			Toast.makeText(DiseaseActivity.this, message, Toast.LENGTH_SHORT).show();
			bret = false;
		}
		if (yearDisease == yearMedicine && monthDisease > monthMedicine) {
			Toast.makeText(DiseaseActivity.this, message, Toast.LENGTH_SHORT).show();
			bret = false;
		}
		if (yearDisease == yearMedicine && monthDisease == monthMedicine && dayDisease > dayMedicine) {
			Toast.makeText(DiseaseActivity.this, message, Toast.LENGTH_SHORT).show();
			bret = false;
		}
		return bret;

	}

	/**
	 * Shows the server's warning and, on confirmation, runs saveDisease again with MarkID "1". The
	 * ear, vet and date checks run again before the resend.
	 */
	private void showSaveConfirm(String backApi) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(backApi + "确定要保存吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				saveDisease("1");
			}

		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/**
	 * Server errors are only shown; the user has to change the form and save again.
	 */
	private void showSaveError(String backApi) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(backApi);
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/**
	 * The activity argument only serves as the Intent's context, since the result always comes
	 * back to this screen. Vet uses request 25 (result 256) and finder uses request 26 (result
	 * 257).
	 */
	public void GoToTableSimple(Activity activity, String which, int requestcode) {

		Intent intent = new Intent(activity, TableFragment.class);
		intent.putExtra("field_type", which);
		startActivityForResult(intent, requestcode);
	}

	/**
	 * The editor receives the field key and the source view's current text as its starting value.
	 */
	private void startFieldEditorForResult(Context context, Class<?> EditorType, String fieldType, TextView source,
			int requestCode) {
		Intent intent = new Intent(context, EditorType);
		intent.putExtra("field_type", fieldType);
		intent.putExtra("data", source.getText().toString());
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch dispatches on the result code first; each case then checks that the request
		// code matches the picker it expects.
		switch (resultCode) {
		case 256:
			if (requestCode == 25) {
				DiseaseVet.setText(data.getStringExtra("DiseaseVet_Name"));
			}
			break;
		// Case 257 has no break and falls into case 258, whose checks for requests 27 and 28 do
		// not match 26, so nothing else runs.
		case 257:
			if (requestCode == 26) {
				DiseaseFinder.setText(data.getStringExtra("DiseaseFinder_Name"));
			}
		case 258:
			if (requestCode == 27) {
				// A new Goods from the add editor is appended to the list, and the list height is
				// recomputed.
				Goods goods = (Goods) data.getParcelableExtra("returnGoods");
				goodslist.add(goods);
				adapter.notifyDataSetChanged();
				CalvingActivity.setListViewHeightBasedOnChildren(GoodsListv);

			}
			if (requestCode ==28) {
				Goods goods = (Goods) data.getParcelableExtra("returnGoods");
				// Position still holds the index of the row that was tapped, because no other code
				// changes it in between.
				goodslist.set(Position, goods);
				adapter.notifyDataSetChanged();
				CalvingActivity.setListViewHeightBasedOnChildren(GoodsListv);

			}
			break;
		case DiseaseListActivity.DISEASETYPE:
			if (requestCode == 21) {

				diseaseType = (DiseaseType) data.getSerializableExtra("diseaseType");
				// The picker reports "no type" as a name equal to the string "null". The type is
				// then cleared, and the dependent name, prescription and goods are reset.
				if (diseaseType.getDiseaseType_Name().equals("null")) {
					diseaseType = null;
					DiseaseType.setText("");
				} else {
					DiseaseType.setText(diseaseType.getDiseaseType_Name());
				}
				DiseaseName.setText("");
				diseaseName = null;
				ChuFang.setText("");

				// The goods list is emptied and the adapter rebuilt, so goods that belonged to an
				// earlier choice are not kept.
				goodslist.clear();
				adapter = new GoodsListAdapter(this, goodslist, GoodsListv);
				GoodsListv.setAdapter(adapter);
				CalvingActivity.setListViewHeightBasedOnChildren(GoodsListv);

			}
			break;
		case DiseaseListActivity.DISEASENAME:
			if (requestCode == 22) {
				diseaseName = (DiseaseName) data.getSerializableExtra("diseaseName");
				// The same "null" string means the user chose no disease name; the prescription
				// field and the goods list are reset in either case.
				if (diseaseName.getDiseaseName().equals("null")) {
					diseaseName = null;
					DiseaseName.setText("");
				} else {
					DiseaseName.setText(diseaseName.getDiseaseName());
				}

				ChuFang.setText("");
				goodslist.clear();
				adapter = new GoodsListAdapter(this, goodslist, GoodsListv);
				GoodsListv.setAdapter(adapter);
				CalvingActivity.setListViewHeightBasedOnChildren(GoodsListv);
			}
			break;
		case DiseaseListActivity.CHUFANG:
			if (requestCode == 23) {
				chufang = (Chufang) data.getSerializableExtra("chuFang");
				// Choosing no prescription empties the goods. A real prescription replaces them
				// asynchronously with that prescription's goods.
				if (chufang.getChufangName().equals("null")) {
					chufang = null;
					ChuFang.setText("");
					goodslist.clear();
					adapter = new GoodsListAdapter(this, goodslist, GoodsListv);
					GoodsListv.setAdapter(adapter);
					CalvingActivity.setListViewHeightBasedOnChildren(GoodsListv);
				} else {
					ChuFang.setText(chufang.getChufangName());
					// Goods for the prescription arrive asynchronously and are handled as whichApi
					// GETGOODSNAMEBYCHUFANG in onCallbackFromThread.
					loadGoodsByChufang(chufang.getChufangId(), APIContants.GETGOODSNAMEBYCHUFANG);
				}
			}
			break;
		case 773:
			if (requestCode == 24) {
				// The ear-number editor returns its text under the same "Disease_EarNum" key it
				// was opened with.
				erhaoTv.setText(data.getStringExtra("Disease_EarNum"));
			}
			break;

		default:
			break;
		}
	}

	private void loadGoodsByChufang(String chufangId, int whichApi) {
		// Like loadDropDown, sends nothing while no farm is selected.
		if (APIContants.Curren_FarmInfo != null) {
			String url = APIContants.API_BASE + "/DropDown/GetGoodsNameBychufang.ashx?";
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
			params.put("Chufang_Id", chufangId);
			TaskRunner.execute(this, whichApi, params, url, true);
		}
	}

	@Override
	public void onCallbackFromThread(ResultData data, int whichApi) {
		// A null result is ignored, which leaves the spinner or goods list unchanged.
		if (data != null) {
			switch (whichApi) {
			case APIContants.GETDISEASEVIRUSTYPE:

				ArrayList<String> DiseaseVirusType1 = new ArrayList<>();
				// Collects each ScoreInfo's name in order, then inserts a blank at index 0 so that
				// blank is the default virus type.
				for (int i = 0; i < data.getArrayList3().size(); i++) {
					DiseaseVirusType1.add(i, ((ScoreInfo) data.getArrayList3().get(i)).getName());
				}
				DiseaseVirusType1.add(0, "");
				setSpinner(DiseaseVirusType1, DiseaseVirusType);
				break;
			case APIContants.GETGOODSNAMEBYCHUFANG:
				// The server's list replaces the field, so any goods added by hand before this
				// point are dropped. The new adapter is bound to the same list that later add and
				// edit results change.
				goodslist = data.getArrayList3();
				adapter = new GoodsListAdapter(this, goodslist, GoodsListv);
				GoodsListv.setAdapter(adapter);
				CalvingActivity.setListViewHeightBasedOnChildren(GoodsListv);
				break;
			default:
				break;
			}
		}
	}

	
}
