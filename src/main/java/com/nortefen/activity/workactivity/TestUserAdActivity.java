/*
 * Shows a help page for test users in an embedded web view, with a button that closes the screen.
 * prepareData sets the title, loads the page and configures the view. Links open inside the same
 * view, and Back steps through the view's history before leaving.
 */
package com.nortefen.activity.workactivity;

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

/**
 * 测试用户帮助界面
 */
public class TestUserAdActivity extends BasicActivity {
    @Bind(R.id.wv_webview)
    WebView wvWebview;
    @Bind(R.id.bt_ok)
    Button btOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_user_ad);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initEvent() {
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void prepareData() {
        TitleLayout.setTitle("测试用户帮助");
        wvWebview.loadUrl("http://help.example/apphelp/apptest.html");
        // Loading the URL into the same view and returning true keeps followed links inside the
        // app instead of handing them to a browser.
        wvWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Serves a cached copy whenever one exists, even an expired one, and uses the network only
        // when nothing is cached.
        wvWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        wvWebview.getSettings().setJavaScriptEnabled(true);
    }
    //返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history. Back with no history left closes the screen;
        // other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wvWebview.canGoBack()) {   //表示按返回键 时的操作
            wvWebview.goBack();   //后退
            return true;    //已处理
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected Context getContext() {
        return null;
    }

    @Override
    protected Activity getActivity() {
        return null;
    }
}
