/*
 * Edits one calf record received through the Intent and returns it to the caller. The calf fills
 * the text fields and four spinners, whose choices are fixed lists preselected by matching the
 * calf's values. Ear number, remark and new group come back from other screens started for a
 * result, and onActivityResult routes them by result-code and request-code pairs. Confirm copies
 * every field back into the calf, adds any picked group, and finishes with result code 0x305 and
 * the calf under "childcalving_date".
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import basic.BasicActivity;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.Calf;
import com.nortefen.bean.NewGroupInfo;
import com.nortefen.cattle.RemarkFragment;
import com.nortefen.cattle.TableFragment;
import com.xnzn2017.R;

import java.util.ArrayList;

import widget.TitleLayout;

public class childcalvingActivity extends BasicActivity implements
		View.OnClickListener {

	/**
	 * 通过Intent传入的犊牛信息
	 */
	private Calf calf;

	/**
	 * 标题栏右侧的确认按钮
	 */
	private TextView confirmView;
	/**
	 * 当前牧场名
	 */
	private TextView farmNameView;
	/**
	 * 牛号
	 */
	private TextView earNumView;
	/**
	 * 耳号按钮
	 */
	private View erhaoButton;
	/**
	 * 登记号
	 */
	private EditText regIdInput;
	/**
	 * 出生体重
	 */
	private EditText birthWeightInput;
	/**
	 * 备注
	 */
	private EditText remarkInput;
	/**
	 * 牛群号
	 */
	private EditText groupNameInput;
	/**
	 * 颜色
	 */
	private Spinner colorSpinner;
	/**
	 * 犊牛状态
	 */
	private Spinner offspringStatusSpinner;
	/**
	 * 犊牛去向
	 */
	private Spinner destinationSpinner;
	/**
	 * 退出原因
	 */
	private Spinner exitReasonSpinner;
	private ArrayAdapter<String> spinnerAdapter;

	/**
	 * Starts empty. When no group is picked through request 0x5e, its code and id are null, and
	 * the confirm handler keeps the calf's own group code and id.
	 */
	NewGroupInfo newGroupInfo = new NewGroupInfo();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_childcalving_layout);
		init();
	}

	@Override
	protected void prepareData() {
		// Reads the calf passed as a Serializable extra under "calf"; initContent dereferences it,
		// so the caller must supply it.
		calf = (Calf) getIntent().getSerializableExtra("calf");
	}

	@Override
	protected void initVariable() {
		confirmView = (TextView) findViewById(R.id.titleLayout_tv_right);
		earNumView = (TextView) findViewById(R.id.txt_childcalving_earnum);
		farmNameView = (TextView) findViewById(R.id.txt_childcalving_farmname);
		regIdInput = (EditText) findViewById(R.id.childcalving_etv_RegID);
		birthWeightInput = (EditText) findViewById(R.id.childcalving_BirthWeight);
		remarkInput = (EditText) findViewById(R.id.childcalving_remark);
		groupNameInput = (EditText) findViewById(R.id.childcalving_Group_Name);
		colorSpinner = (Spinner) findViewById(R.id.childcalving__Color);
		offspringStatusSpinner = (Spinner) findViewById(R.id.childcalving_OffspringStatus);
		destinationSpinner = (Spinner) findViewById(R.id.childcalving_OffspringDestination);
		exitReasonSpinner = (Spinner) findViewById(R.id.childcalving_ExitReason);
		erhaoButton = findViewById(R.id.stray_btn_erhao);
	}

	@Override
	protected void initContent() {
		confirmView.setText("确认");
		confirmView.setVisibility(View.VISIBLE);
		confirmView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The ear number comes from a label that is set from the calf at start and changed
				// only by the ear-number result; the other inputs and spinner selections are
				// copied as shown.
				calf.setEarNum(earNumView.getText().toString());
				calf.setRegID(regIdInput.getText().toString());
				calf.setGroup_Name(groupNameInput.getText().toString());
				// getSelectedItem does not return null here, because each spinner is given a
				// non-empty list.
				calf.setColor(colorSpinner.getSelectedItem().toString());
				Log.i("hello",
						"spinner_Color == "
								+ colorSpinner.getSelectedItem().toString());
				calf.setOffspringStatus(offspringStatusSpinner
						.getSelectedItem().toString());
				Log.i("hello",
						"spinner_OffspringStatus == "
								+ offspringStatusSpinner.getSelectedItem()
										.toString());
				calf.setOffspringDestination(destinationSpinner
						.getSelectedItem().toString());
				Log.i("hello",
						"OffspringDestination == "
								+ destinationSpinner.getSelectedItem()
										.toString());
				calf.setExitReason(exitReasonSpinner.getSelectedItem()
						.toString());
				Log.i("hello",
						"ExitReason == "
								+ exitReasonSpinner.getSelectedItem()
										.toString());
				calf.setBirthWeight(birthWeightInput.getText().toString());
				Log.i("hello",
						"BirthWeight == "
								+ birthWeightInput.getText().toString());
				calf.setRemark(remarkInput.getText().toString());
				// 新建牛群id和新建牛群号
				if (newGroupInfo.getGroup_Code() != null
						|| newGroupInfo.getGroup_Id() != null) {
					// Reached only when the group picker returned a group; a null half becomes an
					// empty string, so a group with only a code clears the calf's old id.
					calf.setGroup_Code((newGroupInfo.getGroup_Code() == null ? ""
							: newGroupInfo.getGroup_Code()));
					calf.setGroup_Id((newGroupInfo.getGroup_Id() == null ? ""
							: newGroupInfo.getGroup_Id()));
				}

				Intent resultIntent = new Intent();
				resultIntent.putExtra("childcalving_date", calf);
				// 0x305 is the result code the caller receives with the updated calf; finish
				// follows so the result is delivered.
				setResult(0x305, resultIntent);
				childcalvingActivity.this.finish();

			}
		});
		TitleLayout.setTitle("产犊明细");
		farmNameView.setText(APIContants.Curren_FarmInfo.FarmName.toString());
		earNumView.setText(calf.getEarNum());
		regIdInput.setText(calf.getRegID());
		groupNameInput.setText(calf.getGroup_Name());
		// Opens the group picker with request code 0x5e; its answer arrives as result 0x103 and
		// replaces newGroupInfo.
		groupNameInput.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Intent detailIntent = new Intent(childcalvingActivity.this, TableFragment.class);
				detailIntent.putExtra("field_type", "childcalving_NewGroup_Name");
				startActivityForResult(detailIntent, 0x5e);
			}
		});
		ArrayList<String> color = new ArrayList<>();
		color.add("黑白花");
		color.add("黄色");
		color.add("红色");
		color.add("淡黄色");
		color.add("黑色");
		color.add("黄白花");
		color.add("红白花");
		// Color and status are preselected from the calf by exact string match; otherwise they
		// start at the first entry.
		setupSpinner(color, colorSpinner);
		for (int i = 0; i < color.size(); i++) {
			if (color.get(i).equals(calf.getColor())) {
				colorSpinner.setSelection(i);
			}
		}

		ArrayList<String> status = new ArrayList<>();
		status.add("健康");
		status.add("患病");
		status.add("弱犊");
		status.add("死胎腹中");
		status.add("意外死亡");
		status.add("难产死亡");
		setupSpinner(status, offspringStatusSpinner);
		for (int i = 0; i < status.size(); i++) {
			if (status.get(i).equals(calf.getOffspringStatus())) {
				offspringStatusSpinner.setSelection(i);
			}
		}

		ArrayList<String> destination = new ArrayList<>();
		destination.add("留养");
		destination.add("存活出售");
		destination.add("产后24小时内死亡");
		destination.add("死胎");
		setupSpinner(destination, destinationSpinner);
		for (int i = 0; i < destination.size(); i++) {
			if (destination.get(i).equals(calf.getOffspringDestination())) {
				destinationSpinner.setSelection(i);
			}
		}

		ArrayList<String> exitReason = new ArrayList<>();
		// The first reason is three spaces, and the calf gets it when no other reason is picked.
		exitReason.add("   ");
		exitReason.add("小公牛不留养");
		exitReason.add("异性双胎");
		exitReason.add("弱犊");
		setupSpinner(exitReason, exitReasonSpinner);
		// The loops don't break, so a later match would win; each list has distinct entries, so at
		// most one matches.
		for (int i = 0; i < exitReason.size(); i++) {
			if (exitReason.get(i).equals(calf.getExitReason())) {
				exitReasonSpinner.setSelection(i);
			}
		}

		birthWeightInput.setText(calf.getBirthWeight());
		remarkInput.setText(calf.getRemark());
		// Sends the remark's current text to the remark screen with request code 0x43.
		remarkInput.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				launchFragmentForField(childcalvingActivity.this,
						RemarkFragment.class, "childcalving_Remark",
						remarkInput, 0x43);
			}
		});

	}

	/**
	 * Each call builds a new adapter for the given spinner; the spinnerAdapter field keeps only
	 * the last one built.
	 */
	private void setupSpinner(ArrayList<String> resources, Spinner targetView) {
		spinnerAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, resources);
		// Specify the layout to use when the list of choices appears
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Apply the adapter to the spinner
		targetView.setAdapter(spinnerAdapter);
	}

	@Override
	protected void initEvent() {
		// Routes the ear-number button to onClick below, which opens the ear-number screen with
		// request code 0x47.
		erhaoButton.setOnClickListener(this);
	}

	@Override
	protected Context getContext() {
		return null;
	}

	@Override
	protected Activity getActivity() {
		return null;
	}

	private void launchFragmentForField(final Context context,
			Class<?> fragment, String fieldType, final TextView targetView,
			int requestCode) {
		// The started screen receives the field it edits as "field_type" and the current text as
		// "data"; an empty field sends a fixed prompt instead, the same one for every field.
		final Intent detailIntent = new Intent(context, fragment);
		detailIntent.putExtra("field_type", fieldType);
		String dataTxt = targetView.getText().toString();
		if (!TextUtils.isEmpty(dataTxt)) {
			detailIntent.putExtra("data", dataTxt);
		} else {
			detailIntent.putExtra("data", "点击输入牛号");
		}
		startActivityForResult(detailIntent, requestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on the result code, and the request code must also match, so a known result
		// code arriving for another request is ignored. The pairs are 0x12D with 0x47 for the ear
		// number, 0x12C with 0x43 for the remark, and 0x103 with 0x5e for the new group.
		switch (resultCode) {
		case 0x12D:
			// 牛号输入
			if ((requestCode == 0x47)) {
				earNumView.setText(data.getStringExtra("childcalving_EarNum"));
			}
			break;
		case 0x12C:
			// 备注输入
			if ((requestCode == 0x43)) {
				remarkInput
						.setText(data.getStringExtra("childcalving_Remark"));
			}
			break;
		case 0x103:
			if (requestCode == 0x5e) {
				// Replaces the picked group as a whole; the confirm handler later copies its code
				// and id into the calf.
				newGroupInfo = (NewGroupInfo) data
						.getSerializableExtra("NewGroupName_jio");
				groupNameInput.setText(newGroupInfo.getGroup_Name());
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.stray_btn_erhao:
			launchFragmentForField(this, RemarkFragment.class,
					"childcalving_EarNum", earNumView, 0x47);
			break;

		default:
			break;
		}

	}

}
