/*
 * Shows the user's notification messages one at a time in a WebView, then returns to MainActivity.
 * A first request fetches the message list and total count. A second request then fetches the
 * entry at currentIndex; its HTML fills the WebView, and its position sets the title and the
 * previous and next buttons. The buttons move currentIndex and fetch again. A failed or empty
 * list, the cancel button and the back key all start MainActivity and finish this screen.
 */
package com.nortefen.activity.message;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import okhttp3.Call;

import com.google.gson.Gson;
import com.nortefen.activity.mainactivity.MainActivity;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.MsgDataBean;
import com.nortefen.bean.MsgDetailDataBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.xnzn2017.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import util.FastClickGuard;
import util.LogUtil2;

import widget.TitleLayout;

public class MsgLookActivity extends BasicActivity {

    /**
     * These fields are package-private so the generated binder in this package can assign them
     * when ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.wv_message)
    WebView wvMessage;
    @Bind(R.id.bt_pre)
    Button btPre;
    @Bind(R.id.bt_next)
    Button btNext;
    @Bind(R.id.bt_cancal)
    Button btCancal;
    /**
     * Created for each list load and shared with the detail callbacks, which close it. The null
     * and isShowing checks make a second close attempt harmless.
     */
    private ProgressDialog loadingDialog;
    /**
     * Zero-based position in messageList; the title shows this value plus one.
     */
    int currentIndex = 0;
    /**
     * The count the server reports, not the list size; the title and button states use it.
     */
    private int totalCount;
    private ArrayList<MsgDataBean.ListBean> messageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_look);
        // Binding comes before init() so the annotated views are set before anything uses them.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void prepareData() {
        TitleLayout.setBackGone(View.GONE);
        loadMessageList();
    }

    private void loadMessageList() {
        loadingDialog = new ProgressDialog(getContext());
        // Touches outside cannot close the dialog, but the back key can.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        loadingDialog.setMessage("请稍候...");
        loadingDialog.show();
        OkHttpUtils
                .get()
                .url(APIContants.API_BASE+APIContants.X6Msg)
                .addParams("Action", "Channel_1")
                .addParams("Logkey",APIContants.loginKey)
                .build()
                .execute(
                        new StringCallback() {
                            @Override
                            public void onError(Call httpCall, Exception e, int id) {
                                if (loadingDialog != null&&loadingDialog.isShowing()) {
                                    loadingDialog.cancel();
                                }
                                // A network failure on the list leaves this screen at once,
                                // without a toast.
                                Intent intent=new Intent(getContext(),MainActivity.class);
								startActivity(intent);
								finish();

                            }
                            @Override
                            public void onResponse(String response, int id) {
                                LogUtil2.logVerbose("X6Msg*****************" + response);
                                try {
                                    JSONObject jo = new JSONObject(response);
                                    // "1" means a list came back; "0" sends the user back to
                                    // MainActivity.
                                    if (jo.getString("IsSuccess").equals("1")) {
                                        Gson gson = new Gson();
                                        MsgDataBean info = gson.fromJson(response,
                                                MsgDataBean.class);
                                        // TotalCount arrives as a string and is parsed. More than
                                        // one message reveals the next button.
                                        totalCount = Integer.parseInt(info.getTotalCount());
                                        if (totalCount >1){
                                            btNext.setVisibility(View.VISIBLE);
                                        }
                                            if (info.getList()!=null && info.getList().size()!=0){
                                                messageList = (ArrayList<MsgDataBean.ListBean>) info.getList();
                                                // Requests the first message's detail and leaves the
                                                // dialog open for that request to close.
                                                loadMessageDetail(messageList.get(currentIndex).getMsgBoxUser_Id());
                                            }else{//没有消息
                                                if (loadingDialog != null&&loadingDialog.isShowing()) {
                                                    loadingDialog.cancel();
                                                }
                                                Intent intent=new Intent(getContext(),MainActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }

                                    } else if (jo.getString("IsSuccess").equals("0")) {
                                        if (loadingDialog != null&&loadingDialog.isShowing()) {
                                            loadingDialog.cancel();
                                        }
                                        Intent intent=new Intent(getContext(),MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (loadingDialog != null&&loadingDialog.isShowing()) {
                                        loadingDialog.cancel();
                                    }
                                    Intent intent=new Intent(getContext(),MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
    }

    /**
     * Fetches one message by its MsgBoxUser_Id. On success it updates the title, buttons and
     * WebView; on failure it shows a toast and keeps the current page.
     */
    private void loadMessageDetail(String messageUserId) {
        OkHttpUtils
                .get()
                .url(APIContants.API_BASE+APIContants.X6Msg)
                .addParams("Action", "ViewDetail")
                .addParams("Logkey",APIContants.loginKey)
                .addParams("MsgBoxUser_Id", messageUserId)
                .build()
                .execute(
                        new StringCallback() {
                            @Override
                            public void onError(Call httpCall, Exception e, int id) {
                                if (loadingDialog != null&&loadingDialog.isShowing()) {
                                    loadingDialog.cancel();
                                }
                                showToast("网络连接失败");
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                LogUtil2.logVerbose("X6Msg*****************" + response);
                                try {
                                    JSONObject jo = new JSONObject(response);
                                    if (jo.getString("IsSuccess").equals("1")) {
                                        Gson gson = new Gson();
                                        MsgDetailDataBean info = gson.fromJson(response,
                                                MsgDetailDataBean.class);
                                        // Example with totalCount 3: index 0 shows "1/3" and hides
                                        // previous; index 1 shows both buttons; index 2 shows
                                        // previous and hides next. With totalCount 1, only the
                                        // first branch runs.
                                        TitleLayout.setTitle("通知（" + (currentIndex + 1) + "/" + totalCount + "）");
                                        if (currentIndex == 0){
                                            btPre.setVisibility(View.GONE);
                                        }else if(currentIndex > 0 && currentIndex <  totalCount -1 ){
                                            btPre.setVisibility(View.VISIBLE);
                                            btNext.setVisibility(View.VISIBLE);
                                        }else if (currentIndex == totalCount -1){
                                            btPre.setVisibility(View.VISIBLE);
                                            btNext.setVisibility(View.GONE);
                                        }
                                        // The WebView skips its cache, so each message's HTML is
                                        // rendered fresh.
                                        wvMessage.getSettings().setDefaultTextEncodingName("UTF-8");
                                        // 设置WebView不使用缓存
                                        wvMessage.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                                        // With a null base URL, the Detail string is rendered as
                                        // inline HTML using the same UTF-8 encoding set as the
                                        // default above.
                                        wvMessage.loadDataWithBaseURL(null, info.getDetail(), "text/html", "UTF-8", null);
                                        if (loadingDialog != null&&loadingDialog.isShowing()) {
                                            loadingDialog.cancel();
                                        }

                                    } else if (jo.getString("IsSuccess")
                                            .equals("0")) {
                                        if (loadingDialog != null&&loadingDialog.isShowing()) {
                                            loadingDialog.cancel();
                                        }
                                        // Failure code "0" shows the server's own Msg text.
                                        showToast(jo.getString("Msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showToast("网络数据错误");
                                    if (loadingDialog != null&&loadingDialog.isShowing()) {
                                        loadingDialog.cancel();
                                    }
                                }
                            }
                        });
    }

    /**
     * Empty overrides of BasicActivity hooks.
     */
    @Override
    protected void initVariable() {

    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initEvent() {
        // Cancel leaves the same way the back key does: it starts MainActivity and finishes this
        // screen.
        btCancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        btPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that FastClickGuard reports as fast are ignored, so rapid taps cannot move
                // the index twice. The index moves before the request, and the title and buttons
                // change only when the detail loads.
                if (!FastClickGuard.isFastClick()){
                    currentIndex -- ;
                    loadMessageDetail(messageList.get(currentIndex).getMsgBoxUser_Id());
                }
            }
        });

        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickGuard.isFastClick()){
                    // Next is visible only while the index is below totalCount - 1, so one step
                    // keeps the index within totalCount.
                    currentIndex ++ ;
                    loadMessageDetail(messageList.get(currentIndex).getMsgBoxUser_Id());
                }
            }
        });
    }

    @Override
    protected Context getContext() {
        // These BasicActivity hooks return this activity itself.
        return this;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns to MainActivity and finishes this screen. super.onKeyDown is skipped, so
        // the default back handling does not also run.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(getContext(), MainActivity.class);
            startActivity(intent);
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
