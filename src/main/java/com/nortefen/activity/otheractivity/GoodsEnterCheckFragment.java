/*
 * Shows goods-entry inspection records from table Inventory_GoodsEnterTest in a pull-to-refresh
 * XListView, fetched page by page from GetX6TableManager.ashx. The first view creation builds the
 * adapter and requests page 0, and each pull-up afterwards advances pageIndex and requests the
 * next page. Each request runs on its own background thread, which parses the JSON and posts to
 * updateHandler either a page of EnterGoods (what 1) or a failure with the requested page (what
 * 2); updateHandler then updates the list and pageIndex. pageIndex and totalPages are read and
 * written both on that thread and on the UI thread.
 */
package com.nortefen.activity.otheractivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dhcc.android.itsmob.view.XListView;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.EnterGoods;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 入库化验物资检验单记录内容页面
 */

public class GoodsEnterCheckFragment extends Fragment implements XListView.XListViewListener {
    private XListView listView;
    private EnterGoodsAdapter2 adapter;

    /**
     * Used only to delay the end of pull-to-refresh and load-more by one second; request results
     * arrive through updateHandler instead.
     */
    private Handler handler;

    // 定义加载页码
    private int pageIndex = 0; //开始于第0页

    // 定义总页数
    private int totalPages = 0;


    // 保存每页的记录
    private ArrayList<EnterGoods> loadedGoods = new ArrayList<>();

    // 表换后记录集合
    private ArrayList<EnterGoods> goodsList = new ArrayList<>();

    private View rootView;
    /**
     * Holds the first inflated view so later onCreateView calls reuse it, which keeps the list,
     * adapter and page counters across view re-creation.
     */
    private View cachedView;

    public GoodsEnterCheckFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is detached from its old parent before it is returned, because a View
        // can have only one parent and adding it to a new container while it still has one throws.
        if(null != cachedView){
            ViewGroup group = (ViewGroup) cachedView.getParent();
            if(null != group){
                group.removeView(cachedView);
            }
            return cachedView;
        }else{
            rootView = inflater.inflate(R.layout.fragment_goodslistdate,container,false);
            cachedView = rootView;
            initViews();
            return rootView;
        }
    }

    /**
     * The list view must be looked up before initList, which sets its adapter and listeners and
     * starts the first load.
     */
    private void initViews() {
        initListView();
        initList();
        initData();
    }

    private void initListView() {
        listView  = (XListView) rootView.findViewById(R.id.recycler_view);
    }

    private void initList() {

        handler = new Handler();

        adapter = new EnterGoodsAdapter2(getActivity(), goodsList,"",listView);
        listView.setAdapter(adapter);

        // 默认异步加载数据
        loadGoods("Inventory_GoodsEnterTest","","");

        listView.setOnItemClickListener(itemClickListener);

        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);

        listView.setRefreshTime(new Date().toString());
    }

    private void initData() {



    }


    // 定义实现异步调用函数
    private void loadGoods(final String tabName,final String where,final String orderBy){

        // Snapshot of the page being requested; the failure message carries it so updateHandler
        // can tell whether pageIndex has moved on since this request started.
        final int requestedPage = pageIndex;

        new Thread(new Runnable() {
            @Override
            public void run() {

                // 检查农场信息
                if (APIContants.Curren_FarmInfo != null) {

                    // Reached only when a farm is selected; with no farm the thread ends without
                    // posting any message, so the list stays as it is and no toast appears.
                    String apiUrl = APIContants.API_BASE + "GetX6TableManager.ashx?";

                    HashMap<String, String> params = new HashMap<>();
                    params.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                    params.put("TableName", tabName);
                    params.put("PageIndex", "" + pageIndex); // 当前第pageIndex页
                    params.put("PageSize", "" + 24); // 每页显示的记录条数
                    params.put("where", where);
                    params.put("OrderBy", orderBy);

                    params.put("Logkey", APIContants.loginKey);

                    // 发送请求
                    String result = network.HttpUtil.getRequest(apiUrl,params);


                    // A null, empty or NETWORKERR response is logged and reported to
                    // updateHandler, which steps back the page counter so the page can be
                    // requested again.
                    if(result == null || "".equals(result) || result.startsWith("NETWORKERR")){
                        // 加载数据失败
                        // 打印日志
                        Log.i("hello","网络异常，没用返回数据");

                        // A what of 2 is a failure, and arg1 is the page that was asked for.
                        Message failMessage = new Message();
                        failMessage.what = 2;
                        failMessage.arg1 = requestedPage;
                        updateHandler.sendMessage(failMessage);

                    }else{

                        // The reply must hold Result.TotalCount, Result.TotalPageCount and a List
                        // array; a missing key throws a JSONException, which is caught below, and
                        // nothing is posted.
                        try {
                            // 解析json
                            JSONObject jsonRoot = new JSONObject(result);
                            JSONObject jsonResult = jsonRoot.getJSONObject("Result");

                            String totalCount = jsonResult.getString("TotalCount");

                            // Overwritten by every parsed reply; onLoadMore reads it on the UI
                            // thread to decide whether to advance.
                            totalPages = Integer.parseInt(jsonResult.getString("TotalPageCount"));

                            JSONArray jsonList = jsonRoot.getJSONArray("List");

                            // A new list for each reply, so the posted page is not shared with the
                            // next request.
                            final ArrayList<EnterGoods> pageGoods = new ArrayList<EnterGoods>(); // 每次都进行重新 保存每页记录


                            // Example: TotalCount "50" and TotalPageCount "3" with pageIndex 2
                            // pass, because 2 < 3, and the page is posted; with pageIndex 3
                            // nothing is posted and only the log line is written.
                            if (Integer.parseInt(totalCount) > 0 && pageIndex < totalPages) {

                                // 取到物资列表
                                for (int i = 0; i < jsonList.length(); i++) {
                                    JSONObject goods_object = jsonList.getJSONObject(i);

                                    EnterGoods mGoods = new EnterGoods();

                                    // Every field is read with getString, so a record without any
                                    // one of these eleven keys throws and no part of the page is
                                    // posted.
                                    mGoods.setCreateDate(goods_object.getString("CreateDate"));
                                    mGoods.setCreator(goods_object.getString("Creator"));
                                    mGoods.setEnter_Code(goods_object.getString("Enter_Code"));
                                    mGoods.setEnterTest_Code(goods_object.getString("EnterTest_Code"));
                                    mGoods.setGoods_Code(goods_object.getString("Goods_Code"));
                                    mGoods.setGoods_Name(goods_object.getString("Goods_Name"));
                                    mGoods.setGoodsType_Name(goods_object.getString("GoodsType_Name"));
                                    mGoods.setRemark(goods_object.getString("Remark"));
                                    mGoods.setTestClass(goods_object.getString("TestClass"));
                                    mGoods.setTestPic(goods_object.getString("TestPic"));
                                    mGoods.setTestDate(goods_object.getString("TestDate"));

                                    pageGoods.add(mGoods);
                                }


                                // 发送消息通知调用更新
                                Message message = new Message();
                                // 1 carries a loaded page.
                                message.what = 1;
                                message.obj = pageGoods;
                                updateHandler.sendMessage(message);


                            } else {
                                // 没用数据了
                                // 打印日志
                                Log.i("hello","没有入库单");

                            }


                        } catch (JSONException e) {

                            // A parse failure is only printed; no message is posted, so pageIndex
                            // is not stepped back and no toast is shown.
                            e.printStackTrace();

                        }

                    }


                }


            }
        }).start();


    }

    /**
     * 条目点击事件
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Only stops the refresh animation after one second; no reload happens and pageIndex is
        // unchanged.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.stopRefresh();
            }
        }, 1000);  // 延时1秒
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                listView.stopLoadMore();

                // totalPages stays 0 until a reply is parsed, so pulls do nothing before that.
                // With totalPages 3, pulls move pageIndex 0→1→2→3; the request for 3 posts nothing
                // because loadGoods needs pageIndex below totalPages, and further pulls stop since
                // 3 < 3 fails.
                if(pageIndex < totalPages){

                    pageIndex = pageIndex + 1;                 // 判断当前页，页数+1
                    loadGoods("Inventory_GoodsEnterTest","","");

                }

            }
        }, 1000); // 延时1秒
    }

    /**
     * 数据获取后调用，更新列表
     */
    Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:

                    // The received page replaces loadedGoods.
                    loadedGoods = (ArrayList<EnterGoods>) msg.obj;

                    // An empty page gets a new adapter over that empty list, so the rows shown
                    // before are cleared.
                    if (loadedGoods.size() == 0) {

                        goodsList = loadedGoods;

                        adapter = new EnterGoodsAdapter2(getActivity(), goodsList,"",listView);
                        listView.setAdapter(adapter);

                    } else {

                        // goodsList now refers to the latest page, and its records are handed one
                        // by one to the existing adapter through addGoods.
                        goodsList = loadedGoods;

                        for (int i = 0; i < loadedGoods.size(); i++) {

                            adapter.addGoods(loadedGoods.get(i));

                        }

                        adapter.notifyDataSetChanged();

                    }

                    break;

                case 2:

                    // Example: the request for page 2 fails, so pageIndex goes back to 1 and the
                    // next pull asks for page 2 again. If pageIndex has already moved past the
                    // failed page it is left alone, and page 0 never goes below 0.
                    if (pageIndex == msg.arg1 && pageIndex > 0) {
                        pageIndex = pageIndex - 1;
                    }
                    // getActivity is null once the fragment is detached, and the toast needs it as
                    // its context.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "网络异常，加载失败", Toast.LENGTH_SHORT).show();
                    }

                    break;

                default:

                    break;

            }
        }
    };

}
