/*
 * Builds and shows one goods outbound record (出库单): a header form plus a list of goods rows, which
 * the user can add, edit, delete, save, confirm, revoke or copy. The "title" extra picks the mode,
 * either a new record ("添加单据") or an existing one ("出库单详情"). A successful save or confirm switches
 * a new record to the detail mode. Each server call runs on a new thread and reports back by
 * posting a Message whose `what` code (1 to 9) makes `handler` update the form on the main thread.
 * Worker threads and the main thread share `outerData`, `outListItems`, `outListData` and
 * `outerId`, and each reload replaces them.
 */
package com.nortefen.activity.workactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import basic.BasicActivity;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.OutListData;
import com.nortefen.bean.OuterData;
import com.nortefen.bean.SwarmData;
import com.nortefen.cattle.TableFragment;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import network.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import widget.TitleLayout;

public class AddOutActivity extends BasicActivity implements View.OnClickListener {

	/**
	 * Form fields. Case 1 of `handler` and `showStatusResult` lock or unlock these fields
	 * according to the record's status.
	 */
	private EditText outerCodeEdit, dateEdit, stateEdit, exitOperatorEdit,
			remarkEdit, swarmEdit;
	/**
	 * Backed by `goodsTypes`. The selected position is sent as GoodsType_ID.
	 */
	private Spinner goodsTypeSpinner;
	private Button saveButton, outerButton;
	private LinearLayout addStockLayout, deleteStockLayout;
	private TextView titleView;
	private ImageView menuImage;
	private ListView listView;
	private ProgressDialog progressDialog;
	private DatePickerPopup datePopup;

	private Intent intent;
	private String title;

	/**
	 * Entry 0 is the empty string, meaning no type is chosen, and every save path refuses it. A
	 * type's index doubles as its ID: "兽药" sits at index 2, so it is sent as GoodsType_ID 2.
	 */
	private ArrayList<String> goodsTypes;
	private ArrayAdapter<String> spinnerAdapter;

	/**
	 * Stays null until a load reaches case 1, a row comes back from the edit screen, or a row is
	 * added. The delete button checks for null before using it.
	 */
	private OutListAdapter adapter;
	/**
	 * Goods rows of the record. `loadOuter` and `loadOuterDetail` replace this field with new
	 * lists, so an adapter built earlier keeps pointing at the old list until a new adapter is
	 * set.
	 */
	private ArrayList<OutListData> outListItems = new ArrayList<>();
	/**
	 * Holds the last row parsed by `loadOuterDetail`, or the last row returned by the goods edit
	 * or add screen.
	 */
	private OutListData outListData;

	/**
	 * Written only from the group selector's result and sent as GroupType_ID. A loaded record does
	 * not set it.
	 */
	private String groupTypeId;
	/**
	 * Header of the record most recently parsed by `loadOuterDetail`.
	 */
	private OuterData outerData;
	/**
	 * Server ID of the record shown. Revoke, copy and confirm send it as InventoryID.
	 */
	private String outerId;
	/**
	 * Row opened for editing. It is read when the edit screen returns result code 22.
	 */
	private int selectedPosition;

	private ViewFlipper viewFlipper;
	/**
	 * Sent to the goods edit screen as the "mistake" extra. Case 1 sets it to the opposite of the
	 * load's isMistake flag, so it equals that adapter's showMsg.
	 */
	private boolean mistake;

	public static ExecutorService executor = Executors.newFixedThreadPool(2);

	/**
	 * Shows a progress dialog, then reloads `outerId` with isMistake false. Case 1 then builds an
	 * adapter that shows each row's message icon and sets `mistake` to true. Case 2 calls this
	 * after a failed outbound so the per-row errors can be opened.
	 */
	private void reloadOuter() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(true);
		progressDialog.setMessage("正在加载信息,请稍候...");
		progressDialog.show();
		loadOuter(outerId,false);
	}

	/**
	 * Binds `OutListData` rows to the add_out_item layout. It keeps the list reference it was
	 * built with, and deletions remove rows from that list. showMsg decides whether rows with a
	 * non-empty Msg show the message icon.
	 */
	class OutListAdapter extends BaseAdapter {

		private List<OutListData> items;
		private Context context;
		private LayoutInflater inflater;
		private boolean showMsg;

		public OutListAdapter(Context context, List<OutListData> items,
				boolean showMsg) {
			this.context = context;
			this.items = items;
			this.inflater = LayoutInflater.from(context);
			this.showMsg = showMsg;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Maps a list position to the row view inflated when that position was first drawn. When a
		 * recycled view is offered, getView returns this cached view for the position instead.
		 */
		private HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

		/**
		 * Number of checked rows counted by `deleteSelected`. The confirm click reads it to decide
		 * how many removal passes to run.
		 */
		int selectedCount = 0;

		/**
		 * Fills one row from its `OutListData`. Date strings are cut at the first space, so a
		 * value like "D T" shows only "D".
		 */
		@SuppressLint("NewApi")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.add_out_item, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);

				viewCache.put(position, convertView);
			} else {
				convertView = viewCache.get(position);
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final OutListData data = (OutListData) items.get(position);
			viewHolder.goodsName.setText(data.getGoodsName());
			viewHolder.supplier.setText(data.getSupplierName());
			viewHolder.spec.setText(data.getGoodsSpec());
			viewHolder.goodsType.setText(data.getGoodstypeName());
			viewHolder.goodsNum.setText(data.getOuternum());
			viewHolder.unit.setText(data.getGoodsUnit());
			// The outer code and out date views are always hidden here, although they are still
			// filled.
			viewHolder.outerCodeText.setVisibility(View.GONE);
			viewHolder.outerCodeText.setText(data.getOuterCode());
			viewHolder.goodsCode.setText(data.getGoodsCode());
			viewHolder.outDate.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(data.getOuterdate())) {
				String[] dates = data.getOuterdate().split(" ");
				viewHolder.outDate.setText(dates[0]);
			}

			viewHolder.batchNum.setText(data.getBatchnum());
			if (!TextUtils.isEmpty(data.getProductdate())) {
				String[] dates_producDate = data.getProductdate().split(" ");
				viewHolder.productDate.setText(dates_producDate[0]);
			}

			// IsBatchNum "1" shows the production date and its label, and "0" or an empty value
			// hides them. Any other value leaves whatever visibility the reused view already had.
			if (!TextUtils.isEmpty(data.getIsbatchnum())) {
				if (data.getIsbatchnum().equals("0")) {
					viewHolder.productDate.setVisibility(View.GONE);
					viewHolder.productDateLabel.setVisibility(View.GONE);
				} else if (data.getIsbatchnum().equals("1")) {
					viewHolder.productDate.setVisibility(View.VISIBLE);
					viewHolder.productDateLabel.setVisibility(View.VISIBLE);
				}
			} else {
				viewHolder.productDate.setVisibility(View.GONE);
				viewHolder.productDateLabel.setVisibility(View.GONE);
			}

			// The listener is replaced before setChecked runs. That way the callback triggered by
			// restoring the check state writes into this row's data, not into the row the view
			// showed before.
			viewHolder.selectCheck
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {
								data.setisSelect(true);
							} else {
								data.setisSelect(false);
							}
						}
					});
			viewHolder.selectCheck.setChecked(data.getisSelect());
			// When showMsg is false the icon's visibility is not touched.
			if (showMsg) {
				if (!TextUtils.isEmpty(data.getMsg())) {
					viewHolder.msgIcon.setVisibility(View.VISIBLE);
				} else {
					viewHolder.msgIcon.setVisibility(View.GONE);
				}
			}
			return convertView;
		}

		/**
		 * what=1 refreshes the rows and recomputes `listView`'s height from its children through
		 * the helper in `CalvingActivity`.
		 */
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					notifyDataSetChanged();
					CalvingActivity.setListViewHeightBasedOnChildren(listView);
					break;
				default:
					break;
				}
			}
		};

		/**
		 * Collects the 1-based positions of checked rows for the prompt. For example, rows 0 and 2
		 * checked give "确定删除第1 3 项吗？". If none are checked, it only shows a toast.
		 */
		public void deleteSelected() {

			StringBuffer buffer = new StringBuffer();
			int count = 0;
			for (int i = 0; i < items.size(); i++) {
				OutListData data = items.get(i);
				if (data.getisSelect()) {
					buffer.append((i + 1) + " ");
					count++;
				}
			}
			selectedCount = count;

			if (count > 0) {
				String message = "确定删除第" + buffer.toString() + "项吗？";
				new AlertDialog.Builder(AddOutActivity.this).setTitle("删除")
						.setMessage(message)
						.setPositiveButton("是", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Each pass removes a checked row and then moves j forward past
								// the row that slid into its place. The outer loop therefore
								// repeats selectedCount passes. For example, [A*, B*, C]: pass 1
								// removes A and then looks at C, and pass 2 removes B.
								for (int i = 0; i < selectedCount; i++) {

									for (int j = 0; j < items.size(); j++) {
										OutListData data = items.get(j);
										if (data.getisSelect()) {
											items.remove(j);
											Message msg = new Message();
											msg.what = 1;
											// dispatchMessage runs handleMessage right away on the
											// current thread, so the list refreshes after every
											// single removal.
											handler.dispatchMessage(msg);
										}
									}

								}
							}
						}).setNegativeButton("否", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
			} else {
				Toast.makeText(AddOutActivity.this, "没有选中任一项",
						Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * Holds the row's child views so getView does not look them up again.
		 */
		class ViewHolder {
			public TextView goodsName, supplier, spec, goodsType, goodsNum,
					unit, goodsCode, outDate, batchNum, productDate, stateText,
					outerCodeText, productDateLabel;
			public ImageView msgIcon;
			public CheckBox selectCheck;

			public ViewHolder(View convertView) {
				goodsName = (TextView) convertView
						.findViewById(R.id.outlist_goodsname);
				supplier = (TextView) convertView
						.findViewById(R.id.outlist_supiner);
				spec = (TextView) convertView.findViewById(R.id.outlist_spec);
				goodsType = (TextView) convertView
						.findViewById(R.id.outlist_goodstype);
				goodsNum = (TextView) convertView
						.findViewById(R.id.outlist_goodsnum);
				unit = (TextView) convertView.findViewById(R.id.outlist_danwei);
				outerCodeText = (TextView) convertView
						.findViewById(R.id.outlist_outer_code);
				goodsCode = (TextView) convertView
						.findViewById(R.id.outlist_goodscode);
				outDate = (TextView) convertView
						.findViewById(R.id.outlist_outdate);
				stateText = (TextView) convertView.findViewById(R.id.state);
				batchNum = (TextView) convertView
						.findViewById(R.id.outlist_butchnum);
				productDate = (TextView) convertView
						.findViewById(R.id.outlist_ProductDate);
				productDateLabel = (TextView) convertView
						.findViewById(R.id.outlist_txt_productdate);
				msgIcon = (ImageView) convertView
						.findViewById(R.id.add_out_iv_msg);

				selectCheck = (CheckBox) convertView
						.findViewById(R.id.add_out_isselect);
			}

		}
	}

	/**
	 * Created on the main thread, so every case below runs there. Worker threads post results here
	 * and each `what` code picks one UI reaction.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// A record has been loaded. The form is filled only in detail mode. In add mode this
			// case only closes the progress dialog.
			case 1:

				outerData = (OuterData) msg.getData().getSerializable(
						"outerData");
				if (title.equals("出库单详情")) {
					// Status 1 makes the form editable with a yellow badge. Statuses 2, 3 and 4
					// lock it with blue, red or green. Any other status leaves the controls as
					// they were.
					if (outerData.getStatusid().equals("1")) {
						stateEdit.setBackgroundColor(Color.YELLOW);
						dateEdit.setFocusable(true);
						goodsTypeSpinner.setEnabled(true);
						remarkEdit.setFocusable(true);
						saveButton.setVisibility(View.VISIBLE);
						outerButton.setVisibility(View.VISIBLE);
						addStockLayout.setVisibility(View.VISIBLE);
						deleteStockLayout.setVisibility(View.VISIBLE);
						swarmEdit.setEnabled(true);
						listView.setEnabled(true);
					} else if (outerData.getStatusid().equals("3")) {
						stateEdit.setBackgroundColor(Color.RED);
						dateEdit.setFocusable(false);
						goodsTypeSpinner.setEnabled(false);
						remarkEdit.setFocusable(false);
						saveButton.setVisibility(View.GONE);
						outerButton.setVisibility(View.GONE);
						addStockLayout.setVisibility(View.GONE);
						deleteStockLayout.setVisibility(View.GONE);
						swarmEdit.setEnabled(false);
						listView.setEnabled(false);
					} else if (outerData.getStatusid().equals("2")) {
						stateEdit.setBackgroundColor(Color.BLUE);
						dateEdit.setFocusable(false);
						goodsTypeSpinner.setEnabled(false);
						remarkEdit.setFocusable(false);
						saveButton.setVisibility(View.GONE);
						outerButton.setVisibility(View.GONE);
						addStockLayout.setVisibility(View.GONE);
						deleteStockLayout.setVisibility(View.GONE);
						swarmEdit.setEnabled(false);
						listView.setEnabled(false);
					}else if (outerData.getStatusid().equals("4")) {
						stateEdit.setBackgroundColor(Color.GREEN);
						dateEdit.setFocusable(false);
						goodsTypeSpinner.setEnabled(false);
						remarkEdit.setFocusable(false);
						saveButton.setVisibility(View.GONE);
						outerButton.setVisibility(View.GONE);
						addStockLayout.setVisibility(View.GONE);
						deleteStockLayout.setVisibility(View.GONE);
						swarmEdit.setEnabled(false);
						listView.setEnabled(false);
					}
					
					stateEdit.setText(outerData.getStatustext());
					outerCodeEdit.setText(outerData.getOuterCode());
					// Keeps the part before the first space and turns slashes into dashes, so
					// "a/b/c t" becomes "a-b-c".
					String[] dates = outerData.getOuterdate().split(" ");
					dates[0]=dates[0].replace('/', '-');
					dateEdit.setText(dates[0]);
					exitOperatorEdit.setText(outerData.getOutertype());
					remarkEdit.setText(outerData.getRemark());
					swarmEdit.setText(outerData.getGrouptypeName());
					// Finds the spinner entry whose text matches the record's type name. The last
					// match wins, and no match leaves index 0, the empty entry, which the save
					// checks then reject.
					int index = 0;
					String temp = outerData.getGoodstypeName();
					for (int i = 0; i < goodsTypes.size(); i++) {
						if(goodsTypes.get(i).equals(temp)){
							index = i;
						}
					}
					goodsTypeSpinner.setSelection(index);
					

					boolean isMistake = msg.getData().getBoolean("isMistake");
					// Initial and post-save loads pass true and get a plain list. `reloadOuter`
					// passes false and gets the message icons.
					if (isMistake) {
						adapter = new OutListAdapter(AddOutActivity.this,
								outListItems, false);
						mistake = false;
					} else {
						adapter = new OutListAdapter(AddOutActivity.this,
								outListItems, true);
						mistake = true;
					}
					// A new adapter is required here because `loadOuter` replaced `outListItems`
					// with a new list.
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();

					CalvingActivity.setListViewHeightBasedOnChildren(listView);
				}
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				break;
			// Reply to a revoke or to confirm's action call. `correct` is the success text
			// expected somewhere inside the reply.
			case 2:
				String response = msg.getData().getString("response");
				Log.d("ttq", response);
				final String correct = msg.getData().getString("correct");
				if (response.indexOf(correct) > -1) {

					Toast.makeText(AddOutActivity.this, correct,
							Toast.LENGTH_SHORT).show();
					showStatusResult(correct);
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				} else if (response.indexOf("出库失败，请刷新页面查看错误提示") > -1) {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					reloadOuter();
					Toast.makeText(AddOutActivity.this, "出库失败，点击物资查看错误信息",
							Toast.LENGTH_SHORT).show();
				} else {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					// Any other reply is read as JSON and its Msg shown. A non-JSON reply only
					// prints a stack trace, after the dialog has already been closed.
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(response);
						String text = jsonObject.getString("Msg");
						Toast.makeText(AddOutActivity.this, text,
								Toast.LENGTH_SHORT).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				break;
			// Fallback reply from a save: the raw text under key "Msg" must be JSON with a Msg
			// field.
			case 3:
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				String str = msg.getData().getString("Msg");
				try {
					JSONObject jsonObject = new JSONObject(str);
					String text = jsonObject.getString("Msg");
					Toast.makeText(AddOutActivity.this, text,
							Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			// A new record was saved. This switches the title and mode to detail and reloads the
			// record with isMistake true, whose case 1 then fills the form.
			case 4:
				titleView.setText("出库单详情");
				title = "出库单详情";
				outerData = (OuterData) msg.getData().getSerializable(
						"outerData");
				loadOuter(outerData.getOuterId(),true);
				outerCodeEdit.setText(outerData.getOuterCode());
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Toast.makeText(AddOutActivity.this, "保存成功", Toast.LENGTH_SHORT)
						.show();
				break;

			// A save reply containing warning (5) or error (6) text, shown in full in an alert.
			case 5:
			case 6:
				String result = msg.getData().getString("response");
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				showAlert(result);
				break;

			// `updateOuter` saved successfully. The list is not reloaded.
			case 7:
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Toast.makeText(AddOutActivity.this, "保存成功", Toast.LENGTH_SHORT)
						.show();
				break;

			case 8:
				Toast.makeText(AddOutActivity.this, "复制失败", Toast.LENGTH_SHORT)
						.show();
				break;
			// The copy succeeded. The form switches to the new record's ID, and its data appears
			// once the load reaches case 1.
			case 9:
				Toast.makeText(AddOutActivity.this, "复制成功", Toast.LENGTH_SHORT)
						.show();
				outerId = msg.getData().getString("copyId");
				progressDialog = new ProgressDialog(AddOutActivity.this);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setCancelable(true);
				progressDialog.setMessage("正在跳转到复制数据信息,请稍候...");
				progressDialog.show();
				loadOuter(outerId,true);
				break;
			default:
				break;
			}

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_out);
		init();
	}

	@Override
	protected void prepareData() {
		intent = getIntent();
		TitleLayout.setTitle(intent.getStringExtra("title"));
		title = intent.getStringExtra("title");
		menuImage = (ImageView) findViewById(R.id.add_menu);
		if (title.equals("出库单详情")) {
			outerId = intent.getStringExtra("outid_edit");
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(true);
			progressDialog.setMessage("正在加载信息,请稍候...");
			progressDialog.show();
			loadOuter(outerId,true);

		} else if (title.equals("添加单据")) {
			menuImage.setVisibility(View.GONE);
		}
	}

	/**
	 * An alert with only a "取消" button. The null listener just closes it.
	 */
	private void showAlert(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	/**
	 * Closes the progress dialog and shows a toast. It may be called from any thread.
	 */
	private void showRequestFailed(final String text) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Toast.makeText(AddOutActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * isMistake travels with the result to case 1 and decides whether rows show message icons.
	 */
	private void loadOuter(final String outerId,final boolean isMistake) {
		// A new list is started on the calling thread before the reload starts, so rows from the
		// previous record never mix with the new ones.
		outListItems = new ArrayList<>();
		// The worker thread fills a new `outListItems`, `outerData` and `outListData` before posting
		// what=1. The adapter on screen keeps the list it has until case 1 sets a new one. Any JSON
		// or network exception prints a stack trace, closes the progress dialog and shows a toast.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					loadOuterDetail(outerId);
					Message msg = new Message();
					msg.what = 1;
					msg.getData().putSerializable("outerData", outerData);
					msg.getData().putSerializable("outerListData", outListData);
					msg.getData().putBoolean("isMistake", isMistake);
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					showRequestFailed("加载信息失败");
				}

			}
		}).start();
	}

	/**
	 * Runs on a worker thread. It posts the farm, table name, login key and ID, then reads the
	 * "Info" object and the "InfoList" array. A missing key makes getString throw JSONException,
	 * which reaches the caller's catch. It replaces `outerData` and `outListItems`, and leaves
	 * `outListData` at the last parsed row, or unchanged if the list is empty.
	 */
	private void loadOuterDetail(String outerId) throws JSONException {

		String url = APIContants.API_BASE + "GetX6TableListInfoByPKId.ashx?";

		HashMap<String, String> infos = new HashMap<String, String>();

		infos.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
		infos.put("TableName", "Inventory_GoodsOuter");
		infos.put("Logkey", APIContants.loginKey);
		infos.put("ID", outerId);

		String result = HttpUtil.postRequest(url, infos);

		JSONObject jsonObject = new JSONObject(result);

		JSONObject info = jsonObject.getJSONObject("Info");
		JSONArray goodsInfo = jsonObject.getJSONArray("InfoList");
		

		outerData = new OuterData();
		outerData.setOuterId(info.getString("Outer_ID"));
		outerData.setGoodstypeName(info.getString("GoodsType_Name"));
		outerData.setOuterCode(info.getString("Outer_Code"));
		outerData.setOuterdate(info.getString("OuterDate"));
		outerData.setStatustext(info.getString("StatusText"));
		outerData.setStatusid(info.getString("StatusID"));
		outerData.setOutertype(info.getString("OuterType"));
		outerData.setGoodstypeName(info.getString("GoodsType_Name"));
		outerData.setGoodstypeId(info.getString("GoodsType_ID"));
		outerData.setGrouptypeName(info.getString("GroupType_Name"));
		outerData.setGrouptypeId(info.getString("GroupType_ID"));
		outerData.setRemark(info.getString("Remark"));
		outerData.setCreator(info.getString("Creator"));
		outerData.setCreatedate(info.getString("CreateDate"));
		outerData.setCanceluser(info.getString("CancelUser"));
		outerData.setCanceldate(info.getString("CancelDate"));
		outerData.setCalpricedate(info.getString("CalPriceDate"));

		Log.d("tag1", outerData.toString());
		// A new list is built here as well, so the one `loadOuter` cleared on the main thread is
		// never filled from this thread.
		outListItems = new ArrayList<>();
		for (int i = 0; i < goodsInfo.length(); i++) {
			JSONObject goods = goodsInfo.getJSONObject(i);
			outListData = new OutListData();
			outListData.setGoodsName(goods.getString("Goods_Name"));
			outListData.setGoodsId(goods.getString("Goods_ID"));
			outListData.setSupplierName(goods.getString("Supplier_Name"));
			outListData.setGoodsSpec(goods.getString("Goods_Spec"));
			outListData.setGoodstypeName(goods.getString("GoodsType_Name"));
			outListData.setGoodstypeId(goods.getString("GoodsType_ID"));
			outListData.setOuternum(goods.getString("OuterNum"));
			outListData.setOuterCode(goods.getString("Outer_Code"));
			outListData.setGoodsCode(goods.getString("Goods_Code"));
			outListData.setOuterdate(goods.getString("OuterDate"));
			outListData.setBatchnum(goods.getString("BatchNum"));
			outListData.setProductdate(goods.getString("ProductDate"));
			outListData.setValiditydays(goods.getString("ValidityDays"));
			outListData.setStatustext(goods.getString("StatusText"));
			outListData.setGoodsUnit(goods.getString("Goods_Unit"));
			outListData.setIsbatchnum(goods.getString("IsBatchNum"));
			outListData.setRemark(goods.getString("Remark"));
			outListData.setMsg(goods.getString("Msg"));
			outListItems.add(outListData);
		}

	}

	@Override
	protected void initVariable() {
		outerCodeEdit = (EditText) findViewById(R.id.add_out_outercode);
		dateEdit = (EditText) findViewById(R.id.add_out_date);
		goodsTypeSpinner = (Spinner) findViewById(R.id.add_goodstype_name);
		stateEdit = (EditText) findViewById(R.id.add_state);
		exitOperatorEdit = (EditText) findViewById(R.id.add_Stray_ExitOperator);
		remarkEdit = (EditText) findViewById(R.id.add_remark);
		saveButton = (Button) findViewById(R.id.add_out_save);
		outerButton = (Button) findViewById(R.id.add_outer);
		addStockLayout = (LinearLayout) findViewById(R.id.add_stock_add);
		deleteStockLayout = (LinearLayout) findViewById(R.id.add_stock_delete);
		titleView = (TextView) findViewById(R.id.titleLayout_tv_title);
		swarmEdit = (EditText) findViewById(R.id.add_swarm);
		listView = (ListView) findViewById(R.id.add_out_xlv);
		viewFlipper = new ViewFlipper(this);
		viewFlipper.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

	}

	@Override
	protected void initContent() {

		goodsTypes = new ArrayList<>();
		goodsTypes.add("");
		goodsTypes.add("饲料");
		goodsTypes.add("兽药");
		goodsTypes.add("冻精");
		goodsTypes.add("低值易耗品");
		goodsTypes.add("器械");
		goodsTypes.add("劳保");
		goodsTypes.add("实验室用品");
		goodsTypes.add("办公用品");
		goodsTypes.add("备品备件");
		setupSpinner(goodsTypes, goodsTypeSpinner);
		datePopup = new DatePickerPopup(this);
		datePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The date field changes only when the picker was closed by submitting. Closing it any
		// other way keeps the old date.
		datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				if (datePopup.submitted) {
					dateEdit.setText(datePopup.date);
				}
			}
		});
		dateEdit.setText(datePopup.date);
		stateEdit.setText("草稿暂存");
		stateEdit.setBackgroundColor(Color.YELLOW);
		exitOperatorEdit.setText("领用出库");

	}

	@Override
	protected void initEvent() {
		menuImage.setOnClickListener(this);
		dateEdit.setOnClickListener(this);
		addStockLayout.setOnClickListener(this);
		deleteStockLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		outerButton.setOnClickListener(this);
		swarmEdit.setOnClickListener(this);
		// Tapping a row opens the goods edit screen with that row and the `mistake` flag. The
		// reply is matched by result code 22 in `onActivityResult`.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedPosition = position;
				Intent intent = new Intent(AddOutActivity.this,
						GoodsAddEditActivity.class);
				intent.putExtra("title", "物资编辑");
				intent.putExtra("stockdetails",
						(Serializable) outListItems.get(position));
				intent.putExtra("mistake", mistake);
				startActivityForResult(intent, 201);

			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// 物资编辑
		case 22:
			// An edited row replaces the one at `selectedPosition`. The new adapter shows message
			// icons.
			outListData = (OutListData) data
					.getSerializableExtra("alter");
			outListItems.set(selectedPosition, outListData);
			adapter = new OutListAdapter(AddOutActivity.this, outListItems, true);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			break;
			
		//物资添加
		case 21:
			if (requestCode == 28) {
				outListData = (OutListData) data
						.getSerializableExtra("returnAddGoods");
				// A new goods row is inserted at the top. An adapter is created only if none
				// exists yet, because the current one already shares `outListItems`.
				outListItems.add(0, outListData);
				if (adapter == null) {
					adapter = new OutListAdapter(this, outListItems, false);
					listView.setAdapter(adapter);
				}
				adapter.notifyDataSetChanged();

				CalvingActivity.setListViewHeightBasedOnChildren(listView);
			}
			break;
			
		// Result of the group selector opened by `openSelector` with request 19. It sets the group
		// name shown and the ID sent on save.
		case 123127:
			SwarmData select_swarm = (SwarmData) data
					.getSerializableExtra("add_swarm");
			swarmEdit.setText(select_swarm.getDeptGroupType_Name());
			groupTypeId = select_swarm.getGroupType_Id();
			break;
		default:
			break;
		}
	}

	/**
	 * Matches the reply text and locks the form as revoked (red) or shipped (blue). Other text
	 * changes nothing. It is posted to the UI thread because `submitAction` calls it from a worker
	 * thread.
	 */
	private void showStatusResult(final String status) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (status.indexOf("撤销成功") > -1) {
					stateEdit.setBackgroundColor(Color.RED);
					stateEdit.setText("已撤销");
					dateEdit.setFocusable(false);
					goodsTypeSpinner.setFocusable(false);
					remarkEdit.setFocusable(false);
					saveButton.setVisibility(View.GONE);
					outerButton.setVisibility(View.GONE);
					addStockLayout.setVisibility(View.GONE);
					deleteStockLayout.setVisibility(View.GONE);
					swarmEdit.setEnabled(false);
					listView.setEnabled(false);
				} else if (status.indexOf("出库成功") > -1) {
					stateEdit.setBackgroundColor(Color.BLUE);
					stateEdit.setText("已出库");
					dateEdit.setFocusable(false);
					goodsTypeSpinner.setFocusable(false);
					remarkEdit.setFocusable(false);
					saveButton.setVisibility(View.GONE);
					outerButton.setVisibility(View.GONE);
					addStockLayout.setVisibility(View.GONE);
					deleteStockLayout.setVisibility(View.GONE);
					swarmEdit.setEnabled(false);
					listView.setEnabled(false);
				}

			}
		});
	}

	/**
	 * Binds the list to the spinner with the platform's simple item and dropdown layouts.
	 */
	private void setupSpinner(ArrayList<String> items, Spinner spinner) {
		spinnerAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, items);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerAdapter);
	}

	@Override
	protected Context getContext() {
		return this;
	}

	@Override
	protected Activity getActivity() {
		return this;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.add_menu:
			showMenuPopup(view);
			break;
		case R.id.add_out_date:
			datePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.add_swarm:
			openSelector(this, "add_swarm", 19);
			break;
		case R.id.add_out_save:
			if (titleView.getText().toString().trim().equals("添加单据")) {
				addOuter("x6Inventory/x6Inventory_Add_GoodsOuter.ashx?");
			} else {
				updateOuter("x6Inventory/x6Inventory_Update_GoodsOuter.ashx?");
			}
			break;
		case R.id.add_outer:
			if (titleView.getText().toString().trim().equals("添加单据")) {
				submitAction("Confirm", "出库成功",
						"x6Inventory/x6Inventory_Add_GoodsOuter.ashx?");
			} else {
				submitAction("Confirm", "出库成功",
						"x6Inventory/x6Inventory_Update_GoodsOuter.ashx?");
			}
			break;
		case R.id.add_stock_add:
			Intent intent = new Intent(this, GoodsAddEditActivity.class);
			intent.putExtra("title", "物资添加");
			// The add-goods screen returns with result code 21, matched to this request code 28.
			startActivityForResult(intent, 28);
			break;
		case R.id.add_stock_delete:
			if (adapter != null) {
				adapter.deleteSelected();
				CalvingActivity.setListViewHeightBasedOnChildren(listView);
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(this, "aaaaa", Toast.LENGTH_SHORT).show();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Opens the `TableFragment` picker for the given field type. The group pick returns with
	 * result code 123127.
	 */
	public void openSelector(Activity activity, String fieldType,
			int requestCode) {
		Intent intent = new Intent(activity, TableFragment.class);
		intent.putExtra("field_type", fieldType);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Strips a leading U+FEFF byte order mark, which would stop JSONObject from parsing the reply.
	 * Null or empty input comes back as it was.
	 */
	public static final String removeBom(String sourceCode) {
		if (!TextUtils.isEmpty(sourceCode)) {
			if (sourceCode.startsWith("\ufeff"))
				sourceCode = sourceCode.substring(1);
		}
		return sourceCode;
	}

	/**
	 * Saves an existing record. It returns 1 for no goods type, 2 for no rows, 3 for no group, and
	 * 0 once the request thread has started. The reply reaches `handler` as case 7, 5, 6 or 3.
	 */
	private int updateOuter(final String url) {
		int res = 1;
		if (goodsTypeSpinner.getSelectedItem().toString().equals("")) {
			// This method runs on the UI thread, so runOnUiThread shows the toast at once.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(AddOutActivity.this, "请选择物资分类",
							Toast.LENGTH_SHORT).show();
				}
			});

			return res;
		} else if (outListItems.size() == 0) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(AddOutActivity.this, "明细不能为空",
							Toast.LENGTH_SHORT).show();
				}
			});
			res = 2;
			return res;
		} else if (TextUtils.isEmpty(swarmEdit.getText().toString())) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(AddOutActivity.this, "请选择分群",
							Toast.LENGTH_SHORT).show();
				}
			});
			res = 3;
			return res;
		} else {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(true);
			progressDialog.setMessage("正在保存信息,请稍候...");
			progressDialog.show();
		}

		res = 0;
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String url_request_post = APIContants.API_BASE + url;

					// json 封装的相关数据
					HashMap<String, String> infos = new HashMap<>();

					infos.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());// 农场id
					infos.put("Logkey", APIContants.loginKey);// Logkey
					infos.put("InventoryCode", "Inventory_GoodsOuter");
					// The record being updated is identified by the loaded header's ID.
					infos.put("InventoryId", outerData.getOuterId());

					// Info
					JSONObject info = new JSONObject();

					info.put("Outer_Code", outerCodeEdit.getText().toString());// 编号
					info.put("OuterDate", dateEdit.getText().toString());// 日期
					info.put("GoodsType_Name", goodsTypeSpinner
							.getSelectedItem().toString());// 物资分类
					// The spinner's index in `goodsTypes` is sent as the type ID.
					info.put("GoodsType_ID",
							goodsTypes.indexOf(goodsTypeSpinner
									.getSelectedItem().toString()));
					info.put("StatusText", stateEdit.getText().toString());// 状态
					info.put("OuterType", exitOperatorEdit.getText().toString());// 出库类型
					info.put("Remark", remarkEdit.getText().toString());// 备注
					info.put("GroupType_Name", swarmEdit.getText().toString());// 分群
					info.put("GroupType_ID", groupTypeId);

					infos.put("Info", info.toString());

					// InfoList
					JSONArray infoList = new JSONArray();
					for (int i = 0; i < outListItems.size(); i++) {
						JSONObject inf_array_single = new JSONObject();

						inf_array_single.put("Goods_Code", outListItems.get(i)
								.getGoodsCode());// 物资代码
						inf_array_single
								.put("Goods_Name", outListItems.get(i)
										.getGoodsName());// 物资名称;
						inf_array_single.put("Supplier_Name", outListItems
								.get(i).getSupplierName());// 供应商名称
						inf_array_single
								.put("Creator", APIContants.Username + "-App");// 操作人
						inf_array_single.put("Goods_Spec", outListItems.get(i)
								.getGoodsSpec());// 规格
						inf_array_single
								.put("Goods_Unit", outListItems.get(i)
										.getGoodsUnit());
						inf_array_single.put("BatchNum", outListItems.get(i)
								.getBatchnum());
						inf_array_single.put("OuterNum", outListItems.get(i)
								.getOuternum());
						inf_array_single.put("Goods_ID", outListItems.get(i)
								.getGoodsId());
						inf_array_single
								.put("Remark", outListItems.get(i).getRemark());// 备注
						inf_array_single.put("GoodsType_Name", outListItems
								.get(i).getGoodstypeName());// 物资分类
						inf_array_single
								.put("GoodsType_ID", outListItems.get(i)
										.getGoodstypeId());
						infoList.put(inf_array_single);// 将每条记录添加到数组里面
					}

					infos.put("InfoList", infoList.toString());
					final String result = HttpUtil.postRequest(url_request_post,
							infos);
					Log.i("hello","出库按钮第一次保存返回的response = "+ result);
					// Success text is tested first, so a reply containing both success and warning
					// or error text counts as saved.
					if (result.contains("保存成功")) {
						Message message = new Message();
						message.what = 7;
						handler.sendMessage(message);
					} else if (result.indexOf("警告") >= 0) {
						Message message = new Message();
						message.what = 5;
						message.getData().putString("response", result);
						handler.sendMessage(message);
					} else if (result.contains("错误")) {
						Message message = new Message();
						message.what = 6;
						message.getData().putString("response", result);
						handler.sendMessage(message);
					} else {
						Message message = new Message();
						message.what = 3;
						message.getData().putString("Msg", result);
						handler.sendMessage(message);
					}

				} catch (Exception e) {
					e.printStackTrace();
					showRequestFailed("保存失败");
				}

			}
		}).start();
		return res;
	}

	// 提交添加单据
	private int addOuter(final String url) {
		// Saves a new record. It uses the same checks and return codes as `updateOuter`, but sends
		// no record ID because the server assigns one.
		int res = 1;
		if (goodsTypeSpinner.getSelectedItem().toString().equals("")) {
			Toast.makeText(AddOutActivity.this, "请选择物资分类", Toast.LENGTH_SHORT)
					.show();
			return res;
		} else if (outListItems.size() == 0) {
			Toast.makeText(AddOutActivity.this, "明细不能为空", Toast.LENGTH_SHORT)
					.show();
			res = 2;
			return res;
		} else if (TextUtils.isEmpty(swarmEdit.getText().toString())) {
			Toast.makeText(AddOutActivity.this, "请选择分群", Toast.LENGTH_SHORT)
					.show();
			res = 3;
			return res;
		} else {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(true);
			progressDialog.setMessage("正在保存信息,请稍候...");
			progressDialog.show();
		}
		res = 0;

		new Thread(new Runnable() {
			@Override
			public void run() {

				try {
					String url_request_post = APIContants.API_BASE + url;

					// json 封装的相关数据
					HashMap<String, String> infos = new HashMap<>();

					infos.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());// 农场id
					infos.put("Logkey", APIContants.loginKey);// Logkey
					infos.put("InventoryCode", "Inventory_GoodsOuter");

					// Info
					JSONObject info = new JSONObject();

					info.put("Outer_Code", outerCodeEdit.getText().toString());// 编号
					info.put("OuterDate", dateEdit.getText().toString());// 日期
					info.put("GoodsType_Name", goodsTypeSpinner
							.getSelectedItem().toString());// 物资分类
					info.put("GoodsType_ID",
							goodsTypes.indexOf(goodsTypeSpinner
									.getSelectedItem().toString()));
					info.put("StatusText", stateEdit.getText().toString());// 状态
					info.put("OuterType", exitOperatorEdit.getText().toString());// 出库类型
					info.put("Remark", remarkEdit.getText().toString());// 备注
					info.put("GroupType_Name", swarmEdit.getText().toString());// 分群
					info.put("GroupType_ID", groupTypeId);

					infos.put("Info", info.toString());

					// InfoList
					JSONArray infoList = new JSONArray();
					for (int i = 0; i < outListItems.size(); i++) {
						JSONObject inf_array_single = new JSONObject();

						inf_array_single.put("Goods_Code", outListItems.get(i)
								.getGoodsCode());// 物资代码
						inf_array_single
								.put("Goods_Name", outListItems.get(i)
										.getGoodsName());// 物资名称;
						inf_array_single.put("Supplier_Name", outListItems
								.get(i).getSupplierName());// 供应商名称
						inf_array_single
								.put("Creator", APIContants.Username + "-App");// 操作人
						inf_array_single.put("Goods_Spec", outListItems.get(i)
								.getGoodsSpec());// 规格
						inf_array_single
								.put("Goods_Unit", outListItems.get(i)
										.getGoodsUnit());
						inf_array_single.put("BatchNum", outListItems.get(i)
								.getBatchnum());
						inf_array_single.put("OuterNum", outListItems.get(i)
								.getOuternum());
						inf_array_single.put("Goods_ID", outListItems.get(i)
								.getGoodsId());
						inf_array_single
								.put("Remark", outListItems.get(i).getRemark());// 备注
						inf_array_single.put("GoodsType_Name", outListItems
								.get(i).getGoodstypeName());// 物资分类
						inf_array_single
								.put("GoodsType_ID", outListItems.get(i)
										.getGoodstypeId());
						infoList.put(inf_array_single);// 将每条记录添加到数组里面
					}

					infos.put("InfoList", infoList.toString());
					// the login key stays out of the log
					HashMap<String, String> logged = new HashMap<>(infos);
					logged.remove("Logkey");
					Log.d("ttq", url_request_post + "*************"
							+ logged.toString());
					String result = HttpUtil.postRequest(url_request_post,
							infos);
					// The reply must be JSON. A non-JSON reply throws here before any branch runs,
					// and the catch below closes the progress dialog and reports the failure.
					JSONObject jsonObject = new JSONObject(result);
					// On success the returned InventoryID becomes `outerId` and is loaded on this
					// thread, so case 4 gets a filled `outerData`. Case 4 then loads the record
					// once more to fill the form.
					if (result.contains("保存成功")) {
						Message message = new Message();
						message.what = 4;
						String inventoryId = jsonObject
								.getString("InventoryID");
						outerId = inventoryId;
						loadOuterDetail(inventoryId);
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// The revoke and copy menu becomes usable now that the record has
								// a server ID.
								menuImage.setVisibility(View.VISIBLE);
							}
						});
						message.getData().putSerializable("outerData", outerData);
						handler.sendMessage(message);
					} else if (result.indexOf("警告") >= 0) {
						Message message = new Message();
						message.what = 5;
						message.getData().putString("response", result);
						handler.sendMessage(message);
					} else if (result.contains("错误")) {
						Message message = new Message();
						message.what = 6;
						message.getData().putString("response", result);
						handler.sendMessage(message);
					} else {
						Message message = new Message();
						message.what = 3;
						message.getData().putString("Msg", result);
						handler.sendMessage(message);
					}

				} catch (Exception e) {
					e.printStackTrace();
					showRequestFailed("保存失败");
				}

			}
		}).start();
		return res;

	}

	/**
	 * Shows a 300 by 240 popup with revoke and copy below the menu icon. Touching its content
	 * closes it, and the handler returns false so the touch is not consumed.
	 */
	private void showMenuPopup(View view) {
		View contentView = LayoutInflater.from(getContext()).inflate(
				R.layout.pop_window, null);

		final PopupWindow popupWindow = new PopupWindow(contentView,300, 240, true);
		contentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				return false;
			}

		});
		popupWindow.setTouchable(true);
		// PopupWindow needs a background drawable before an outside touch or the back key can
		// close it on some platform versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		TextView repeal = (TextView) contentView.findViewById(R.id.pop_repeal);
		TextView copy = (TextView) contentView.findViewById(R.id.pop_copy);

		repeal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				performRevoke("Remove");
				popupWindow.dismiss();
			}
		});
		copy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				performCopy("Copy");
				popupWindow.dismiss();
			}
		});
		popupWindow.showAsDropDown(view, 0, 30);
	}

	// 复制
	private void performCopy(final String action) {
		// Asks the action endpoint to copy `outerId`. IsSuccess "0" posts case 8, and "1" posts
		// case 9 with the new ID. Any other value or a parse failure shows nothing, and no
		// progress dialog is involved.
		new Thread(new Runnable() {

			@Override
			public void run() {
				String url = APIContants.API_BASE
						+ "x6Inventory/x6Inventory_Action_GoodsOuter.ashx?";
				HashMap<String, String> infos = new HashMap<>();
				infos.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
				infos.put("Logkey", APIContants.loginKey);
				infos.put("InventoryCode", "Inventory_GoodsOuter");
				infos.put("Action", action);
				infos.put("InventoryID", outerId);
				// the login key stays out of the log
				HashMap<String, String> logged = new HashMap<>(infos);
				logged.remove("Logkey");
				Log.d("ttq", url + "***********" + logged.toString());
				String response = HttpUtil.getRequest(url, infos);

				Log.d("test", response);
				String str = removeBom(response);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(str);
					String isSuccess = jsonObject.getString("IsSuccess");
					if (isSuccess.equals("0")) {
						Message message = new Message();
						message.what = 8;
						handler.sendMessage(message);
					} else if (isSuccess.equals("1")) {
						Message message = new Message();
						message.what = 9;
						String copyId = jsonObject.getString("InventoryID");
						message.getData().putString("copyId", copyId);
						handler.sendMessage(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	// 撤销
	private void performRevoke(final String action) {

		// Sends the "Remove" action for `outerId` and always posts case 2, which checks the reply
		// for "撤销成功".
		new Thread(new Runnable() {

			@Override
			public void run() {
				String url = APIContants.API_BASE
						+ "x6Inventory/x6Inventory_Action_GoodsOuter.ashx?";
				HashMap<String, String> infos = new HashMap<>();
				infos.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
				infos.put("Logkey", APIContants.loginKey);
				infos.put("InventoryCode", "Inventory_GoodsOuter");
				infos.put("Action", action);
				infos.put("InventoryID", outerId);
				// the login key stays out of the log
				HashMap<String, String> logged = new HashMap<>(infos);
				logged.remove("Logkey");
				Log.d("ttq", url + "***********" + logged.toString());
				String response = HttpUtil.getRequest(url, infos);

				Log.d("test", response);
				String str = removeBom(response);

				Message msg = new Message();
				msg.what = 2;
				msg.getData().putString("response", str);
				msg.getData().putString("correct", "撤销成功");
				handler.sendMessage(msg);
			}
		}).start();

	}

	/**
	 * Confirms outbound in two steps. It first saves the form to the add or update endpoint, and
	 * then, only on "保存成功", sends the action to the action endpoint for the returned ID. The
	 * action's reply goes to case 2 with `correct` as the expected success text.
	 */
	private void submitAction(final String action, final String correct,
			final String url) {
		if (goodsTypeSpinner.getSelectedItem().toString().equals("")) {
			Toast.makeText(AddOutActivity.this, "请选择物资分类", Toast.LENGTH_SHORT)
					.show();
			return;
		} else if (outListItems.size() == 0) {
			Toast.makeText(AddOutActivity.this, "明细不能为空", Toast.LENGTH_SHORT)
					.show();
			return;
		} else if (TextUtils.isEmpty(swarmEdit.getText().toString())) {
			Toast.makeText(AddOutActivity.this, "请选择分群", Toast.LENGTH_SHORT)
					.show();
			return;
		} else {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(true);
			progressDialog.setMessage("正在保存信息,请稍候...");
			progressDialog.show();
		}

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String url_request_post = APIContants.API_BASE + url;

					// json 封装的相关数据
					HashMap<String, String> infos = new HashMap<>();

					infos.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());// 农场id
					infos.put("Logkey", APIContants.loginKey);// Logkey
					infos.put("InventoryCode", "Inventory_GoodsOuter");
					infos.put("Action", action);
					// `outerId` is null for a record that was never saved. The server's reply then
					// supplies the ID used in the second step.
					infos.put("InventoryID", outerId);

					// Info
					JSONObject info = new JSONObject();

					info.put("Outer_Code", outerCodeEdit.getText().toString());// 编号
					info.put("OuterDate", dateEdit.getText().toString());// 日期
					info.put("GoodsType_Name", goodsTypeSpinner
							.getSelectedItem().toString());// 物资分类
					info.put("GoodsType_ID",
							goodsTypes.indexOf(goodsTypeSpinner
									.getSelectedItem().toString()));
					info.put("StatusText", stateEdit.getText().toString());// 状态
					info.put("OuterType", exitOperatorEdit.getText().toString());// 出库类型
					info.put("Remark", remarkEdit.getText().toString());// 备注
					info.put("GroupType_Name", swarmEdit.getText().toString());// 分群
					info.put("GroupType_ID", groupTypeId);

					infos.put("Info", info.toString());

					// InfoList
					JSONArray infoList = new JSONArray();
					for (int i = 0; i < outListItems.size(); i++) {
						JSONObject inf_array_single = new JSONObject();

						inf_array_single.put("Goods_Code", outListItems.get(i)
								.getGoodsCode());// 物资代码
						inf_array_single
								.put("Goods_Name", outListItems.get(i)
										.getGoodsName());// 物资名称;
						inf_array_single.put("Supplier_Name", outListItems
								.get(i).getSupplierName());// 供应商名称
						inf_array_single
								.put("Creator", APIContants.Username + "-App");// 操作人
						inf_array_single.put("Goods_Spec", outListItems.get(i)
								.getGoodsSpec());// 规格
						inf_array_single
								.put("Goods_Unit", outListItems.get(i)
										.getGoodsUnit());
						inf_array_single.put("BatchNum", outListItems.get(i)
								.getBatchnum());
						inf_array_single.put("OuterNum", outListItems.get(i)
								.getOuternum());
						inf_array_single.put("Goods_ID", outListItems.get(i)
								.getGoodsId());
						inf_array_single
								.put("Remark", outListItems.get(i).getRemark());// 备注
						inf_array_single.put("GoodsType_Name", outListItems
								.get(i).getGoodstypeName());// 物资分类
						inf_array_single
								.put("GoodsType_ID", outListItems.get(i)
										.getGoodstypeId());
						infoList.put(inf_array_single);// 将每条记录添加到数组里面
					}

					infos.put("InfoList", infoList.toString());
					// the login key stays out of the log
					HashMap<String, String> logged = new HashMap<>(infos);
					logged.remove("Logkey");
					Log.d("ttq", url_request_post + "*************"
							+ logged.toString());
					String response = HttpUtil.postRequest(url_request_post,
							infos);
					JSONObject jsonObject = new JSONObject(response);
					if (response.contains("保存成功")) {
						String inventoryId = jsonObject
								.getString("InventoryID");
						outerId = inventoryId;
						// Reloads the header on this thread so the UI update below can show the
						// server's outer code.
						loadOuterDetail(inventoryId);
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								titleView.setText("出库单详情");
								title = "出库单详情";
								menuImage.setVisibility(View.VISIBLE);
								outerCodeEdit.setText(outerData.getOuterCode());
							
							}
						});
						
						// This local `url` is the action endpoint, and it shadows the save
						// endpoint passed in.
						String url = APIContants.API_BASE + "x6Inventory/x6Inventory_Action_GoodsOuter.ashx?";
						HashMap<String, String> infosC = new HashMap<>();
						infosC.clear();
						infosC.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
						infosC.put("Logkey", APIContants.loginKey);
						infosC.put("InventoryCode", "Inventory_GoodsOuter");
						infosC.put("Action", action);
						infosC.put("InventoryID", inventoryId);
						String result = HttpUtil.getRequest(url, infosC);
						Log.d("ttq", url + "*********** response = " + result);
						Message msg = new Message();
						msg.what = 2;
						msg.getData().putString("response", result);
						msg.getData().putString("correct", correct);
						handler.sendMessage(msg);
						
					} else if (response.contains("撤销成功")) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (progressDialog != null
										&& progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								showStatusResult("撤销成功");
								Toast.makeText(AddOutActivity.this, "撤销成功",
										Toast.LENGTH_SHORT).show();
							}
						});

					} else {
						// Any other reply must be JSON with a Msg field. Otherwise the catch below
						// closes the progress dialog and reports the failure.
						JSONObject jsonObject_respoonse = new JSONObject(response);
						final String text = jsonObject_respoonse.getString("Msg");
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (progressDialog != null
										&& progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								Toast.makeText(AddOutActivity.this, text,
										Toast.LENGTH_SHORT).show();
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
					showRequestFailed("操作失败");
				}
			}
		}).start();

	}

}
