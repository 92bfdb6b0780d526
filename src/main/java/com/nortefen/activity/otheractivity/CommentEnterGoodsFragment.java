/*
 * Loads goods-entry records page by page from the remote table service and shows them in a
 * pull-to-refresh list that can also load more rows. The first load, the broadcast receiver,
 * onRefresh and onLoadMore all build a where clause from the saved or broadcast filter fields and
 * statusText, then call loadGoods. loadGoods fetches one page on a worker thread and posts it to
 * messageHandler, which applies only the newest request's result. pageIndex, totalPageCount and
 * requestGeneration are shared between these paths and decide which page is asked for next and
 * which reply counts.
 */
package com.nortefen.activity.otheractivity;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.dhcc.android.itsmob.view.XListView;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.EnterGoods;
import com.xnzn2017.R;
import network.HttpUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that also handles button clicks and XListView pull events itself.
 */
public class CommentEnterGoodsFragment extends Fragment implements View.OnClickListener, XListView.XListViewListener {

    /**
     * Holds the inflated view across onCreateView calls, so the layout is inflated and init runs
     * once per fragment instance.
     */
    private View cachedRootView;
    private View rootView;
    private XListView listView;
    private EnterGoodsAdapter2 adapter;
    private SharedPreferences filterPrefs;
    /**
     * Next 1-based page to request. It advances only when messageHandler applies a page, so a
     * failed or empty request asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Set from the server's TotalPageCount on each parsed reply and 0 before the first reply.
     * onLoadMore compares pageIndex against it.
     */
    private int totalPageCount = 0;
    /**
     * Raised by every loadGoods call, so a reply tagged with an older value is known to be
     * superseded.
     */
    private int requestGeneration = 0;
    private ArrayList<EnterGoods> fetchedGoods = new ArrayList<>();
    /**
     * The list the adapter shows. messageHandler may replace this reference with a fresh list, and
     * the click listener reads the field each time.
     */
    private ArrayList<EnterGoods> goodsList = new ArrayList<>();
    String enterCode;
    String goodsTypeName;
    String enterDateFrom;
    String enterDateTo;
    boolean rememberFilter;
    LocalBroadcastManager localBroadcastManager;
    /**
     * Receives filter changes on action "jerry". It stores the new filter fields and reloads from
     * page 1 only when the extra "change" is "yes".
     */
    private BroadcastReceiver filterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String change = intent.getStringExtra("change");
            enterCode = intent.getStringExtra("Enter_Code");
            enterDateFrom = intent.getStringExtra("EnterDate_From");
            enterDateTo = intent.getStringExtra("EnterDate_To");
            goodsTypeName = intent.getStringExtra("GoodsType_Name");
            // filterPrefs is assigned in initData, so this line depends on the view having been
            // created before a broadcast arrives.
            rememberFilter = filterPrefs.getBoolean("remember_filter", false);

            String where = buildWhereClause(enterCode, enterDateFrom, enterDateTo, goodsTypeName);
            if ("yes".equals(change)) {
                goodsList.clear();
                // Resetting paging before loadGoods makes the request ask for page 1 and lets the
                // reply take the empty-list branch in messageHandler.
                pageIndex = 1;
                totalPageCount = 0;
                loadGoods("Inventory_GoodsEnter", where, "");
                // Queues a redraw so the cleared list appears empty until the new page is
                // delivered.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }


        }
    };
    private String statusText;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            GoodsEnterEditActivity.actionStart(getActivity(), goodsList.get(position - 2));
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDetach, so filter broadcasts are received for the
        // fragment's whole attachment.
        registerReceiver();
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        if (cachedRootView != null) {
            // A View can have only one parent, so the cached view is removed from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) cachedRootView.getParent();
            if (parent != null) {
                parent.removeView(cachedRootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_commententergoods, container, false);
            cachedRootView = rootView;
            init();
        }
        return cachedRootView;

    }

    private void init() {
        // findViews must run first because initData hands listView to the adapter and sets its
        // listeners.
        findViews();
        initData();
        bindListeners();
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    Button showContentButton;

    private void bindListeners() {
        showContentButton.setOnClickListener(this);
    }

    private void findViews() {
        // cachedRootView and rootView refer to the same inflated view at this point.
        showContentButton = (Button) cachedRootView.findViewById(R.id.btn_showContent);
        listView = (XListView) rootView.findViewById(R.id.recycler_view);


    }

    private void initData() {
        // Mode 0 is MODE_PRIVATE. Missing keys default to empty strings, so the first query then
        // has no filter on those fields.
        filterPrefs = getActivity().getSharedPreferences("filterSharedpreferences", 0);
        rememberFilter = filterPrefs.getBoolean("remember_filter", false);
        goodsTypeName = filterPrefs.getString("goodsType_Name", "");
        enterDateFrom = filterPrefs.getString("EnterDate_From", "");
        enterDateTo = filterPrefs.getString("EnterDate_To", "");
        enterCode = filterPrefs.getString("Enter_Code", "");

        goodsList.clear();
        // Starts the first page request before the adapter exists. The reply is handled later on
        // the main thread, where the empty-list branch builds its own adapter.
        loadGoods("Inventory_GoodsEnter", buildWhereClause(enterCode, enterDateFrom, enterDateTo, goodsTypeName), "");
        //区分不同状态，关键是根据不同状态拼接不涌sql语句
        delayHandler = new Handler();
        adapter = new EnterGoodsAdapter2(getActivity(), goodsList, "1", listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        // Enables both gestures, which call onRefresh and onLoadMore.
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new Date().toString());
    }

    private void registerReceiver() {
        //注册广播：
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        // Only broadcasts sent with this same action reach filterReceiver.
        filter.addAction("jerry");//只有持有相同的action的接受者才能接收此广播
        localBroadcastManager.registerReceiver(filterReceiver, filter);
    }

    /**
     * Builds a SQL condition that the service receives as the "where" parameter. Each non-empty
     * field adds a clause ending in "and", single quotes are doubled, and the final "and" is cut
     * off. With enterCode "A01" and every other field empty, this gives "1=1 and Enter_Code
     * like'%A01%' ".
     */
    private String buildWhereClause(String enterCode, String enterDateFrom, String enterDateTo, String goodsTypeName) {

        // 单引号转义，防止拼接的sql被篡改
        String where = "1=1 and";
        if (!TextUtils.isEmpty(enterCode)) {
            where = "1=1 and Enter_Code like'%" + enterCode.replace("'", "''") + "%' and";
        }
        if (!TextUtils.isEmpty(enterDateFrom)) {
            where += " EnterDate>='" + enterDateFrom.replace("'", "''") + "' and";
        }
        if (!TextUtils.isEmpty(enterDateTo)) {
            where += " EnterDate<='" + enterDateTo.replace("'", "''") + "' and";
        }
        // statusText comes from setStatusText. The value 已入库 also matches rows whose status is
        // 已结算, and any other value must match exactly.
        if (!TextUtils.isEmpty(statusText)) {
            if (statusText.equals("已入库")) {
                where += " (StatusText in('已入库','已结算')) and";
            } else {
                where += " StatusText='" + statusText.replace("'", "''") + "' and";
            }

        }
        if (!TextUtils.isEmpty(goodsTypeName)) {
            where += " GoodsType_Name='" + goodsTypeName.replace("'", "''") + "' and";
        }
        where = where.substring(0, where.length() - 3);
        return where;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onCreate.
        localBroadcastManager.unregisterReceiver(filterReceiver);
        if (delayHandler != null) {
            // Drops pending refresh or load-more runnables so they do not run against a detached
            // fragment.
            delayHandler.removeCallbacksAndMessages(null);
        }
    }

    private Handler delayHandler;

    @Override
    public void onRefresh() {
        // After a one-second delay, the refresh resets paging and clears the list, then requests
        // page 1 with the current filter.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.stopRefresh();
                pageIndex = 1;
                totalPageCount = 0;
                goodsList.clear();
                String where = buildWhereClause(enterCode, enterDateFrom, enterDateTo, goodsTypeName);
                loadGoods("Inventory_GoodsEnter", where, "");
                adapter.notifyDataSetChanged();
            }
        }, 1000);

    }

    @Override
    public void onLoadMore() {
        // A zero delay still runs the work through the message queue, after the XListView callback
        // returns.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.stopLoadMore();
                // Example: with totalPageCount 3 and three pages applied, pageIndex is 4, so the
                // toast is shown instead of a request.
                if (pageIndex <= totalPageCount) {
                    String where = buildWhereClause(enterCode, enterDateFrom, enterDateTo, goodsTypeName);
                    loadGoods("Inventory_GoodsEnter", where, "");
                } else {
                    Toast.makeText(getActivity(), "没有更多",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }, 0);
    }


    private void loadGoods(final String tbName, final String where, final String orderBy) {
        // The page and generation are captured on the calling thread, so the worker and the reply
        // use values from the moment of the call.
        final int page = pageIndex;
        final int generation = ++requestGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no current farm, no request is made and no message is sent.
                if (APIContants.Curren_FarmInfo != null) {
                    String apiUrl = APIContants.API_BASE + "GetX6TableManager.ashx?";
                    HashMap<String, String> params = new HashMap<>();
                    params.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                    params.put("TableName", tbName);
                    params.put("PageIndex", page + "");
                    // Each page holds up to 15 rows.
                    params.put("PageSize", "15");
                    params.put("where", where);
                    params.put("ISwhereSql", "1");
                    params.put("OrderBy", orderBy);
                    params.put("Logkey", APIContants.loginKey);

                    String data = HttpUtil.postRequest(apiUrl, params);
                    // A null or empty response is ignored, and the list and paging stay as they
                    // were.
                    if (data != null && !"".equals(data)) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject results = jsonObject.getJSONObject("Result");

                            String totalCount = results.getString("TotalCount");
                            // Written on the worker thread on every parsed reply, even when no
                            // rows are delivered.
                            totalPageCount = Integer.parseInt(results.getString("TotalPageCount"));
                            Log.d("tag1", totalCount + "****" + totalPageCount);


                            // 列表的条数同样有多条，所以这里用数组
                            JSONArray jsonArray = jsonObject.getJSONArray("List");
                            final ArrayList<EnterGoods> fetchedGoods = new ArrayList<>();
                            // A message is sent only when the total is positive and the requested
                            // page is within range. Otherwise pageIndex stays unchanged.
                            if (Integer.parseInt(totalCount) > 0) {
                                if (page <= totalPageCount) {// 有数据



                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        EnterGoods goods = new EnterGoods();
                                        // getString throws if a field is missing, and the
                                        // JSONException below then drops the whole page.
                                        goods.setEnter_Code(object.getString("Enter_Code"));
                                        goods.setEnterDate(object.getString("EnterDate"));
                                        goods.setGoodsType_Name(object.getString("GoodsType_Name"));
                                        goods.setStatusText(object.getString("StatusText"));
                                        goods.setRemark(object.getString("Remark"));
                                        goods.setCreator(object.getString("Creator"));
                                        goods.setCreateDate(object.getString("CreateDate"));
                                        goods.setCancelUser(object.getString("CancelUser"));
                                        goods.setCancelDate(object.getString("CancelDate"));
                                        goods.setStatusID(object.getString("StatusID"));
                                        goods.setCalPriceDate(object.getString("CalPriceDate"));
                                        goods.setEnter_ID(object.getString("Enter_ID"));

                                        fetchedGoods.add(goods);
                                    }

                                    Message message = new Message();
                                    message.what = 1;
                                    // Tags the reply with its generation so messageHandler can
                                    // detect a newer request.
                                    message.arg1 = generation;
                                    message.obj = fetchedGoods;
                                    messageHandler.sendMessage(message);
                                }
                            }


                        } catch (JSONException e) {
                            // Parse failures only print the stack trace, and no message is sent.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_showContent:
                startActivity(new Intent(getActivity(), GoodsEnterEditActivity.class));
                break;

        }
    }

    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // A reply from an older loadGoods call is ignored. Example: a refresh issues
                    // generation 5, a later load-more issues 6, and the reply tagged 5 is dropped.
                    if (msg.arg1 != requestGeneration) {
                        break;
                    }
                    fetchedGoods = (ArrayList<EnterGoods>) msg.obj;
                    // 更新list
                    if (goodsList.size() == 0) {
                        goodsList = fetchedGoods;
                        adapter = new EnterGoodsAdapter2(getActivity(), goodsList, "1", listView);
                        listView.setAdapter(adapter);

                        adapter.notifyDataSetChanged();
                        // Advancing here, after the rows are shown, makes the next load-more
                        // request the following page.
                        pageIndex++;
                    } else {
                        // Later pages are appended through the adapter, and the list then redraws
                        // once.
                        for (int i = 0; i < fetchedGoods.size(); i++) {
                            adapter.addGoods(fetchedGoods.get(i));
                        }
                        adapter.notifyDataSetChanged();

                        pageIndex++;
                    }
                    break;
                case 2:
                    goodsList.clear();
                    for (int i = 0; i < fetchedGoods.size(); i++) {
                        adapter.addGoods(fetchedGoods.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }

        }
    };
}
