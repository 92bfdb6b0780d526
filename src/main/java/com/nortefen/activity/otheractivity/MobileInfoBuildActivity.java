/*
 * Screen where a user types a phone number to bind this device to their account. On save, two
 * background posts go out. The first reports the device's model, SIM, operator, network address
 * and identifiers. The second is a binding request that also carries the typed number and the IMEI
 * from the launching intent. Only the binding result comes back, through resultHandler, which
 * closes the progress dialog, shows a toast and finishes the screen unless the request threw.
 * Values read from the device are written into activity fields and into APIContants, and both
 * threads write the same fields.
 */
package com.nortefen.activity.otheractivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.CBD_MobileLoginInfoInfo;
import com.nortefen.bean.ResultData;
import com.xnzn2017.R;

import java.util.HashMap;
import java.util.Map;

import network.HttpUtil;
import network.ResultParser;
import util.DeviceInfoUtil;
import util.LogUtil2;
import util.PhoneInfo;
import util.WifiHelper;

public class MobileInfoBuildActivity extends Activity {
    String phoneNo, mobileImei;
    private TextView saveButton;
    private EditText phoneInput;
    ProgressDialog progressDialog;

    private String defaultValue = "1";
    String networkOperator;
    String simCode;
    String mobileSim;
    String mobileModel;
    String emptyValue;
    String loginIp;
    String mobileMac;
    String deviceId;
    ResultData result;

    /**
     * Starts the screen with the number, creator and IMEI as extras. onCreate and the save path
     * read them back by these same keys.
     */
    public static void start2(Context context, String phoneNumber, String creator, String MobileIMEI) {
        Intent intent = new Intent(context, MobileInfoBuildActivity.class);
        intent.putExtra("phoneno", phoneNumber);
        intent.putExtra("creator", creator);
        intent.putExtra("MobileIMEI", MobileIMEI);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addmobileinfo);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        phoneNo = getIntent().getStringExtra("phoneno");
        mobileImei = getIntent().getStringExtra("MobileIMEI");
        Log.i("hello", "IMET = " + mobileImei);
        // The IMEI from the intent goes into APIContants at once. submitMobileInfo later replaces
        // it with the identifiers read from the device.
        APIContants.MobileIMEI = mobileImei;
        phoneInput = (EditText) findViewById(R.id.editxt_fadmin_mobile);
        saveButton = (TextView) findViewById(R.id.edt_reg_save);
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both posts start together on their own threads, with no order between them.
                // bindMobile's empty-number check covers only the binding post, so the device
                // report is sent even when the field is blank.
                submitMobileInfo(getIntent().getStringExtra("creator"));
                bindMobile();
            }
        });
    }

    /***
     * 手机信息提交到服务器
     */
    private void submitMobileInfo(final String creater) {
        new Thread(new Runnable() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void run() {
                HashMap<String, String> parames = new HashMap<String, String>();
                CBD_MobileLoginInfoInfo mobileInfoLogin = new CBD_MobileLoginInfoInfo();
                PhoneInfo phoneInfo = new PhoneInfo(MobileInfoBuildActivity.this);
                WifiHelper wifiHelper = new WifiHelper(MobileInfoBuildActivity.this);
                String phoneNum = null;
                //获取TelephonyManager对象(默认SIM卡)
                TelephonyManager tm1 = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                // getLine1Number can return null or an empty string when the SIM does not supply a
                // number. That value is sent as PhoneNumber without any check.
                phoneNum = tm1.getLine1Number();
                Log.i("hello", "在这里" + phoneNum);
                networkOperator = phoneInfo.getOperatorName();
                // The intent's IMEI is replaced with the comma-joined identifiers from
                // getDeviceIds, and that joined value is what this report sends.
                APIContants.MobileIMEI = getDeviceIds();
                mobileSim = phoneInfo.getSimOperatorCode();
                simCode = phoneInfo.getCountryIso();
                emptyValue = "";
                mobileModel = android.os.Build.MODEL;
                loginIp = wifiHelper.getLocalIpAddress();
                mobileMac = wifiHelper.getMacAddress2();
                deviceId = wifiHelper.getRawMacAddress();

                String postName = "GetMobileInfor.ashx?";
                String url = APIContants.API_BASE + postName;
                parames.clear();
                parames.put("PhoneNumber", phoneNum);
                // A HashMap keeps one value per key, so the later PhoneNumberSD put replaces this
                // one with the same trimmed text.
                parames.put("PhoneNumberSD", phoneInput.getText().toString().trim());
                parames.put("MobileType", mobileModel);
                parames.put("MobileMac", mobileMac);
                parames.put("MobileIMEI", APIContants.MobileIMEI);
                parames.put("MobileSIM", mobileSim);
                parames.put("NetworkOperator", networkOperator);
                parames.put("SIMCode", simCode);
                parames.put("UserID", APIContants.Userid);
                parames.put("UserTrueName", APIContants.User_TrueName);
                parames.put("PhoneNumberSD", phoneInput.getText().toString().trim());
                parames.put("jingdu", "1");
                parames.put("weidu", "1");
                parames.put("name", "示例牧场");
                parames.put("Creator", creater);
                // The reply is only logged. This post shows nothing to the user and sends nothing
                // to resultHandler.
                String postResult = HttpUtil.postRequest(url, parames);
                LogUtil2.logVerbose(postResult);
            }
        }).start();
    }

    /**
     * Joins the device identifiers into one comma-separated string. For example, imei1 "A" and
     * meid "C" with an empty imei2 give "A,C". Below API 21, one IMEI is read when getImeiSlotType
     * returns 14 or 15, and nothing is read for other values. From 21 up, imei1, imei2 and meid
     * are tried in that order, and empty ones are skipped.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private String getDeviceIds() {
        StringBuffer sb = new StringBuffer();
        if (Build.VERSION.SDK_INT < 21) {
            if (DeviceInfoUtil.getImeiSlotType(this) == 14) {
                if (!TextUtils.isEmpty(DeviceInfoUtil.getImei(this))) {
                    sb.append(DeviceInfoUtil.getImei(this) + ",");
                }
            } else if (DeviceInfoUtil.getImeiSlotType(this) == 15) {
                if (!TextUtils.isEmpty(DeviceInfoUtil.getImei(this))) {
                    sb.append(DeviceInfoUtil.getImei(this) + ",");
                }
            }
        } else if (Build.VERSION.SDK_INT >= 21) {
            //适配android5.0+的设备 获取双卡的IMEI
            Map<String, String> deviceIds = DeviceInfoUtil.getImeiMap(this);
            if (!TextUtils.isEmpty(deviceIds.get("imei1"))) {
                sb.append(deviceIds.get("imei1") + ",");
            }
            if (!TextUtils.isEmpty(deviceIds.get("imei2"))) {
                sb.append(deviceIds.get("imei2") + ",");
            }
            if (!TextUtils.isEmpty(deviceIds.get("meid"))) {
                sb.append(deviceIds.get("meid") + ",");
            }

        }
        // When no identifier is found, the fixed text below is returned instead of an empty
        // string.
        if (sb.length() == 0) {
            return sb.append("获取不到设备识别码").toString();
        }
        // Each appended id ends with a comma, so dropping the last character removes the trailing
        // one: "A,C," becomes "A,C".
        return sb.toString().substring(0, sb.length() - 1);
    }

    /***
     * 校验手机号后提交手机绑定信息
     */
    private void bindMobile() {
        // An empty field, or one with only spaces, is refused.
        if (phoneInput.getText().toString().trim().equals("")) {
            showToast("手机号不能为空!");
        } else {
            // The dialog is created only after the number passes the check. resultHandler closes
            // it, and onDestroy dismisses it if the screen is destroyed first.
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
            progressDialog.setMessage("正在发送请求,请稍候...");
            progressDialog.show();
            new Thread(new Runnable() {

                @Override
                public void run() {
                    CBD_MobileLoginInfoInfo mobileInfoLogin = new CBD_MobileLoginInfoInfo();
                    PhoneInfo phoneInfo = new PhoneInfo(MobileInfoBuildActivity.this);
                    WifiHelper wifiHelper = new WifiHelper(MobileInfoBuildActivity.this);
                    // phoneNum is only logged. The PhoneNumber sent below is the typed text, not
                    // the SIM number.
                    String phoneNum = phoneInfo.getPhoneNumber();
                    Log.i("hello", "电话号码：" + phoneNum);
                    networkOperator = phoneInfo.getOperatorName();
                    mobileSim = phoneInfo.getSimOperatorCode();
                    simCode = phoneInfo.getCountryIso();
                    emptyValue = "";
                    mobileModel = android.os.Build.MODEL;
                    loginIp = wifiHelper.getLocalIpAddress();
                    mobileMac = wifiHelper.getMacAddress2();
                    deviceId = wifiHelper.getRawMacAddress();
                    String postName = APIContants.API_ComitMobileUrl;
                    String url = APIContants.API_BASE + postName;
                    HashMap<String, String> parames = new HashMap<String, String>();
                    parames.put("UserID", APIContants.Userid);
                    parames.put("PhoneNumber", phoneInput.getText().toString().trim());
                    parames.put("PhoneNumberSD", phoneInput.getText().toString().trim());
                    parames.put("MobileType", mobileModel);
                    // This sends the IMEI from the launching intent, not the joined identifiers
                    // that submitMobileInfo may have stored in APIContants.
                    parames.put("MobileIMEI", mobileImei);
                    parames.put("jingdu", "1");
                    parames.put("weidu", "1");
                    parames.put("Logkey", APIContants.loginKey);
                    parames.put("name", "示例牧场");
                    parames.put("Creator", getIntent().getStringExtra("creator"));
                    Log.i("hello", "手机绑定接口的creator = " + getIntent().getStringExtra("creator"));
                    parames.put("MobileMac", mobileMac);
                    parames.put("MobileSIM", mobileSim);
                    parames.put("NetworkOperator", networkOperator);
                    parames.put("SIMCode", simCode);
                    parames.put("LoginIP", loginIp);
                    parames.put("UserID", APIContants.Userid);
                    parames.put("UserTrueName", APIContants.User_TrueName);
                    Log.i("hello", "手机绑定接口的UserTrueName = " + APIContants.User_TrueName);
                    try {
                        String postResult = HttpUtil.postRequest(url, parames);
                        // The reply is parsed into a ResultData. An errFlag of 1 becomes message 1
                        // and any other flag becomes 0. An exception from the post or the parse
                        // becomes 2.
                        result = ResultParser.parseSuccessFlag(postResult);
                        Log.i("hello", "登陆的bug" + postResult);
                        // 返回1为成功
                        if (result.getErrFlag() == 1) {
                            Message msg = new Message();
                            msg.what = 1;
                            resultHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 0;
                            resultHandler.sendMessage(msg);
                        }
                    } catch (Exception ex) {
                        Message msg = new Message();
                        msg.what = 2;
                        resultHandler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }

    /**
     * Runs on the main thread that created the activity. Codes 0 and 1 show a toast and close the
     * screen. Code 2, sent when the request threw, only shows a toast, so the screen stays open
     * for another try.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }

            switch (msg.what) {
                case 0:
                    showToast("保存失败!");
                    finish();
                    break;
                case 1:
                    showToast("保存成功!");
                    finish();
                    break;
                case 2:
                    showToast("保存失败!");
                    break;
            }
        }
    };

    public void showToast(String toastStr) {
        Toast.makeText(this, toastStr, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed here so it is not left attached to the destroyed
        // window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not reach the superclass; it opens the exit dialog instead.
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            // 提示退出对话框
            showExitDialog();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showExitDialog() {
        AlertDialog.Builder bulder = new AlertDialog.Builder(MobileInfoBuildActivity.this);
        bulder.setTitle("退出");
        bulder.setMessage("确定要退出系统吗？");
        bulder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The binding request starts and the screen finishes at once, because bindMobile
                // returns as soon as its thread starts. With a blank field, bindMobile shows only
                // its toast before the screen closes.
                bindMobile();
                finish();
            }
        });
        bulder.setNegativeButton("取消", null);
        bulder.show();
    }
}
