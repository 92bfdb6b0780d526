/*
 * Shows a post-calving care form for one or more ear numbers, checks it, and posts it to the
 * server as one JSON object. prepareData reads the farm name and any ear numbers passed in the
 * starting intent. initContent fills the text views, the date popup and the spinner choices, and
 * initEvent wires the checker, drug and ear-number fields to picker activities started for a
 * result. onActivityResult copies each picker's answer into the field whose request code matches.
 * save validates the ear numbers, date and temperature, builds the JSON from every field and posts
 * it with MarkID 0; a 警告 response lets the user confirm, which calls save again with MarkID 1.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.Goods;
import com.nortefen.cattle.RemarkFragment;
import com.nortefen.cattle.TableFragment;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import util.LogUtil2;

import widget.TitleLayout;

/**
 * 产后护理
 */

public class CalvingMonitorNActivity extends BasicActivity {
    /**
     * Overwritten by every fillSpinner call, so after initContent it refers to the adapter of the
     * last spinner filled there, SpinnerCmKangfu.
     */
    private ArrayAdapter<String> adapter;

    /**
     * These hold the "0"/"1" codes that save() derives from the 否/是 spinners. rfszValue is cleared
     * on each save, so a blank breast selection leaves it null.
     */
    private String rfszValue;
    /**
     * Unlike rfszValue, guanfuValue and kangfuValue are not reset before each save. Their spinners
     * have no blank entry, so the 否 or 是 selection always overwrites them.
     */
    private String guanfuValue;
    private String kangfuValue;

    /**
     * A new dialog is stored here on every save, and the response callbacks cancel whatever dialog
     * this field holds when they run.
     */
    private ProgressDialog progressDialog;
    /**
     * Rebuilt by save as the entered ear numbers joined with |.
     */
    private String earNums;
    /**
     * Holds either the intent's cattlenums extra or the placeholder 点击输入耳号, which save and the
     * ear-number click handler both treat as no input.
     */
    private String cattleNums;

    /**
     * Created in initContent. Its date and submitted fields are read when the popup is dismissed.
     */
    private DatePickerPopup datePopup;
    private String farmName;

    @Bind(R.id.txt_cm_farmname)
    TextView txtCmFarmname;
    @Bind(R.id.txt_cm_earnum)
    TextView txtCmEarnum;
    @Bind(R.id.lin_cm_erhao)
    LinearLayout linCmErhao;
    @Bind(R.id.edt_cm_date)
    EditText edtCmDate;
    @Bind(R.id.edt_cm_tiwen)
    EditText edtCmTiwen;
    @Bind(R.id.edt_cm_twren)
    EditText edtCmTwren;
    @Bind(R.id.edt_cm_xuetong)
    EditText edtCmXuetong;
    @Bind(R.id.edt_cm_xuetongren)
    EditText edtCmXuetongren;
    @Bind(R.id.Spinner_cm_zg)
    Spinner SpinnerCmZg;
    @Bind(R.id.edt_cm_zgren)
    EditText edtCmZgren;
    @Bind(R.id.Spinner_cm_chandao)
    Spinner SpinnerCmChandao;
    @Bind(R.id.edt_cm_chdren)
    EditText edtCmChdren;
    @Bind(R.id.Spinner_cm_taiyi)
    Spinner SpinnerCmTaiyi;
    @Bind(R.id.edt_cm_tydren)
    EditText edtCmTyren;
    @Bind(R.id.Spinner_cm_rfsz)
    Spinner SpinnerCmRfsz;
    @Bind(R.id.edt_cm_rfjcren)
    EditText edtCmRfjcren;
    @Bind(R.id.edt_cm_nailiang)
    EditText edtCmNailiang;
    @Bind(R.id.edt_cm_cchren)
    EditText edtCmCchren;
    @Bind(R.id.edt_cm_shiyu)
    EditText edtCmShiyu;
    @Bind(R.id.edt_cm_syren)
    EditText edtCmSyren;
    @Bind(R.id.edt_cm_fenbian)
    EditText edtCmFenbian;
    @Bind(R.id.edt_cm_fbren)
    EditText edtCmFbren;
    @Bind(R.id.Spinner_cm_guanfu)
    Spinner SpinnerCmGuanfu;
    @Bind(R.id.edt_cm_gfren)
    EditText edtCmGfren;
    @Bind(R.id.edt_cm_ph1)
    EditText edtCmPh1;
    @Bind(R.id.edt_cm_yl1)
    EditText edtCmYl1;
    @Bind(R.id.edt_cm_ph2)
    EditText edtCmPh2;
    @Bind(R.id.edt_cm_yl2)
    EditText edtCmYl2;
    @Bind(R.id.edt_cm_ph3)
    EditText edtCmPh3;
    @Bind(R.id.edt_cm_yl3)
    EditText edtCmYl3;
    @Bind(R.id.Spinner_cm_kangfu)
    Spinner SpinnerCmKangfu;
    @Bind(R.id.edt_cm_chhren)
    EditText edtCmChhren;
    @Bind(R.id.edt_cm_remark)
    EditText edtCmRemark;
    @Bind(R.id.edt_cm_scode1)
    EditText edtCmScode1;
    @Bind(R.id.edt_cm_guige1)
    EditText edtCmGuige1;
    @Bind(R.id.edt_cm_danwei1)
    EditText edtCmDanwei1;
    @Bind(R.id.edt_cm_scode2)
    EditText edtCmScode2;
    @Bind(R.id.edt_cm_guige2)
    EditText edtCmGuige2;
    @Bind(R.id.edt_cm_danwei2)
    EditText edtCmDanwei2;
    @Bind(R.id.edt_cm_scode3)
    EditText edtCmScode3;
    @Bind(R.id.edt_cm_guige3)
    EditText edtCmGuige3;
    @Bind(R.id.edt_cm_danwei3)
    EditText edtCmDanwei3;
    @Bind(R.id.edt_cm_save)
    TextView edtCmSave;
    @Bind(R.id.edt_cm_yongyao1)
    EditText edtCmYongyao1;
    @Bind(R.id.edt_cm_yongyao2)
    EditText edtCmYongyao2;
    @Bind(R.id.edt_cm_yongyao3)
    EditText edtCmYongyao3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calving_monitor_n);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also precede init(), so that any code init() reaches finds the @Bind
        // fields set.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected Context getContext() {
        return CalvingMonitorNActivity.this;
    }

    @Override
    protected Activity getActivity() { return CalvingMonitorNActivity.this; }

    @Override
    protected void initVariable() { }

    @Override
    protected void prepareData() {
        TitleLayout.setTitle("产后护理");
        farmName = APIContants.Curren_FarmInfo.FarmName.toString();
        // The cattlenums extra is optional. Without it the placeholder text is used, and save()
        // rejects that as an empty ear number.
        cattleNums = getIntent().getStringExtra("cattlenums");
        if (cattleNums == null) {
            cattleNums = "点击输入耳号";
        }
    }

    @Override
    protected void initContent() {
        // Relies on prepareData having set farmName and cattleNums beforehand; if they are still
        // null these views show empty text.
        txtCmFarmname.setText(farmName);
        txtCmEarnum.setText(cattleNums);

        datePopup = new DatePickerPopup(this);
        datePopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The chosen date is copied into edtCmDate only when the popup reports submitted, so
        // dismissing it any other way keeps the previous date.
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
                if (datePopup.submitted){
                    edtCmDate.setText(datePopup.date);
                    Log.i("hello",datePopup.date);
                }
            }
        });
        // Pre-fills the field with whatever date the popup holds right after construction. A user
        // who never opens the picker therefore passes save's empty-date check, as long as that
        // value is non-empty.
        edtCmDate.setText(datePopup.date);

        ArrayList<String> list = new ArrayList<String>();
        // A new Spinner selects position 0, so the blank first entry makes the spinner start
        // empty. If the user leaves it unchanged, that empty string is sent as UterusInfection;
        // the same holds for the CalvingCanal and PlacentaStatus spinners below.
        list.add("");
        list.add("0分：粘液清亮或无粘液");
        list.add("1分：有粘液或斑点状脓");
        list.add("2分：<50%脓，有异味，体温正常");
        list.add("3分：>50%脓，有恶臭，体温升高");
        list.add("4分：流出红棕色水样分泌物，有恶臭，体温升高");
        fillSpinner(list,SpinnerCmZg);

        ArrayList<String> list6 = new ArrayList<String>();
        list6.add("");
        list6.add("正常");
        list6.add("轻度拉伤（仅黏膜层撕裂）");
        list6.add("重拉伤（黏膜层，肌层及盆腔疏松组织撕裂）");
        fillSpinner(list6,SpinnerCmChandao);

        ArrayList<String> list5 = new ArrayList<String>();
        list5.add("");
        list5.add("产后12h内胎衣脱落");
        list5.add("产后12h内胎衣未脱落");
        list5.add("产后12h外胎衣脱落");
        list5.add("胎衣不下");
        fillSpinner(list5,SpinnerCmTaiyi);

        ArrayList<String> list1 = new ArrayList<String>();
        ArrayList<String> list4 = new ArrayList<String>();
        // list1 holds only 否 and 是, so Guanfu and Kangfu have no blank choice and start on 否.
        // list4 copies list1 and inserts a blank at index 0, giving ["", 否, 是] for the breast
        // spinner, whose blank maps to a null rfszValue in save.
        list1.add("否");
        list1.add("是");
        list4.addAll(list1);
        list4.add(0,"");
        fillSpinner(list4,SpinnerCmRfsz);
        fillSpinner(list1,SpinnerCmGuanfu);
        fillSpinner(list1,SpinnerCmKangfu);
    }

    @Override
    protected void initEvent() {
        // Opens the popup at the bottom of the window. The date reaches the field only through the
        // dismiss listener set in initContent.
        edtCmDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        linCmErhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches RemarkFragment with request code 5 and field_type cm_EarNum. The
                // current text goes along as data only when it is not the placeholder, and
                // onActivityResult reads the answer from the cm_EarNum extra.
                Intent intent = new Intent(CalvingMonitorNActivity.this,RemarkFragment.class);
                intent.putExtra("field_type","cm_EarNum");
                String data = txtCmEarnum.getText().toString();
                if(!data.equals("点击输入耳号")){
                    intent.putExtra("data",data);
                }
                startActivityForResult(intent,5);
            }
        });
        // Each checker field opens a TableFragment picker with its own request code from 501 to
        // 511. The second argument is also the extra key that onActivityResult reads for that
        // code, so the two must change together.
        edtCmTwren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTableFragment(501,"twren");
            }
        });

        edtCmXuetongren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTableFragment(502,"xtren");
            }
        });
        edtCmZgren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTableFragment(503,"zgren");
            }
        });
        edtCmChdren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTableFragment(504,"chdren");
            }
        });
        edtCmTyren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTableFragment(505,"tyren");
            }
        });
        edtCmRfjcren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTableFragment(506,"rfren");
            }
        });
        edtCmCchren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTableFragment(507,"cchren");
            }
        });
        edtCmSyren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTableFragment(508,"syren");
            }
        });
        edtCmFbren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTableFragment(509,"fbren");
            }
        });
        edtCmGfren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTableFragment(510,"gfren");
            }
        });
        edtCmChhren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request 511 uses the key kfren for the edtCmChhren field, and onActivityResult
                // reads the same key.
                openTableFragment(511,"kfren");
            }
        });

        //药品选择
        edtCmYongyao1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request codes 512 to 514 pick a drug for slots 1 to 3. The result is a Goods
                // parcelable that fills edtCmYongyao, edtCmScode, edtCmGuige and edtCmDanwei of
                // that slot.
                openTableFragment(512,"cmyy1");
            }
        });
        edtCmYongyao2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTableFragment(513,"cmyy2");
            }
        });
        edtCmYongyao3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTableFragment(514,"cmyy3");
            }
        });
        edtCmSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A save started by the user always sends MarkID 0; only confirmSave resends with
                // 1.
                save("0");
            }
        });
    }

    /**
     * flag is sent as MarkID. Validation runs before the progress dialog appears, so a rejected
     * form shows only a toast. Every call rereads all fields, so a confirmed resave sends the form
     * as it stands at that moment.
     */
    private void save(String flag){
        // An empty field and the placeholder text are both treated as no ear number.
        if (txtCmEarnum.getText().toString().equals("点击输入耳号") || txtCmEarnum.getText().toString().equals("")){
            showToast("耳号不能为空!");
            return;
        }
        // Splits on comma, full-width comma, CRLF, LF, tab, semicolon, 、 or space. Adjacent
        // separators yield empty pieces, which the loop skips. For example, "A1, A2" splits into
        // A1, an empty piece and A2, and becomes "A1|A2|".
        String[] tempNums =  txtCmEarnum.getText().toString().split(",|，|\r\n|\n|\t|;|、| ");
        earNums = "";
        for(int i = 0;i<tempNums.length;i++){
            if(tempNums[i].equals("")){
            }else{
                earNums = earNums + tempNums[i] +"|";
            }
        }
        // only separators were entered
        if (earNums.isEmpty()){
            showToast("耳号不能为空!");
            return;
        }
        // Drops the trailing |, so the example becomes A1|A2. The empty check above guarantees
        // that a | exists; otherwise lastIndexOf would return -1 and substring would throw.
        earNums = earNums.substring(0,earNums.lastIndexOf("|"));

        // Only an exactly empty date is rejected; the text is neither trimmed nor parsed here.
        if (edtCmDate.getText().toString().equals("")){
            showToast("时间不能为空!");
            return;
        }

        // Temperature is optional. When present it must parse as a float and lie in 30 to 45
        // inclusive: 45 passes, 29.5 and 45.1 fail, and text such as 38a fails parsing with the
        // same message.
        if (!TextUtils.isEmpty(edtCmTiwen.getText().toString().trim())) {
            float temperture;
            try {
                temperture = Float.parseFloat(edtCmTiwen.getText().toString().trim());
            } catch (NumberFormatException e) {
                showToast("体温范围需在30到45之间!");
                return;
            }
            if (temperture < 30 || temperture > 45) {
                showToast("体温范围需在30到45之间!");
                return;
            }
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        // Back can cancel the dialog but a touch outside cannot. Cancelling it only hides it, and
        // the request still completes.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在保存信息,请稍候...");
        progressDialog.show();

        JSONObject jsonObject =new JSONObject();
        rfszValue = null;
        if(SpinnerCmRfsz.getSelectedItem().toString().trim().equals("否")){
            rfszValue = "0";
        }else if(SpinnerCmRfsz.getSelectedItem().toString().trim().equals("是")){
            rfszValue = "1";
        }
        if(SpinnerCmGuanfu.getSelectedItem().toString().trim().equals("否")){
            guanfuValue = "0";
        }else if(SpinnerCmGuanfu.getSelectedItem().toString().trim().equals("是")){
            guanfuValue = "1";
        }
        if(SpinnerCmKangfu.getSelectedItem().toString().trim().equals("否")){
            kangfuValue = "0";
        }else if(SpinnerCmKangfu.getSelectedItem().toString().trim().equals("是")){
            kangfuValue = "1";
        }

        // Text fields go in as entered, so empty fields are sent as empty strings. Spinners send
        // their full option text, except the three 否/是 spinners, which send their 0/1 codes.
        try {
            jsonObject.put("EarNum",earNums);
            jsonObject.put("MonitorDate",edtCmDate.getText().toString());
            jsonObject.put("Temperature",edtCmTiwen.getText().toString());
            jsonObject.put("TemperatureChecker",edtCmTwren.getText().toString());
            jsonObject.put("Ketosis",edtCmXuetong.getText().toString());
            jsonObject.put("KetosisChecker",edtCmXuetongren.getText().toString());
            jsonObject.put("UterusInfection",SpinnerCmZg.getSelectedItem().toString());
            jsonObject.put("UterusInfectionChecker",edtCmZgren.getText().toString());
            jsonObject.put("CalvingCanal",SpinnerCmChandao.getSelectedItem().toString());
            jsonObject.put("CalvingCanalChecker",edtCmChdren.getText().toString());
            jsonObject.put("PlacentaStatus",SpinnerCmTaiyi.getSelectedItem().toString());
            jsonObject.put("PlancetaChecker",edtCmTyren.getText().toString());
            // In Android's org.json, putting a null value removes the key, so a blank breast
            // selection leaves Breast out of the JSON entirely.
            jsonObject.put("Breast",rfszValue);
            jsonObject.put("BreastChecke",edtCmRfjcren.getText().toString());
            jsonObject.put("YieldCheck",edtCmNailiang.getText().toString());
            jsonObject.put("YieldChecker",edtCmCchren.getText().toString());
            jsonObject.put("Appetite",edtCmShiyu.getText().toString());
            jsonObject.put("AppetiteChecker",edtCmSyren.getText().toString());
            jsonObject.put("Stool",edtCmFenbian.getText().toString());
            jsonObject.put("StoolChecker",edtCmFbren.getText().toString());
            jsonObject.put("CaInfusion",guanfuValue);
            jsonObject.put("CaInfusionOperator",edtCmGfren.getText().toString());
            jsonObject.put("Goods_Name1",edtCmYongyao1.getText().toString());
            jsonObject.put("BatchNum1",edtCmPh1.getText().toString());
            jsonObject.put("Goods_Num1",edtCmYl1.getText().toString());
            jsonObject.put("Goods_Name2",edtCmYongyao2.getText().toString());
            jsonObject.put("BatchNum2",edtCmPh2.getText().toString());
            jsonObject.put("Goods_Num2",edtCmYl2.getText().toString());
            jsonObject.put("Goods_Name3",edtCmYongyao3.getText().toString());
            jsonObject.put("BatchNum3",edtCmPh3.getText().toString());
            jsonObject.put("Goods_Num3",edtCmYl3.getText().toString());
            jsonObject.put("Recovery",kangfuValue);
            jsonObject.put("RecoveryChecker",edtCmChhren.getText().toString());
            jsonObject.put("Goods_Code1",edtCmScode1.getText().toString());
            jsonObject.put("Goods_Code2",edtCmScode2.getText().toString());
            jsonObject.put("Goods_Code3",edtCmScode3.getText().toString());
            jsonObject.put("Goods_Spec1",edtCmGuige1.getText().toString());
            jsonObject.put("Goods_Spec2",edtCmGuige2.getText().toString());
            jsonObject.put("Goods_Spec3",edtCmGuige3.getText().toString());
            jsonObject.put("Goods_Unit1",edtCmDanwei1.getText().toString());
            jsonObject.put("Goods_Unit2",edtCmDanwei2.getText().toString());
            jsonObject.put("Goods_Unit3",edtCmDanwei3.getText().toString());
            jsonObject.put("Remark",edtCmRemark.getText().toString());
        } catch (JSONException e) {
            // A failed put is only logged. The request still goes out with whatever keys were
            // added before the failure.
            e.printStackTrace();
        }

        //接口
        OkHttpUtils.post().url(APIContants.API_BASE + APIContants.Event_Add_CalvingMonitorN)
                .addParams("Farm_Id", APIContants.Curren_FarmInfo.FarmID)
                .addParams("EventsCode","DairyCow_CalvingMonitorN")
                .addParams("MarkID",flag)
                .addParams("Logkey", APIContants.loginKey)
                .addParams("Info", jsonObject.toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The null and isShowing checks let either callback run safely after the user has
                // already cancelled the dialog.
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
                // Checks run in order. 保存成功 anywhere in the response wins, then 警告, then 错误.
                if (response.contains("保存成功")){
                    showToast("保存成功");
                }else if(response.indexOf("警告") >= 0){
                    showToast(response);
                    confirmSave(response);
                }else if(response.indexOf("错误") >= 0){
                    // An error response appears in a dialog with only a cancel button, and nothing
                    // is resent.
                    showError(response);
                }else {
                    // Any other response, including an empty one, counts as a failure.
                    showToast("保存失败");
                }
            }
        });
    }

    private void confirmSave(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Appends a confirmation question to the server text. 确定 calls save("1"), which repeats
        // all validation before resending; 取消 just closes the dialog.
        builder.setMessage(message + "确定要保存吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                save("1");
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void showError(String message){
        // Unlike confirmSave, offers no way to resend; the user must change the form and tap save
        // again.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched on resultCode first: 235 with request 5 for the ear number, and 996
        // with requests 501 to 514 for the pickers. Any other result code, such as one from a
        // cancelled picker, leaves every field unchanged.
        switch (resultCode){
            case 235:
                if(requestCode == 5){
                    // The returned text replaces the placeholder or the earlier ear numbers, and
                    // save splits it later.
                    txtCmEarnum.setText(data.getStringExtra("cm_EarNum"));
                }
                break;
            case 996:
                if(requestCode == 501){
                    edtCmTwren.setText(data.getStringExtra("twren"));
                }else if(requestCode == 502){
                    edtCmXuetongren.setText(data.getStringExtra("xtren"));
                }else if(requestCode == 503){
                    edtCmZgren.setText(data.getStringExtra("zgren"));
                }else if(requestCode == 504){
                    edtCmChdren.setText(data.getStringExtra("chdren"));
                }else if(requestCode == 505){
                    edtCmTyren.setText(data.getStringExtra("tyren"));
                }else if(requestCode == 506){
                    edtCmRfjcren.setText(data.getStringExtra("rfren"));
                }else if(requestCode == 507){
                    edtCmCchren.setText(data.getStringExtra("cchren"));
                }else if(requestCode == 508){
                    edtCmSyren.setText(data.getStringExtra("syren"));
                }else if(requestCode == 509){
                    edtCmFbren.setText(data.getStringExtra("fbren"));
                }else if(requestCode == 510){
                    edtCmGfren.setText(data.getStringExtra("gfren"));
                }else if(requestCode == 511){
                    edtCmChhren.setText(data.getStringExtra("kfren"));
                }else if(requestCode == 512){
                    // The Goods result fills four fields of slot 1. edtCmPh1 and edtCmYl1 are left
                    // as the user typed them; slots 2 and 3 below work the same way.
                    Goods data1  = data.getParcelableExtra("cmyy1");
                    edtCmYongyao1.setText(data1.getGoods_Name());
                    edtCmScode1.setText(data1.getGoods_Code());
                    edtCmGuige1.setText(data1.getGoods_Spec());
                    edtCmDanwei1.setText(data1.getGoods_Unit());
                }else if(requestCode == 513){
                    Goods data1  = data.getParcelableExtra("cmyy2");
                    edtCmYongyao2.setText(data1.getGoods_Name());
                    edtCmScode2.setText(data1.getGoods_Code());
                    edtCmGuige2.setText(data1.getGoods_Spec());
                    edtCmDanwei2.setText(data1.getGoods_Unit());
                }else if(requestCode == 514){
                    Goods data1  = data.getParcelableExtra("cmyy3");
                    edtCmYongyao3.setText(data1.getGoods_Name());
                    edtCmScode3.setText(data1.getGoods_Code());
                    edtCmGuige3.setText(data1.getGoods_Spec());
                    edtCmDanwei3.setText(data1.getGoods_Unit());
                }
                break;
        }
    }
    /**
     * fieldType goes in the field_type extra, and the picker's reply is read back under that same
     * key in onActivityResult.
     */
    private void openTableFragment(int requestCode,String fieldType){
        Intent intent = new Intent(getContext(),TableFragment.class);
        intent.putExtra("field_type",fieldType);
        startActivityForResult(intent,requestCode);
    }
    /**
     * Builds a fresh adapter from stringList with the platform's simple spinner layouts and
     * attaches it to the given spinner.
     */
    private void fillSpinner(ArrayList<String> stringList, Spinner spinner){
        adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,
                stringList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

}
