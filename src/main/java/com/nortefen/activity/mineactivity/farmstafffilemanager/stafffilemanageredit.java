/*
 * Shows one farm worker's record form in one of three modes, chosen by the "where" extra: add
 * ("0"), edit ("1", from the UpdateFarmWorker extra) or view ("5", from stafffilemanagerListItem,
 * with the save button hidden). prepareData reads the extras, initVariable binds the views,
 * initContent fills fields and spinners for the mode and sets up three date popups, and initEvent
 * attaches the clicks. Work type, school and university are picked on a TableFragment screen, and
 * onActivityResult matches its answer by request and result code. Saving checks name, work type
 * and phone, then posts the form as one JSON object in a multipart Volley request to the add or
 * update endpoint. The activity registers itself in ActivityStack so that the leave dialog can
 * finish every registered screen.
 */
package com.nortefen.activity.mineactivity.farmstafffilemanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.nortefen.bean.WorkerInfo;
import com.nortefen.cattle.TableFragment;
import com.nortefen.picker.DatePickerPopup;
import util.ActivityHelper;
import com.alvifen.app.util.photo.util.ActivityStack;
import com.alvifen.app.util.photo.util.MultipartRequest;
import com.alvifen.app.util.photo.util.PhotoStore;
import com.xnzn2017.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import widget.TitleLayout;

/**
 * 查看内容时,不可修改,可点击获取数据
 */
public class stafffilemanageredit extends BasicActivity implements
        OnClickListener, ThreadCallBack {
	/**
	 * Holds the JSON form body built by the latest addWorker or updateWorker call; each call
	 * replaces it.
	 */
	JSONObject object;
	/**
	 * Static, so one decoded placeholder bitmap is shared by every instance; onCreate decodes it
	 * again each time the screen opens.
	 */
	public static Bitmap bimap;
	/**
	 * Camera output location, set by the camera branch of the photo dialog and passed as
	 * EXTRA_OUTPUT; being static, it outlives this instance.
	 */
	protected static Uri tempUri;
	ResultData resultData;
	/**
	 * workerInfo is the record being edited (where "1") and supplies WorkerId on update;
	 * workerinfoitem is the record shown read-only (where "5"). In the other modes either may be
	 * null, and only the matching one is read.
	 */
	WorkerInfo workerInfo, workerinfoitem;
	/**
	 * Mode string from the launching intent. initContent tests it with contains, so "1" wins over
	 * "5" and "0" when several digits appear; the save button compares whole values instead.
	 */
	String where;
	TitleLayout title;
	TextView right, back,  question_tv_addpic;
	ImageView headicon;
	private PhotoGridAdapter adapter;
	PhotoGridAdapter adapter2;
	/**
	 * Form inputs read as plain text at save time; Worker is disabled in edit and view modes, so
	 * the name sent on update is the one that was loaded.
	 */
	EditText Worker, WorkType, Worker_Code, Birthday, Tel, Address,
			HomeAddress, IDCard, StartWorkDate, School, University,
			GraduateYear, Remark;
	/**
	 * Spinners filled from the sex, isorno and Education arrays; saving sends the text of the
	 * shown item, not its position.
	 */
	Spinner Sex, Education, IsMarried;
	// 头像
	String imagePath;
	String imagePathName;
	private PopupWindow pop = null;
	private LinearLayout ll_popup;
	private File mCurrentPhotoFile;
	/**
	 * One popup per date field: datePicker for StartWorkDate, datePicker2 for Birthday,
	 * datePicker3 for GraduateYear.
	 */
	private DatePickerPopup datePicker;
	private DatePickerPopup datePicker2, datePicker3;
	private View parentView;
	URL myFileUrl = null;
	Bitmap bitmap = null;
	/**
	 * Set by photo() to the file the camera is asked to write, before the camera screen starts.
	 */
	private String path = "";
	/**
	 * One progress dialog shared by both save methods, the handler and onCallbackFromThread; every
	 * closer checks null and isShowing first, so closing it a second time does nothing.
	 */
	ProgressDialog pd;

	/**
	 * Both endpoints end in "?"; the request parameters travel in the map handed to
	 * MultipartRequest.
	 */
	String requeurl = APIContants.API_BASE + "FarmUser/AddFarmWorker.ashx?";
	String Updaterequeurl = APIContants.API_BASE
			+ "FarmUser/UpdateFarmWorker.ashx?";
	/**
	 * Also the item index of "选择本地照片" in the photo dialog, so the dialog's switch uses it both as
	 * a case label and as the request code.
	 */
	protected static final int CHOOSE_PICTURE = 0;
	protected static final int TAKE_PICTURE_ICON = 11;

	/**
	 * Message codes: 1 means a new worker was saved and closes the screen, 0 a failed add, 2 a
	 * saved edit that keeps the screen open, -1 a failed edit. Each of these also cancels the
	 * progress dialog if it is showing; other codes are ignored.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				DisplayToast("保存成功");
				if (pd != null && pd.isShowing()) {
					pd.cancel();
				}
				finish();
				break;
			case 0:
				DisplayToast("保存失败");
				if (pd != null && pd.isShowing()) {
					pd.cancel();
				}

				break;
			case -1:
				DisplayToast("修改失败");
				if (pd != null && pd.isShowing()) {
					pd.cancel();
				}

				break;
			case 2:
				DisplayToast("修改成功");
				if (pd != null && pd.isShowing()) {
					pd.cancel();
				}

				break;
			}

		}
	};

	@SuppressLint({ "WorldAccessibleFiles", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView comes before init(); initVariable looks every view up by id and would get
		// null without this layout.
		super.onCreate(savedInstanceState);
		ActivityHelper.init(this);
		bimap = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_addpic_unfocused);
		// Registered so that showDialog can finish it together with the other listed screens;
		// onDestroy removes it again.
		ActivityStack.activities.add(stafffilemanageredit.this);
		parentView = getLayoutInflater().inflate(R.layout.activity_selectimg,
				null);
		setContentView(parentView);
		init();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void prepareData() {
		// Nothing here checks the extras. A missing "where" stays null, and then initContent fills
		// no field, sets no spinner adapter, and the save button does nothing.
		Intent intent = getIntent();
		where = intent.getStringExtra("where");
		Log.i("hello", "where" + where);
		// A missing extra gives null here; only the extra for the current mode is expected to be
		// present.
		workerInfo = (WorkerInfo) intent.getSerializableExtra("UpdateFarmWorker");
		workerinfoitem = (WorkerInfo) intent
				.getSerializableExtra("stafffilemanagerListItem");

	}

	@Override
	protected void initVariable() {
		// The title buttons are looked up inside the TitleLayout, the form fields on the activity
		// layout.
		title = (TitleLayout) findViewById(R.id.farmfilemanageredit_title);
		right = (TextView) title.findViewById(R.id.titleLayout_tv_right);
		back = (TextView) title.findViewById(R.id.titleLayout_tv_back);
		question_tv_addpic = (TextView) findViewById(R.id.question_tv_addpic);
		Worker = (EditText) findViewById(R.id.farmfilemanager_edt_Worker);
		WorkType = (EditText) findViewById(R.id.farmfilemanager_edt_WorkType);
		Worker_Code = (EditText) findViewById(R.id.farmfilemanager_edt_Worker_Code);
		Tel = (EditText) findViewById(R.id.farmfilemanager_edt_Tel);
		Birthday = (EditText) findViewById(R.id.farmfilemanager_Birthday);
		IDCard = (EditText) findViewById(R.id.farmfilemanager_IDCard);
		Address = (EditText) findViewById(R.id.farmfilemanager_Address);
		HomeAddress = (EditText) findViewById(R.id.farmfilemanager_HomeAddress);
		IsMarried = (Spinner) findViewById(R.id.farmfilemanager_IsMarried);

		Sex = (Spinner) findViewById(R.id.farmfilemanager_spi_Sex);
		StartWorkDate = (EditText) findViewById(R.id.farmfilemanager_spi_StartWorkDate);
		Education = (Spinner) findViewById(R.id.farmfilemanager_spi_Education);
		School = (EditText) findViewById(R.id.farmfilemanager_spi_School);
		University = (EditText) findViewById(R.id.farmfilemanager_spi_University);
		GraduateYear = (EditText) findViewById(R.id.farmfilemanager_spi_GraduateYear);
		Remark = (EditText) findViewById(R.id.selectimg_remark);

	}

	@Override
	protected void initContent() {
		title.setTitle("牧场员工档案管理");
		title.setRight("保存");
		// 员工姓名不可编辑
		if (!TextUtils.isEmpty(where) && where.contains("1")) {
			// Edit mode copies every stored field into the form before the spinners are set up.
			Worker.setText(workerInfo.getWorker());
			Worker.setEnabled(false);
			Worker_Code.setText(workerInfo.getWorker_Code());
			workerInfo.getPersonalPictureURL();
			WorkType.setText(workerInfo.getWorkType());
			Tel.setText(workerInfo.getTel());
			StartWorkDate.setText(workerInfo.getStartWorkDate());
			Birthday.setText(workerInfo.getBirthday());
			IDCard.setText(workerInfo.getIDCard());
			Address.setText(workerInfo.getAddress());
			HomeAddress.setText(workerInfo.getHomeAddress());
			School.setText(workerInfo.getSchool());
			University.setText(workerInfo.getUniversity());
			GraduateYear.setText(workerInfo.getGraduateYear());
			Remark.setText(workerInfo.getRemark());

			// 下拉框Begin
			ArrayAdapter<CharSequence> adapter = ArrayAdapter
					.createFromResource(this, R.array.sex,
							android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			Sex.setAdapter(adapter);
			// Sex is matched by substring: a value containing "男" selects item 0 and one
			// containing "女" item 1; any other value leaves the spinner on its default first item.
			if (workerInfo.getSex().contains("男")) {
				Sex.setSelection(0, true);
			} else if (workerInfo.getSex().contains("女")) {
				Sex.setSelection(1, true);
			}
			// The listeners do nothing; the chosen item is read only through getSelectedItem when
			// saving.
			Sex.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});

			ArrayAdapter<CharSequence> adapter1 = ArrayAdapter
					.createFromResource(this, R.array.isorno,
							android.R.layout.simple_spinner_item);
			adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			IsMarried.setAdapter(adapter1);
			// Same substring rule: "已婚" selects item 0 and "未婚" item 1, otherwise the first item
			// stays.
			if (workerInfo.getIsMarried().contains("已婚")) {
				IsMarried.setSelection(0, true);
			} else if (workerInfo.getIsMarried().contains("未婚")) {
				IsMarried.setSelection(1, true);
			}
			IsMarried.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});

			ArrayAdapter<CharSequence> adapter2 = ArrayAdapter
					.createFromResource(this, R.array.Education,
							android.R.layout.simple_spinner_item);
			adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			Education.setAdapter(adapter2);
			// Education needs an exact match; for example "大专" selects index 3, while a value
			// outside the seven listed keeps the first item. These indexes must follow the order
			// of R.array.Education for the right text to show.
			if (workerInfo.getEducation().equals("小学")) {
				Education.setSelection(0, true);
			} else if (workerInfo.getEducation().equals("初中")) {
				Education.setSelection(1, true);
			} else if (workerInfo.getEducation().equals("高中")) {
				Education.setSelection(2, true);
			} else if (workerInfo.getEducation().equals("大专")) {
				Education.setSelection(3, true);
			} else if (workerInfo.getEducation().equals("硕士")) {
				Education.setSelection(4, true);
			} else if (workerInfo.getEducation().equals("博士")) {
				Education.setSelection(5, true);
			} else if (workerInfo.getEducation().equals("博士后")) {
				Education.setSelection(6, true);
			}
			Education.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});

			Worker.setEnabled(false);
		} else if (!TextUtils.isEmpty(where) && where.contains("5")) {
			// 查看的时候不显示保存按钮
			right.setVisibility(View.GONE);
			// View mode fills the form from workerinfoitem; with the save button gone, edits made
			// here are never sent.
			Worker.setText(workerinfoitem.getWorker());
			Log.i("hello", "imageUrl = " + workerinfoitem.getPersonalPictureURL());
			WorkType.setText(workerinfoitem.getWorkType());
			Tel.setText(workerinfoitem.getTel());
			Log.i("hello", "getSex" + workerinfoitem.getSex());
			Log.i("hello", "getIsMarried" + workerinfoitem.getIsMarried());
			StartWorkDate.setText(workerinfoitem.getStartWorkDate());
			Birthday.setText(workerinfoitem.getBirthday());
			IDCard.setText(workerinfoitem.getIDCard());
			Address.setText(workerinfoitem.getAddress());
			HomeAddress.setText(workerinfoitem.getHomeAddress());
			School.setText(workerinfoitem.getSchool());
			University.setText(workerinfoitem.getUniversity());
			GraduateYear.setText(workerinfoitem.getGraduateYear());

			// 下拉框Begin
			ArrayAdapter<CharSequence> adapter = ArrayAdapter
					.createFromResource(this, R.array.sex,
							android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			Sex.setAdapter(adapter);
			if (workerinfoitem.getSex().contains("男")) {
				Sex.setSelection(0, true);
			} else if (workerinfoitem.getSex().contains("女")) {
				Sex.setSelection(1, true);
			}
			Sex.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});

			ArrayAdapter<CharSequence> adapter1 = ArrayAdapter
					.createFromResource(this, R.array.isorno,
							android.R.layout.simple_spinner_item);
			adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			IsMarried.setAdapter(adapter1);
			if (workerinfoitem.getIsMarried().contains("已婚")) {
				IsMarried.setSelection(0, true);
			} else if (workerinfoitem.getIsMarried().contains("未婚")) {
				IsMarried.setSelection(1, true);
			}
			IsMarried.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});

			ArrayAdapter<CharSequence> adapter2 = ArrayAdapter
					.createFromResource(this, R.array.Education,
							android.R.layout.simple_spinner_item);
			adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			Education.setAdapter(adapter2);

			if (workerinfoitem.getEducation().equals("小学")) {
				Education.setSelection(0, true);
			} else if (workerinfoitem.getEducation().equals("初中")) {
				Education.setSelection(1, true);
			} else if (workerinfoitem.getEducation().equals("高中")) {
				Education.setSelection(2, true);
			} else if (workerinfoitem.getEducation().equals("大专")) {
				Education.setSelection(3, true);
			} else if (workerinfoitem.getEducation().equals("硕士")) {
				Education.setSelection(4, true);
			} else if (workerinfoitem.getEducation().equals("博士")) {
				Education.setSelection(5, true);
			} else if (workerinfoitem.getEducation().equals("博士后")) {
				Education.setSelection(6, true);
			}
			Education.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
			Remark.setText(workerinfoitem.getRemark());
			// 下拉框End

			Worker.setEnabled(false);
		} else if (!TextUtils.isEmpty(where) && where.contains("0")) {
			// 增加员工跳转

			// 下拉框Begin
			ArrayAdapter<CharSequence> adapter = ArrayAdapter
					.createFromResource(this, R.array.sex,
							android.R.layout.simple_spinner_item);
			// Add mode only attaches the adapters, so each spinner starts on its first item and
			// the text fields stay empty apart from the three dates set below.
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			Sex.setAdapter(adapter);

			ArrayAdapter<CharSequence> adapter1 = ArrayAdapter
					.createFromResource(this, R.array.isorno,
							android.R.layout.simple_spinner_item);
			adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			IsMarried.setAdapter(adapter1);

			ArrayAdapter<CharSequence> adapter2 = ArrayAdapter
					.createFromResource(this, R.array.Education,
							android.R.layout.simple_spinner_item);
			adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			Education.setAdapter(adapter2);
		}
		// Each picker opens from its field's click in onClick and writes back only when dismissed
		// after a submit; any other dismissal keeps the field's old text.
		datePicker = new DatePickerPopup(this);
		// Lets the popup work with the soft keyboard and resize the window when the keyboard
		// appears.
		datePicker.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		datePicker.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		datePicker.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				if (datePicker.submitted) {

					StartWorkDate.setText(datePicker.date);
				}
			}
		});
		datePicker2 = new DatePickerPopup(this);
		datePicker2.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		datePicker2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		datePicker2.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				if (datePicker2.submitted) {

					Birthday.setText(datePicker2.date);
				}

			}
		});

		datePicker3 = new DatePickerPopup(this);
		datePicker3.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		datePicker3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		datePicker3.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				if (datePicker3.submitted) {

					GraduateYear.setText(datePicker3.date);
				}

			}
		});
		// Only a new worker starts with today's dates; an edited or shown one keeps its own.
		if (!TextUtils.isEmpty(where) && where.equals("0")) {
			StartWorkDate.setText(datePicker.date);
			Birthday.setText(datePicker2.date);
			GraduateYear.setText(datePicker3.date);
		}
	}

	@Override
	protected void initEvent() {
		// Clicks go to the title buttons, the three date fields and the three list-picked fields;
		// every other field is typed directly.
		right.setOnClickListener(this);
		back.setOnClickListener(this);
		StartWorkDate.setOnClickListener(this);
		Birthday.setOnClickListener(this);
		GraduateYear.setOnClickListener(this);

		WorkType.setOnClickListener(this);
		School.setOnClickListener(this);
		University.setOnClickListener(this);

	}

	/* 初始化个人头像选择窗口显示方式 */
	// 点击头像之后的效果
	protected void showChoosePicDialog() {
		// 对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("设置头像");
		String[] items = { "选择本地照片", "拍照" };
		builder.setNegativeButton("取消", null);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {

				case CHOOSE_PICTURE: // 选择本地照片
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
					startActivityForResult(intent, CHOOSE_PICTURE);
					break;

				case 1: // 拍照
					Intent intent2 = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intent2.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
					// 下面这句指定调用相机拍照后的照片存储的路径
					tempUri = Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), "image.jpg"));
					// The file name is fixed, so each new camera photo replaces the previous
					// image.jpg in the external storage root.
					intent2.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
					startActivityForResult(intent2, TAKE_PICTURE_ICON);
					break;
				}
			}
		});
		builder.create().show();
	}

	public String getString(String img) {
		String imgtype = null;
		if (img == null) {
			imgtype = "";
		} else {
			for (int i = img.length() - 1; i > 0; i--) {
				img.charAt(i);
			}
		}
		return imgtype;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	public void photo() {
		// Stores the picture under MyPicture in external storage when that is mounted, otherwise
		// under the system root directory; the file name is the current time in milliseconds
		// followed by ".jpg".
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		StringBuffer sb = new StringBuffer();
		// 判断储存卡是否可用，存储照片文件
		if (hasSDcard()) {
			sb.append(Environment.getExternalStorageDirectory() + "/MyPicture/");
		} else {
			sb.append(Environment.getRootDirectory().getPath() + "/MyPicture/");
		}
		// 文件路径
		File pathFile = new File(sb.toString());
		// 如果目录不存在，则创建目录
		if (!pathFile.exists()) {
			// mkdirs also creates any missing parent directories.
			pathFile.mkdirs();
		}
		// 定义图片文件名
		File picFile = new File(pathFile, System.currentTimeMillis() + ".jpg");
		path = picFile.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFile));
		// Started with request code 1, which is unrelated to the 13 to 15 codes used by the
		// pickers.
		startActivityForResult(intent, 1);

	}

	// 检查存储卡是否存在
	public static boolean hasSDcard() {
		// Only MEDIA_MOUNTED counts as available; a read-only mount returns false.
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	// 接收职务、学校、院校选择页面返回的结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Switches on the result code first, then checks the request code: 502 with 13 sets
		// WorkType, 503 with 14 School, 504 with 15 University. A matching result code under
		// another request code is only logged; any other result code, such as a cancel, changes
		// nothing and never reads the intent.
		switch (resultCode) {
		case 502:
			if (requestCode == 13) {
				WorkType.setText(intent
						.getStringExtra("farmWorkerStation_username")); 
			} else {
				Log.i("hello",
						intent.getStringExtra("farmWorkerStation_username")); 
			}
			break;
		case 503:
			if (requestCode == 14) {
				School.setText(intent
						.getStringExtra("farmWorkerSchool_username"));
			} else {
				Log.i("hello", intent.getStringExtra("farmWorkerSchool_username"));
			}
			break;
		case 504:
			if (requestCode == 15) {
				University.setText(intent
						.getStringExtra("farmWorkerUniversity_username"));
			} else {
				Log.i("hello", intent
						.getStringExtra("farmWorkerUniversity_username"));
			}
			break;
		}

	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听返回键，非查看状态时弹出提示框询问是否离开编辑页面
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// This reads as: in view mode (where contains "5") fall through to the default back
			// handling; in every other mode, including a null where, ask before leaving and
			// consume the key.
			if (!(TextUtils.isEmpty(where) || !where.contains("5"))) {
			} else {
				showDialog("是否要离开编辑页面?", "是", "否");
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected Context getContext() {
		return null;
	}

	@Override
	protected Activity getActivity() {
		return null;
	}

	@SuppressLint("HandlerLeak")
	public class PhotoGridAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		stafffilemanageredit activity;

		@Override
		public int getCount() {

			// One cell beyond the stored bitmaps is kept for the add-picture placeholder; with 2
			// bitmaps the count is 3.
			return PhotoStore.bitmaps.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			GridViewHolder holder = null;
			// Recycled rows carry their holder as the tag, so each cell's ImageView is looked up
			// only once.
			if (convertView == null) {
				convertView = inflater.inflate(R.xml.item_published_grida,
						parent, false);
				holder = new GridViewHolder();
				holder.image = (ImageView) convertView
						.findViewById(R.id.item_grida_image);
				convertView.setTag(holder);
			} else {
				holder = (GridViewHolder) convertView.getTag();
			}

			// The last position shows the placeholder; at position 4, meaning four pictures are
			// stored, the placeholder is hidden, which caps the grid at four pictures plus nothing
			// to tap.
			if (position == PhotoStore.bitmaps.size()) {
				holder.image
						.setImageBitmap(BitmapFactory.decodeResource(activity
								.getResources(),
								R.drawable.icon_addpic_unfocused));
				if (position == 4) {
					holder.image.setVisibility(View.GONE);
				}
			} else {
				holder.image.setImageBitmap(PhotoStore.bitmaps.get(position));
			}

			return convertView;
		}

		public class GridViewHolder {
			public ImageView image;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// PhotoStore.bitmaps is shared static state, so clearing it here empties the grid for the
		// next screen; leaving ActivityStack keeps showDialog from calling finish on a destroyed
		// screen.
		PhotoStore.bitmaps.clear();
		ActivityStack.activities.remove(this);
	}

	@Override
	public void onCallbackFromThread(ResultData rd, int idx) {
		// Closes the progress dialog; a null result is only logged and nothing else changes.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}

		if (rd == null) {
			Log.i("hello", "resultData为空");
		}

	}

	/**
	 * Called from the back button and the back key outside view mode; "yes" finishes the
	 * registered screens, and "no" only closes the dialog.
	 */
	public void showDialog(String message, String yes, String no) {
		new AlertDialog.Builder(this).setIconAttribute(android.R.attr.alertDialogIcon)
				.setTitle(message)
				.setPositiveButton(yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Finishes every registered activity, skipping null entries, then this
						// one. Each screen leaves the list when it is destroyed.
						for (int i = 0; i < ActivityStack.activities.size(); i++) {
							if (ActivityStack.activities.get(i) != null) {
								ActivityStack.activities.get(i).finish();
							}
						}
						finish();
					}
				})
				.setNegativeButton(no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.farmfilemanager_edt_WorkType:
			 // Each list-picked field opens TableFragment with a field_type, and the answer comes
			 // back under that type plus "_username"; for example "farmWorkerStation" returns
			 // "farmWorkerStation_username" with result code 502.
			 Intent intent7 = new Intent(this,TableFragment.class);
			 intent7.putExtra("field_type", "farmWorkerStation");
			 startActivityForResult(intent7, 13);
			break;
		case R.id.farmfilemanager_spi_StartWorkDate:
			// The popup is placed at the bottom of the window; the clicked view only supplies the
			// window token.
			datePicker.showAtLocation(v, Gravity.BOTTOM, 0, 0);

			break;
		case R.id.farmfilemanager_Birthday:
			datePicker2.showAtLocation(v, Gravity.BOTTOM, 0, 0);

			break;

		case R.id.farmfilemanager_spi_School:
			Intent intent2 = new Intent(this, TableFragment.class);
			intent2.putExtra("field_type", "farmWorkerSchool");
			startActivityForResult(intent2, 14);
			break;
		case R.id.farmfilemanager_spi_University:
			Intent intent3 = new Intent(this, TableFragment.class);
			intent3.putExtra("field_type", "farmWorkerUniversity");
			startActivityForResult(intent3, 15);
			break;
		case R.id.farmfilemanager_spi_GraduateYear:
			datePicker3.showAtLocation(v, Gravity.BOTTOM, 0, 0);

			break;
		case R.id.titleLayout_tv_back:

			// Viewing changes nothing, so back closes directly; the other modes confirm first.
			if (!TextUtils.isEmpty(where) && where.contains("5")) {
				finish();
			} else {
				showDialog("是否要离开编辑页面?", "是", "否");
			}
			break;
		case R.id.titleLayout_tv_right:
			// Save compares whole values: a trimmed "1" updates, "5" does nothing and exactly "0"
			// adds; any other where leaves the button without effect.
			if (!TextUtils.isEmpty(where) && where.trim().equals("1")) {
				updateWorker(Worker.getText().toString());
			} else if (!TextUtils.isEmpty(where) && where.equals("5")) {

			} else if (!(TextUtils.isEmpty(where) || !where.equals("0"))) {
				addWorker(Worker.getText().toString());
			}
			break;

		default:
			break;
		}
	}

	private void addWorker(final String name) {
		// The dialog is shown before the checks, so each failed check must dismiss it;
		// setCancelable(true) lets the back key close it while the request is still running.
		pd = new ProgressDialog(stafffilemanageredit.this);
		pd.setCanceledOnTouchOutside(false);
		pd.setCancelable(true);
		pd.setMessage("正在保存信息,请稍候...");
		pd.show();

		// equals("") counts a field holding only spaces as filled.
		if (Worker.getText().toString().equals("")) {
			DisplayToast("姓名不能为空!");
			pd.dismiss();
		} else if (WorkType.getText().toString().equals("")) {
			DisplayToast("职务不能为空");
			pd.dismiss();
		} else if (Tel.getText().toString().equals("")) {
			DisplayToast("手机号不能为空!");
			pd.dismiss();
		} else {
			// Each save creates and starts its own Volley queue, stopped once the request ends.
			final RequestQueue requestQueue = Volley
					.newRequestQueue(stafffilemanageredit.this);

			// Plain form fields carry the current farm id, the name and the user id; the record
			// itself goes in "info" and the login key in "Logkey".
			HashMap<String, String> maps = new HashMap<String, String>();
			maps.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
			maps.put("name", name);
			maps.put("UserId", APIContants.Userid);
			JSONArray jsonArray = new JSONArray();
			try {
				object = new JSONObject();

				// Only Worker_Code is URL-encoded; for example "A 01" is sent as "A+01", while
				// every other field goes as typed.
				object.put("Worker_Code",
						URLEncoder.encode(Worker_Code.getText().toString(),
								"UTF-8"));
				object.put("WorkType", WorkType.getText().toString());
				object.put("Tel", Tel.getText().toString());
				object.put("Sex", Sex.getSelectedItem().toString());
				object.put("StartWorkDate", StartWorkDate.getText().toString());
				object.put("Birthday", Birthday.getText().toString());
				object.put("IDCard", IDCard.getText().toString());
				object.put("Address", Address.getText().toString());
				object.put("HomeAddress", HomeAddress.getText().toString());
				object.put("IsMarried", IsMarried.getSelectedItem().toString());
				object.put("Education", Education.getSelectedItem().toString());
				object.put("School", School.getText().toString());
				object.put("University", University.getText().toString());
				object.put("GraduateYear", GraduateYear.getText().toString());
				object.put("Remark", Remark.getText().toString());
				Log.i("hello", "object = " + object.toString());
				// The object is added only after every put succeeds; if one throws, the stack
				// trace is printed and "info" goes out as the empty array "[]".
				jsonArray.put(object);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			maps.put("info", jsonArray.toString());
			Log.i("hello", "info = " + jsonArray.toString());
			maps.put("Logkey", APIContants.loginKey);
			// 提交服务的数据
			MultipartRequest multipartRequest = new MultipartRequest(requeurl,
					new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							if (pd != null && pd.isShowing()) {
								pd.cancel();
							}
							Toast.makeText(stafffilemanageredit.this,
									"保存失败", Toast.LENGTH_SHORT).show();
							// Stopping this save's own queue in both listeners ends its dispatcher
							// threads once its only request is done.
							requestQueue.stop();
						}
					}, new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							if (pd != null && pd.isShowing()) {
								pd.cancel();
							}
							Toast.makeText(stafffilemanageredit.this,
									"保存成功", Toast.LENGTH_SHORT).show();
							requestQueue.stop();
							// A new worker closes the screen on success; a failure keeps the form
							// open so it can be sent again.
							finish();
						}
					}, "PictureURL2", null, maps);

			// 500000 ms (500 s) timeout per try, one retry and a backoff multiplier of 1.0, so the
			// retry also waits 500 s; at worst about 1000 s pass before the error listener runs.
			multipartRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));

			requestQueue.add(multipartRequest);

		}
	}

	private void updateWorker(final String name) {
		// Same checks and body as addWorker plus WorkerId, posted to the update endpoint; unlike
		// adding, success keeps the screen open.
		pd = new ProgressDialog(stafffilemanageredit.this);
		pd.setCanceledOnTouchOutside(false);
		pd.setCancelable(true);
		pd.setMessage("正在保存信息,请稍候...");
		pd.show();

		if (Worker.getText().toString().equals("")) {
			DisplayToast("姓名不能为空!");
			pd.dismiss();
		} else if (WorkType.getText().toString().equals("")) {
			DisplayToast("职务不能为空");
			pd.dismiss();
		} else if (Tel.getText().toString().equals("")) {
			DisplayToast("手机号不能为空!");
			pd.dismiss();
		} else {
			final RequestQueue requestQueue = Volley
					.newRequestQueue(stafffilemanageredit.this);

			HashMap<String, String> maps = new HashMap<String, String>();
			maps.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
			maps.put("name", name);
			maps.put("UserId", APIContants.Userid);
			// workerInfo comes from the UpdateFarmWorker extra; the save button calls this method
			// only when where is "1", the mode that loaded it.
			maps.put("WorkerId", workerInfo.getWorker_Id());
			JSONArray jsonArray = new JSONArray();
			try {
				object = new JSONObject();

				object.put("Worker_Code",
						URLEncoder.encode(Worker_Code.getText().toString(),
								"UTF-8"));
				object.put("WorkType", WorkType.getText().toString());
				object.put("Tel", Tel.getText().toString());
				object.put("Sex", Sex.getSelectedItem().toString());
				object.put("StartWorkDate", StartWorkDate.getText().toString());
				object.put("Birthday", Birthday.getText().toString());
				object.put("IDCard", IDCard.getText().toString());
				object.put("Address", Address.getText().toString());
				object.put("HomeAddress", HomeAddress.getText().toString());
				object.put("IsMarried", IsMarried.getSelectedItem().toString());
				object.put("Education", Education.getSelectedItem().toString());
				object.put("School", School.getText().toString());
				object.put("University", University.getText().toString());
				object.put("GraduateYear", GraduateYear.getText().toString());
				object.put("Remark", Remark.getText().toString());

				jsonArray.put(object);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			maps.put("info", jsonArray.toString());
			Log.i("hello", "info = " + jsonArray.toString());
			maps.put("Logkey", APIContants.loginKey);
			// 提交服务的数据
			MultipartRequest multipartRequest = new MultipartRequest(
					Updaterequeurl, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							if (pd != null && pd.isShowing()) {
								pd.cancel();
							}
							DisplayToast("修改失败");
							requestQueue.stop();
						}
					}, new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							Log.i("hello", "修改成功" + response.toString());
							if (pd != null && pd.isShowing()) {
								pd.cancel();
							}
							DisplayToast("修改成功");
							requestQueue.stop();
						}
					}, "PictureURL2", null, maps);

			multipartRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));

			requestQueue.add(multipartRequest);

		}

	}

	/**
	 * Short toast on this activity, used by the checks, the handler and the update listeners.
	 */
	public void DisplayToast(String tip) {
		Toast toast = Toast.makeText(this, tip, Toast.LENGTH_SHORT);
		toast.show();
	}
}
