/*
 * Declares the contract between the circle-list screen and its presenter. The presenter fetches
 * data and pushes each result back through the view's setters. attach comes first, because it
 * supplies the Context that the shown implementation's login step uses.
 */
package com.nortefen.activity.historyactivity.titlefragment.circlelist;

import android.content.Context;

import com.nortefen.activity.historyactivity.titlefragment.circlelist.adapter.CircleResponse;
import com.nortefen.activity.historyactivity.titlefragment.circlelist.adapter.ThreadEnvelope;
import com.nortefen.activity.workactivity.Yield.DataReceiver;
import com.nortefen.activity.workactivity.Yield.Startable;

import java.util.ArrayList;

public interface CircleListContract {
    /**
     * attach is the entry point: it stores the Context and runs the login whose success triggers
     * the first page of both lists.
     */
    interface CircleListPresenter extends Startable {
        // 登录并加载数据
        void attach(Context context);
        // 加载数据
        void refresh();
        // 加载页
        void loadPage(String pageIndex);
    }

    /**
     * Page totals arrive as the count String, which the fragment parses as an integer to decide
     * whether more pages exist.
     */
    interface CircleListView extends DataReceiver<CircleListPresenter> {
        // Toast消息提示
        void showToast(String msg);
        // 订阅列表
        void setSubscribeItems(ArrayList<CircleResponse.Subscribe> list);
        // 置顶主题列表
        void setTopThreads(ArrayList<ThreadEnvelope.ThreadItem> list);
        // 主题列表
        void showThreads(ArrayList<ThreadEnvelope.ThreadItem> list, String count);
        // 更新列表
        void updateThreads(ArrayList<ThreadEnvelope.ThreadItem> list, String count);
        // 加载数据
        void showLoading(boolean isLoading);
    }
}
