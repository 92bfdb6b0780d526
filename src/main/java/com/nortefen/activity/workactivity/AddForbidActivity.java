/*
 * Collects ear numbers, a date, a reason, an applicant, a deciding person and an optional remark,
 * then posts them as one JSON string with the current farm id and login key to the add-forbid
 * endpoint. The ear-number, applicant, decider and reason values come back from screens started
 * for result and are written into their fields in onActivityResult, while the date comes from a
 * bottom popup picker. A save first sends MarkID "0"; if the reply contains the warning word, the
 * user can confirm, and the form is validated and sent again with MarkID "1".
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.nortefen.bean.APIContants;
import com.nortefen.cattle.RemarkFragment;
import com.nortefen.cattle.TableFragment;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import util.LogUtil2;

import widget.TitleLayout;

public class AddForbidActivity extends BasicActivity {

    @Bind(R.id.txt_forbid_farmname)
    TextView txtForbidFarmname;
    @Bind(R.id.txt_forbid_earnum)
    TextView txtForbidEarnum;
    @Bind(R.id.lin_forbid_erhao)
    LinearLayout linForbidErhao;
    @Bind(R.id.edt_forbid_date)
    EditText edtForbidDate;
    @Bind(R.id.edt_forbid_shenqing)
    EditText edtForbidShenqing;
    @Bind(R.id.edt_forbid_jueding)
    EditText edtForbidJueding;
    @Bind(R.id.edt_forbid_reason)
    EditText edtForbidReason;
    @Bind(R.id.edt_forbid_remark)
    EditText edtForbidRemark;
    @Bind(R.id.edt_forbid_save)
    TextView edtForbidSave;
    /**
     * Built once in initContent and reused; its date and submitted flags are read when it is
     * dismissed.
     */
    private DatePickerPopup datePopup;
    private String farmName;
    /**
     * Either the "cattlenums" intent extra or the placeholder prompt, shown as the initial
     * ear-number text.
     */
    private String earNumsInput;
    private ProgressDialog progressDialog;
    /**
     * Rebuilt from scratch on every save, so values from an earlier attempt never leak into the
     * next request.
     */
    private String joinedEarNums = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_forbid);
        // Views are bound before init() is called, so any setup reached from there sees non-null
        // view fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void prepareData() {
        TitleLayout.setTitle("禁配");
        farmName = APIContants.Curren_FarmInfo.FarmName.toString();
        earNumsInput = getIntent().getStringExtra("cattlenums");
        // The placeholder string is also compared in save and in the ear-number click handler, so
        // all three copies must stay identical or the placeholder would be sent as an ear number.
        if (earNumsInput == null) {
            earNumsInput = "点击输入耳号";
        }
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initContent() {
        txtForbidFarmname.setText(farmName);
        txtForbidEarnum.setText(earNumsInput);

        datePopup = new DatePickerPopup(this);
        datePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Copies the date only when the popup reports a submission, so closing it any
                // other way leaves the field unchanged.
                if (datePopup.submitted) {
                    edtForbidDate.setText(datePopup.date);
                    Log.i("hello", datePopup.date);
                }
            }
        });
        // Shows the popup's starting date in the field before the user opens the picker.
        edtForbidDate.setText(datePopup.date);
    }

    @Override
    protected void initEvent() {
        edtForbidDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        linForbidErhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 5 is the one onActivityResult maps to the ear-number text.
                Intent Remarkintent = new Intent(AddForbidActivity.this, RemarkFragment.class);
                Remarkintent.putExtra("field_type", "forbid_EarNum");
                String old = txtForbidEarnum.getText().toString();
                // The current text is passed on only when it is real input, so the editor does not
                // open with the placeholder prompt in it.
                if (!old.equals("点击输入耳号")) {
                    Remarkintent.putExtra("data", old);
                }
                startActivityForResult(Remarkintent, 5);
            }
        });
        edtForbidShenqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request codes 6, 7 and 8 are paired in onActivityResult with the applicant,
                // decider and reason fields respectively.
                Intent intent = new Intent(getContext(), TableFragment.class);
                intent.putExtra("field_type", "forbid_shenqing");
                startActivityForResult(intent, 6);
            }
        });
        edtForbidJueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TableFragment.class);
                intent.putExtra("field_type", "forbid_jueding");
                startActivityForResult(intent, 7);
            }
        });
        edtForbidReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TableFragment.class);
                intent.putExtra("field_type", "forbid_reason");
                startActivityForResult(intent, 8);
            }
        });
        edtForbidSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first attempt always uses MarkID "0"; only confirmSave sends "1".
                save("0");


            }
        });
    }

    private void save(String markId) {
        // Rejects the placeholder or an empty ear-number text before any other check runs.
        if (txtForbidEarnum.getText().toString().equals("点击输入耳号") || txtForbidEarnum.getText().toString().equals("")) {
            showToast("耳号不能为空!");
        } else {
            String input = txtForbidEarnum.getText().toString();
            // Splits on comma, full-width comma, CRLF, LF, tab, semicolon, ideographic comma or
            // space, with CRLF tried before LF so it is consumed as one break; e.g. "A01,
            // A02\nA03" gives ["A01","","A02","A03"], because the comma and the space each split.
            String[] earNums = input.split(",|，|\r\n|\n|\t|;|、| ");
            // join the non-empty ear numbers with '|' and drop the trailing separator
            joinedEarNums = "";
            for (int i = 0; i < earNums.length; i++) {
                if (!earNums[i].equals("")) {
                    joinedEarNums += earNums[i] + "|";
                }
            }
            // Continuing the example, the loop builds "A01|A02|A03|" and this strips the last bar
            // to give "A01|A02|A03".
            if (joinedEarNums.endsWith("|")) {
                joinedEarNums = joinedEarNums.substring(0, joinedEarNums.lastIndexOf("|"));
            }
            // Checks run in the order date, reason, applicant, decider; the first empty one shows
            // its message and nothing is sent, while the remark may stay empty.
            if (edtForbidDate.getText().toString().equals("")) {
                showToast("时间不能为空!");
            } else if (edtForbidReason.getText().toString().equals("")) {
                showToast("禁配原因不能为空!");
            } else if (edtForbidShenqing.getText().toString().equals("")) {
                showToast("禁配申请人不能为空!");
            } else if (edtForbidJueding.getText().toString().equals("")) {
                showToast("决定人不能为空!");
            } else {
                // The back key can cancel the dialog but a touch outside it cannot; a new dialog
                // replaces the field on every send.
                progressDialog = new ProgressDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(true);
                progressDialog.setMessage("正在保存信息,请稍候...");
                progressDialog.show();

                JSONObject Info = new JSONObject();
                try {
                    Info.put("EarNum", joinedEarNums);
                    Info.put("ForbidDate", edtForbidDate.getText().toString());
                    Info.put("ForbidReason", edtForbidReason.getText().toString());
                    Info.put("ForbidApplicant", edtForbidShenqing.getText().toString());
                    Info.put("ForbidMarker", edtForbidJueding.getText().toString());
                    Info.put("Remark", edtForbidRemark.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Info carries all form values as one JSON string, while farm id, event code,
                // MarkID and login key go as separate form parameters.
                OkHttpUtils.post().url(APIContants.API_BASE + APIContants.Event_Add_Forbid)
                        .addParams("Farm_Id", APIContants.Curren_FarmInfo.FarmID)
                        .addParams("EventsCode", "DairyCow_Forbid")
                        .addParams("MarkID", markId)
                        .addParams("Logkey", APIContants.loginKey)
                        .addParams("Info", Info.toString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Both callbacks close the dialog first, whatever the outcome, and
                                // the null check guards against the field never having been set.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                showToast("网络连接错误");

                            }
                            @Override
                            public void onResponse(String response, int id) {
                                LogUtil2.logVerbose(response);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                                // Replies are classified by substring in a fixed order: success,
                                // then warning, then error, then failure; a reply holding both
                                // success and warning text therefore counts as success.
                                if (response.contains("保存成功")) {
                                    showToast("保存成功");
                                } else if (response.indexOf("警告") >= 0) {
                                    showToast(response);
                                    confirmSave(response);
                                } else if (response.indexOf("错误") >= 0) {
                                    showError(response);
                                } else {
                                    showToast("保存失败");
                                }
                            }
                            });

            }
        }
    }

    /**
     * The positive button calls save("1"), which reads and validates the form again, so edits made
     * while the dialog is open are what gets sent; the negative button only closes the dialog.
     */
    private void confirmSave(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddForbidActivity.this);
        alertDialog.setMessage(message + "确定要保存吗？");
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                save("1");
            }
        });
        alertDialog.setNegativeButton("取消", null);
        alertDialog.show();

    }

    /**
     * Shows the server's error reply as it is, with only a cancel button, so no retry is offered.
     */
    private void showError(String errorMsg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddForbidActivity.this);
        alertDialog.setMessage(errorMsg);
        alertDialog.setNegativeButton("取消", null);
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 236 is accepted only for the ear-number request, and 997 only for the three
        // list requests; each branch copies the extra named after the field it fills.
        if (resultCode == 236) {
            if (requestCode == 5) {
                txtForbidEarnum.setText(data.getStringExtra("forbid_EarNum"));
            }
        } else if (resultCode == 997) {

            if (requestCode == 6) {

                edtForbidShenqing.setText(data.getStringExtra("forbid_shenqing"));
            } else if (requestCode == 7) {

                edtForbidJueding.setText(data.getStringExtra("forbid_jueding"));
            } else if (requestCode == 8) {

                edtForbidReason.setText(data.getStringExtra("forbid_reason"));
            }
        }
    }

    /**
     * Returns this activity so the click handlers can build the TableFragment intents from it.
     */
    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }
}
