/*
 * Records a change of one animal's ear number on the current farm and posts it to the server. At
 * start the screen fills in the farm name and the old ear number passed in by the previous screen.
 * The date comes from a popup picker, and the operator comes from a table screen whose reply
 * arrives through onActivityResult. Save checks three fields, builds a JSON Info payload and posts
 * it with MarkID "0"; a warning reply opens a confirm dialog whose OK posts the same form again
 * with MarkID "1".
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
import com.nortefen.cattle.TableFragment;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import util.LogUtil2;

import widget.TitleLayout;

/*修改耳号*/
public class EarnumChangeActivity extends BasicActivity {

    @Bind(R.id.txt_change_farmname)
    TextView txtChangeFarmname;
    @Bind(R.id.lin_change_erhao)
    LinearLayout linChangeErhao;
    @Bind(R.id.edt_change_date)
    EditText edtChangeDate;
    @Bind(R.id.edt_change_oldnum)
    EditText edtChangeOldnum;
    @Bind(R.id.edt_change_newnum)
    EditText edtChangeNewnum;
    @Bind(R.id.edt_change_caozuo)
    EditText edtChangeCaozuo;
    @Bind(R.id.edt_change_remark)
    EditText edtChangeRemark;

    // 空 字符串"";
    private String emptyText = "";
    /**
     * Filled in prepareData and shown by initVariable.
     */
    private String farmName;
    private DatePickerPopup datePopup;
    /**
     * A new dialog is created for each save attempt, and the network callbacks close whichever
     * instance this field holds when they run.
     */
    private ProgressDialog progressDialog;
    @Bind(R.id.edt_change_save)
    TextView edtChangeSave;
    //上一个页面传入的耳号
    private String cattleNums = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnum_change);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void prepareData() {
        TitleLayout.setTitle("修改耳号");
        // Reads shared farm state from APIContants, so the current farm info must be set before
        // this screen opens.
        farmName = APIContants.Curren_FarmInfo.FarmName.toString();
        //接收上一个页面传递过来的数据
        cattleNums = getIntent().getStringExtra("cattlenums");
        // A missing "cattlenums" extra becomes an empty string, so the old-number field starts
        // blank and saveChange rejects it until it is filled.
        if (cattleNums == null)
            cattleNums = emptyText;
    }

    @Override
    protected void initVariable() {
        // Shows farmName and cattleNums, so this depends on prepareData having run first.
        txtChangeFarmname.setText(farmName);
        edtChangeOldnum.setText(cattleNums);
        datePopup = new DatePickerPopup(this);
        datePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only a submitted pick updates the date field; any other dismissal leaves the
                // previous text.
                if (datePopup.submitted) {
                    edtChangeDate.setText(datePopup.date);
                    Log.i("hello", datePopup.date);
                }
            }
        });
        // Shows the popup's starting date value before the user opens the picker.
        edtChangeDate.setText(datePopup.date);
    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initEvent() {
        edtChangeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
        edtChangeCaozuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), TableFragment.class);
                intent.putExtra("field_type", "change_caozuo");
                // Request code 6 is the one that onActivityResult matches to fill the operator
                // field.
                startActivityForResult(intent, 6);
            }
        });
        edtChangeSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A press always starts a first submission; the second pass with "1" comes only
                // from the warning dialog.
                saveChange("0");
            }
        });
    }

    //MarkID: 0 首次提交, 1 确认警告后再次提交
    private void saveChange(final String markId) {
        // Checks run in the order date, old number, new number and stop at the first empty one
        // with a toast; operator and remark are sent even when empty. For example, with a date and
        // old number filled but no new number, the third toast shows and nothing is posted.
        if (edtChangeDate.getText().toString().equals(emptyText)) {
            showToast("时间不能为空!");
        } else if (edtChangeOldnum.getText().toString().equals(emptyText)) {
            showToast("旧耳号不能为空!");
        } else if (edtChangeNewnum.getText().toString().equals(emptyText)) {
            showToast("新耳号不能为空!");
        } else {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            // Back can dismiss the dialog, but the request keeps running and its callback still
            // fires.
            progressDialog.setCancelable(true);
            progressDialog.setMessage("正在保存信息,请稍候...");
            progressDialog.show();
            JSONObject infoContent = new JSONObject();
            try {
                infoContent.put("EarNum", edtChangeOldnum.getText().toString());
                infoContent.put("ChangeDate", edtChangeDate.getText().toString());
                infoContent.put("NewEarNum", edtChangeNewnum.getText().toString());
                infoContent.put("User_TrueName", edtChangeCaozuo.getText().toString());
                infoContent.put("Remark", edtChangeRemark.getText().toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Farm id, event code, mark and login key go as separate form params, while the record
            // itself is the JSON string in Info.
            OkHttpUtils.post()
                    .url(APIContants.API_BASE + APIContants.Event_Add_EarNumChange)
                    .addParams("Farm_Id", APIContants.Curren_FarmInfo.FarmID)
                    .addParams("EventsCode", "DairyCow_EarNumChange")
                    .addParams("MarkID", markId)
                    .addParams("Logkey", APIContants.loginKey)
                    .addParams("Info", infoContent.toString())
                    .build().execute(new StringCallback() {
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
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.cancel();
                    // Replies are sorted by substring in this order, so a body containing the
                    // success text counts as success even if it also contains the warning or error
                    // text; a reply that matches none of them shows a generic failure toast.
                    if (response.contains("保存成功")) {
                        showToast("保存成功");
                    } else if (response.indexOf("警告") >= 0) {//如果返回警告
                        showToast(response);
                        // Lets the user resubmit the unchanged form with MarkID "1"; choosing
                        // cancel drops the save.
                        showSaveConfirm(response);//显示提示并确认
                    } else if (response.indexOf("错误") >= 0) {//如果返回错误
                        showErrorMessage(response);
                    } else {
                        showToast("保存失败");
                    }
                }
            });


        }
    }

    private void showSaveConfirm(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(EarnumChangeActivity.this);
        // Shows the server's warning text followed by a question asking whether to save anyway.
        builder.setMessage(message + "确定要保存吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveChange("1");
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void showErrorMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(EarnumChangeActivity.this);
        builder.setMessage(message);
        // Has only a dismiss button, so an error reply offers no resubmission.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the result code the table screen has to return; any other code, including a
        // cancel, leaves the operator field unchanged.
        if (resultCode == 1001) {
            switch (requestCode) {
                case 6: {
                    edtChangeCaozuo.setText(data.getStringExtra("change_caozuo"));
                    break;
                }
            }
        }
    }

    @Override
    protected Context getContext() {
        // Both overrides hand the activity itself to BasicActivity's context and activity lookups.
        return this;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

}
