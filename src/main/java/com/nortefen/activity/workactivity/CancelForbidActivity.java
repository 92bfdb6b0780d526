/*
 * Collects a cancel-forbid record for one or more cattle ear numbers and posts it to the farm API.
 * Ear numbers, applicant and decider are chosen on other screens launched for a result under
 * request codes 5, 6 and 7, and onActivityResult copies the returned extras back into the fields.
 * saveForbid checks the form, joins the ear numbers with "|" and sends the form as JSON. The reply
 * text decides what happens next: a warning opens a confirm dialog that sends the same form again
 * with MarkID "1" instead of "0". progressDialog is the shared state between a request and its
 * callbacks.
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

public class CancelForbidActivity extends BasicActivity {


    @Bind(R.id.txt_cforbid_farmname)
    TextView txtCforbidFarmname;
    /**
     * Read from the current farm info in prepareData and shown as read-only text.
     */
    private String farmName;
    @Bind(R.id.txt_cforbid_earnum)
    TextView txtCforbidEarnum;
    @Bind(R.id.lin_cforbid_erhao)
    LinearLayout linCforbidErhao;
    @Bind(R.id.edt_cforbid_date)
    EditText edtCforbidDate;
    @Bind(R.id.edt_cforbid_shenqing)
    EditText edtCforbidShenqing;
    @Bind(R.id.edt_cforbid_jueding)
    EditText edtCforbidJueding;
    @Bind(R.id.edt_cforbid_reason)
    EditText edtCforbidReason;
    @Bind(R.id.edt_cforbid_remark)
    EditText edtCforbidRemark;
    @Bind(R.id.edt_cforbid_save)
    TextView edtCforbidSave;

    private DatePickerPopup datePopup;
    /**
     * Starts as the "cattlenums" intent extra, or the placeholder prompt when no extra was given;
     * the placeholder string is what later code checks for to mean "nothing entered".
     */
    private String earNum;
    /**
     * Pipe-joined ear numbers, rebuilt from scratch on every save attempt.
     */
    private String earNumsJoined = "";
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_forbid);
        // Must follow setContentView, because binding looks up the views in the inflated layout.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initVariable() {
    }

    @Override
    protected void prepareData() {
        TitleLayout.setTitle("解禁");
        farmName = APIContants.Curren_FarmInfo.FarmName.toString();
        earNum = getIntent().getStringExtra("cattlenums");
        // Substituting the prompt text here lets the ear-number field and the checks in the click
        // handler and saveForbid treat "no extra" and "not yet entered" the same way.
        if(earNum==null){earNum = "点击输入耳号";}
    }

    @Override
    protected void initContent() {
        txtCforbidFarmname.setText(farmName);
        txtCforbidEarnum.setText(earNum);

        // One popup is reused for every date pick. Its dismiss listener is the only path by which
        // a picked date reaches the date field.
        datePopup = new DatePickerPopup(CancelForbidActivity.this);
        datePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A dismissed popup that was not submitted leaves the current date text unchanged.
                if (datePopup.submitted) {
                    edtCforbidDate.setText(datePopup.date);
                    Log.i("hello", datePopup.date);
                }
            }
        });
        // Fills the date field with the popup's initial value, so the date check in saveForbid
        // passes unless that value is empty.
        edtCforbidDate.setText(datePopup.date);
    }

    @Override
    protected void initEvent() {
        edtCforbidDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });

        linCforbidErhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CancelForbidActivity.this, RemarkFragment.class);
                intent.putExtra("field_type", "cforbid_EarNum");
                String earString = txtCforbidEarnum.getText().toString();
                // The current list is only handed to the editor when it is real input, so the
                // editor never opens prefilled with the prompt text.
                if (!earString.equals("点击输入耳号")) {
                    intent.putExtra("data", earString);
                }
                // Request 5 is answered in onActivityResult only with result code 237.
                startActivityForResult(intent, 5);
            }
        });

        edtCforbidShenqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CancelForbidActivity.this.getContext(), TableFragment.class);
                intent.putExtra("field_type", "cforbid_shenqing");
                // Requests 6 and 7 are answered only with result code 998, each reading the extra
                // named after its field_type.
                startActivityForResult(intent, 6);
            }
        });

        edtCforbidJueding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CancelForbidActivity.this.getContext(), TableFragment.class);
                intent.putExtra("field_type", "cforbid_jueding");
                startActivityForResult(intent, 7);
            }
        });


        edtCforbidSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first submission always sends MarkID "0"; only the warning confirmation
                // sends "1".
                saveForbid("0");
            }
        });
    }

    /**
     * Validates the form and, if it is complete, posts it. markid is passed through unchanged as
     * the MarkID request parameter.
     */
    private void saveForbid(String markid) {

        // Both the prompt text and an empty string count as no ear numbers.
        if (!txtCforbidEarnum.getText().toString().equals("点击输入耳号") &&
                !txtCforbidEarnum.getText().toString().equals("")) {

            String earString = txtCforbidEarnum.getText().toString();
            // Example: "31AB, 21AJ" splits at the comma and again at the space into "31AB", "" and
            // "21AJ". The empty piece is skipped and the loop builds "31AB|21AJ|", which the trim
            // below turns into "31AB|21AJ".
            String[] seperated = earString.split(",|，|\r\n|\n|\t|;|、| ");
            //整合为 31AB|21AJ 传给后台
            earNumsJoined = "";
            for (int i = 0; i < seperated.length; i++) {
                if (!seperated[i].equals("")) {
                    earNumsJoined = earNumsJoined + seperated[i] + "|";
                }
            }
            // Input made only of separators, such as ", ;", leaves this empty. Returning here also
            // keeps the substring below from getting a lastIndexOf of -1.
            if (earNumsJoined.equals("")) {
                showToast("耳号不能为空!");
                return;
            }
            // Drops the single trailing "|" added after the last ear number.
            earNumsJoined = earNumsJoined.substring(0, earNumsJoined.lastIndexOf("|"));
            // Only the first missing field is reported, checked in this order: date, reason,
            // applicant, decider. Remark is optional and may be sent empty.
            if (edtCforbidDate.getText().toString().equals("")) {
                showToast("时间不能为空!");
            } else if (edtCforbidReason.getText().toString().equals("")) {
                showToast("解禁原因不能为空!");
            } else if (edtCforbidShenqing.getText().toString().equals("")) {
                showToast("解禁申请人不能为空!");
            } else if (edtCforbidJueding.getText().toString().equals("")) {
                showToast("决定人不能为空!");
            } else {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
                // The user can back out of the dialog, which is why both callbacks check that it
                // is still showing before cancelling it.
                progressDialog.setCancelable(true);
                progressDialog.setMessage("正在保存信息,请稍候...");
                progressDialog.show();
                // The record's fields travel as one JSON string in the Info parameter, alongside
                // the plain form parameters.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("EarNum", earNumsJoined);
                    jsonObject.put("CancelForbidDate", edtCforbidDate.getText().toString());
                    jsonObject.put("CancelForbidReason", edtCforbidReason.getText().toString());
                    jsonObject.put("CancelForbidApplicant", edtCforbidShenqing.getText().toString());
                    jsonObject.put("CancelForbidMarker", edtCforbidJueding.getText().toString());
                    jsonObject.put("Remark", edtCforbidRemark.getText().toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                OkHttpUtils.post()
                        .url(APIContants.API_BASE + APIContants.Event_Add_CancelForbid)
                        .addParams("Farm_Id", APIContants.Curren_FarmInfo.FarmID)
                        .addParams("EventsCode", "DairyCow_CancelForbid")
                        .addParams("MarkID", markid)
                        .addParams("Logkey", APIContants.loginKey)
                        .addParams("Info", jsonObject.toString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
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
                                // The reply is matched by substring, and the order of the checks
                                // matters: a reply containing both the success text and a warning
                                // counts as success.
                                if (response.contains("保存成功")) {
                                    showToast("保存成功");
                                } else if (response.indexOf("警告") >= 0) {
                                    showToast(response);
                                    // The reply text itself becomes the warning shown in the
                                    // dialog; confirming it sends the form again.
                                    showConfirmDialog(response);
                                } else if (response.indexOf("错误") >= 0) {
                                    // An error reply can only be dismissed; it offers no resubmit.
                                    showErrorDialog(response);
                                } else {
                                    showToast("保存失败");
                                }
                            }
                        });
            }
        } else {
            showToast("耳号不能为空!");
        }

    }


    /**
     * Confirming calls saveForbid again, so the form is re-read and re-validated from the fields'
     * current contents, not from the request that raised the warning.
     */
    private void showConfirmDialog(String waringMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CancelForbidActivity.this);
        // The warning text from the server comes first, followed by the confirmation question.
        builder.setMessage(waringMessage + "确定要保存吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveForbid("1");
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void showErrorDialog(String errorMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CancelForbidActivity.this);
        builder.setMessage(errorMsg);
        builder.setNegativeButton("取消", null);
        builder.show();
    }


    /**
     * The result code is checked before the request code, so a known request finishing with any
     * other result code leaves its field unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 237) {
            if (requestCode == 5) {
                txtCforbidEarnum.setText(data.getStringExtra("cforbid_EarNum"));
            }
        } else if (resultCode == 998) {
            if (requestCode == 6) {
                edtCforbidShenqing.setText(data.getStringExtra("cforbid_shenqing"));
            } else if (requestCode == 7) {
                edtCforbidJueding.setText(data.getStringExtra("cforbid_jueding"));
            }
        }
    }

    /**
     * Both overrides return the activity itself for the base class, which is also how the
     * applicant and decider intents get their context.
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
