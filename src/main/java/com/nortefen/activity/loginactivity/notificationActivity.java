/*
 * Displays a pushed notification: prepareData reads the title and description extras from the
 * launching intent, and initContent shows them in two text views under a fixed title bar. A
 * missing extra comes back null, and TextView shows null as empty text.
 */
package com.nortefen.activity.loginactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import basic.BasicActivity;

import com.xnzn2017.R;

import widget.TitleLayout;

/**
 *	推送信息的跳转页面
 */
public class notificationActivity extends BasicActivity {

    String description,title;
    private TextView contentText,titleText;
    TitleLayout titleLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        init();
    }

    /**
     * 初始化控件
     */
    protected void initVariable() {
        contentText = (TextView)findViewById(R.id.content);
        // This id comes from a different R class than the other two views, so the layout must
        // contain a view with that id.
        titleText = (TextView)findViewById(com.facebook.R.id.title);
        titleLayout = (TitleLayout)findViewById(R.id.notification_title);
    }

    /**
     * 设置数据
     */
    protected void initContent() {
        titleLayout.setTitle("\u0368\u05aa");
        titleText.setText(title);
        contentText.setText(description);
    }

    /**
     * 添加监听器
     */
    protected void initEvent() {

    }

    /**
     * 数据的准备
     */
    protected void prepareData() {
        description = getIntent().getStringExtra("description");
        title = getIntent().getStringExtra("title");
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
