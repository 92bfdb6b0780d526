/*
 * Records a weaning event for one or more cattle on the current farm. The form shows the farm name
 * and ear numbers, takes a date from a bottom popup, an operator chosen on another screen, a
 * weight and a remark. Ear numbers and the operator come back through onActivityResult under
 * request codes 5 and 6. Saving checks the input, joins the ear numbers with bars and posts the
 * form as JSON. The server's reply text then decides between success, a confirm-and-resend prompt,
 * or an error dialog.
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

public class AddWeanActivity extends BasicActivity {
    /**
     * Created in initContent; its submitted flag and date are read when the popup is dismissed.
     */
    private DatePickerPopup datePicker;
    private ProgressDialog progressDialog;

    @Bind(R.id.txt_wean_farmname)
    TextView txtWeanFarmname;
    @Bind(R.id.txt_wean_earnum)
    TextView txtWeanEarnum;
    @Bind(R.id.lin_wean_erhao)
    LinearLayout linWeanErhao;
    @Bind(R.id.edt_wean_date)
    EditText edtWeanDate;
    @Bind(R.id.edt_wean_faxian)
    EditText edtWeanFaxian;
    @Bind(R.id.edt_wean_weight)
    EditText edtWeanWeight;
    @Bind(R.id.edt_wean_remark)
    EditText edtWeanRemark;
    @Bind(R.id.edt_wean_save)
    TextView edtWeanSave;
    /**
     * cattleNums is only the initial ear text; earNums is rebuilt from the field on every save
     * attempt.
     */
    private String farmName, earNums, cattleNums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wean);
        // Views are bound before init() so that any step of it touching the bound fields sees them
        // set.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void prepareData() {
        TitleLayout.setTitle("断奶");
        farmName = APIContants.Curren_FarmInfo.FarmName.toString();
        cattleNums = getIntent().getStringExtra("cattlenums");
        // Without ear numbers from the launching intent the placeholder text is shown, and
        // saveWean treats that exact text as no input.
        if (cattleNums == null)
            cattleNums = "点击输入耳号";
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initContent() {
        txtWeanFarmname.setText(farmName);
        txtWeanEarnum.setText(cattleNums);
        datePicker = new DatePickerPopup(this);
        datePicker.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePicker.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        datePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only a submitted selection overwrites the date field; any other dismissal keeps
                // the current text.
                if (datePicker.submitted) {
                    edtWeanDate.setText(datePicker.date);
                    Log.i("hello", datePicker.date);
                }
            }
        });
        // Pre-fills the date with whatever the popup holds just after construction, so a save can
        // pass the empty-date check without opening the picker.
        edtWeanDate.setText(datePicker.date);
    }

    @Override
    protected void initEvent() {
        edtWeanDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        linWeanErhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddWeanActivity.this, RemarkFragment.class);
                intent.putExtra("field_type", "wean_EarNum");
                String toastvalue = txtWeanEarnum.getText().toString();
                // The placeholder is not forwarded, so the editor gets no data extra when nothing
                // real has been entered.
                if (!toastvalue.equals("点击输入耳号")) {
                    intent.putExtra("data", toastvalue);
                }
                // onActivityResult reads the edited ear numbers back only for request 5 paired
                // with result code 234.
                AddWeanActivity.this.startActivityForResult(intent, 5);
            }
        });
        edtWeanFaxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TableFragment.class);
                intent.putExtra("field_type", "wean_people");
                // Request 6 pairs with result code 995 in onActivityResult, which writes the
                // wean_peo extra into this field.
                startActivityForResult(intent, 6);
            }
        });

        edtWeanSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first save sends MarkID "0"; only the confirm dialog resends with "1".
                saveWean("0");
            }
        });
    }

    // isEventRepeated is "1" when the user confirms saving despite a server warning
    private void saveWean(String isEventRepeated) {
        // Rejects both the placeholder and an empty field before any parsing.
        if (txtWeanEarnum.getText().toString().equals("点击输入耳号") || txtWeanEarnum.getText().toString().equals("")) {
            showToast("耳号不能为空!");
        } else {
            // Separators are commas (both widths), line breaks, tabs, semicolons, the enumeration
            // comma and spaces. For "A01, A02\nA03" the split gives "A01", "", "A02", "A03", and
            // the empty piece from the comma-space pair is dropped below.
            String reg = ",|，|\r\n|\n|\t|;|、| ";
            String[] EarNums = txtWeanEarnum.getText().toString().split(reg);
            earNums = "";

            for (int i = 0; i < EarNums.length; i++) {
                if (!EarNums[i].equals("")) {
                    earNums += EarNums[i] + "|";
                }
            }
            // Text made only of separators, such as ", ,", leaves nothing to join and is rejected
            // here.
            if (earNums.equals("")) {
                showToast("耳号不能为空!");
                return;
            }
            // Removes the trailing bar, so the example becomes "A01|A02|A03".
            earNums = earNums.substring(0, earNums.lastIndexOf("|"));
            if (edtWeanDate.getText().toString().equals("")) {
                showToast("时间不能为空!");
            } else {
                // A new dialog replaces the field on each attempt, and both callbacks close
                // whichever one is current. Because it is cancelable, the back key can hide it
                // while the request keeps running.
                progressDialog = new ProgressDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(true);
                progressDialog.setMessage("正在保存信息,请稍候...");
                progressDialog.show();
                JSONObject forminput = new JSONObject();
                // Weight, operator and remark are sent as-is, including empty strings; only ear
                // numbers and date are checked.
                try {
                    forminput.put("EarNum", earNums);
                    forminput.put("WeanDate", edtWeanDate.getText().toString());
                    forminput.put("Data_Weight", edtWeanWeight.getText().toString());
                    forminput.put("WeanOperator", edtWeanFaxian.getText().toString());
                    forminput.put("Remark", edtWeanRemark.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The JSON travels as a single string form parameter alongside the farm id, event
                // code, repeat flag and login key.
                OkHttpUtils.post()
                        .url(APIContants.API_BASE + APIContants.Event_Add_Wean)
                        .addParams("Farm_Id", APIContants.Curren_FarmInfo.FarmID)
                        .addParams("EventsCode", "DairyCow_Wean")
                        .addParams("MarkID", isEventRepeated)
                        .addParams("Logkey", APIContants.loginKey)
                        .addParams("Info", forminput.toString())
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
                                // Success text is tested first, so a reply that also contains
                                // warning or error text is still treated as success.
                                if (response.contains("保存成功")) {
                                    showToast("保存成功");
                                } else {
                                    // A warning shows the raw reply and offers to resend; an error
                                    // only shows it. Any other reply gets a generic failure toast.
                                    if (response.indexOf("警告") >= 0) {
                                        showToast(response);
                                        showSaveConfirm(response);
                                    } else if (response.indexOf("错误") >= 0) {
                                        showErrorDialog(response);
                                    } else
                                        showToast("保存失败");
                                }
                            }
                        });

            }
        }
    }

    private void showSaveConfirm(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The question is appended to the server's message. Confirming calls saveWean again, which
        // re-reads and re-validates the current fields rather than reusing the earlier request.
        builder.setMessage(str + "确定要保存吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveWean("1");
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Offers only a dismiss button, so after an error the user must change the form and save
     * again.
     */
    private void showErrorDialog(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str);
        builder.setNegativeButton("取消", null);
        builder.show();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code first, then checks that the request code matches the request
        // that produced it.
        switch (resultCode) {
            case 995:
                if (requestCode == 6) {
                    String peo = data.getStringExtra("wean_peo");
                    edtWeanFaxian.setText(peo);
                }
                break;
            case 234:
                if (requestCode == 5) {
                    String toastValue = data.getStringExtra("wean_EarNum");
                    txtWeanEarnum.setText(toastValue);
                }
                break;
            default:
                break;
        }

    }
}
