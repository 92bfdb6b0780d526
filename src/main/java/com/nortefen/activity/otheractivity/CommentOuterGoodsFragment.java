/*
 * Shows a paged list of outbound goods records fetched from a server table, filtered by values
 * saved in shared preferences, by values from broadcasts, and by a status set through
 * setStatusText. initListView reads the stored filters, turns them into a SQL where clause with
 * buildFilterSql, and calls loadData. loadData sends the request on a background thread and hands
 * the parsed rows to messageHandler on the thread that created the fragment. Pull-to-refresh
 * resets paging and reloads page 1, and load-more fetches pageIndex while it does not exceed
 * pageCount. requestGeneration numbers each request so that a reply is applied only if no newer
 * request has started, and pageIndex advances only when a reply is applied.
 */
package com.nortefen.activity.otheractivity;

import android.app.ProgressDialog;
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
import com.nortefen.activity.workactivity.AddOutActivity;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.OuterData;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.util.LogUtil;

public class CommentOuterGoodsFragment extends Fragment implements View.OnClickListener, XListView.XListViewListener {

    /**
     * Inflated once and reused on later onCreateView calls, so the list and its loaded rows
     * survive when the view is recreated.
     */
    private View cachedView;
    LocalBroadcastManager localBroadcastManager;
    Button addButton;
    private XListView listView;
    private OuterListAdapter adapter;
    private View fragmentView;
    private Handler handler;
    private SharedPreferences preferences;
    private ProgressDialog progressDialog;
    /**
     * Next page to request, starting at 1; incremented in messageHandler after each applied reply.
     */
    private int pageIndex = 1;
    /**
     * Total pages from the last server reply (TotalPageCount); it is 0 until a reply arrives, so
     * load-more shows "没有更多" before the first page is parsed.
     */
    private int pageCount = 0;
    /**
     * Bumped by every loadData call; replies tagged with an older value are dropped in
     * messageHandler.
     */
    private int requestGeneration = 0;
    /**
     * Last batch of rows applied by messageHandler.
     */
    private ArrayList<OuterData> loadedData = new ArrayList<>();
    /**
     * Rows shown by the list; replaced by the first applied batch (with a new adapter), then
     * appended to through the adapter.
     */
    private ArrayList<OuterData> outerDataList = new ArrayList<>();
    /**
     * The filter fields below start from shared preferences and are overwritten by each filter
     * broadcast.
     */
    boolean rememberFilter;
    String goodsTypeName;
    String enterDateFrom;
    String enterDateTo;
    String enterCode;
    String outerType;
    String deptGroupTypeName;
    //按状态筛选的条件
    private String statusText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDetach, so the receiver's lifetime follows
        // the fragment's attachment, not its view.
        registerFilterReceiver();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (cachedView != null) {
            // A view can have only one parent, so the cached view is removed from its old
            // container before it is handed back.
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
            return cachedView;
        } else {
            fragmentView = inflater.inflate(R.layout.fragment_commententergoods, container, false);
            cachedView = fragmentView;
            // Runs only on first inflation, so the initial load happens once per fragment
            // instance.
            initViews();
            return cachedView;
        }
    }

    private void initViews() {
        findViews();
        initListView();
        bindClickListener();
    }

    /**
     * 设置按状态筛选的条件
     */
    public void setStatusText(String statusText) {
        // Takes effect only on the next buildFilterSql call (refresh, load more or a filter
        // broadcast); setting it does not reload the list.
        this.statusText = statusText;
    }

    private void bindClickListener() {
        addButton.setOnClickListener(this);
    }


    private void findViews() {
        addButton = (Button) cachedView.findViewById(R.id.btn_showContent);
        listView = (XListView) fragmentView.findViewById(R.id.recycler_view);
        progressDialog = new ProgressDialog(getActivity());
    }

    private void initListView() {
        addButton.setText("新建出库单");
        //读取保存的筛选条件
        preferences = getActivity().getSharedPreferences("filterSharedpreferences", Context.MODE_PRIVATE);
        rememberFilter = preferences.getBoolean("remember_filter", false);
        // An empty default leaves that condition out of the where clause.
        goodsTypeName = preferences.getString("goodsType_Name", "");
        enterDateFrom = preferences.getString("EnterDate_From", "");
        enterDateTo = preferences.getString("EnterDate_To", "");
        enterCode = preferences.getString("Enter_Code", "");
        outerType = preferences.getString("outerType", "");
        deptGroupTypeName = preferences.getString("deptGroupType_Name", "");
        String filterSql = "";
        outerDataList.clear();

        filterSql = buildFilterSql(enterCode, enterDateFrom, enterDateTo, goodsTypeName, outerType, deptGroupTypeName);
        // The request runs on a worker thread, and its reply is handled by messageHandler after
        // this method returns, by which point adapter has been set below.
        loadData("Inventory_GoodsOuter", filterSql, "");
        // Used for the delayed refresh and load-more tasks; its pending tasks are cleared in
        // onDetach.
        handler = new Handler();
        adapter = new OuterListAdapter(getActivity(), outerDataList, "4", listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new Date().toString());

    }

    private void registerFilterReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action reach filterReceiver.
        intentFilter.addAction("goods_filter_change");
        localBroadcastManager.registerReceiver(filterReceiver, intentFilter);
    }

    //转义SQL字符串中的单引号
    private String escapeSql(String value) {
        // Doubling single quotes keeps a value from ending the SQL string literal early; for
        // example ab'c becomes ab''c.
        return value.replace("'", "''");
    }

    //获得SQL语句
    private String buildFilterSql(
            String enterCode,
            String enterDateFrom,
            String enterDateTo,
            String goodsTypeName,
            String outerType,
            String deptGroupTypeName
    ) {

        // Every condition ends in " and", and the starting "1=1 and" guarantees one trailing "and"
        // for the final cut; with no filters the result is "1=1 ".
        String filterSql = "1=1 and";
        if (!TextUtils.isEmpty(enterCode)) {
            // Assigns rather than appends, which is only correct because this is the first
            // condition; for enterCode "A1" the clause is "1=1 and Outer_Code like'%A1%' and".
            filterSql = "1=1 and Outer_Code like'%" + escapeSql(enterCode) + "%' and";
        }
        if (!TextUtils.isEmpty(enterDateFrom)) {
            filterSql = filterSql + " OuterDate>=" + "'" + escapeSql(enterDateFrom) + "'" + " and";
        }
        if (!TextUtils.isEmpty(enterDateTo)) {
            filterSql = filterSql + " OuterDate<=" + "'" + escapeSql(enterDateTo) + "'" + " and";
        }
        if (!TextUtils.isEmpty(statusText)) {
            // Choosing "已出库" also matches rows whose status is "已结算".
            if (statusText.equals("已出库")) {
                filterSql = filterSql + " (StatusText in('已出库','已结算')) and";
            } else {
                filterSql = filterSql + " StatusText=" + "'" + escapeSql(statusText) + "'" + " and";
            }

        }
        if (!TextUtils.isEmpty(goodsTypeName)) {
            filterSql = filterSql + " GoodsType_Name=" + "'" + escapeSql(goodsTypeName) + "'" + " and";
        }
        if (!TextUtils.isEmpty(outerType)) {
            filterSql = filterSql + " OuterType=" + "'" + escapeSql(outerType) + "'" + " and";
        }
        if (!TextUtils.isEmpty(deptGroupTypeName)) {
            filterSql = filterSql + " GroupType_Name=" + "'" + escapeSql(deptGroupTypeName) + "'" + " and";
        }
        // Removes the trailing "and" and keeps the space before it; for outerType "X" alone, "1=1
        // and OuterType='X' and" becomes "1=1 and OuterType='X' ".
        filterSql = filterSql.substring(0, filterSql.length() - 3);

        return filterSql;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removing pending tasks keeps a delayed refresh or load-more from running after the
        // fragment is detached.
        localBroadcastManager.unregisterReceiver(filterReceiver);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private BroadcastReceiver filterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String change = intent.getStringExtra("change");
            // A missing extra gives null, which buildFilterSql treats the same as an empty string,
            // so that condition is dropped.
            enterCode = intent.getStringExtra("Enter_Code");
            enterDateFrom = intent.getStringExtra("EnterDate_From");
            enterDateTo = intent.getStringExtra("EnterDate_To");
            goodsTypeName = intent.getStringExtra("GoodsType_Name");
            outerType = intent.getStringExtra("outerType");
            deptGroupTypeName = intent.getStringExtra("deptGroupType_Name");

            rememberFilter = preferences.getBoolean("remember_filter", false);
            String filterSql = buildFilterSql(enterCode, enterDateFrom, enterDateTo, goodsTypeName, outerType, deptGroupTypeName);
            // Only "yes" resets paging and reloads; otherwise the new filter values are just
            // stored and apply on the next refresh or load-more.
            if ("yes".equals(change)) {
                outerDataList.clear();
                pageIndex = 1;
                pageCount = 0;

                loadData("Inventory_GoodsOuter", filterSql, "");
                // Redraws the now-empty list right away; the new rows arrive later through
                // messageHandler.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }

        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), AddOutActivity.class);
            intent.putExtra("title", "出库单详情");
            // The list's positions run 2 ahead of outerDataList indexes, so row 0 of the data is
            // clicked at position 2.
            String outid_edit = outerDataList.get(position - 2).getOuterId();
            intent.putExtra("outid_edit", outid_edit);
            // Request code 101 is matched in onActivityResult, which redraws the list.
            startActivityForResult(intent, 101);
        }
    };

    @Override
    public void onRefresh() {
        // Waits one second before stopping the refresh indicator and reloading from page 1 with
        // the current filter.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.stopRefresh();
                pageIndex = 1;
                pageCount = 0;
                outerDataList.clear();
                String filterSql = buildFilterSql(enterCode, enterDateFrom, enterDateTo, goodsTypeName, outerType, deptGroupTypeName);
                loadData("Inventory_GoodsOuter", filterSql, "");
                adapter.notifyDataSetChanged();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.stopLoadMore();
                // For example, with pageCount 3, after three applied pages pageIndex is 4 and the
                // toast is shown instead of a request.
                if (pageIndex <= pageCount) {
                    String filterSql = buildFilterSql(enterCode, enterDateFrom, enterDateTo, goodsTypeName, outerType, deptGroupTypeName);
                    loadData("Inventory_GoodsOuter", filterSql, "");
                } else {
                    Toast.makeText(getActivity(), "没有更多", Toast.LENGTH_SHORT).show();
                }

            }
        }, 0);
    }

    private void loadData(final String tableName, final String where, final String orderBy) {
        // The generation and page are taken on the calling thread, so the worker requests the page
        // current at the call, and any later call makes this reply stale.
        final int generation = ++requestGeneration;
        final int page = pageIndex;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no current farm no request or message is made, so pageIndex does not
                // advance.
                if (APIContants.Curren_FarmInfo == null) {
                    return;
                }
                String sUrl = APIContants.API_BASE + "GetX6TableManager.ashx?";
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                params.put("TableName", tableName);
                params.put("PageIndex", "" + page);
                // Each page holds up to 15 rows.
                params.put("PageSize", "15");
                params.put("where", where);
                params.put("ISwhereSql", "1");
                params.put("OrderBy", orderBy);
                params.put("Logkey", APIContants.loginKey);
                // Runs synchronously on this worker thread and returns the response body as a
                // string.
                String respone = network.HttpUtil.postRequest(sUrl, params);
                LogUtil.d("hello", "response = " + respone);
                if (!(respone == null || "".equals(respone))) {
                    try {
                        JSONObject resultObj = new JSONObject(respone);
                        JSONObject resultItem = resultObj.getJSONObject("Result");
                        String totalCount = resultItem.getString("TotalCount");
                        //获取页面数
                        pageCount = Integer.parseInt(resultItem.getString("TotalPageCount"));
                        JSONArray array = resultObj.getJSONArray("List");
                        final ArrayList<OuterData> rows = new ArrayList<OuterData>();
                        // With no rows, or a page beyond the last one, no message is sent and
                        // paging stays where it was.
                        if (Integer.parseInt(totalCount) <= 0 || page > pageCount) {
                            return;
                        }
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            OuterData outerData = new OuterData();
                            outerData.setOuterId(obj.getString("Outer_ID"));
                            outerData.setGoodstypeName(obj.getString("GoodsType_Name"));
                            outerData.setOuterCode(obj.getString("Outer_Code"));
                            outerData.setOuterdate(obj.getString("OuterDate"));
                            outerData.setStatustext(obj.getString("StatusText"));
                            outerData.setOutertype(obj.getString("OuterType"));
                            outerData.setGoodstypeName(obj.getString("GoodsType_Name"));
                            outerData.setGoodstypeId(obj.getString("GoodsType_ID"));
                            outerData.setRemark(obj.getString("Remark"));
                            outerData.setCreator(obj.getString("Creator"));
                            outerData.setCreatedate(obj.getString("CreateDate"));
                            outerData.setCanceluser(obj.getString("CancelUser"));
                            outerData.setCanceldate(obj.getString("CancelDate"));
                            outerData.setCalpricedate(obj.getString("CalPriceDate"));
                            outerData.setGrouptypeId(obj.getString("GroupType_ID"));
                            outerData.setGrouptypeName(obj.getString("GroupType_Name"));
                            rows.add(outerData);
                        }
                        Message message = new Message();
                        message.what = 1;
                        // The generation travels with the rows so the handler can reject replies
                        // from superseded requests.
                        message.arg1 = generation;
                        message.obj = rows;
                        messageHandler.sendMessage(message);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Created with the looper of the thread that builds the fragment, so list and adapter changes
     * happen there rather than on the worker thread.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Drops stale replies; if a refresh starts generation 4 while generation 3 is
                    // still loading, the generation 3 rows are ignored.
                    if (msg.arg1 != requestGeneration) {
                        break;
                    }
                    loadedData = (ArrayList<OuterData>) msg.obj;
                    // When the list is empty the batch becomes the list itself, so a new adapter
                    // is built around that new object.
                    if (outerDataList.size() == 0) {
                        outerDataList = loadedData;
                        adapter = new OuterListAdapter(getActivity(), outerDataList, "4", listView);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        pageIndex++;
                    } else {
                        // Later pages are appended through the adapter rather than by replacing
                        // the list.
                        for (int i = 0; i < loadedData.size(); i++) {
                            adapter.addItem(loadedData.get(i));
                        }
                        adapter.notifyDataSetChanged();
                        pageIndex++;
                    }
                    break;
                case 2:
                    outerDataList.clear();
                    for (int i = 0; i < loadedData.size(); i++) {
                        adapter.addItem(loadedData.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * 点击监听
     */
    @Override
    public void onClick(View v) {
        // Only the add button is bound to this listener; it opens AddOutActivity to create a new
        // record.
        switch (v.getId()) {
            case R.id.btn_showContent:
                Intent intent = new Intent(getActivity(), AddOutActivity.class);
                intent.putExtra("title", "添加单据");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // The detail screen's result only triggers a redraw of the rows already loaded;
                // nothing is refetched.
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
