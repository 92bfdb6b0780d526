/*
 * Shows a paged list of goods-entry records in an XListView, fetched from a server table endpoint
 * on a background thread and handed to the UI thread as a Handler message. onCreateView inflates
 * the layout once and reuses the cached view afterwards, and the first inflation wires the adapter
 * and requests page 0. Loading more advances pageIndex while it is below totalPageCount and
 * fetches the next page, which messageHandler appends to the adapter. An advanced-search dialog
 * builds a JSON filter, clears the list, resets paging and reloads from page 0 with that filter,
 * which later pages keep using. pageIndex, totalPageCount, searchWhere and goodsList are shared
 * between the worker thread and the UI thread.
 */
package com.nortefen.activity.otheractivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;

import com.dhcc.android.itsmob.view.XListView;
import com.nortefen.activity.workactivity.GoodsEnterAddEditActivity;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.EnterGoods;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.HttpUtil;
import widget.UnitSubmit;

//入库明细表
public class GoodsEnterManagerFragment extends Fragment implements View.OnClickListener, XListView.XListViewListener, UnitSubmit.UnitSubmitCallback{
    private View rootView;
    /**
     * Holds the inflated view across onCreateView calls, so a returning fragment reuses it instead
     * of inflating again and issuing a new first-page request.
     */
    private View cachedView;

    /**
     * Zero-based page sent as PageIndex; search resets it to 0 and onLoadMore increments it.
     */
    private int pageIndex = 0;
    /**
     * JSON array string sent as the "where" parameter; empty until a search is applied, and reused
     * by onLoadMore so later pages keep the same filter.
     */
    private String searchWhere = "";
    /**
     * Set from the TotalPageCount of the last parsed response; it stays 0 until one arrives, so
     * onLoadMore does not advance pageIndex before that.
     */
    private int totalPageCount = 0;
    private XListView listView;
    private ArrayList<EnterGoods> goodsList = new ArrayList<>();
    private ArrayList<EnterGoods> newGoodsList = new ArrayList<>();

    /**
     * Created on the UI thread in initData and used only to delay hiding the pull indicators.
     */
    private Handler mHandler;

    private EnterGoodsAdapter2 goodsAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup parent;
        View view;
        // A cached view may still be attached to the previous container; removing it first avoids
        // the IllegalStateException a ViewGroup throws when adding a child that already has a
        // parent.
        if (cachedView != null) {
            parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
            view = cachedView;
        } else {
            view = inflater.inflate(R.layout.fragment_goodslistdate, container, false);
            rootView = view;
            cachedView = view;
            initViews();
        }
        return view;

    }

    /**
     * findViews must run first, because initData uses listView.
     */
    private void initViews() {
        findViews();
        initData();
        initListeners();
    }

    private void findViews() {
        listView = (XListView) rootView.findViewById(R.id.recycler_view);
    }

    private void initData() {
        mHandler = new Handler();
        // The adapter starts on the still-empty goodsList; messageHandler replaces both when the
        // first page arrives.
        goodsAdapter = new EnterGoodsAdapter2(getActivity(),goodsList,"0",listView);
        listView.setAdapter(goodsAdapter);
        // The first request has no filter and no ordering and asks for page 0.
        loadGoodsEnterList("Inventory_GoodsEnterList","","");
        listView.setOnItemClickListener(onItemClickListener);
        listView.setXListViewListener(this);
        // Enabling both pull gestures makes XListView call onRefresh and onLoadMore on this
        // fragment.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new Date().toString());

        ArrayList with = new ArrayList();
        with.add("入库单号");with.add("物资编号");with.add("物资名称");with.add("生产批号");with.add("供货商");

        ArrayList with2 = new ArrayList();
        with2.add("入库日期");with2.add("状态");with2.add("入库单号");with2.add("入库数量");with2.add("生产批号");with2.add("生产日期");

    }

    private void initListeners() {

    }

    /**
     * Runs the POST on a new thread, parses the page into EnterGoods objects and posts them as
     * message 1. Nothing is posted when no farm is selected, the response is null or empty, the
     * page is out of range, or the JSON fails to parse.
     */
    private void loadGoodsEnterList(final String whichTable,final String paramJson ,final String orderBy) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(APIContants.Curren_FarmInfo != null){
                    String url = APIContants.API_BASE + "GetX6TableManager.ashx?";
                    HashMap<String, String> params = new HashMap<>();
                    params.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                    params.put("TableName", whichTable);
                    params.put("PageIndex", pageIndex + "");
                    // Page size is fixed at 24 records, and the server's TotalPageCount is
                    // computed against it.
                    params.put("PageSize", "24");
                    params.put("where", paramJson);
                    params.put("OrderBy", orderBy);
                    params.put("Logkey", APIContants.loginKey);
                    String result = HttpUtil.postRequest(url,params);
                    Log.i("hello","GetInventoryGoodsEnterManagerActivity: " + result);
                    if(result != null && !"".equals(result)){
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject resultObj = jsonObject.getJSONObject("Result");
                            String totalCount = resultObj.getString("TotalCount");
                            // Written on this worker thread and read by onLoadMore on the UI
                            // thread.
                            totalPageCount = Integer.parseInt(resultObj.getString("TotalPageCount"));
                            JSONArray jsonArray = jsonObject.getJSONArray("List");
                            ArrayList<EnterGoods> newGoodsList = new ArrayList<>();
                            // A page is posted only if the server reports records and the
                            // requested page is in range. For example, with TotalPageCount 3 a
                            // request for pageIndex 3 posts nothing.
                            if(Integer.parseInt(totalCount) > 0 && pageIndex < totalPageCount){
                                for(int i = 0 ; i < jsonArray.length(); i ++){
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    EnterGoods goods = new EnterGoods();
                                    // getString throws JSONException if any of these keys is
                                    // missing, which abandons the whole page in the catch below.
                                    goods.setGoods_Code(obj.getString("Goods_Code"));
                                    goods.setGoods_Name(obj.getString("Goods_Name"));
                                    goods.setSupplier_Name(obj.getString("Supplier_Name"));
                                    goods.setGoods_Spec(obj.getString("Goods_Spec"));
                                    goods.setGoods_Unit(obj.getString("Goods_Unit"));
                                    goods.setEnterNum(obj.getString("EnterNum"));
                                    goods.setEnterMoney(obj.getString("EnterMoney"));
                                    goods.setValidityDate(obj.getString("ValidityDate"));
                                    goods.setProductDate(obj.getString("ProductDate"));
                                    goods.setStatusText(obj.getString("StatusText"));
                                    goods.setStatusID(obj.getString("StatusID"));
                                    goods.setIsBatchNum(obj.getString("IsBatchNum"));
                                    goods.setMsg(obj.getString("Msg"));
                                    newGoodsList.add(goods);
                                }
                                // The list is passed through messageHandler because the adapter
                                // and list view must be touched on the UI thread.
                                Message message = new Message();
                                message.what = 1;
                                message.obj = newGoodsList;
                                messageHandler.sendMessage(message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(),GoodsEnterAddEditActivity.class);
            // The EnterGoods at position - 2 is sent as the "item" extra. putExtra accepts it only
            // as a Serializable or Parcelable.
            intent.putExtra("item",goodsList.get(position - 2));
            startActivity(intent);
        }
    };

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                listView.stopRefresh();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // After one second, hides the load-more indicator and requests the next page with the
        // current filter. With totalPageCount 2, pageIndex goes from 0 to 1 and page 1 loads; on
        // the next pull it goes from 1 to 2, the range check in loadGoodsEnterList fails, and
        // nothing is appended.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.stopLoadMore();
                if(pageIndex < totalPageCount ){
                    pageIndex ++ ;
                    loadGoodsEnterList("Inventory_GoodsEnterList",searchWhere,"");
                }
            }
        }, 1000);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * handleMessage runs there.
     */
    Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    ArrayList<EnterGoods> newGoodsList = (ArrayList<EnterGoods>) msg.obj;
                    // An empty list means a first load or a just-cleared search. The page becomes
                    // goodsList, and a new adapter is built because the old one holds the previous
                    // list object. Otherwise each record is appended through addGoods.
                    if(goodsList.size() == 0){
                        goodsList = newGoodsList;
                        goodsAdapter = new EnterGoodsAdapter2(getActivity(),goodsList,"0",listView);
                        listView.setAdapter(goodsAdapter);
                        goodsAdapter.notifyDataSetChanged();
                    }else {
                        for(int i = 0; i < newGoodsList.size(); i ++ ){
                            goodsAdapter.addGoods(newGoodsList.get(i));
                         }
                        goodsAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only the advanced-search button is handled here.
        switch (v.getId()){
            case R.id.search_bt_super_search:
                initHightSearchListener();
                break;
        }
    }

    private void initHightSearchListener() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("入库明细表高级查询");
        alertDialog.setCancelable(true);
        // The custom layout is set on the window after show(), because AlertDialog builds its own
        // content while showing and would replace a layout set earlier.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.layout_goodsenter_dialog_search);
        final UnitSubmit goodsTypeSearch = (UnitSubmit) window.findViewById(R.id.goods_search_goodsType);
        final UnitSubmit goodsNameSearch = (UnitSubmit) window.findViewById(R.id.goods_search_goodsName);
        final UnitSubmit goodsCodeSearch = (UnitSubmit) window.findViewById(R.id.goods_search_goodsCode);
        final UnitSubmit enterCodeSearch = (UnitSubmit) window.findViewById(R.id.goods_search_enterCode);
        final UnitSubmit enterDateFromSearch = (UnitSubmit) window.findViewById(R.id.goods_search_enterDateFrom);
        final UnitSubmit enterDateToSearch = (UnitSubmit) window.findViewById(R.id.goods_search_enterDateTo);
        final UnitSubmit statusSearch = (UnitSubmit) window.findViewById(R.id.goods_search_status);
        final UnitSubmit supplierSearch = (UnitSubmit) window.findViewById(R.id.goods_search_supplier);
        final UnitSubmit productCodeSearch = (UnitSubmit) window.findViewById(R.id.goods_search_productCode);
        Button goodsSearchNegative = (Button) window.findViewById(R.id.goods_search_negetive);
        Button goodsSearchPositive = (Button) window.findViewById(R.id.goods_search_positive);

        goodsTypeSearch.setTvName("物资分类");
        goodsNameSearch.setTvName("物资名称");
        goodsCodeSearch.setTvName("物资编号");
        enterCodeSearch.setTvName("入库单号");
        enterDateFromSearch.setTvName("入库日期从");
        enterDateToSearch.setTvName("入库日期到");
        statusSearch.setTvName("状态");
        supplierSearch.setTvName("供货商");
        productCodeSearch.setTvName("生产批号");

        // goods_search_positive only closes the dialog; the filter is applied by the
        // goods_search_negetive listener below.
        goodsSearchPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        goodsSearchNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a one-element array whose object maps each server filter key to its
                // field's text, with empty fields included as empty strings.
                final JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("GoodsType_Name",goodsTypeSearch.getEdtContent().toString());
                    jsonObject.put("Goods_Name",goodsNameSearch.getEdtContent().toString());
                    jsonObject.put("Goods_Code",goodsCodeSearch.getEdtContent().toString());
                    jsonObject.put("Enter_Code",enterCodeSearch.getEdtContent().toString());
                    jsonObject.put("EnterDateFrom",enterDateFromSearch.getEdtContent().toString());
                    jsonObject.put("EnterDateTo",enterDateToSearch.getEdtContent().toString());
                    jsonObject.put("StatusText",statusSearch.getEdtContent().toString());
                    jsonObject.put("Supplier_Name",supplierSearch.getEdtContent().toString());
                    jsonObject.put("BatchNum",productCodeSearch.getEdtContent().toString());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The click already runs on the UI thread, so runOnUiThread executes the block
                // immediately. Clearing goodsList sends the next page down the replace branch of
                // messageHandler, and resetting pageIndex restarts paging under the new filter.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        alertDialog.dismiss();
                        goodsList.clear();
                        pageIndex = 0;
                        searchWhere = jsonArray.toString();
                        loadGoodsEnterList("Inventory_GoodsEnterList",searchWhere,"");
                        // Shows the cleared list until the filtered page arrives.
                        goodsAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        // Registers this fragment as the UnitSubmitCallback of every search field.
        goodsTypeSearch.setOnUnitEditListener(this);
        goodsNameSearch.setOnUnitEditListener(this);
        goodsCodeSearch.setOnUnitEditListener(this);
        enterCodeSearch.setOnUnitEditListener(this);
        enterDateFromSearch.setOnUnitEditListener(this);
        enterDateToSearch.setOnUnitEditListener(this);
        statusSearch.setOnUnitEditListener(this);
        supplierSearch.setOnUnitEditListener(this);
        productCodeSearch.setOnUnitEditListener(this);
    }
}
