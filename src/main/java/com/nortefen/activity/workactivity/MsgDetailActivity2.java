/*
 * Shows a message whose detail is a web address: prepareData reads the Msg_ID extra and loadDetail
 * fetches the message by HTTP GET with the login key and device ID. A reply counts only when it is
 * non-empty, holds the success text, parses with IsSuccess "1" and has at least one info entry.
 * The first entry's detail must then be an http or https address, which is loaded into the bound
 * web view. The back key steps back through the web view's history before leaving the activity.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.Gson;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.MsgDetailBean;
import com.xnzn2017.R;

import okhttp3.Call;

import widget.TitleLayout;

public class MsgDetailActivity2 extends BasicActivity {

    @Bind(R.id.msg_detail2_webview)
    WebView msgDetail2Webview;
    private TelephonyManager telephonyManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail2);
        ButterKnife.bind(this);
        // loadDetail reads the device ID from this manager, so it has to be set before prepareData
        // runs.
        telephonyManager = (TelephonyManager) this.getSystemService(this.TELEPHONY_SERVICE);//获取系统服务
        init();
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void prepareData() {
        TitleLayout.setTitle("消息详情");
        //Msg_ID
        loadDetail(getIntent().getStringExtra("Msg_ID"));
    }

    @Override
    protected Context getContext() {
        return null;
    }

    @Override
    protected Activity getActivity() {
        return null;
    }

    private void loadDetail(String msgId) {
        OkHttpUtils.get()
                .url("http://192.168.1.66:8188/"+APIContants.API_Message_Detail)
                .addParams("Logkey",APIContants.loginKey)
                .addParams("Msg_ID",msgId)
                .addParams("IMEI",telephonyManager.getDeviceId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(MsgDetailActivity2.this,"网路连接失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("test",response+"*************"+id);
                        // The reply is checked as plain text first, so Gson only parses replies
                        // that hold the success text.
                        if (TextUtils.isEmpty(response)||response.indexOf("获取成功")==-1){
                            Toast.makeText(MsgDetailActivity2.this,"数据获取失败",Toast.LENGTH_SHORT).show();
                        }else {
                            Gson gson = new Gson();
                            MsgDetailBean msgDetailBean = gson.fromJson(response, MsgDetailBean.class);
                            // An IsSuccess other than "1" or an empty info list leaves the web
                            // view blank with no message.
                            if (msgDetailBean.getIsSuccess().equals("1")){
                                MsgDetailBean.InfoBean infoBean = new MsgDetailBean.InfoBean();
                                if (msgDetailBean.getInfo().size()!=0){
                                    infoBean = msgDetailBean.getInfo().get(0);
                                    String detail = infoBean.getDetail();
                                    // A detail that is not an http or https address is refused
                                    // with a toast and never reaches the web view.
                                    if (!URLUtil.isNetworkUrl(detail)) {
                                        Toast.makeText(MsgDetailActivity2.this,"数据获取失败",Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // Turns off file-system access for pages shown in this web
                                    // view.
                                    msgDetail2Webview.getSettings().setAllowFileAccess(false);
                                    msgDetail2Webview.loadUrl(detail);
                                    // Links clicked in the page stay inside this web view: only
                                    // http and https links are loaded, and returning true in every
                                    // case means other schemes are dropped without leaving the
                                    // app.
                                    msgDetail2Webview.setWebViewClient(new WebViewClient() {
                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                            if (URLUtil.isNetworkUrl(url)) {
                                                view.loadUrl(url);
                                            }
                                            return true;
                                        }
                                    });
                                    // Uses a cached copy whenever one exists, even an expired one,
                                    // and goes to the network only when none is cached.
                                    msgDetail2Webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                                    msgDetail2Webview.getSettings().setJavaScriptEnabled(true);
                                }
                            }
                        }

                    }
                });
    }
    //改写点击Back（返回）键事件
    @Override
    public boolean onKeyDown(int keyCoder,KeyEvent event){
        // Back first walks back through pages opened inside the web view; only when no history is
        // left does it close the activity.
        if(keyCoder==KeyEvent.KEYCODE_BACK && msgDetail2Webview.canGoBack()){
            //如果有上级页面，那么webview回到上级页面
            msgDetail2Webview.goBack();
            return true;
        }
        if(keyCoder==KeyEvent.KEYCODE_BACK){
            finish();//结束这个Activity
            // The activity is already finishing, so the key is reported as unhandled without
            // passing it to the superclass.
            return false;
        }
        return super.onKeyDown(keyCoder,event);
    }
}
