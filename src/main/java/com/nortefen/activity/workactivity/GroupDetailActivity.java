/*
 * Shows the on-farm cows of one group in a paged pull-to-refresh list, with filters in a
 * right-side drawer. prepareData reads the group from the intent, shows a progress dialog and
 * calls loadCows, which posts a request on a background thread and reports to handler with message
 * 1 for a parsed page or 2 for failure. handler either installs a fresh list and adapter or
 * appends to the current one. Refresh, load-more, reset and save all adjust the shared pageIndex,
 * totalPages, cowInfos and filterWhere before calling loadCows again, and tapping a row opens the
 * cattle detail screen.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dhcc.android.itsmob.view.XListView;
import com.google.gson.Gson;
import com.nortefen.activity.otheractivity.CattleBasicActivity;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.CowForGroupBean;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import network.HttpUtil;
import util.FastClickGuard;
import widget.TitleLayout;

/**
 * 功    能：牛群明细
 */
public class GroupDetailActivity extends BasicActivity implements View.OnClickListener, XListView.XListViewListener {

    @Bind(R.id.group_rot_xlistview)
    XListView groupRotXlistview;
    @Bind(com.facebook.R.id.right)
    RelativeLayout rlright;
    @Bind(R.id.drawerlayout)
    DrawerLayout dl;
    private String groupId;
    private ProgressDialog progressDialog;
    @Bind(R.id.txt_filter_earnum)
    TextView txtFilterEarnum;
    @Bind(R.id.tv_filter_GroupName)
    EditText tvFilterGroupName;
    @Bind(R.id.txt_filter_GrowStatus)
    TextView txtFilterGrowStatus;
    @Bind(R.id.tv_filter_GroupType)
    EditText tvFilterGroupType;
    @Bind(R.id.filter_ll_FertilityStatus)
    LinearLayout filterLlFertilityStatus;
    @Bind(R.id.switch_stock_isBatch)
    Switch switchStockIsBatch;
    @Bind(R.id.bt_regenerate_report)
    Button btRegenerateReport;
    @Bind(R.id.bt_filter_reset)
    Button btFilterReset;
    @Bind(R.id.bt_filter_save)
    Button btFilterSave;
    @Bind(R.id.spi_filter_FertilityStatus)
    Spinner spiFilterFertilityStatus;
    private ArrayAdapter<String> spinnerAdapter;
    private CowInfoListAdapter cowAdapter;
    /**
     * pageIndex is 1-based and sent as PageIndex; totalPages stays 0 until a response has been
     * parsed, so load-more cannot advance before the first page arrives.
     */
    private int pageIndex = 1;
    private int totalPages = 0;
    /**
     * Created during field initialisation on the main thread, so handleMessage runs on the UI
     * thread even though loadCows sends from a worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Bundle data = msg.getData();
                    CowForGroupBean serializable = (CowForGroupBean) data.getSerializable("bean");
                    // An empty list marks the first page after start, refresh, reset or save: the
                    // page's list replaces cowInfos and gets a new adapter. Any other page is
                    // appended, so a later clear() empties the list the adapter is showing.
                    if (cowInfos.size() == 0) {
                        cowInfos = (ArrayList<CowForGroupBean.CowInfo>) serializable.getList();
                        cowAdapter = new CowInfoListAdapter(GroupDetailActivity.this, cowInfos);
                        groupRotXlistview.setAdapter(cowAdapter);
                    } else {
                        cowInfos.addAll(serializable.getList());
                        cowAdapter.notifyDataSetChanged();
                    }
                    // Already on the UI thread here, so this runs at once and closes the loading
                    // dialog if it is still up.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                            }
                        }
                    });
                    break;
                case 2:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                            }
                        }
                    });
                    // On failure the rows already shown stay as they are; only the dialog is
                    // closed and a toast asks the user to reopen the screen.
                    Toast.makeText(GroupDetailActivity.this, "数据加载失败，请重新进入界面加载", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    private ArrayList<CowForGroupBean.CowInfo> cowInfos = new ArrayList<>();
    /**
     * Either empty or a condition ending in "and", because loadCows appends the group condition
     * directly after it.
     */
    private String filterWhere = "";
    private Lock lock = new ReentrantLock();
    private TextView titleRightTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void prepareData() {
        Intent intent = getIntent();
        // A missing extra leaves groupId null, which quoteSqlValue turns into the literal
        // Group_Id=null.
        groupId = intent.getStringExtra("group_id");
        TitleLayout.setTitle(intent.getStringExtra("group_name"));
        // Sets the title's right-hand text to the filter label; its click handler is attached in
        // initVariable.
        TitleLayout.setRight("筛选");
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在加载,请稍候...");
        progressDialog.show();
        loadCows(groupId, filterWhere);
    }

    @Override
    protected void initVariable() {
        titleRightTv = (TextView) findViewById(R.id.titleLayout_tv_right);
        // The right-hand title text is the only way to open the filter drawer, since the drawer
        // starts locked closed.
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dl.isDrawerOpen(rlright)) {
                    dl.openDrawer(rlright);
                }
            }
        });
        // Locked closed so a swipe cannot open the drawer; the listener unlocks it while open so
        // it can be swiped shut, then locks it again once closed.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        dl.addDrawerListener(new android.support.v4.widget.DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {


            }

            @Override
            public void onDrawerOpened(View drawerView) {
                dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    protected void initContent() {

        // Relabels the shared filter panel for this screen and hides the report button and batch
        // switch, which this screen does not use.
        txtFilterEarnum.setText("耳号");
        txtFilterGrowStatus.setText("牛只类别");
        btRegenerateReport.setVisibility(View.GONE);
        filterLlFertilityStatus.setVisibility(View.VISIBLE);
        switchStockIsBatch.setVisibility(View.GONE);


        ArrayList<String> optionList = new ArrayList<String>();

        // The empty first option means no fertility filter, because buildFilterWhere skips empty
        // values; it is also what reset selects.
        optionList.add("");
        optionList.add("产后未配");
        optionList.add("发情未配");
        optionList.add("已配未检");
        optionList.add("初检+");
        optionList.add("初检-");
        optionList.add("复检+");
        optionList.add("复检-");
        optionList.add("流产未配");
        optionList.add("流产已配");
        optionList.add("出生");


        bindSpinner(optionList, spiFilterFertilityStatus);


    }

    @Override
    protected void initEvent() {
        btFilterReset.setOnClickListener(this);
        btFilterSave.setOnClickListener(this);
        groupRotXlistview.setXListViewListener(this);
        //启用上拉加载以及下拉刷新
        groupRotXlistview.setPullLoadEnable(true);

        groupRotXlistview.setPullRefreshEnable(true);

        groupRotXlistview.setRefreshTime(new Date().toString());

        groupRotXlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's bean is read back through the list and its fields are forwarded one by
                // one to the cattle detail screen.
                CowForGroupBean.CowInfo itemAtPosition = (CowForGroupBean.CowInfo) parent.getItemAtPosition(position);
                String afterInsemDay = itemAtPosition.getAfterInsemDay();
                String earNum = itemAtPosition.getEarNum();
                String fertilityStatus = itemAtPosition.getFertilityStatus();
                String group_Name = itemAtPosition.getGroup_Name();
                String inscminationNumber = itemAtPosition.getInscminationNumber();
                String lactationNumber = itemAtPosition.getLactationNumber();
                String milkDay = itemAtPosition.getMilkDay();
                String monthAge = itemAtPosition.getMonthAge();

                CattleBasicActivity.actionStart(GroupDetailActivity.this
                        , earNum, afterInsemDay, fertilityStatus, group_Name, inscminationNumber, lactationNumber, milkDay, monthAge);


            }
        });
    }

    @Override
    protected Context getContext() {
        return null;
    }

    @Override
    protected Activity getActivity() {
        return null;
    }

    //绑定spinner数据
    private void bindSpinner(ArrayList<String> optionList, Spinner spinner) {
        // Replaces spinnerAdapter on every call, so the field holds the adapter of the last
        // spinner bound.
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, optionList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
    }

    /**
     * Runs the request on a new thread because HttpUtil.postRequest is called synchronously; the
     * result is reported only through handler messages.
     */
    private void loadCows(final String id, final String filter) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = APIContants.API_BASE + "GetX6TableManager.ashx?";
                HashMap mapParams = new HashMap<>();
                mapParams.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                mapParams.put("TableName", "view_DairyBaseCow");
                // Requests page pageIndex of 24 rows ordered by ear number, so totalPages counts
                // pages of that size.
                mapParams.put("PageIndex", pageIndex + "");
                mapParams.put("PageSize", 24 + "");
                mapParams.put("OrderBy", "EarNum asc");
                mapParams.put("ISwhereSql", 1 + "");
                // With filter "1=1 and EarNum like'%A1%' and" and id g7 this gives "1=1 and EarNum
                // like'%A1%' and Group_Id='g7' and IsOnFarm=1"; with an empty filter it starts at
                // " Group_Id=".
                mapParams.put("Where", filter + " Group_Id=" + quoteSqlValue(id) + " and IsOnFarm=1");
                mapParams.put("Logkey", APIContants.loginKey);
                String postRequest = HttpUtil.postRequest(url, mapParams);
                Log.d("tag1", postRequest);
                if (!TextUtils.isEmpty(postRequest)) {
                    Gson gson = new Gson();
                    try {
                        CowForGroupBean bean = gson.fromJson(postRequest, CowForGroupBean.class);
                        bean.getResult().getTotalCount();
                        // A malformed body, a missing result or a non-numeric page count all throw
                        // RuntimeException subclasses, which the catch below turns into message 2.
                        totalPages = Integer.parseInt(bean.getResult().getTotalPageCount());
                        Message msg1 = new Message();
                        msg1.what = 1;
                        msg1.getData().putSerializable("bean", bean);
                        handler.sendMessage(msg1);
                    } catch (RuntimeException e) {
                        Message msg1 = new Message();
                        msg1.what = 2;//数据加载失败
                        handler.sendMessage(msg1);
                    }
                } else {
                    Message msg1 = new Message();
                    msg1.what = 2;//数据加载失败
                    handler.sendMessage(msg1);
                }
            }
        }).start();
    }

    /**
     * onRefresh方法和onLoadMore方法分别实现下拉刷新和上拉加载更多的业务逻辑
     */
    @Override
    public void onRefresh() {
        // Waits one second on the main thread before resetting paging and reloading from page 1
        // with the current filter.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lock.lock();
                groupRotXlistview.stopRefresh();//停止刷新动画
                pageIndex = 1;
                totalPages = 0;
                // Clearing before the reply arrives makes handler take its first-page branch and
                // build a new adapter.
                cowInfos.clear();
                loadCows(groupId, filterWhere);
                // Notified right away so the emptied list shows while the request is running.
                if (cowAdapter != null) {
                    cowAdapter.notifyDataSetChanged();
                }
                lock.unlock();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                groupRotXlistview.stopLoadMore();

                // With totalPages 3, pages 1 and 2 lead to loading pages 2 and 3; at page 3 only
                // the toast appears. Before any page is parsed totalPages is 0, so nothing loads.
                if (pageIndex < totalPages) {
                    pageIndex++;
                    loadCows(groupId, filterWhere);
                } else {
                    Toast.makeText(GroupDetailActivity.this, "没有更多", Toast.LENGTH_SHORT).show();
                }
            }
        }, 1000);
    }

    /**
     * Wraps the value in single quotes and doubles embedded ones: O'Neil becomes 'O''Neil'. Null
     * gives an unquoted null.
     */
    private static String quoteSqlValue(String value) {
        if (value == null) {
            return "null";
        }
        return "'" + value.replace("'", "''") + "'";
    }

    /**
     * Builds the prefix that loadCows joins to the group condition. Each non-empty field adds a
     * contains-match with doubled single quotes, and the result always ends in "and". Example: ear
     * "A1", nothing else gives "1=1 and EarNum like'%A1%' and"; all empty gives "1=1 and".
     */
    private String buildFilterWhere(String earNum, String growStatus, String fertilityStatus) {
        String sql = "1=1 and";
        // 单引号转义，防止输入破坏SQL条件
        if (!TextUtils.isEmpty(earNum)) {
            sql = "1=1 and EarNum like'%" + earNum.replace("'", "''") + "%' and";
        }
        if (!TextUtils.isEmpty(growStatus)) {
            sql = sql + " GrowStatus like'%" + growStatus.replace("'", "''") + "%' and";
        }
        if (!TextUtils.isEmpty(fertilityStatus)) {
            sql = sql + " FertilityStatus like'%" + fertilityStatus.replace("'", "''") + "%' and";
        }

        return sql;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_filter_reset:
                // Ignored when FastClickGuard reports a repeat tap; otherwise clears the inputs
                // and filter and reloads page 1 for the whole group.
                if (!FastClickGuard.isFastClick()) {
                    tvFilterGroupName.setText("");
                    tvFilterGroupType.setText("");
                    spiFilterFertilityStatus.setSelection(0);
                    pageIndex = 1;
                    totalPages = 0;
                    cowInfos.clear();
                    filterWhere = "";
                    loadCows(groupId, filterWhere);
                    // Posts the notify to the main looper so the cleared list is redrawn after
                    // this click is handled, usually before the new page arrives.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (cowAdapter != null) {
                                cowAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }

                break;
            case R.id.bt_filter_save:
                if (!FastClickGuard.isFastClick()) {
                    pageIndex = 1;
                    totalPages = 0;
                    cowInfos.clear();
                    // The first text box feeds the EarNum condition, the second GrowStatus and the
                    // spinner's selected text FertilityStatus.
                    filterWhere = buildFilterWhere(
                            tvFilterGroupName.getText().toString()
                            , tvFilterGroupType.getText().toString()
                            , spiFilterFertilityStatus.getSelectedItem().toString());
                    loadCows(groupId, filterWhere);
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (cowAdapter != null) {
                                cowAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    // Closing the drawer also relocks it through the listener set in initVariable.
                    dl.closeDrawers();

                }

                break;
        }
    }
}
