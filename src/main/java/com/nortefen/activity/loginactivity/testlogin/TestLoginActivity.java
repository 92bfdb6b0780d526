/*
 * Runs the test-site login screen, from restoring remembered credentials to opening the next
 * screen after a successful login. The layout is bound first, then the base class's init sets up
 * preferences and listeners. The login button validates input and sends an asynchronous GET with
 * the account name suffixed by -test. The response handler stores session data in static
 * APIContants fields, chooses the current farm and checks the device binding state. Depending on
 * that state it saves or clears credentials and opens the message or main screen, the binding
 * page, or just a toast. The progress dialog, preferences and farm list are fields because the
 * anonymous callbacks share them with the rest of the activity.
 */
package com.nortefen.activity.loginactivity.testlogin;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.nortefen.activity.loginactivity.register.RegisterActivity;
import com.nortefen.activity.mainactivity.MainActivity;
import com.nortefen.activity.message.MsgLookActivity;
import com.nortefen.activity.otheractivity.MobileInfoBuildActivity;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.CFarmInfo;
import com.nortefen.bean.CUserLoginInfo;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.xnzn2017.R;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import network.ResultParser;

import util.ActivityHelper;
import util.CryptoUtil;
import util.DeviceInfoUtil;
import util.LogUtil2;
import util.PhoneInfo;

import widget.TitleLayout;

/**
 * Implements ThreadCallBack so that the registration made in prepareData can deliver results to
 * onCallbackFromThread.
 */
public class TestLoginActivity extends BasicActivity implements ThreadCallBack {

    @Bind(R.id.txtusername)
    EditText txtusername;
    @Bind(R.id.txtpassword)
    EditText txtpassword;
    @Bind(R.id.chkpassword)
    CheckBox chkpassword;
    @Bind(R.id.bt_testlogin_register)
    Button btTestloginRegister;
    @Bind(R.id.bt_testlogin_login)
    Button btTestloginLogin;
    @Bind(R.id.loginmain_layout_transprant)
    LinearLayout loginmainLayoutTransprant;

    /**
     * Opened in prepareData under the name testLoginRemember. Holds remember_password, testID and
     * testPwd, and is also read for farm_code when a farm is chosen after login.
     */
    private SharedPreferences preferences;
    /**
     * Created only on the device-match path of a login response, so it is null until then.
     */
    private SharedPreferences.Editor editor;

    /**
     * Passed as the phone number to the binding page; this class leaves it at the empty string.
     */
    String PhoneNo = "";  //当前手机号
    // LoadDialog
    private ProgressDialog pd;

    /**
     * Latest parsed login response, kept as a field so the anonymous callback can assign it.
     */
    ResultData resultData;
    /**
     * List of CFarmInfo entries; replaced only when the response reports more than zero farms.
     */
    ArrayList FarmList = new ArrayList();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_login);
        // Binding must happen before init so the widget fields are set when the setup methods
        // touch them.
        ButterKnife.bind(this);

        init();
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void prepareData() {
        // 设置活动标题
        TitleLayout.setTitle("测试场登录");

        preferences = getSharedPreferences("testLoginRemember", MODE_PRIVATE);
        // After registering, results arrive through onCallbackFromThread. Drawable alpha runs from
        // 0 to 255, so the later setAlpha(100) leaves the login background about 39% opaque.
        ActivityHelper.registerCallback(this);


        // 登录背景设为半透明
        loginmainLayoutTransprant.getBackground().setAlpha(100);

        // 获取版本信息
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            int versionCode = info.versionCode;
            String versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The form is prefilled only when this flag is true. The flag and both credentials are
        // written together on a successful login with the checkbox ticked, and wiped when it is
        // unticked.
        if (preferences.getBoolean("remember_password", false)) {
            String id = preferences.getString("testID", "");
            String pwd = preferences.getString("testPwd", "");
            txtusername.setText(id);
            txtpassword.setText(pwd);
            chkpassword.setChecked(true);
        }
    }

    @Override
    protected void initEvent() {
        btTestloginRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(TestLoginActivity.this, RegisterActivity.class);
                // The request code is not checked on return; onActivityResult switches on the
                // result code instead.
                startActivityForResult(intent, 101);
            }
        });

        btTestloginLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty input is rejected; a name made of spaces passes and is sent as typed.
                String name = txtusername.getText().toString();
                if (name.equals("")) {
                    DisplayToast("请输入账户名称!");
                    return;
                }
                String pwd = txtpassword.getText().toString();
                if (pwd.equals("")) {
                    DisplayToast("请输入密码!");
                    return;
                }
                Log.i("hello", "username = " + name);
                // This screen always logs in with type ap.
                requestLogin(name, pwd, "ap");
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 8 with mode register copies the new account's name and password into
        // the form and ticks remember, so the user can log in straight away. Other codes change
        // nothing.
        switch (resultCode) {
            case 8:
                if (data.getStringExtra("mode") != null && data.getStringExtra("mode").equals("register")) {
                    txtusername.setText(data.getStringExtra("newusername"));
                    txtpassword.setText(data.getStringExtra("newpwd"));
                    chkpassword.setChecked(true);
                }
            default:
                break;
        }
    }

    /**
     * Builds the AppName parameter from two parts. The first is characters 8 to 23 of the MD5
     * string of the package name followed by year, month and day, with neither month nor day
     * padded, upper-cased. The second is the DES encryption of zero-padded hour and minute
     * followed by the device IDs; at 9:05 that clear text starts with 0905. Any exception gives an
     * empty string.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private String buildAppCode() {
        String uniqueStr = "";
        try {
            String pkg = this.getPackageName();
            android.text.format.Time t = new android.text.format.Time();
            t.setToNow();
            int year = t.year;
            // Time.month is zero-based, so this makes January 1.
            int month = t.month + 1;
            int day = t.monthDay;
            int hour = t.hour; // 0-23
            String hStr = String.valueOf(hour);
            if (hour < 10) {
                hStr = "0" + hour;
            }
            int minute = t.minute;
            String mStr = String.valueOf(minute);
            if (minute < 10) {
                mStr = "0" + minute;
            }
            PhoneInfo phoneInfo = new PhoneInfo(this.getContext());
            String deviceIds = getDeviceIds();
            String p = pkg + year + month + day;
            String md5 = CryptoUtil.md5(p);
            uniqueStr = md5.substring(8, 24).toUpperCase();
            String encodeStr = CryptoUtil.encryptDes(hStr + mStr + deviceIds);
            uniqueStr = uniqueStr + encodeStr;
        } catch (Exception e) {
            e.printStackTrace();
            uniqueStr = "";
        }
        return uniqueStr;
    }

    /**
     * Shows the progress dialog, gathers the parameters and sends the login as an asynchronous
     * GET. Every outcome is handled in the callback after this method has returned, so the dialog
     * stays up until then.
     */
    private void requestLogin(final String username, String password, String LoginType) {

        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        // The back key can dismiss the dialog but a touch outside cannot; the request keeps
        // running either way.
        pd.setCancelable(true);
        pd.setMessage("正在登录");
        pd.show();
                
        // Overwrites the shared base URL, which affects every later call built from
        // APIContants.API_BASE.
        APIContants.API_BASE = "http://login.example:8020/";
        String app_version_name = "";
        String AppName = "";
        String AppNumber = "";
        AppName = buildAppCode();
        AppNumber = getPackageName();     //获得包名
        try {
            // If the package lookup fails, VersionName is sent as an empty string.
            PackageInfo pi = getPackageManager().getPackageInfo(AppNumber, 0);
            app_version_name = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // The -test suffix is added to the typed name here, and added again when Username is saved
        // and when the binding page is opened.
        OkHttpUtils.get().url(APIContants.API_BASE + "LoginNew.ashx?")
                .addParams("Name", username + "-test")
                .addParams("Pwd", password)
                .addParams("Type", LoginType)
                .addParams("VersionName", app_version_name)
                .addParams("AppName", AppName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call httpCall, Exception e, int requestId) {
                        // A network failure only dismisses the dialog and shows a toast; no stored
                        // state changes.
                        if (pd != null && pd.isShowing()) {
                            pd.cancel();
                        }
                        DisplayToast("网络错误");
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onResponse(String responseStr, int requestId) {

                        Log.d("test1", username+"-test");
                        // A null parse result, and any exception thrown further down (for example
                        // from a missing login info or an empty farm list), end in the same toast
                        // about name and password.
                        resultData = ResultParser.parseLoginResult(responseStr);
                        try {
                            if (resultData != null) {
                                CUserLoginInfo loginInfo = resultData.getLoginInfo();
                                // The login key is stored globally before the success check, so it
                                // is set even when the login fails.
                                APIContants.loginKey = loginInfo.getLoginKey();

                                // IsSuccess is trimmed before comparing, so a padded " 1 " still
                                // counts as success.
                                if (loginInfo.getIsSuccess().trim().equals("0")) { //IsSuccess = 0 登录失败
                                    if (pd != null && pd.isShowing()) {
                                        pd.cancel();
                                    }
                                    DisplayToast(loginInfo.getMsg());
                                } else if (loginInfo.getIsSuccess().trim().equals("1")) { //IsSuccess = 1 登录成功"
                                    // Marks the session as a test user for the rest of the app.
                                    APIContants.isTestUser = true;
                                    String Msg = "";
                                    String FarmCount = "";
                                    APIContants.UserMark = loginInfo.getUserMark();

                                    // The farm count is turned into a string here and parsed back
                                    // below. Zero ends with the server message; a positive count
                                    // continues.
                                    FarmCount = String.valueOf(loginInfo.getFarmCount());
                                    Msg = loginInfo.getMsg();

                                    //用户的农场列表信息
                                    if (loginInfo.getFarmCount() > 0) {
                                        FarmList = resultData.getFarmList();
                                    }

                                    //*** StatusID 是用户的绑定手机判断(0、未绑定手机 1、审核中 2、已绑定）
                                    if (APIContants.StatusID.equals("0")) {
                                    }

                                    if (Integer.valueOf(FarmCount) == 0) {
                                        if (pd != null && pd.isShowing()) {
                                            pd.cancel();
                                        }
                                        DisplayToast(Msg);
                                    } else if (Integer.valueOf(FarmCount) > 0) {

                                        //*** APIContants.FarmList 取该集合中的 农场名称（FarmName）来用
                                        APIContants.FarmList = FarmList;
                                        APIContants.User_TrueName = loginInfo.getRealName();//用户真实姓名
                                        //*** 取当前的 Farmcode (首先从preferences中获取，如果获取不到，则取列表中的第一个)
                                        if (FarmList.size() > 1) {
                                            // With more than one farm, the farm whose code equals
                                            // the saved farm_code becomes current; if several
                                            // match, the last one wins. If none match or nothing
                                            // is saved, the first farm is used. For example, with
                                            // farms A, B and C and farm_code B, B is chosen.
                                            int cnt = 0;
                                            if (preferences.getString("farm_code", "").equals("")) {
                                                APIContants.Curren_FarmInfo = APIContants.FarmList.get(0);
                                            } else {
                                                String farm_id = preferences.getString("farm_code", "");
                                                Iterator iterator = FarmList.iterator();
                                                while (iterator.hasNext()) {
                                                    CFarmInfo farmInfo = (CFarmInfo) iterator.next();
                                                    if (farmInfo.getFarmCode().equals(farm_id)) {
                                                        //取当前的 Farmcode
                                                        APIContants.Curren_FarmInfo = farmInfo;
                                                        cnt++;
                                                    }
                                                }
                                                if (cnt == 0) {
                                                    APIContants.Curren_FarmInfo = APIContants.FarmList.get(0);
                                                }
                                            }
                                        } else {
                                            // A single-farm list uses its only entry; an empty
                                            // list throws here and lands in the catch.
                                            APIContants.Curren_FarmInfo = APIContants.FarmList.get(0);
                                        }

                                        //*** APIKEY
                                        APIContants.Username = "strUserName";
                                        // Login_FarmInfo keeps the farm chosen at login next to
                                        // the current one. StatusID then picks the path: 2
                                        // requires a local device ID to match, 1 only shows a
                                        // message, and any other value opens the binding page.
                                        APIContants.Login_FarmInfo = APIContants.Curren_FarmInfo;

                                        //跳转至主界面
                                        //根据是否已绑定手机标识，进行不同的页面跳转
                                        if (APIContants.StatusID.equals("2")) {
                                            PhoneInfo p1 = new PhoneInfo(TestLoginActivity.this);

                                            String ids = getDeviceIds();

                                            // getDeviceIds never returns an empty string, so this
                                            // split yields at least one entry.
                                            String[] IDs = ids.split(",");
                                            LogUtil2.logVerbose("获取本机的" + IDs.toString());
                                            LogUtil2.logVerbose("网上获取的" + APIContants.MobileIMEI);
                                            if (IDs.length > 0) {
                                                for (String id : IDs) {
                                                    if (APIContants.MobileIMEI.contains(id)) {
                                                        // Matching uses substring containment in the
                                                        // server's MobileIMEI, so one local ID found
                                                        // anywhere in it is enough. The first match saves or
                                                        // clears credentials, dismisses the dialog, opens
                                                        // the next screen and leaves the loop.
                                                        editor = preferences.edit();
                                                        String id1 = txtusername.getText().toString();
                                                        String pwd = txtpassword.getText().toString();

                                                        // Only this path sets Username to the typed name
                                                        // plus -test; other paths keep the literal assigned
                                                        // above.
                                                        APIContants.Username = id1 + "-test";
                                                        APIContants.User_LogPwd = pwd;
                                                        if (chkpassword.isChecked()) {
                                                            editor.putBoolean(
                                                                    "remember_password", true);
                                                            editor.putString("testID", id1);
                                                            editor.putString("testPwd", pwd);
                                                        } else {
                                                            // clear removes every key in testLoginRemember,
                                                            // farm_code included, not just the remembered
                                                            // credentials.
                                                            editor.clear();
                                                        }
                                                        editor.apply();
                                                        if (pd != null && pd.isShowing()) {
                                                            pd.cancel();
                                                        }

                                                        //判断是否有消息提醒
                                                        if (loginInfo.getLoginMsg().equals("1")) {
                                                            // LoginMsg 1 opens the message screen instead of the
                                                            // main one. Both branches call finish, so this
                                                            // screen leaves the back stack.
                                                            Intent intent = new Intent(TestLoginActivity.this, MsgLookActivity.class);
                                                            startActivity(intent);
                                                            finish();
                                                        } else {
                                                            Intent intent = new Intent(TestLoginActivity.this, MainActivity.class);
                                                            startActivity(intent);
                                                            finish();
                                                        }

                                                        break;
                                                    } else {
                                                        // The mismatch toast appears only when the entry
                                                        // being checked equals the last ID, after the
                                                        // earlier ones have failed.
                                                        if (id.equals(IDs[IDs.length - 1])) {
                                                            if (pd != null && pd.isShowing()) {
                                                                pd.cancel();
                                                            }
                                                            DisplayToast("账号绑定的手机信息不符，请联系管理员!");
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (pd != null && pd.isShowing()) {
                                                    pd.cancel();
                                                }
                                                DisplayToast("手机绑定失败，请联系管理员!");
                                            }

                                        } else if (APIContants.StatusID.equals("1")) {
                                            if (pd != null && pd.isShowing()) {
                                                pd.cancel();
                                            }
                                            DisplayToast("手机和登陆账号的绑定信息还没审核，请联系管理员!");

                                        } else {
                                            // Unlike the successful path, opening the binding page
                                            // does not finish this screen.
                                            if (pd != null && pd.isShowing()) {
                                                pd.cancel();
                                            }
                                            //*** 跳转到手机信息绑定页面
                                            MobileInfoBuildActivity.start2(TestLoginActivity.this, PhoneNo, txtusername.getText().toString()+"-test", APIContants.MobileIMEI);
                                        }
                                    }
                                } else {
                                    if (pd != null && pd.isShowing()) {
                                        pd.cancel();
                                    }
                                    // Reached when IsSuccess is neither 0 nor 1 after trimming.
                                    DisplayToast("请检查如下内容：用户名输入是否正确（比如含空格）；密码是否含非法字符；该用户名是否存在。");
                                }
                            } else {
                                if (pd != null && pd.isShowing()) {
                                    pd.cancel();
                                }
                                DisplayToast("请检查如下内容：用户名输入是否正确（比如含空格）；密码是否含非法字符；该用户名是否存在。");
                            }
                        } catch (Exception ex) {
                            if (pd != null && pd.isShowing()) {
                                pd.cancel();
                            }
                            DisplayToast("请检查如下内容：用户名输入是否正确（比如含空格）；密码是否含非法字符；该用户名是否存在。");
                        }
                    }
                });
    }



    //获取手机的多个ID串
    @RequiresApi(api = Build.VERSION_CODES.M)
    private String getDeviceIds() {

        // Returns the device identifiers joined by commas with no trailing comma; two IMEIs and a
        // MEID give a string of the form first,second,meid. If none can be read, a fixed message
        // string is returned, so the result is never empty.
        StringBuffer ids = new StringBuffer();

        // Below API 21 a single ID is read, and the type value picks the branch. From 21 on, up to
        // two IMEIs and a MEID are collected from the map, each skipped when empty.
        if (Build.VERSION.SDK_INT < 21) {
            if (DeviceInfoUtil.getDeviceIdType(this) == 14) {
                if (!TextUtils.isEmpty(DeviceInfoUtil.getDeviceId(this)))
                    ids.append(DeviceInfoUtil.getDeviceId(this) + ",");
            } else if (DeviceInfoUtil.getDeviceIdType(this) == 15) {
                if (!TextUtils.isEmpty(DeviceInfoUtil.getDeviceId(this)))
                    ids.append(DeviceInfoUtil.getDeviceId(this));
            }
        } else if (Build.VERSION.SDK_INT >= 21) {
            Map<String, String> meid;
            meid = DeviceInfoUtil.getImeiAndMeid(this);
            if (!TextUtils.isEmpty(meid.get("imei1")))
                ids.append(meid.get("imei1") + ",");
            if (!TextUtils.isEmpty(meid.get("imei2")))
                ids.append(meid.get("imei2") + ",");
            if (!TextUtils.isEmpty(meid.get("meid")))
                ids.append(meid.get("meid"));
        }

        if (ids.length() == 0) {
            return ids.append("获取不到设备识别码").toString();
        }

        // Strips the trailing comma left when the last collected value ends with one, such as when
        // the MEID is absent.
        return ids.toString().endsWith(",") ? ids.substring(0, ids.length() - 1) : ids.toString();
    }


    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected Activity getActivity() {
        return TestLoginActivity.this;
    }

    /**
     * Short toast used by the click handlers and by the HTTP callbacks.
     */
    public void DisplayToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }


    /**
     * Receives the results registered for in prepareData and acts only on non-null data, switching
     * on the message id.
     */
    @Override
    public void onCallbackFromThread(ResultData resultData, int messageid) {

        if (resultData != null) {  //返回的数据不为空，才进行以下的处理
            switch (messageid) {
                case APIContants.UPBAIDUINFO: {
                    //判断是否为成功消息
                    if (resultData.getIsSuccess() != null) {
                    }
                    break;
                }
            }
        }
    }
}
