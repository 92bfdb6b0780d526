/*
 * Shows a paged list of goods-entry records fetched from the server, with a right-side drawer of
 * filters that narrow the query. buildWhereClause turns the drawer's field values into a condition
 * string. fetchGoodsPage posts that string with a page number on a worker thread. Each parsed page
 * returns through messageHandler and is appended to the adapter. pageIndex, pageCount and
 * requestGeneration are the shared paging state: refresh, reset and apply restart at page 1,
 * load-more fetches only while pageIndex has not passed pageCount, and replies to superseded
 * requests are dropped.
 */
package com.nortefen.activity.workactivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dhcc.android.itsmob.view.XListView;
import com.nortefen.activity.otheractivity.EnterGoodsAdapter2;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.EnterGoods;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import network.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import widget.TitleLayout;
import widget.UnitSubmit;

/**
 *  物资入库管理Fragment
 */
public class GoodsEnterManagerMainFragment extends Fragment implements View.OnClickListener, XListView.XListViewListener, UnitSubmit.UnitSubmitCallback {
    /**
     * 1-based number of the next page to request; fetchGoodsPage reads it when called and
     * messageHandler advances it by one after each accepted page.
     */
    private int pageIndex = 1;
    /**
     * Total page count reported by the last response, written on the worker thread; it stays 0
     * until a response arrives, which makes onLoadMore skip fetching.
     */
    private int pageCount = 0;
    /**
     * Incremented by each fetchGoodsPage call and carried in the reply message, so messageHandler
     * can ignore a page whose request was followed by a newer one; a refresh sent as generation 3
     * then an apply as generation 4 means the generation-3 reply is discarded.
     */
    private int requestGeneration = 0;
    /**
     * Backing list handed to the adapter; cleared before a fresh first-page fetch, and replaced
     * outright when an accepted page is empty.
     */
    private ArrayList<EnterGoods> goodsList = new ArrayList<>();
    /**
     * Last page delivered to messageHandler.
     */
    private ArrayList<EnterGoods> fetchedGoods = new ArrayList<>();
    private EnterGoodsAdapter2 goodsAdapter;
    private XListView listView;
    /**
     * Main-thread handler used to delay refresh and load-more by one second.
     */
    private Handler handler;
    /**
     * Names for the type spinner; each loadDropdown call assigns a new list that its worker thread
     * then fills.
     */
    private ArrayList<String> typeNames;
    private ArrayAdapter<String> spinnerAdapter;

    TextView titleRightText;
    private TitleLayout titleLayout;
    DrawerLayout drawerLayout;
    RelativeLayout rightDrawerPanel;
    private Spinner typeSpinner;
    private EditText supplierNameEdit;
    private EditText enterDateFromEdit;
    private EditText enterDateToEdit;
    private EditText enterCodeEdit;
    //物资名称
    private EditText goodsNameEdit;
    //物资编码
    private EditText goodsCodeEdit;
    //生产批号
    private EditText productCodeEdit;
    Button saveButton;
    Button resetButton;
    private View rootView;
    /**
     * Keeps the inflated view across onCreateView calls so the hierarchy, listeners and loaded
     * data are built only once per fragment instance.
     */
    private View cachedRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call the cached view may still be attached to the previous container; it
        // must be detached first, because a view that has a parent cannot be added to another one.
        if (cachedRootView != null) {
            ViewGroup parent = (ViewGroup) cachedRootView.getParent();
            if (parent != null) {
                parent.removeView(cachedRootView);
            }
            return cachedRootView;
        } else {
            rootView = inflater.inflate(R.layout.fragment_goodsentermainmanager, container, false);
            cachedRootView = rootView;
            //2. Setup instance variables
            setupViews();
            return rootView;
        }
    }

    /**
     * The order matters: components and buttons use the fields that findViews assigns.
     */
    private void setupViews() {
        //3. find views
        findViews();
        //4. setup components
        setupComponents();
        //5. bind buttons
        bindButtons();
    }


    /**
     * Looks up every widget from rootView, so it must run after inflation, and sets the shared
     * title bar's right label and title text.
     */
    private void findViews() {
        listView = (XListView) rootView.findViewById(R.id.recycler_view);
        TitleLayout.setRight("筛选");
        TitleLayout.setTitle("入库管理");
        titleRightText = (TextView) rootView.findViewById(R.id.titleLayout_tv_right);
        titleLayout = (TitleLayout) rootView.findViewById(R.id.goods_enter_titlelayout);
        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawerlayout);
        rightDrawerPanel = (RelativeLayout) rootView.findViewById(R.id.right_manager);
        typeSpinner = (Spinner) rootView.findViewById(R.id.spi_filter_GoodsType_Name_manager);
        supplierNameEdit = (EditText) rootView.findViewById(R.id.spi_filter_Supplier_Name_manager);
        enterDateFromEdit = (EditText) rootView.findViewById(R.id.edt_filter_enterDate_From_manager);
        enterDateToEdit = (EditText) rootView.findViewById(R.id.edt_filter_enterDate_To_manager);
        enterCodeEdit = (EditText) rootView.findViewById(R.id.tv_filter_enter_Code_manager);
        goodsNameEdit = (EditText) rootView.findViewById(R.id.edt_goods_name_manager);
        goodsCodeEdit = (EditText) rootView.findViewById(R.id.goodsCodes_manager);
        productCodeEdit = (EditText) rootView.findViewById(R.id.productCode_manager);
        saveButton = (Button) rootView.findViewById(R.id.bt_goodsentermain_save_manager);
        resetButton = (Button) rootView.findViewById(R.id.bt_goodsentermain_reset_manager);
    }

    /**
     * Wires the drawer, list and date pickers, then starts the two network loads. loadDropdown
     * works asynchronously, so the spinner has no adapter yet when the first fetch reads its
     * selection. getSelectedItem then gives null, TextUtils.isEmpty treats it as empty, and the
     * first page is requested without a type filter.
     */
    private void setupComponents() {
        TitleLayout.setRight("筛选");
        titleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the filter drawer only from the closed state, so tapping the title text
                // while it is open does nothing.
                if (!drawerLayout.isDrawerOpen(rightDrawerPanel)) {
                    drawerLayout.openDrawer(rightDrawerPanel);
                }
            }
        });
        // 初始状态禁止滑动打开右侧抽屉
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Ties the lock mode to the drawer state: unlocked while open so the user can swipe it
        // shut, and locked closed again once shut so an edge swipe cannot open it.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {

            }

            @Override
            public void onDrawerOpened(View view) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View view) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });

        // Created here on the main thread, so delayed refresh and load-more work runs on the UI
        // thread.
        handler = new Handler();
        // The adapter starts on goodsList, which is empty until the first page arrives.
        goodsAdapter = new EnterGoodsAdapter2(getActivity(), goodsList,"0",listView);
        listView.setAdapter(goodsAdapter);
        listView.setOnItemClickListener(itemClickListener);//item的点击事件处理
        // The fragment itself receives onRefresh and onLoadMore from the list.
        listView.setXListViewListener(this);//上拉加载下拉刷新的接口的监听
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new Date().toString());

        ArrayList<String> topHeads = new ArrayList<>();
        topHeads.add("入库单号");
        topHeads.add("物资编号");
        topHeads.add("物资名称");
        topHeads.add("生产批号");
        topHeads.add("供货商");

        ArrayList<String> bottomHeads = new ArrayList<>();
        bottomHeads.add("入库日期");
        bottomHeads.add("状态");
        bottomHeads.add("入库单号");
        bottomHeads.add("入库数量");
        bottomHeads.add("生产批号");
        bottomHeads.add("生产日期");

        //获取物资入库类别
        loadDropdown("1853", "Farm");

        //获取网络上的物资入库数据
        fetchGoodsPage("Inventory_GoodsEnterList", buildWhereClause(enterCodeEdit.getText().toString(), enterDateFromEdit.getText().toString(), enterDateToEdit.getText().toString(), (String) typeSpinner.getSelectedItem(), supplierNameEdit.getText().toString(), goodsNameEdit.getText().toString(), goodsCodeEdit.getText().toString(), productCodeEdit.getText().toString()), "");
        //设置开始日期弹出框
        setupDatePicker(enterDateFromEdit);
        //设置结束日期弹出框
        setupDatePicker(enterDateToEdit);
    }

    /**
     * Gives one clickable field its own date popup, shown at the bottom of the window. On
     * dismissal the chosen date is copied into the field only when the popup reports it was
     * submitted, so cancelling leaves the current text. Views other than EditText still open the
     * popup but receive no text.
     */
    private void setupDatePicker(final View view) {
        final DatePickerPopup popup = new DatePickerPopup(getActivity());
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popup.submitted) {
                    if (view instanceof EditText) {
                        ((EditText) view).setText(popup.date);
                    }
                }
            }
        });
    }
    /**
     * Both buttons route to onClick, which tells them apart by view id.
     */
    private void bindButtons() {
        resetButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }
    /**
     * Requests one page of the given table on a new thread, with 15 rows per page. The page number
     * and generation are captured on the calling thread before the thread starts, so later changes
     * to pageIndex do not affect this request.
     */
    private void fetchGoodsPage(final String tableName, final String where, final String OrderBy) {
        final int requestPage = pageIndex;
        final int generation = ++requestGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Without a selected farm no request is made, so messageHandler receives nothing
                // and pageIndex does not advance.
                if (APIContants.Curren_FarmInfo != null) {
                    String url = APIContants.API_BASE + "GetX6TableManager.ashx?";
                    HashMap<String, String> params = new HashMap<>();
                    params.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                    params.put("TableName", tableName);
                    params.put("PageIndex", requestPage + "");
                    params.put("PageSize", "15");
                    params.put("where", where);
                    params.put("OrderBy", OrderBy);
                    params.put("Logkey", APIContants.loginKey);
                    params.put("ISwhereSql", "1");
                    String responseJson = HttpUtil.postRequest(url, params);
                    Log.i("hello", "GetInventoryGoodsEnterManagerActivity: " + responseJson);
                    // A null or empty reply, like a JSON error, ends the thread without a message,
                    // leaving pageIndex unchanged.
                    if (responseJson != null && !"".equals(responseJson)) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseJson);
                            JSONObject result = jsonObject.getJSONObject("Result");
                            String TotalCount = result.getString("TotalCount");
                            // Stored before the row checks so onLoadMore sees the current page
                            // total even when no rows are delivered.
                            pageCount = Integer.parseInt(result.getString("TotalPageCount"));
                            JSONArray array = jsonObject.getJSONArray("List");
                            ArrayList<EnterGoods> pageGoods = new ArrayList<>();
                            // A message is sent only when the server reports at least one row and
                            // the requested page is within the page total; with TotalPageCount 2,
                            // a request for page 3 gets no message and pageIndex stays at 3.
                            if (Integer.parseInt(TotalCount) > 0) {
                                if (requestPage <= pageCount) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject good = array.getJSONObject(i);
                                        EnterGoods enterGoods = new EnterGoods();
                                        enterGoods.setGoods_Code(good.getString("Goods_Code"));//物资编码
                                        enterGoods.setGoods_Name(good.getString("Goods_Name"));//物资名称
                                        enterGoods.setSupplier_Name(good.getString("Supplier_Name"));//供应商名称
                                        enterGoods.setGoods_Spec(good.getString("Goods_Spec"));//物资规格
                                        enterGoods.setGoods_Unit(good.getString("Goods_Unit"));//物资单位
                                        enterGoods.setEnterNum(good.getString("EnterNum"));//入库数量
                                        enterGoods.setEnter_Code(good.getString("Enter_Code"));//入库编号
                                        enterGoods.setEnterMoney(good.getString("EnterMoney"));//入库金额
                                        enterGoods.setValidityDate(good.getString("ValidityDate"));//有效期
                                        enterGoods.setProductDate(good.getString("ProductDate"));//生产日期
                                        enterGoods.setStatusText(good.getString("StatusText"));//状态
                                        enterGoods.setStatusID(good.getString("StatusID"));//状态ID
                                        enterGoods.setIsBatchNum(good.getString("IsBatchNum"));//是否有批号
                                        enterGoods.setBatchNum(good.getString("BatchNum"));//生产批号
                                        enterGoods.setMsg(good.getString("Msg"));//留言
                                        pageGoods.add(enterGoods);
                                    }
                                    // Hands the parsed page and its generation to messageHandler,
                                    // since the adapter must be changed on the thread that owns
                                    // the list view.
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = pageGoods;
                                    msg.arg1 = generation;
                                    messageHandler.sendMessage(msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }
    /**
     * Loads the type-spinner names on a worker thread, then binds them on the UI thread. After a
     * successful parse a blank entry goes in at position 0, so selecting the first item means no
     * type filter. If the request or parse fails, the spinner is bound to whatever names were
     * collected, possibly none.
     */
    public void loadDropdown(final String dropdownID, final String form) {

        // A fresh list is created on each call, before the thread starts, and the worker fills
        // that same field.
        typeNames = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (APIContants.Curren_FarmInfo != null) {
                    String url = APIContants.API_BASE + "DropDown/Getcombox.ashx?";
                    HashMap<String, String> params = new HashMap<>();
                    params.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                    params.put("Dropdown_Id", dropdownID);
                    params.put("Form", form);
                    params.put("Logkey", APIContants.loginKey);
                    String responseJson = HttpUtil.postRequest(url, params);
                    Log.i("hello", "取得的物资分类类型 = " + responseJson);
                    if (responseJson != null && !"".equals(responseJson)) {
                        try {
                            JSONArray array = new JSONArray(responseJson);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject good = array.getJSONObject(i);
                                typeNames.add(good.getString("Name"));
                            }
                            // Added after the loop so it lands in front of all server names; the
                            // reset button relies on selecting position 0.
                            typeNames.add(0, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The fragment may have been detached while the request ran, in which case
                // getActivity returns null and binding is skipped.
                FragmentActivity activity = getActivity();
                if (activity != null) activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bindSpinner(typeNames, typeSpinner);
                    }
                });
            }
        }).start();
    }
    /**
     * Creates a new adapter over listData on every call; with no activity attached, nothing is
     * bound.
     */
    public void bindSpinner(ArrayList<String> listData, Spinner typeSpinner) {

        if (getActivity() != null) {
            spinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, listData);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            typeSpinner.setAdapter(spinnerAdapter);
        }
    }
    /**
     * After a one-second delay, stops the refresh indicator, resets paging to page 1, clears the
     * list and refetches with the drawer's current filters. notifyDataSetChanged runs right after
     * the request starts, so the list shows empty until the first page arrives.
     */
    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.stopRefresh();
                pageIndex = 1;
                pageCount = 0;
                goodsList.clear();
                String enterCode = enterCodeEdit.getText().toString();
                String enterDateFrom = enterDateFromEdit.getText().toString();
                String enterDateTo = enterDateToEdit.getText().toString();
                String goodsType = (String) typeSpinner.getSelectedItem();
                String supplierName = supplierNameEdit.getText().toString();
                String goodsName = goodsNameEdit.getText().toString();
                String goodsCode = goodsCodeEdit.getText().toString();
                String productCode = productCodeEdit.getText().toString();
                String where = buildWhereClause(enterCode, enterDateFrom, enterDateTo, goodsType, supplierName, goodsName, goodsCode, productCode);
                fetchGoodsPage("Inventory_GoodsEnterList", where, "");
                goodsAdapter.notifyDataSetChanged();
            }
        }, 1000);

    }


    /**
     * After a one-second delay, fetches pageIndex with the current filters only while pageIndex is
     * within pageCount. With pageCount 3, once pages 1 to 3 are accepted pageIndex is 4 and
     * further pulls fetch nothing; before any response pageCount is 0, so nothing is fetched
     * either.
     */
    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.stopLoadMore();
                if (pageIndex <= pageCount) {
                    String enterCode = enterCodeEdit.getText().toString();
                    String enterDateFrom = enterDateFromEdit.getText().toString();
                    String enterDateTo = enterDateToEdit.getText().toString();
                    String goodsType = (String) typeSpinner.getSelectedItem();
                    String supplierName = supplierNameEdit.getText().toString();
                    String goodsName = goodsNameEdit.getText().toString();
                    String goodsCode = goodsCodeEdit.getText().toString();
                    String productCode = productCodeEdit.getText().toString();

                    String where = buildWhereClause(enterCode, enterDateFrom, enterDateTo, goodsType, supplierName, goodsName, goodsCode, productCode);
                    fetchGoodsPage("Inventory_GoodsEnterList", where, "");
                }
            }
        }, 1000);
    }

    /**
     * Reset and apply both restart paging at page 1 with a cleared list and close the drawer;
     * reset first blanks every filter field.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_goodsentermain_reset_manager://重置
                enterCodeEdit.setText("");
                enterDateFromEdit.setText("");
                enterDateToEdit.setText("");
                // Position 0 is the blank entry that loadDropdown inserts; if the spinner has no
                // adapter yet, getSelectedItem below returns null, which buildWhereClause also
                // treats as no filter.
                typeSpinner.setSelection(0);
                supplierNameEdit.setText("");
                goodsNameEdit.setText("");
                goodsCodeEdit.setText("");
                productCodeEdit.setText("");

                String enterCode = enterCodeEdit.getText().toString();
                String enterDateFrom = enterDateFromEdit.getText().toString();
                String enterDateTo = enterDateToEdit.getText().toString();
                String goodsType = (String) typeSpinner.getSelectedItem();
                String supplierName = supplierNameEdit.getText().toString();
                String goodsName = goodsNameEdit.getText().toString();
                String goodsCode = goodsCodeEdit.getText().toString();
                String productCode = productCodeEdit.getText().toString();
                // With every field blank this yields 1=1 followed by a space, so the request
                // carries no filter condition.
                String where = buildWhereClause(enterCode, enterDateFrom, enterDateTo, goodsType, supplierName, goodsName, goodsCode, productCode);

                this.pageIndex = 1;
                this.pageCount = 0;
                goodsList.clear();
                fetchGoodsPage("Inventory_GoodsEnterList", where, "");
                // The notification is posted, so it runs after this click handler returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        goodsAdapter.notifyDataSetChanged();
                    }
                });
                drawerLayout.closeDrawers();
                break;
            // Applies the filters as typed, without clearing them.
            case R.id.bt_goodsentermain_save_manager://保存
                this.pageIndex = 1;
                this.pageCount = 0;
                goodsList.clear();
                String where2 = buildWhereClause(enterCodeEdit.getText().toString(), enterDateFromEdit.getText().toString(), enterDateToEdit.getText().toString(), (String) typeSpinner.getSelectedItem(), supplierNameEdit.getText().toString(), goodsNameEdit.getText().toString(), goodsCodeEdit.getText().toString(), productCodeEdit.getText().toString());
                fetchGoodsPage("Inventory_GoodsEnterList", where2, "");
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        goodsAdapter.notifyDataSetChanged();
                    }
                });
                drawerLayout.closeDrawers();
                break;
        }
    }
    /**
     * Item clicks are accepted but have no effect.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        }
    };

    /**
     * Created with the fragment, on the constructing thread's looper; receives the pages sent by
     * fetchGoodsPage.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Drops replies to superseded requests, so a slow earlier page cannot be mixed
                    // into a list that has since been reset.
                    if (msg.arg1 != requestGeneration) {
                        break;
                    }
                    fetchedGoods = (ArrayList<EnterGoods>) msg.obj;
                    // An empty page replaces goodsList and installs a new adapter on it, while a
                    // non-empty page is appended through the existing adapter; both paths advance
                    // pageIndex by one.
                    if (fetchedGoods.size() == 0) {
                        goodsList = fetchedGoods;
                        goodsAdapter = new EnterGoodsAdapter2(getActivity(), goodsList, "0",  listView);
                        listView.setAdapter(goodsAdapter);
                        goodsAdapter.notifyDataSetChanged();
                        pageIndex++;
                    } else {
                        for (int i = 0; i < fetchedGoods.size(); i++) {
                            goodsAdapter.addGoods(fetchedGoods.get(i));
                        }
                        goodsAdapter.notifyDataSetChanged();
                        pageIndex++;
                    }
                    break;
            }

        }
    };
    /**
     * Starts with 1=1 and, appends one clause ending in and for each non-empty value, then cuts
     * the last three characters. For enterCode A1 and goodsType Feed the string before the cut is
     * 1=1 and Enter_Code like'%A1%' and GoodsType_Name='Feed' and, and the result ends with a
     * space where the final and was. Text fields match as substrings, type exactly, dates as an
     * inclusive range, and the batch number through like with no added wildcards.
     */
    private String buildWhereClause(String enterCode, String enterDateFrom, String enterDateTo, String goodsType, String supplierName, String goodsName, String goodsCode, String productCode) {
        String where = "1=1 and";
        // Assigns rather than appends, which gives the same string here because this is the first
        // clause.
        if (!TextUtils.isEmpty(enterCode)) {
            where = "1=1 and Enter_Code like'%" + escapeSql(enterCode) + "%' and";
        }
        if (!TextUtils.isEmpty(enterDateFrom)) {
            where = where + " EnterDate>='" + escapeSql(enterDateFrom) + "' and";
        }
        if (!TextUtils.isEmpty(enterDateTo)) {
            where = where + " EnterDate<='" + escapeSql(enterDateTo) + "' and";
        }
        if (!TextUtils.isEmpty(goodsType)) {
            where = where + " GoodsType_Name='" + escapeSql(goodsType) + "' and";
        }
        if (!TextUtils.isEmpty(supplierName)) {
            where = where + " Supplier_Name like'%" + escapeSql(supplierName) + "%' and";
        }
        if (!TextUtils.isEmpty(goodsName)) {
            where = where + " Goods_Name like'%" + escapeSql(goodsName) + "%' and";
        }
        if (!TextUtils.isEmpty(goodsCode)) {
            where = where + " Goods_Code like'%" + escapeSql(goodsCode) + "%' and";
        }
        if (!TextUtils.isEmpty(productCode)) {
            where = where + " BatchNum like'" + escapeSql(productCode) + "' and";
        }
        where = where.substring(0, where.length() - 3);
        return where;
    }

    // SQL字符串中的单引号转义
    private static String escapeSql(String value) {
        // Doubles each single quote so it is written as two quotes inside the quoted literal;
        // O'Neil becomes O''Neil.
        return value.replace("'", "''");
    }
}
