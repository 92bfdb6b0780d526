/*
 * Shows an agreement page in a WebView and reports acceptance back to the caller. The page address
 * arrives as the "url" intent extra; prepareData reads it and initContent loads it. Links clicked
 * inside the page stay in the same WebView. The confirm button ends the screen with result code
 * 11, which RegisterActivity treats as agreement and uses to tick its checkbox. The back key first
 * steps back through the WebView history before it closes the screen.
 */
package com.nortefen.activity.loginactivity.register;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.xnzn2017.R;

import widget.TitleLayout;

public class AgreementActivity extends BasicActivity {

    @Bind(R.id.wv_agreement)
    WebView wvAgreement;
    @Bind(R.id.bt_ok1)
    Button btOk;
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void prepareData() {
        TitleLayout.setTitle("测试用户注册协议");
        url = getIntent().getStringExtra("url");


    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initContent() {
        // Loads whatever prepareData stored in url from the "url" extra.
        wvAgreement.loadUrl(url);
        wvAgreement.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // A cached copy is used even when it has expired, and the network is used only when no
        // cached copy exists.
        wvAgreement.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        wvAgreement.getSettings().setJavaScriptEnabled(true);


    }

    @Override
    protected void initEvent() {
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(11);
                finish();
            }
        });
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
     * 设置点击返回键后，返回按键操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && wvAgreement.canGoBack()) {// 是否触发按键为back键
            wvAgreement.goBack();// 返回刷新后的页面
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {// 否则关闭页面
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }


}
