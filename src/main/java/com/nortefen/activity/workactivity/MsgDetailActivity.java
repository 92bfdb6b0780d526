/*
 * Shows one message: prepareData reads the Msg_ID extra and loadDetail requests that message by
 * HTTP GET with the login key and the device ID. The reply is accepted only when it is non-empty
 * and holds the success text, then Gson parses it into MsgDetailBean. When IsSuccess is "1" and
 * the info list has entries, the first entry's title and detail fill the two bound text views. A
 * network failure or a rejected reply shows a toast; other outcomes leave the views as they are.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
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

public class MsgDetailActivity extends BasicActivity {

    @Bind(R.id.msg_detail_title)
    TextView msgDetailTitle;
    @Bind(R.id.msg_detail_detail)
    TextView msgDetailDetail;
    private TelephonyManager telephonyManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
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
        TitleLayout.setTitle("消息中心");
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
                        // Covers failures reported by the request callback itself; nothing is
                        // retried.
                        Toast.makeText(MsgDetailActivity.this,"网路连接失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("test",response+"*************"+id);
                        // The reply is checked as plain text first, so Gson only parses replies
                        // that hold the success text.
                        if (TextUtils.isEmpty(response)||response.indexOf("获取成功")==-1){
                            Toast.makeText(MsgDetailActivity.this,"数据获取失败",Toast.LENGTH_SHORT).show();
                        }else {
                            Gson gson = new Gson();
                            MsgDetailBean msgDetailBean = gson.fromJson(response, MsgDetailBean.class);
                            // An IsSuccess other than "1" or an empty info list leaves both views
                            // unchanged with no message; only the first info entry is shown.
                            if (msgDetailBean.getIsSuccess().equals("1")){
                                MsgDetailBean.InfoBean infoBean = new MsgDetailBean.InfoBean();
                                if (msgDetailBean.getInfo().size()!=0){
                                    infoBean = msgDetailBean.getInfo().get(0);
                                    msgDetailTitle.setText(infoBean.getTitle());
                                    msgDetailDetail.setText(infoBean.getDetail());

                                }
                            }
                        }

                    }
                });
    }
}
