/*
 * Decides which screen follows startup and reports the installed app version to a server. After
 * migrating a stored server address, checkVersion reads first_pref and posts a delayed message,
 * 1001 for the guide on first run and 1000 for login otherwise, which the Handler turns into a
 * start-and-finish. When the installed versionName differs from the one saved in first_pref, it
 * clears address entries there and sends the version, device identifier and UUID from a worker
 * thread. The Handler saves the version only if the reply reports success, so a failed report is
 * sent again on the next launch.
 */
package com.nortefen.activity.splashactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.nortefen.activity.loginactivity.LoginActivity;
import com.xnzn2017.R;

import java.util.HashMap;
import java.util.UUID;

import network.HttpUtil;
import util.PhoneInfo;

/**
 * 最开始欢迎界面
 * 1.首次启动进行引导页
 * 2.非首次进行登录界面，进行页面跳转
 */
public class SplashActivity2 extends Activity{

    SharedPreferences firstPrefs;
    SharedPreferences rememberPrefs;
    SharedPreferences.Editor prefsEditor;
    String imei;
    boolean isFirstIn = false;
    String savedVersion = "";
    String appVersion = null;
    
    private Handler handler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		// 判断Handler传过来的参数
    		switch (msg.what) {
    		case 1000:
    			startActivityAndFinish(SplashActivity2.this, LoginActivity.class);
    			break;
    		case 1001:
    			startActivityAndFinish(SplashActivity2.this, GuideActivity.class);
    			break;
    		// The report reply arrives as message 1, and its text must contain the success phrase
    		// for the version to be saved; otherwise it is only logged.
    		case 1:
    			String providerVision = msg.getData().getString("providerVision");
    			if (providerVision.toString().contains("保存成功")) {
    				prefsEditor.putString("versionMsg", appVersion);
    				prefsEditor.apply();
    			} else {
    				Log.i("hello", "versionMsg");
    			}
    		}
    		super.handleMessage(msg);
    	}
    };
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        updateAddressUrl();
        checkVersion();
    }
    
    @Override
    protected void onDestroy() {
        // Drops the pending navigation messages so that leaving before the 3-second delay ends
        // does not start the next screen; message 1 is not removed.
        handler.removeMessages(1000);
        handler.removeMessages(1001);
        super.onDestroy();
    }
    
    private void updateAddressUrl(){
    	rememberPrefs = getSharedPreferences("remeberSharedpreferences",MODE_PRIVATE);
    	String addressUrl = rememberPrefs.getString("AddressUrl", "");
    	// Rewrites one known old server address, or an unset one, to its replacement, and likewise
    	// rewrites one other old address; any other stored value is kept.
    	if (addressUrl.equals("http://x6.app-server.example:8019/") || addressUrl.equals("")) {
    		rememberPrefs.edit().putString("AddressUrl", "http://x6.app-server.example:8020/").commit();
    	} else if (addressUrl.equals("http://203.0.113.10:8004/AppNew19/")){
    		rememberPrefs.edit().putString("AddressUrl", "http://203.0.113.20:8004/AppNew20/").commit();
    	}
    }
    
    private void checkVersion(){
    	 firstPrefs = getSharedPreferences("first_pref",MODE_PRIVATE);
         prefsEditor = firstPrefs.edit();
         isFirstIn = firstPrefs.getBoolean("isFirstIn", true);
         savedVersion = firstPrefs.getString("versionMsg", "");
         if (isFirstIn) {
         	// Both branches wait 3000 ms, and the version report below runs alongside that wait.
         	handler.sendEmptyMessageDelayed(1001, 3000L);
         } else {
         	handler.sendEmptyMessageDelayed(1000, 3000L);
         }
         
         // 获得当前版本号
         String packageName = getPackageName();
         try {
			appVersion = getPackageManager().getPackageInfo(packageName, 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
         Log.i("hello", "实际中的版本 = " + appVersion);
         Log.i("hello", "文件中的版本 = " + savedVersion);
         // Fires on a first launch with no saved version, or on the first launch after the
         // installed version name has changed from the saved one.
         if (savedVersion.equals("") || !appVersion.trim().equals(savedVersion)) {
         	// 如果存储的版本号与当前版本号不匹配的话，就向后台发送（第一次启动应用或者更新版本后第一次启动，都会向后台发送当前的版本号）
         	prefsEditor.putString("AddressUrl","");
         	prefsEditor.putString("AddressUrlName","");
         	prefsEditor.putString("AddressUrl", "");
         	prefsEditor.putString("AddressUrlName", "");
 			prefsEditor.apply();
         	final String version = appVersion;
         	PhoneInfo info = new PhoneInfo(this);
         	imei = info.getDeviceIdentifier();
 			new Thread(new Runnable() { // 发起请求
 				@Override
 				public void run() {
 					String reqUrl = "http://up.app-server.example/AddVersionRecord.ashx?";
 					Log.d("hello", "reqUrl = " + reqUrl);
 					HashMap<String, String> params = new HashMap<String,String>();
 					params.put("Version", version);
 					// A missing device identifier is sent as "0", so the IMEI parameter is always
 					// present.
 					if (imei == null || imei.equals(""))
 						imei = "0";
 					params.put("IMEI", imei);
 					UUID deviceUuid = new UuidProvider(SplashActivity2.this).getUuid();
 					params.put("UUID", deviceUuid.toString());
 					String response = HttpUtil.getRequest(reqUrl, params);
 					Log.i("hello", "版本信息response = " + response);
 					Message msg = new Message();
 					msg.what = 1;
 					msg.getData().putString("providerVision",response);
 					handler.sendMessage(msg);
 				}
 			}).start();
         }
    }

    /**
     * 跳转到下一个Activity,将本身finish
     *
     * @param context
     * @param targetClass
     */
    private void startActivityAndFinish(Context context, Class<?> targetClass) {
    	Intent intent = new Intent(context, targetClass);
        startActivity(intent);
        finish();
    }

}
