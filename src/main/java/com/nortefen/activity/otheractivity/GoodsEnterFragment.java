/*
 * Lists goods-entry records already opened, in a pull-to-refresh XListView whose adapter is built
 * over loadedGoods; tapping a row opens GoodsEnterEditActivity for that record. A pull-down resets
 * the page counters and empties loadedGoods, and a pull-up advances currentPage while it is below
 * totalPages. messageHandler turns the page held in goodsList into adapter rows: what 1 adds them
 * to the rows present, and what 2 empties loadedGoods first. The inflated view is cached, so these
 * lists survive view re-creation.
 */
package com.nortefen.activity.otheractivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.dhcc.android.itsmob.view.XListView;
import com.nortefen.bean.EnterGoods;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * 仓库出入库-已开入库单
 */

public class GoodsEnterFragment extends Fragment implements View.OnClickListener ,XListView.XListViewListener{
    private XListView listView;
    private EnterGoodsAdapter2 adapter;

    /**
     * Used only to delay the ends of refresh and load-more by one second.
     */
    private Handler handler;

    // 当前页码
    private int currentPage = 0; // 默认第0页

    // 总页数
    private int totalPages = 0;

    Button showButton;
    // 每页获取的记录
    private ArrayList<EnterGoods> goodsList = new ArrayList<>();

    // 适配器中的记录
    private ArrayList<EnterGoods> loadedGoods = new ArrayList<>();

    private View rootView;
    private View cachedView;

    // 构造函数
    public GoodsEnterFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Reusing the cached view keeps loadedGoods and the adapter. It is removed from its old
        // parent first because a View that still has a parent cannot be added again.
        if(null != cachedView){
            ViewGroup group = (ViewGroup) cachedView.getParent();
            if(null != group){
                group.removeView(cachedView);
            }
            return cachedView;
        }else{
            rootView = inflater.inflate(R.layout.fragment_goodslistdate,container,false);
            cachedView = rootView;
            // initViews must run before initListeners, which attaches a listener to showButton,
            // and initComponents finds the list before building its adapter.
            initViews();
            initListeners();
            initComponents();
            return rootView;
        }




    }


    /**
     * 初始化view组件
     */
    private void initViews() {
        // cachedView was set to rootView just before this call, so both give the same layout.
        showButton = (Button) cachedView.findViewById(R.id.btn_showContent);
    }
    /**
     *  点击事件监听器
     */
    private void initListeners() {

        // The click has no action.
        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



            }
        });

    }

    /**
     * 初始化组件
     */
    private void initComponents() {

        initListViewRef();
        initAdapter();
        initData();

    }


    /**
     * 列表view
     */
    private void initListViewRef() {

        listView  = (XListView) rootView.findViewById(R.id.recycler_view);
    }


    /**
     * 适配器
     */
    private void initAdapter() {


        handler = new Handler();

        // The adapter is built over the loadedGoods list object held now; what 1 in messageHandler
        // replaces that object and then builds a new adapter to match it.
        adapter = new EnterGoodsAdapter2(getActivity(), loadedGoods,"1",listView);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(itemClickListener);

        listView.setXListViewListener(this);

        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);

        listView.setRefreshTime(new Date().toString());

    }


    /**
     * 数据获取
     */
    private void initData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }


    /**
     * 条目点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        // Subtracts one from the row position to index loadedGoods, so row 1 opens the record at
        // loadedGoods.get(0), and passes that record to the edit screen.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 被点击元素的下标
            // 跳转至编辑页面
            GoodsEnterEditActivity.actionStart(getActivity(),loadedGoods.get(position - 1));

        }
    };


    /**
     * 条目选中事件
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Looks up AdapterView's private mOldSelectedPosition field and marks it
                // accessible without reading it; a failed lookup is caught and only printed.
                AdapterView.class.getDeclaredField("mOldSelectedPosition").setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // 下拉刷新
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                listView.stopRefresh();

                // 重置
                currentPage = 0;
                // Setting totalPages to 0 makes onLoadMore's currentPage < totalPages check fail,
                // so pulls do not advance until totalPages is set again.
                totalPages = 0;
                loadedGoods.clear();
                // The adapter is told that loadedGoods is now empty so the list redraws with no
                // rows.
                adapter.notifyDataSetChanged();

            }
        }, 1000); // 延时1秒
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.stopLoadMore();

                // Example: with totalPages 2, pulls move currentPage 0→1→2 and then stop, because
                // 2 < 2 fails.
                if(currentPage < totalPages){

                    currentPage = currentPage + 1;

                }

            }
        }, 1000); // 延时1秒
    }


    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    // With an empty page, loadedGoods becomes a copy of goodsList, and a
                    // new adapter is set over it.
                    if (goodsList.size() == 0) {
                        loadedGoods = new ArrayList<>(goodsList);
                        // The old adapter was built over the previous loadedGoods object, so it is
                        // replaced to show the new one.
                        adapter = new EnterGoodsAdapter2(getActivity(), loadedGoods,"1",listView);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {

                        // A non-empty page is passed record by record to addGoods on top of the
                        // rows already present.
                        for (int i = 0; i < goodsList.size(); i++) {
                            adapter.addGoods(goodsList.get(i));
                        }

                        adapter.notifyDataSetChanged();
                    }

                    break;
                case 2:
                    // Unlike what 1, loadedGoods is emptied first, so the goodsList entries are
                    // not added on top of the earlier rows.
                    loadedGoods.clear();
                    for (int i = 0; i < goodsList.size(); i++) {
                        adapter.addGoods(goodsList.get(i));
                    }

                    adapter.notifyDataSetChanged();

                    break;
                default:
                    break;

            }
        }


    };



}
