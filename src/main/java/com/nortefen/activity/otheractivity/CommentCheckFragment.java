/*
 * Lists inventory check records from a remote paged table service and filters them by code, date
 * range, status and goods type. Filters come from shared preferences when the view is first built
 * and from local broadcasts with action "jerry". Both paths go through buildWhereClause into
 * requestList, which fetches one page on a worker thread and posts the rows to messageHandler.
 * messageHandler replaces the list with the first page and appends later pages. requestGeneration
 * tags each request so rows from a superseded request are dropped, and pageIndex advances only
 * when a page is applied. Pull-to-refresh restarts at page 1, and load-more asks for the next page
 * while pageIndex does not exceed totalPages.
 */
package com.nortefen.activity.otheractivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.dhcc.android.itsmob.view.XListView;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.CheckGoods;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import network.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * setStatusFilter must be called with a non-null value before the view is created, because
 * buildWhereClause calls trim on statusFilter.
 */
public class CommentCheckFragment extends Fragment implements
        View.OnClickListener, XListView.XListViewListener {
    Button newCheckButton;
    LocalBroadcastManager localBroadcastManager;
    @Nullable
    private View rootView;
    /**
     * Holds the inflated tree so a later onCreateView reuses it and skips initView, and so does
     * not fetch again.
     */
    private View cachedView;
    /**
     * Stored trimmed; the value 已盘点 is widened to two statuses in buildWhereClause.
     */
    private String statusFilter;
    private XListView listView;
    private GoodsListAdapter2 adapter;
    /**
     * Created on the main thread in loadPreferences; it delays refresh and load-more work, and
     * onDetach clears its queue.
     */
    private Handler refreshHandler;// 刷新用的Handler
    private SharedPreferences prefs;
    //筛选条件
    String enterCode;
    String enterDateFrom;
    String goodsTypeName;
    String enterDateTo;
    /**
     * The next page to request, 1-based; it grows by one each time messageHandler applies a page.
     */
    private int pageIndex=1;
    /**
     * Set from the server's TotalPageCount on the worker thread; it stays 0 until a response is
     * parsed.
     */
    private int totalPages=0;
    /**
     * Bumped by each requestList call; only a message carrying the current value is applied.
     */
    private int requestGeneration=0;
    /**
     * The most recently delivered page of rows.
     */
    private ArrayList<CheckGoods> pageGoods = new ArrayList<CheckGoods>();
    /**
     * The rows on screen; the first applied page replaces this reference with that page's list.
     */
    private ArrayList<CheckGoods> goodsList = new ArrayList<CheckGoods>();

    boolean rememberFilter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The receiver is registered once per fragment instance here and unregistered in onDetach.
        super.onCreate(savedInstanceState);
        registerFilterReceiver();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned.
        if (cachedView != null) {
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
            return cachedView;
        } else {
            // attachToRoot is false because the fragment framework adds the returned view itself.
            rootView = inflater.inflate(R.layout.fragment_commententergoods,container,false);
            cachedView = rootView;
            initView();
            return rootView;
        }
    }

    private void initView() {
        // findViews must run first because loadPreferences binds listView, and the button must
        // exist before bindListeners.
        findViews();
        loadPreferences();
        bindListeners();
    }

    public void setStatusFilter(String state){
        // Trimming here keeps stray spaces out of the status comparison and the SQL text.
        statusFilter = state.trim();
    }

    private void bindListeners() {
        newCheckButton.setOnClickListener(this);
    }

    private void findViews() {
        // At this point cachedView and rootView are the same object.
        newCheckButton = (Button) cachedView.findViewById(R.id.btn_showContent);
        newCheckButton.setText("新建盘点单");

        listView = (XListView) rootView.findViewById(R.id.recycler_view);

    }

    private void loadPreferences() {
        // Reads the saved filters with "" as the default for each, clears the list and starts the
        // first request. The adapter is bound before that asynchronous result arrives.
        prefs = getActivity()
                .getSharedPreferences("filterSharedpreferences", Activity.MODE_PRIVATE);
        //读取保存的筛选条件
        rememberFilter = prefs.getBoolean("remember_filter", false);
        goodsTypeName = prefs.getString("goodsType_Name", "");
        enterDateFrom = prefs.getString("EnterDate_From", "");
        enterDateTo = prefs.getString("EnterDate_To", "");
        enterCode = prefs.getString("Enter_Code","");
        goodsList.clear();
        String where = buildWhereClause(enterCode,enterDateFrom,enterDateTo,goodsTypeName);
        requestList("Inventory_Check", where, "");
        refreshHandler = new Handler();
        // The first applied page builds a fresh adapter, so this one mainly covers the wait for
        // that page.
        adapter = new GoodsListAdapter2(getActivity(), goodsList,"1",listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new Date().toString());
    }

    private void registerFilterReceiver() {
        // getActivity is available here because onCreate runs after the fragment is attached.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("jerry");
        localBroadcastManager.registerReceiver(filterReceiver, intentFilter);
    }

    private BroadcastReceiver filterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast overwrites the filter fields, but only change "yes" reloads; other
            // values take effect on the next refresh or load-more.
            String change = intent.getStringExtra("change");
            enterCode=intent.getStringExtra("Enter_Code");
            enterDateFrom=intent.getStringExtra("EnterDate_From");
            enterDateTo=intent.getStringExtra("EnterDate_To");
            goodsTypeName=intent.getStringExtra("GoodsType_Name");
            rememberFilter=prefs.getBoolean("remember_filter",false);
            String where = buildWhereClause(enterCode,enterDateFrom,enterDateTo,goodsTypeName);
            if ("yes".equals(change)) {
                goodsList.clear();
                // Paging restarts at page 1, and the generation bump in requestList drops rows
                // from any request still in flight.
                pageIndex=1;
                totalPages=0;
                requestList("Inventory_Check", where, "");
                //刷新界面
                Handler handler = new Handler();
                // Clears the visible rows now; the new rows arrive later through messageHandler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    // 筛选值中的单引号双写，避免破坏SQL条件
    private String buildWhereClause(String enterCode,String enterDateFrom,String enterDateTo,String goodsTypeName) {
        // Each present filter adds " condition and", and the final substring cuts the trailing
        // "and". For example, enterCode A1 with all other filters empty gives "1=1 and Check_Code
        // like'%A1%' and", which becomes "1=1 and Check_Code like'%A1%' ". With no filters the
        // result is "1=1 ".
        String where = "1=1 and";
        // The code filter reassigns where instead of appending, which works because it is always
        // the first condition checked.
        if (!TextUtils.isEmpty(enterCode)) {
            where = "1=1 and Check_Code like'%"+enterCode.replace("'", "''")+"%' and";
        }
        if (!TextUtils.isEmpty(enterDateFrom)) {
            where += " CheckDate>='" + enterDateFrom.replace("'", "''") + "' and";
        }
        if (!TextUtils.isEmpty(enterDateTo)) {
            where += " CheckDate<='" + enterDateTo.replace("'", "''") + "' and";
        }
        // The status 已盘点 matches rows marked 已盘点 or 已结算; any other non-blank status is matched
        // exactly.
        if (!TextUtils.isEmpty(statusFilter.trim())) {
            if(statusFilter.equals("已盘点")){
                where += " (StatusText in('已盘点','已结算')) and";
            }else{
                where += " StatusText='" + statusFilter.replace("'", "''") + "' and";
            }

        }
        if (!TextUtils.isEmpty(goodsTypeName)) {
            where += " GoodsType_Name='" + goodsTypeName.replace("'", "''") + "' and";
        }
        return where.substring(0, where.length() - 3);
    }

    @Override
    public void onDetach() {
        // Unregistering here pairs with the registration in onCreate, and removing callbacks stops
        // delayed refresh or load-more work from running after detach.
        super.onDetach();
        localBroadcastManager.unregisterReceiver(filterReceiver);
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            //点击列表项获得的数据对象
            CheckGoods goods = goodsList.get(i - 2);
            CheckEditActivity.actionStart(getActivity(),goods);
        }
    };
    @Override
    public void onRefresh() {
        // Runs after one second: it stops the spinner, resets paging, clears the rows and requests
        // page 1 with the current filters.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.stopRefresh();
                pageIndex = 1;
                totalPages = 0;
                goodsList.clear();
                String where = buildWhereClause(enterCode,enterDateFrom,enterDateTo,goodsTypeName);
                requestList("Inventory_Check", where, "");
                //刷新界面
                adapter.notifyDataSetChanged();
            }
        }, 1 * 1000);
    }


    @Override
    public void onLoadMore() {
        // Posted with no delay. For example, with totalPages 3, after three applied pages
        // pageIndex is 4 and the toast appears. Before any response, totalPages is 0, so load-more
        // only shows the toast.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.stopLoadMore();
                if (pageIndex <= totalPages) {
                    String where = buildWhereClause(enterCode,enterDateFrom,enterDateTo,goodsTypeName);
                    requestList("Inventory_Check", where, "");
                } else {
                    Toast.makeText(getActivity(),"没有更多",Toast.LENGTH_SHORT).show();
                }
            }
        }, 0 * 1000);
    }

    /**
     * Runs on the thread that created the fragment, so list and adapter changes happen there and
     * not on the worker thread.
     */
    Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // A message from a request older than the latest one is ignored.
                    if(msg.arg1!=requestGeneration){
                        break;
                    }
                    pageGoods = (ArrayList<CheckGoods>) msg.obj;
                    // An empty list means page 1, which takes over goodsList and gets a new
                    // adapter; other pages are appended one row at a time through
                    // adapter.addGoods.
                    if(goodsList.size()==0){
                        goodsList = pageGoods;

                        adapter = new GoodsListAdapter2(getActivity(),goodsList,"1",listView);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        pageIndex++;
                    }else{
                        for(int i=0;i<pageGoods.size();i++){
                            adapter.addGoods(pageGoods.get(i));
                        }
                        adapter.notifyDataSetChanged();
                        pageIndex++;
                    }
                    break;
                case 2:
                    goodsList.clear();
                    for(int i=0;i<pageGoods.size();i++){
                        adapter.addGoods(pageGoods.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private void requestList(final String table,final String condition,final String order) {
        // The generation and page are captured before the thread starts, so later field changes do
        // not affect this request.
        final int generation = ++requestGeneration;
        final int page = pageIndex;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String getListUrl = APIContants.API_BASE + "GetX6TableManager.ashx" + "?";
                if (APIContants.Curren_FarmInfo != null) {
                    HashMap<String, String> paras = new HashMap<String, String>();
                    paras.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                    paras.put("TableName", table);
                    paras.put("PageIndex", page + "");
                    // Pages hold up to 15 records.
                    paras.put("PageSize", "15");
                    paras.put("where", condition);
                    paras.put("ISwhereSql", "1");
                    paras.put("OrderBy", order);
                    paras.put("Logkey", APIContants.loginKey);
                    String result = HttpUtil.postRequest(getListUrl, paras);
                    // An empty or null response ends the request without a message, so pageIndex
                    // does not advance.
                    if(result==null || "".equals(result))return;
                    try {
                        JSONObject json = new JSONObject(result);
                        JSONObject resultJson = json.getJSONObject("Result");
                        String totalCount = resultJson.getString("TotalCount");
                        // totalPages is updated before the early return below, so even an empty
                        // result changes what load-more allows.
                        totalPages = Integer.parseInt(resultJson.getString("TotalPageCount"));
                        JSONArray jsonArray = json.getJSONArray("List");
                        final ArrayList<CheckGoods> rows = new ArrayList<CheckGoods>();
                        // A zero total or a page past the last one sends nothing, leaving the list
                        // unchanged.
                        if (Integer.parseInt(totalCount) <= 0 || page > totalPages) {
                            return;
                        }
                        // A row missing any of these keys throws JSONException, which is caught
                        // below, and the whole page is then dropped.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            CheckGoods checkGoods = new CheckGoods();
                            checkGoods.setCheck_Code(jsonObject.getString("Check_Code"));
                            checkGoods.setCheckDate(jsonObject.getString("CheckDate"));
                            checkGoods.setGoodsType_Name(jsonObject.getString("GoodsType_Name"));
                            checkGoods.setStatusText(jsonObject.getString("StatusText"));
                            checkGoods.setRemark(jsonObject.getString("Remark"));
                            checkGoods.setCreator(jsonObject.getString("Creator"));
                            checkGoods.setCreateDate(jsonObject.getString("CreateDate"));
                            checkGoods.setCancelUser(jsonObject.getString("CancelUser"));
                            checkGoods.setCancelDate(jsonObject.getString("CancelDate"));
                            checkGoods.setStatusID(jsonObject.getString("StatusID"));
                            checkGoods.setCalPriceDate(jsonObject.getString("CalPriceDate"));
                            checkGoods.setCheck_ID(jsonObject.getString("Check_ID"));
                            checkGoods.setTotalCheckNum(jsonObject.getString("TotalCheckNum"));
                            checkGoods.setTotalCheckMoney(jsonObject.getString("TotalCheckMoney"));

                            rows.add(checkGoods);
                        }
                        Message msg = new Message();
                        msg.what = 1;
                        // The captured generation goes in arg1 so messageHandler can discard stale
                        // pages.
                        msg.arg1 = generation;
                        msg.obj = rows;
                        messageHandler.sendMessage(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        // The new-check button opens CheckEditActivity with no record, while a row tap passes its
        // record through actionStart.
        switch (view.getId()) {
           case R.id.btn_showContent:
                    Intent intent = new Intent(getActivity(), CheckEditActivity.class);
                    startActivity(intent);
                    break;
            default:
                break;
        }
    }
}
