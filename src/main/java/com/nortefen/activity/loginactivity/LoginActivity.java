/*
 * Provides the login screen: it checks for an app update at most once per calendar day, restores
 * any saved credentials and server address from shared preferences, and sends the username,
 * password, app version and a time-and-device signature to the chosen server on a background
 * thread. Worker threads do not touch the UI with their results. They post Message codes to the
 * handler field instead: -1 and 0 for failed logins, 1 for success, 2 for update available, 3 for
 * download progress and 4 for no update. The handler runs on the main thread, dismisses the
 * progress dialog and acts on the code. After a successful login it picks the current farm, checks
 * the device binding against local device identifiers, saves preferences and opens the next
 * screen. Results are shared through static fields on APIContants, such as API_BASE, FarmList,
 * Curren_FarmInfo and user data, which later screens read.
 */
package com.nortefen.activity.loginactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.nortefen.activity.loginactivity.testlogin.TestLoginActivity;
import com.nortefen.activity.mainactivity.MainActivity;
import com.nortefen.activity.message.MsgLookActivity;
import com.nortefen.activity.otheractivity.MobileInfoBuildActivity;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.AppUpdateInfo;
import com.nortefen.bean.CFarmInfo;
import com.nortefen.bean.CUserLoginInfo;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.xnzn2017.R;

import okhttp3.Call;

import network.HttpUtil;
import network.ResultParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import util.ActivityHelper;
import util.CryptoUtil;
import util.DeviceInfoUtil;
import util.LogUtil2;
import util.PhoneInfo;
import util.UrlEncoder;

/**
 * One onClick switch serves the login button, the company chooser and the update-check icon. The
 * handler below is the single place where background results reach the UI.
 */
public class LoginActivity extends BasicActivity implements View.OnClickListener, ThreadCallBack {
    CheckBox chkAutoLogin;
    /**
     * Byte count reported by the server for the APK being downloaded. The download thread writes
     * it, and handler case 3 divides by it for the percentage and compares against it to detect
     * completion.
     */
    int length;
    // 更新对话框的变量
    TextView textView;
    /**
     * Created by openDownLoadDialog. That dialog must exist before downloadApk starts, because
     * both the download thread and handler case 3 dereference it.
     */
    ProgressBar progressBar;
    /**
     * Local name of the downloaded APK. The handler rebuilds the full external-storage path from
     * it when the download completes.
     */
    String fileName;
    private CheckBox chkPassword;
    private TextView login_versioncode;
    private Button test;
    private Button choiceCompany;
    private RadioButton chckyili;
    private RadioButton chckskx;
    private RadioButton chcknewcower;
    String Position;
    String jingdu;
    String weidu;
    String state = "4";
    private ImageView qqlogin, wechatlogin,checkupdate;
    private Button wechatLoginButton;
    private Button sinaLoginButton;
    private Button shareButton;
    private Button wechatLogoutButton;
    /**
     * Written by both the update-check thread and the login thread. Each reads back its own parse
     * result right after assigning it.
     */
    ResultData resultData;
    private TextView tvRegister;
    // 获取本机手机的信息
    String MobileIMEI;// 序列号
    String SIMCode;// SIM卡号码
    String MobileSIM;// SIM卡号码
    String MobileType;// 厂商和型号
    String MobileMac;// Mac地址
    String MobileMac1;// Mac地址
    String NetworkOperator;// 国家代号和网络代号
    String LoginIP;// IP地址
    /**
     * Passed unchanged to MobileInfoBuildActivity.start2 when the account has no device binding
     * yet.
     */
    String PhoneNo = "";// SIM

    /**
     * Holds whichever progress dialog was shown last: the update check or the login. The handler
     * cancels only this one reference on every message.
     */
    ProgressDialog pd;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private Button btnLogIn;
    EditText txtUserName;
    EditText txtPassword;
    /**
     * Raw list of CFarmInfo filled by the login thread when the server reports at least one farm.
     * The handler publishes it to APIContants.FarmList.
     */
    ArrayList FarmList = new ArrayList();// 农场信息

    /**
     * Server base address used to build the login URL. It is kept separate from
     * APIContants.API_BASE, which is only synced to it at specific points.
     */
    private String AddressUrl;
    private String AddressUrlName;

    ListView listView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("hello","onCreate");
        setContentView(R.layout.loginmain);
        // One private preferences file stores the remembered account and password, the server
        // address and display name, the auto-login flag, the remembered farm code and the date of
        // the last update check.
        preferences = getSharedPreferences("remeberSharedpreferences",
                MODE_PRIVATE);
        String currentDay= preferences.getString("currentDay","");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = dateFormat.format(new Date());
        Log.d("123321",currentDay);
        // 不等于当前的时间需要判断是否需要自动更新
        if (TextUtils.isEmpty(currentDay)||!currentDay.equals(dateStr)) {
            Log.d("123321","up");
            CheckAppUpdate();
        }

        choiceCompany = (Button) findViewById(R.id.login_choice_company);
        init();
        ActivityHelper.init(this);
        test = (Button) findViewById(R.id.test);

        chkPassword = (CheckBox) findViewById(R.id.chkpassword);
        chkAutoLogin = (CheckBox) findViewById(R.id.chkautologin);

        txtUserName = (EditText) findViewById(R.id.txtusername);
        txtPassword = (EditText) findViewById(R.id.txtpassword);

        /** 第三方登陆label **/
        qqlogin = (ImageView) findViewById(R.id.third_login_qq);
        wechatlogin = (ImageView) findViewById(R.id.btn_wechat_login);

        //radio
        chcknewcower = (RadioButton) findViewById(R.id.rB_user_newcower);
        chckyili = (RadioButton) findViewById(R.id.rB_user_yili);
        chckskx = (RadioButton) findViewById(R.id.rB_user_skx);

        btnLogIn = (Button) findViewById(R.id.login_btnLogin);

        login_versioncode = (TextView) findViewById(R.id.login_versioncode);
        View view = (View) findViewById(R.id.loginmain_layout_transprant);
        tvRegister = (TextView) findViewById(R.id.tv_regiseter);

        // 透明度取值范围是0至255
        view.getBackground().setAlpha(100);

        // 拿到当前版本号

        String version = "1.0";
        // If the package lookup fails, the caption falls back to version "1.0".
        PackageManager packageManager = this.getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            int appVersionCode = packInfo.versionCode;
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        login_versioncode.setText("Demofarm牧场管理系统" + "v" + version);

        qqlogin.setOnClickListener(this);
        wechatlogin.setOnClickListener(this);

        btnLogIn.setOnClickListener(this);
        // The test button is hidden. If shown, its click builds a login-style URL containing the
        // signature and posts it through OkHttpUtils to a logging table endpoint, then logs only
        // the response or error.
        test.setVisibility(View.GONE);
        test.setOnClickListener(new View.OnClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                String builderTestUrl=APIContants.API_BASE + "LoginNew.ashx?" + "Name="
                        + txtUserName.getText() + "|Pwd=" + txtPassword.getText()
                        + "|Type=ap|VersionName=2.8" + "|AppName="+ buildSignature();
                LogUtil2.logVerbose(builderTestUrl);
                OkHttpUtils.get().url(APIContants.API_BASE + "PingGu/EvInsertX6AlltableCol.ashx?").addParams("Table_Name", "[0_testLog]")
                        .addParams("Info", "[{\"testLog\":\""+builderTestUrl+"\"}]").build()
                        .execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtil2.logVerbose(e.toString());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtil2.logVerbose(response);
                            }
                        });
            }
        });
        // The register link opens TestLoginActivity and does not finish this screen.
        tvRegister.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this,
                        TestLoginActivity.class);
                startActivity(intent);
            }
        });

        // 如果之前保存过密码，读出来显示上面
        if (preferences.getBoolean("remember_password", false)) {
            String account = preferences.getString("account", "");
            String password = preferences.getString("password", "");
            AddressUrl = preferences.getString("AddressUrl", "");
            AddressUrlName = preferences.getString("AddressUrlName", "");
            APIContants.API_BASE = AddressUrl;//直接设置上
            txtUserName.setText(account);
            txtPassword.setText(password);
            choiceCompany.setText(AddressUrlName);
            chkPassword.setChecked(true);
        } else {
            AddressUrl = preferences.getString("AddressUrl", "http://x6.demofarm.example:8020/");
            AddressUrlName = preferences.getString("AddressUrlName", "Demofarm系统用户");
        }

        choiceCompany.setOnClickListener(this);

        // 有自动登录就直接登录，没有就不动。
        if (preferences.getBoolean("auto_login", false)) {
            chkAutoLogin.setChecked(true);
        } else {
            chkAutoLogin.setChecked(false);
        }

        // Auto-login goes through performClick and therefore through onClick's empty-field checks.
        // If the remembered fields are empty, it only shows a toast. It runs after any update
        // check has started, so the login dialog replaces pd.
        if (chkAutoLogin.isChecked()) {
            btnLogIn.performClick();// 完成“自动登录”的点击操作
        }

    }


    @Override
    protected void prepareData() {
    }

    @Override
    protected void initVariable() {
        checkupdate = (ImageView)findViewById(R.id.login_iv_checkupdate);
    }



    @Override
    protected void initContent() {
    }

    @Override
    protected void initEvent() {
        checkupdate.setOnClickListener(this);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }


    /**
     * Shows a cancelable progress dialog, then on a worker thread sends the installed version name
     * and app name to the update service. The handler receives code 2 with the APK path and
     * version text when an update exists. Code 4 is sent in every other case, including parse
     * failures and exceptions, so errors also appear as "no update".
     */
    public void CheckAppUpdate() {
         pd = new ProgressDialog(LoginActivity.this);

        pd.setCanceledOnTouchOutside(false);// 进度框内容之外的地方点击无效
        pd.setCancelable(true);
        pd.setMessage("正在检查软件版本信息");
        pd.show();
        new Thread(new Runnable() {
            public void run() {
                LogUtil2.logVerbose("API_BASE : " + APIContants.API_BASE);
                String versionName = null;
                String packageName = getPackageName();
                PackageManager packageManager = getPackageManager();
                PackageInfo packInfo;
                try {
                    packInfo = packageManager.getPackageInfo(packageName, 0);
                    versionName = packInfo.versionName;
                } catch (PackageManager.NameNotFoundException e1) {
                    e1.printStackTrace();
                }
                try {

                    String url = "http://up.demofarm.example/GetVersionInterface.ashx?";
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("v", versionName);
                    param.put("AppName", UrlEncoder.encodeUrl("YLXNZN"));
                    String XmlStr = HttpUtil.getRequest(url, param);
                    resultData = ResultParser.parseAppUpdateResult(XmlStr);

                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String dateStr = dateFormat.format(new Date());
                    // Today's date is saved only after the request and parse return without
                    // throwing. A failed request therefore leads to another automatic check on the
                    // next launch.
                    preferences.edit().putString("currentDay",dateStr).commit();
                    if (resultData != null) {
                        AppUpdateInfo sysInfo = resultData.getAppUpdateInfo();

                        if (sysInfo.IsUpdate) {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.getData().putString("APKPath", sysInfo.APKPath);
                            msg.getData().putString("VersionInfo", sysInfo.VersionInfo);
                            handler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 4;
                            handler.sendMessage(msg);
                        }

                    } else {
                        Message msg = new Message();
                        msg.what = 4;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = 4;
                    handler.sendMessage(msg);
                }
            }
        }).start();

    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onClick(View v) {

        // Dispatches on view id. The login case requires non-empty text in both fields but does
        // not trim, so a password made only of spaces passes. It always sends login type "ap".
        switch (v.getId()) {
            case R.id.login_choice_company:
                startActivity(new Intent(this, choiceCompanyActivity.class));
                break;

            case R.id.login_btnLogin:
                String username = txtUserName.getText().toString();
                if (username.equals("")) {
                    DisplayToast("请输入账户名称!");
                    return;
                }
                String password = txtPassword.getText().toString();
                if (password.equals("")) {
                    DisplayToast("请输入密码!");
                    return;
                }
                Log.i("hello","username = " + username);
                loginRequest(username, password, "ap");
                break;

            case R.id.login_iv_checkupdate:
                CheckAppUpdate();
                break;

            default:
                break;
        }
    }

    /**
     * Builds a comma-separated list of device identifiers. Below API 21 it uses the single device
     * id, chosen according to DeviceInfoUtil's dual-SIM state. From API 21 it uses the IMEI1,
     * IMEI2 and MEID entries of the map, skipping empty ones.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private String getDeviceIdentifiers() {
        StringBuffer sb = new StringBuffer();
        if (Build.VERSION.SDK_INT < 21) {
            if (DeviceInfoUtil.getDualSimState(this) == 14) {
                if (!TextUtils.isEmpty(DeviceInfoUtil.getDeviceId(this))) {
                    sb.append(DeviceInfoUtil.getDeviceId(this) + ",");
                }
            } else if (DeviceInfoUtil.getDualSimState(this) == 15) {
                if (!TextUtils.isEmpty(DeviceInfoUtil.getDeviceId(this))) {
                    sb.append(DeviceInfoUtil.getDeviceId(this) + ",");
                }
            }
        } else if (Build.VERSION.SDK_INT >= 21) {
            Map<String, String> map = DeviceInfoUtil.getImeiMap(this);
            if (!TextUtils.isEmpty(map.get("imei1"))) {
                sb.append(map.get("imei1") + ",");
            }
            if (!TextUtils.isEmpty(map.get("imei2"))) {
                sb.append(map.get("imei2") + ",");
            }
            if (!TextUtils.isEmpty(map.get("meid"))) {
                sb.append(map.get("meid") + ",");
            }
        }
        // If no identifier was found, a fixed placeholder text is returned instead of an empty
        // string. Callers therefore always get at least one comma-separated element.
        if (sb.length() == 0) {
            return sb.append("获取不到设备识别码").toString();
        }
        // Drops the trailing comma. For example, with imei1 "A", an empty imei2 and meid "C", the
        // buffer holds "A,C," and the method returns "A,C".
        return sb.toString().substring(0, sb.length() - 1);
    }

    /**
     * Inflates the download layout and keeps its TextView and ProgressBar in fields for the
     * download thread and handler case 3.
     */
    protected void openDownLoadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 获取布局文件
        View view = getLayoutInflater().inflate(R.layout.download, null);
        textView = (TextView) view.findViewById(R.id.textView);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        builder.setView(view);
        builder.show();
    }

    /**
     * Tapping "update" opens the progress dialog first and then starts the download, the order the
     * shared fields require. Tapping "exit" finishes this activity.
     */
    protected void openUpdateDialog(final String apkPath, final String version) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发现新版本");
        builder.setMessage(version);
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                openDownLoadDialog();
                downloadApk(apkPath);// 下载apk
            }
        });
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });
        builder.show();
    }


    /**
     * Downloads on a new thread. A null or empty path does nothing. Each chunk of up to 1024 bytes
     * is written to the file and followed by a code 3 message carrying the running total, so the
     * handler can update progress.
     */
    private void downloadApk(final String path) {

        // 异步任务
        new Thread(new Runnable() {

            public void run() {

                try {

                    if ((path != null) && (!"".equals(path))) {
                        URL url = new URL(path);
                        HttpURLConnection conn = (HttpURLConnection) url
                                .openConnection();// 开始链接
                        InputStream is = conn.getInputStream();
                        length = conn.getContentLength(); // 获取文件的大小
                        progressBar.setMax(length);

                        // Keeps the text between the last "/" and the last "." and then appends
                        // ".apk". For example, "a/b/app_v3.apk" becomes "app_v3.apk" in the
                        // external storage root.
                        fileName = path.substring(path.lastIndexOf("/") + 1,
                                path.lastIndexOf("."));// 截取名字
                        fileName = fileName + ".apk";

                        // 将down过来的文件放到指定的文件中
                        File file = new File(Environment.getExternalStorageDirectory(), fileName);

                        // An existing file with the same name is not deleted. FileOutputStream
                        // opens it in overwrite mode and truncates it.
                        if (!file.exists()) {// 若文件不存在
                            file.getParentFile().mkdirs();
                            file.createNewFile();
                        }

                        FileOutputStream fos = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        int size = 0;// 实际下载的大小
                        while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                            fos.write(buffer, 0, len);
                            size = size + len;
                            Message msg = new Message();
                            msg.what = 3;
                            msg.getData().putInt("size", size);
                            handler.sendMessage(msg);
                        }
                        fos.flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * The signature is computed on the calling thread before the worker starts. The worker posts
     * code 0 when IsSuccess is "0", code 1 when it is "1", and code -1 on a null parse result or
     * any exception. Any other IsSuccess value posts nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void loginRequest(final String strUserName, final String strPsw,
                              final String strlogtype) {

        final String para = buildSignature();
        pd = new ProgressDialog(LoginActivity.this);

        pd.setCanceledOnTouchOutside(false);// 进度框内容之外的地方点击无效
        pd.setCancelable(true);
        pd.setMessage("正在登录,请稍后...");
        pd.show();
        new Thread(new Runnable() {
            public void run() {
                // Uses AddressUrl, the server chosen on this screen, rather than
                // APIContants.API_BASE.
                String reqUrl = AddressUrl + "LoginNew.ashx?";//当前选中的url请求地址
                Log.d("hello","reqUrl = " + reqUrl);

                String versionName = null;
                String packageName = getPackageName();
                PackageManager packageManager = getPackageManager();
                PackageInfo packInfo;
                try {
                    packInfo = packageManager.getPackageInfo(packageName, 0);
                    versionName = packInfo.versionName;
                    LogUtil2.logVerbose("API_BASEYL : " + APIContants.API_BASE);

                    HttpUtil httpUtil = null;

                    HashMap<String, String> param = new HashMap<String, String>();
                    // 加入了简单验证的过程
                    param.put("Name", strUserName);
                    param.put("Pwd", strPsw);
                    param.put("Type", strlogtype);// ap为安卓登录
                    param.put("VersionName", versionName);
                    param.put("AppName", para);
                    String XmlStr = httpUtil.getRequest(reqUrl, param);
                    // A response containing the NETWORKERR marker is handled directly on the UI
                    // thread with runOnUiThread: the dialog closes and a network-error toast
                    // appears, and no handler message is sent.
                    if(XmlStr.contains("NETWORKERR")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (pd != null && pd.isShowing()) {
                                    pd.cancel();
                                }

                                DisplayToast("网络错误");
                            }
                        });

                    }else{
                        resultData = ResultParser.parseLoginResult(XmlStr);
                        if (resultData != null) {
                            CUserLoginInfo sysInfo = resultData.getLoginInfo();
                            // The login key is stored globally before the success flag is checked,
                            // so a rejected login also overwrites it.
                            APIContants.loginKey=sysInfo.getLoginKey();
                            if ((sysInfo.getIsSuccess().trim()).equals("0")) {
                                Message msg = new Message();
                                msg.what = 0;
                                msg.getData().putString("result", sysInfo.getMsg());
                                handler.sendMessage(msg);
                            } else if ((sysInfo.getIsSuccess().trim()).equals("1")) {
                                Message msg = new Message();
                                msg.what = 1;
                                msg.getData().putString("result", sysInfo.getMsg());
                                msg.getData().putString("RealName", sysInfo.getRealName());
                                msg.getData().putString("loguser", "strUserName");
                                msg.getData().putString("loginmsg", sysInfo.getLoginMsg());
                                APIContants.UserMark = sysInfo.getUserMark();
                                msg.getData().putString("FarmCount", String.valueOf(sysInfo.getFarmCount()));
                                // FarmList is replaced only when the server reports at least one
                                // farm. With a count of zero, the previous list stays in the
                                // field.
                                if (sysInfo.getFarmCount() > 0) {
                                    FarmList = resultData.getFarmList();
                                }

                                handler.sendMessage(msg);
                            }

                        } else {
                            Message msg = new Message();
                            msg.what = -1;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = -1;
                    handler.sendMessage(msg);
                }
            }
        }).start();

    }

    /**
     * Returns two parts joined together. The first is characters 8 to 23 of the MD5 of the package
     * name followed by the year, month and day, uppercased, which gives 16 characters that change
     * daily. The second is the DES encryption of the zero-padded hour and minute followed by the
     * device identifiers. Month and day are appended without padding. Any exception yields an
     * empty string.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private String buildSignature() {
        String para = "";
        try {
            String packageName = getPackageName();
            // 格式：包名+年+月+日 取MD5后截取 8-24位转大写
            Time t = new Time();
            t.setToNow(); // 取得系统时间。
            int year = t.year;
            int month = t.month + 1;
            int day=t.monthDay;
            int hour=t.hour;
            int minute=t.minute;
            String shour=String.valueOf(hour);
            String sminute=String.valueOf(minute);
            // Pads hour and minute to two digits, so 9:05 becomes "0905" before the device
            // identifiers are appended.
            if(hour<10)
            {
                shour="0"+hour;
            }
            if(minute<10)
            {
                sminute="0"+minute;
            }

            // 时间加手机串号,还要再进行一次DES加密
            new PhoneInfo(getContext());
            String localDeviceId = getDeviceIdentifiers();
            String deviceName = CryptoUtil.md5(packageName + year + month + day).substring(8, 24).toUpperCase();//每间隔一天修改一个密钥
            para = deviceName + CryptoUtil.encryptDes(shour+sminute+localDeviceId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return para;
    }

    /**
     * Created in a field initializer, so it binds to the main thread's looper. The progress dialog
     * is dismissed before every message code, including download progress.
     */
    Handler handler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void handleMessage(Message msg) {
            if (pd != null && pd.isShowing()) {
                pd.cancel();
            }
            switch (msg.what) {
                case -1:
                    DisplayToast("请检查如下内容：用户名输入是否正确（比如含空格）；密码是否含非法字符；该用户名是否存在。");
                    break;
                case 0:
                    String result = msg.getData().getString("result");
                    DisplayToast(result);
                    break;

                case 1:
                    APIContants.isTestUser = false;// 不是测试用户
                    String result1 = msg.getData().getString("result");// 返回值
                    String farmCount = msg.getData().getString("FarmCount");// 有几个农场

                    // A farm count of zero shows only the server's message and opens nothing.
                    int a = Integer.valueOf(farmCount);
                    if (a == 0) {
                        DisplayToast(result1);
                    } else {
                        if (a > 0) {

                            APIContants.FarmList = FarmList;
                            APIContants.User_TrueName = msg.getData().getString("RealName");
                            // With several farms, the remembered farm code is matched against each
                            // entry. The loop does not break, so the last match wins. If nothing
                            // matches or no code is saved, the first farm is used.
                            if (FarmList.size() > 1) {
                                // 没记住农场时默认取第一个。
                                if (preferences.getString("farm_code", "").equals("")) {
                                    APIContants.Curren_FarmInfo = (CFarmInfo) APIContants.FarmList
                                            .get(0);
                                } else {// 有记住农场的名字
                                    String savedFarmCode = preferences.getString("farm_code", "");
                                    Boolean isFound = false;
                                    for (CFarmInfo info : (ArrayList<CFarmInfo>) FarmList) {
                                        if (info.getFarmCode().equals(savedFarmCode)) {
                                            APIContants.Curren_FarmInfo = info;
                                            isFound = true;
                                        }
                                    }
                                    if (!isFound) {// 没找到记住的农场，采用默认
                                        APIContants.Curren_FarmInfo = (CFarmInfo) APIContants.FarmList
                                                .get(0);
                                    }
                                }
                            } else {// 只有一个农场,直接采用
                                APIContants.Curren_FarmInfo = (CFarmInfo) APIContants.FarmList
                                        .get(0);
                            }// 放到全局里
                            // This value is overwritten with the username text field's contents
                            // once a device identifier matches below.
                            APIContants.Username = msg.getData().getString("loguser");
                            String loginmsg = msg.getData().getString("loginmsg");
                            APIContants.Login_FarmInfo = APIContants.Curren_FarmInfo;

                            // Binding status "2" means the account is already bound. Each local
                            // identifier is checked with contains against the server's IMEI
                            // string, so a substring match is enough. The first match saves state
                            // and leaves. The mismatch toast fires only when the identifier being
                            // checked equals the last one in the list.
                            if (APIContants.StatusID.equals("2")) { // 手机已经绑定
                                PhoneInfo info = new PhoneInfo(LoginActivity.this);
                                String localDeviceId = getDeviceIdentifiers();
                                String[] ids = localDeviceId.split(",");
                                LogUtil2.logVerbose("获取本机的"+ids.toString());
                                LogUtil2.logVerbose("网上获取的"+APIContants.MobileIMEI);
                                if (ids.length > 0) {
                                    for (String id : ids) {// 手机可能双卡，两个卡的串码都要比对
                                        if (APIContants.MobileIMEI.contains(id)) {// 多个串号中有一个匹配上就可以了
                                            // 保存登录信息
                                            editor = preferences.edit();
                                            String usrNameSave = txtUserName.getText().toString();
                                            String pwdNameSave = txtPassword.getText().toString();
                                            String AddressUrlNameSave = choiceCompany.getText().toString();
                                            APIContants.Username = usrNameSave;
                                            APIContants.User_LogPwd = pwdNameSave;
                                            // auto_login is only ever written as true here.
                                            // Unchecking the box clears it only through the
                                            // editor.clear() branch below.
                                            if (chkAutoLogin.isChecked()) {
                                                editor.putBoolean("auto_login", true);
                                            }
                                            if (chkPassword.isChecked()) {
                                                editor.putBoolean("remember_password", true);
                                                editor.putString("account", usrNameSave);
                                                editor.putString("password", pwdNameSave);
                                                editor.putString("AddressUrl", AddressUrl);
                                                editor.putString("AddressUrlName", AddressUrlNameSave);
                                                APIContants.API_BASE = AddressUrl;//直接设置上
                                            } else {

                                                // clear() removes every key in the file, including
                                                // the remembered farm code and the update-check
                                                // date. Only the server address and name are put
                                                // back.
                                                editor.clear();
                                                editor.putString("AddressUrl", AddressUrl);
                                                editor.putString("AddressUrlName", AddressUrlNameSave);
                                                APIContants.API_BASE = AddressUrl;//直接设置上
                                            }
                                            Log.i("hello","AddressUrlName = " + AddressUrlName);
                                            editor.apply();//至此时，API已经设置好

                                            // A login message of "1" opens the message screen, and
                                            // anything else opens the main screen. Both calls
                                            // finish this activity so back does not return to
                                            // login.
                                            if (loginmsg.equals("1")) {// 有消息
                                                Intent mark_speed = new Intent(
                                                        LoginActivity.this,
                                                        MsgLookActivity.class);
                                                startActivity(mark_speed);
                                                finish();
                                            } else {
                                                Intent lgoin = new Intent(LoginActivity.this,
                                                        MainActivity.class);
                                                startActivity(lgoin);// 进系统
                                                finish();
                                            }

                                            return;
                                        } else {
                                            if (id.equals(ids[ids.length - 1])) {// 比对到最后一个手机串码
                                                DisplayToast("账号绑定的手机信息不符，请联系管理员!");
                                            }
                                        }
                                    }
                                } else {
                                    DisplayToast("手机绑定失败，请联系管理员!");
                                }
                            } else if (APIContants.StatusID.equals("1")) { // 已提交申请待审核
                                DisplayToast("手机和登陆账号的绑定信息还没审核，请联系管理员!");
                            } else {//未绑定
                                MobileInfoBuildActivity.start2(LoginActivity.this, PhoneNo, txtUserName.getText().toString(), MobileIMEI);
                            }

                        }
                    }
                    break;

                case 2:
                    final String path = msg.getData().getString("APKPath");
                    String version = msg.getData().getString("VersionInfo");
                    openUpdateDialog(path, version);
                    break;
                case 3:
                    // 获取下载下来的大小
                    int size = msg.getData().getInt("size");// 从msg里拿数据
                    progressBar.setProgress(size);
                    // The size is cast to float before dividing so the percentage is not truncated
                    // to zero. For example, 512000 of 1024000 bytes gives 0.5 × 100 = 50.
                    int percent = (int) (((float) size / length) * 100);
                    textView.setText("已下载" + percent + "%");
                    // Completion is detected when the progress reaches the content length. The
                    // installer is then launched on the file built from the external storage root
                    // and fileName.
                    if (progressBar.getProgress() == length) {
                        textView.setText("下载完成");

                        String filePath = Environment.getExternalStorageDirectory()
                                + File.separator + fileName;// 获取sd卡路径
                        // 打开安装界面
                        startSetUp(filePath);
                    }
                    break;
                case 4:
                    DisplayToast("没有更新");
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * The archive is handed to the system installer only if its signature set matches this app's
     * own. Otherwise a toast is shown and nothing is launched. NEW_TASK lets the installer start
     * as its own task.
     */
    protected void startSetUp(String path) {
        if (!isSignedLikeThisApp(path)) {
            DisplayToast("安装包签名校验失败");
            return;
        }
        Intent intent = new Intent();
        // 文件作为一个新的任务添加到任务栈顶
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");

        // 将file转化为URI
        intent.setDataAndType(Uri.fromFile(new File(path)),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Compares signatures as sets, so order and duplicates do not matter. A missing or empty
     * signature array on either side, or any exception, returns false.
     */
    private boolean isSignedLikeThisApp(String path) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (own.signatures == null || own.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(own.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void DisplayToast(String str) {
        Toast.makeText(LoginActivity.this, str, Toast.LENGTH_SHORT).show();
    }

@Override
public void onCallbackFromThread(ResultData result, int requestCode) {
    if (result != null) {
        // 针对不同的线程，处理不同的事情
        switch (requestCode) {
            case APIContants.UPBAIDUINFO:// 升级API
                if (result.getIsSuccess() != null) {
                }
        }
    }
}

    // 按返回键时确认退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the exit confirmation and does not reach super. All other keys pass
        // to super and return its result.
        boolean bool = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showExitConfirm();
        } else
            bool = super.onKeyDown(keyCode, event);
        return bool;
    }

    /**
     * "Confirm" finishes this activity. "Cancel" has no listener and only dismisses the dialog.
     */
    private void showExitConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("退出");
        builder.setMessage("确定要退出系统吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("hello","onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i("hello","onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("hello","onResume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When this screen comes back into view, for example after the company chooser opened from
        // onClick, the address and display name are reloaded from preferences and applied to
        // API_BASE. Unlike onCreate, the default here is an empty string.
        AddressUrl = preferences.getString("AddressUrl", "");
        APIContants.API_BASE = AddressUrl;//直接设置上
        AddressUrlName = preferences.getString("AddressUrlName", "");
        choiceCompany.setText(AddressUrlName);
    }

}
