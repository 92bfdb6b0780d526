/*
 * Shows a paged list of inventory check records that the user can filter from a right-side drawer.
 * Every load builds a SQL-style where string from the drawer fields with buildWhereClause and
 * passes it to loadCheckList. loadCheckList fetches one 15-row page on a background thread and
 * hands the parsed rows to messageHandler. messageHandler appends them to the adapter and advances
 * pageIndex. Pull-to-refresh, the drawer's save and reset buttons, and load-more all share
 * pageIndex and totalPages: the first three reset them to page 1, and load-more only requests
 * while pageIndex has not passed totalPages.
 */
package com.nortefen.activity.otheractivity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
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
import android.widget.Toast;

import com.dhcc.android.itsmob.view.XListView;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.CheckGoods;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;
import network.HttpUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import widget.TitleLayout;
import widget.UnitSubmit;

/**
 * 盘点管理
 */
public class InventoryCheckManagerFragment extends Fragment implements View.OnClickListener,
        XListView.XListViewListener, UnitSubmit.UnitSubmitCallback {

    /**
     * Inflated layout returned from onCreateView; all views found in findViews are looked up
     * inside it.
     */
    private View rootView;
    private XListView listView;
    TextView filterButton;
    DrawerLayout drawerLayout;
    RelativeLayout rightDrawer;
    private CheckGoodsAdapter adapter;
    private Handler refreshHandler;
    private TitleLayout titleLayout;
    private ArrayAdapter<String> spinnerAdapter;
    private ArrayList<String> dropdownItems;

    private Spinner goodsTypeSpinner;
    private EditText enterDateFrom;
    private EditText enterDateTo;
    private EditText enterCode;
    private EditText supplierName;
    private EditText goodsName;
    private EditText goodsCode;
    private EditText productCode;
    Button saveButton;
    Button resetButton;
    /**
     * Holds the inflated view across onCreateView calls, so a recreated view reuses the same
     * widgets, adapter and paging state instead of inflating again.
     */
    private View cachedView;

    /**
     * Next page to request, 1-based; messageHandler increments it after each accepted page, and
     * refresh, save and reset set it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Page count last reported by the server; 0 after a reset, which makes onLoadMore skip
     * requests until the first page has arrived.
     */
    private int totalPages = 0;

    private ArrayList<CheckGoods> goodsList = new ArrayList<>();
    /**
     * Rows of the most recently accepted page, as handed over in a message's obj.
     */
    private ArrayList<CheckGoods> newGoodsList = new ArrayList<>();

    public String title = "盘点管理";

    /**
     * Row taps are routed here, and the handler does nothing with them.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };

    /**
     * Receives the parsed page posted by loadCheckList and applies it to the list on this
     * handler's thread.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // arg1 is the page number the request was made for; a response is dropped if
                    // paging has moved on since. For example, a page 3 reply that arrives after a
                    // refresh reset pageIndex to 1 is ignored.
                    if (msg.arg1 != pageIndex) {
                        break;
                    }
                    // arg2 carries the server's TotalPageCount, which onLoadMore compares against
                    // pageIndex.
                    totalPages = msg.arg2;
                    newGoodsList = (ArrayList<CheckGoods>) msg.obj;
                    // An empty page makes goodsList point at that empty list and installs a fresh
                    // adapter built on it.
                    if (newGoodsList.size() == 0) {
                        goodsList = newGoodsList;
                        adapter = new CheckGoodsAdapter(goodsList, getActivity());
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        pageIndex++;
                    } else {
                        // A non-empty page is passed row by row to the existing adapter's
                        // addGoods, then the list is redrawn once.
                        for (int i = 0; i < newGoodsList.size(); i++) {
                            adapter.addGoods(newGoodsList.get(i));
                        }
                        adapter.notifyDataSetChanged();
                        pageIndex++;
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reusing the view: it must be detached from any previous container first, because a view
        // with a parent cannot be returned for attachment again.
        if (cachedView != null) {
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_checkmanager,
                    container, false);
            cachedView = rootView;
            // Runs only on first inflation, so listeners and the initial network loads are not
            // repeated when the view is reused.
            setUp();
        }
        return rootView;
    }

    /**
     * Order matters: setupContent and bindClickListeners use fields that findViews assigns.
     */
    private void setUp() {
        findViews();
        setupContent();
        bindClickListeners();
    }

    private void findViews() {
        listView = (XListView) rootView
                .findViewById(R.id.recycler_view);
        // The right-hand title text is set through a static TitleLayout call, then the widget
        // holding it is looked up as the filter button.
        TitleLayout.setRight("筛选");
        TitleLayout.setTitle(title);
        filterButton = (TextView) rootView.findViewById(R.id.titleLayout_tv_right);
        titleLayout = (TitleLayout) rootView.findViewById(R.id.goods_enter_titlelayout);
        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawerlayout);
        rightDrawer = (RelativeLayout) rootView.findViewById(R.id.right_manager);
        goodsTypeSpinner = (Spinner) rootView.findViewById(R.id.spi_filter_GoodsType_Name_manager);
        supplierName = (EditText) rootView.findViewById(R.id.spi_filter_Supplier_Name_manager);
        enterDateFrom = (EditText) rootView.findViewById(R.id.edt_filter_enterDate_From_manager);
        enterDateTo = (EditText) rootView.findViewById(R.id.edt_filter_enterDate_To_manager);
        enterCode = (EditText) rootView.findViewById(R.id.tv_filter_enter_Code_manager);
        goodsName = (EditText) rootView.findViewById(R.id.edt_goods_name_manager);
        goodsCode = (EditText) rootView.findViewById(R.id.goodsCodes_manager);
        productCode = (EditText) rootView.findViewById(R.id.productCode_manager);
        saveButton = (Button) rootView.findViewById(R.id.bt_goodsentermain_save_manager);
        resetButton = (Button) rootView.findViewById(R.id.bt_goodsentermain_reset_manager);
    }

    private void setupContent() {
        TitleLayout.setRight("筛选");
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!drawerLayout.isDrawerOpen(rightDrawer)) {
                    drawerLayout.openDrawer(rightDrawer);
                }
            }
        });
        // The drawer starts locked closed, so edge swipes cannot open it; it opens only through
        // filterButton.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Once open, the drawer is unlocked so the user can swipe it shut.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Locking again on close restores the rule that only the filter button opens the
                // drawer.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // Handler used by onRefresh and onLoadMore to run their work after a one-second delay.
        refreshHandler = new Handler();
        adapter = new CheckGoodsAdapter(goodsList, getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setXListViewListener(this);
        // Both pull-down refresh and pull-up load-more are enabled; the list calls back into
        // onRefresh and onLoadMore.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new Date().toString());
        ArrayList<String> filter1 = new ArrayList<String>();
        filter1.add("入库单号");
        filter1.add("物资编号");
        filter1.add("物资名称");
        filter1.add("生产批号");
        filter1.add("供货商");
        ArrayList<String> filter2 = new ArrayList<String>();
        filter2.add("入库日期");
        filter2.add("状态");
        filter2.add("入库单号");
        filter2.add("入库数量");
        filter2.add("生产批号");
        filter2.add("生产日期");
        // Fills the goods-type spinner asynchronously; until it finishes, the spinner has no
        // selection, and the first list load below therefore runs without a type condition.
        loadDropdown("1853", "Farm");
        // Initial load of page 1 with whatever the filter fields hold at this point, with an empty
        // order-by.
        loadCheckList("Inventory_CheckList", buildWhereClause(enterCode.getText().toString(),
                        enterDateFrom.getText().toString(), enterDateTo.getText().toString(),
                        (String) goodsTypeSpinner.getSelectedItem(), supplierName.getText().toString(),
                        goodsName.getText().toString(), goodsCode.getText().toString(),
                        productCode.getText().toString()),
                "");
        attachDatePicker(enterDateFrom);
        attachDatePicker(enterDateTo);
    }

    /**
     * Each date field gets its own popup; the field's text is replaced only when the popup is
     * dismissed after a submit, so cancelling keeps the old value.
     */
    private void attachDatePicker(final View target) {
        final DatePickerPopup picker = new DatePickerPopup(getActivity());
        // Lets the popup sit above the soft keyboard, with the window resized rather than panned.
        picker.setInputMethodMode(DatePickerPopup.INPUT_METHOD_NEEDED);
        picker.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (picker.submitted && target instanceof EditText) {
                    ((EditText) target).setText(picker.date);
                }
            }
        });
    }

    private void bindClickListeners() {
        resetButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    /**
     * requestPage captures pageIndex at call time, so the reply is tagged with the page it asked
     * for even if pageIndex changes while the request runs.
     */
    private void loadCheckList(final String tableName, final String where, final String orderBy) {
        final int requestPage = pageIndex;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Without current farm info nothing is sent and no message is posted, so the list
                // stays as it is.
                if (APIContants.Curren_FarmInfo != null) {
                    String url = APIContants.API_BASE + "GetX6TableManager.ashx?";
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                    params.put("TableName", tableName);
                    // Pages are 1-based and fixed at 15 rows; PageSize must stay in step with how
                    // pageIndex is advanced.
                    params.put("PageIndex", (requestPage) + "");
                    params.put("PageSize", "15");
                    params.put("where", where);
                    params.put("OrderBy", orderBy);
                    params.put("Logkey", APIContants.loginKey);
                    // Flags the where value as a raw condition string, which is the form
                    // buildWhereClause produces.
                    params.put("ISwhereSql", "1");
                    String result = HttpUtil.postRequest(url, params);
                    Log.i("hello", "GetInventoryGoodsEnterManagerActivity: " + result);
                    // A null or empty response is ignored silently, with no message and no toast.
                    if (null != result && !"".equals(result)) {
                        try {
                            JSONObject totalObj = new JSONObject(result);
                            JSONObject resultObj = totalObj.getJSONObject("Result");
                            String totalCount = resultObj.getString("TotalCount");
                            int pageCount = Integer.parseInt(resultObj.getString("TotalPageCount"));
                            JSONArray listArr = totalObj.getJSONArray("List");
                            ArrayList<CheckGoods> parsed = new ArrayList<CheckGoods>();
                            // A message is posted only when the server reports at least one record
                            // and the requested page is within TotalPageCount. With 40 records and
                            // 3 pages, a request for page 4 posts nothing, so pageIndex stays at
                            // 4.
                            if (Integer.parseInt(totalCount) > 0 && requestPage <= pageCount) {
                                for (int i = 0; i < listArr.length(); i++) {
                                    JSONObject listObj = listArr.getJSONObject(i);
                                    CheckGoods checkGoods = new CheckGoods();
                                    // Each row field is read with getString, so a missing key
                                    // throws JSONException and aborts the whole page.
                                    checkGoods.setGoods_Code(listObj.getString("Goods_Code"));
                                    checkGoods.setGoods_Name(listObj.getString("Goods_Name"));
                                    checkGoods.setSupplier_Name(listObj.getString("Supplier_Name"));
                                    checkGoods.setGoods_Spec(listObj.getString("Goods_Spec"));
                                    checkGoods.setGoods_Unit(listObj.getString("Goods_Unit"));
                                    checkGoods.setCheck_Info(listObj.getString("Check_Info"));
                                    checkGoods.setBeforeCheck_Num(listObj.getString("BeforeCheck_Num"));
                                    checkGoods.setAfterCheck_Num(listObj.getString("AfterCheck_Num"));
                                    checkGoods.setCheck_Num(listObj.getString("Check_Num"));
                                    checkGoods.setCheck_Code(listObj.getString("Check_Code"));
                                    checkGoods.setValidityDate(listObj.getString("ValidityDate"));
                                    checkGoods.setProductDate(listObj.getString("ProductDate"));
                                    checkGoods.setStatusText(listObj.getString("StatusText"));
                                    checkGoods.setStatusID(listObj.getString("StatusID"));
                                    checkGoods.setIsBatchNum(listObj.getString("IsBatchNum"));
                                    checkGoods.setBatchNum(listObj.getString("BatchNum"));
                                    checkGoods.setMsg(listObj.getString("Msg"));
                                    parsed.add(checkGoods);
                                }
                                // what 1 is the only case messageHandler handles; arg1 and arg2
                                // carry the request page and page count for its stale check and
                                // load-more limit.
                                Message msg = new Message();
                                msg.what = 1;
                                msg.arg1 = requestPage;
                                msg.arg2 = pageCount;
                                msg.obj = parsed;
                                messageHandler.sendMessage(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The failure toast is posted through messageHandler, and getActivity
                            // is checked because the fragment may have been detached by then.
                            messageHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Activity activity = getActivity();
                                    if (activity != null) {
                                        Toast.makeText(activity, "数据加载失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Builds the goods-type options on a background thread and fills the spinner from the UI
     * thread once the request finishes.
     */
    public void loadDropdown(final String dropdownId, final String form) {
        // A new list per call, so a repeated call does not add to the old options.
        dropdownItems = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (APIContants.Curren_FarmInfo != null) {
                    String url = APIContants.API_BASE + "DropDown/Getcombox.ashx?";
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                    params.put("Dropdown_Id", dropdownId);
                    params.put("Form", form);
                    params.put("Logkey", APIContants.loginKey);
                    String result = HttpUtil.postRequest(url, params);
                    Log.i("hello", "取得的物资分类类型 = " + result);
                    if (null != result && !"".equals(result)) {
                        try {
                            JSONArray typeArr = new JSONArray(result);
                            for (int i = 0; i < typeArr.length(); i++) {
                                JSONObject typeObj = typeArr.getJSONObject(i);
                                dropdownItems.add(typeObj.getString("Name"));
                            }
                            // A blank first option is inserted after parsing. Spinner position 0
                            // then means no type, which buildWhereClause skips and reset selects.
                            dropdownItems.add(0, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On a parse failure the blank option is still inserted, after any
                            // names read before the error.
                            dropdownItems.add(0, "");
                        }
                    }
                }
                // The spinner is refreshed even when no request was made or the result was empty,
                // leaving it with an empty adapter.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fillSpinner(dropdownItems, goodsTypeSpinner);
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Replaces the spinner adapter each time and does nothing if the fragment is no longer
     * attached to an activity.
     */
    public void fillSpinner(ArrayList<String> dataItems, Spinner targetSpinner) {
        if (getActivity() != null) {
            spinnerAdapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_spinner_item,
                    dataItems);
            spinnerAdapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item);
            targetSpinner.setAdapter(spinnerAdapter);
        }
    }

    @Override
    public void onRefresh() {
        // Waits one second before resetting paging and reloading page 1 with the current filter
        // values.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The pull-down indicator is dismissed before the request starts, not when its
                // data arrives.
                listView.stopRefresh();
                pageIndex = 1;
                totalPages = 0;
                // Clears goodsList in place before the page 1 request, so the next accepted page
                // starts from an empty list.
                goodsList.clear();
                String enterCodeText = enterCode.getText().toString();
                String dateFromText = enterDateFrom.getText().toString();
                String dateToText = enterDateTo.getText().toString();
                String materialText = (String) goodsTypeSpinner.getSelectedItem();
                String supplierText = supplierName.getText().toString();
                String goodsNameText = goodsName.getText().toString();
                String codeText = goodsCode.getText().toString();
                String productCodeText = productCode.getText().toString();
                String where = buildWhereClause(enterCodeText, dateFromText,
                        dateToText, materialText, supplierText, goodsNameText, codeText, productCodeText);
                loadCheckList("Inventory_CheckList", where,
                        "");
                // Redraws right away, while the new page is still loading in the background.
                adapter.notifyDataSetChanged();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // Load-more is also delayed one second; it stops the footer indicator first and then asks
        // for the next page only if one is known to exist.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.stopLoadMore();
                // With pageIndex 3 and totalPages 2 nothing is requested; after a reset totalPages
                // is 0, so load-more does nothing until the first page arrives.
                if (pageIndex <= totalPages) {//防止加载次数超过总页数
                    String enterCodeText = enterCode.getText().toString();
                    String dateFromText = enterDateFrom.getText().toString();
                    String dateToText = enterDateTo.getText().toString();
                    String materialText = (String) goodsTypeSpinner.getSelectedItem();
                    String supplierText = supplierName.getText().toString();
                    String goodsNameText = goodsName.getText().toString();
                    String codeText = goodsCode.getText().toString();
                    String productCodeText = productCode.getText().toString();
                    String where = buildWhereClause(enterCodeText, dateFromText, dateToText, materialText,
                            supplierText, goodsNameText, codeText, productCodeText);
                    loadCheckList("Inventory_CheckList", where, "");
                }
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Applying filters: reset paging and load page 1 with the drawer values, then close
            // the drawer.
            case R.id.bt_goodsentermain_save_manager:
                pageIndex = 1;
                totalPages = 0;
                goodsList.clear();
                loadCheckList("Inventory_CheckList", buildWhereClause(enterCode.getText().toString(),
                        enterDateFrom.getText().toString(), enterDateTo.getText().toString(),
                        (String) goodsTypeSpinner.getSelectedItem(), supplierName.getText().toString(),
                        goodsName.getText().toString(), goodsCode.getText().toString(), productCode.getText().toString())
                        , "");
                // The redraw is posted on the calling thread's looper, so it runs after this click
                // handler returns, not after the request completes.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
                drawerLayout.closeDrawers();
                break;
            // Reset clears every field and selects the blank spinner option, so the where string
            // below reduces to the base condition. It then reloads page 1 like the save button
            // does.
            case R.id.bt_goodsentermain_reset_manager:
                enterCode.setText("");
                enterDateFrom.setText("");
                enterDateTo.setText("");
                goodsTypeSpinner.setSelection(0);
                supplierName.setText("");
                goodsName.setText("");
                goodsCode.setText("");
                productCode.setText("");
                String where = buildWhereClause(enterCode.getText().toString(),
                        enterDateFrom.getText().toString(), enterDateTo.getText().toString(),
                        (String) goodsTypeSpinner.getSelectedItem(), supplierName.getText().toString(),
                        goodsName.getText().toString(), goodsCode.getText().toString(), productCode.getText().toString());
                pageIndex = 1;
                totalPages = 0;
                goodsList.clear();
                loadCheckList("Inventory_CheckList", where,
                        "");
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
                drawerLayout.closeDrawers();
                break;
        }
    }

    /**
     * 组装筛选条件
     */
    private String buildWhereClause(String code, String dateFrom, String dateTo, String material,
                                    String supplier, String goodsName, String codeText, String productCodeText) {
        // Every condition is appended followed by "and", and the base "1=1" keeps the string valid
        // when no filter is set.
        String where = "1=1 and";
        if (!TextUtils.isEmpty(code)) {
            where = "1=1 and Check_Code like'%" + escapeSql(code) + "%' and";
        }
        if (!TextUtils.isEmpty(dateFrom)) {
            where = where + " CheckDate>='" + escapeSql(dateFrom) + "' and";
        }
        if (!TextUtils.isEmpty(dateTo)) {
            where = where + " CheckDate<='" + escapeSql(dateTo) + "' and";
        }
        if (!TextUtils.isEmpty(material)) {
            where = where + " GoodsType_Name='" + escapeSql(material) + "' and";
        }
        if (!TextUtils.isEmpty(supplier)) {
            where = where + " Supplier_Name like'%" + escapeSql(supplier) + "%' and";
        }
        if (!TextUtils.isEmpty(goodsName)) {
            where = where + " Goods_Name like'%" + escapeSql(goodsName) + "%' and";
        }
        if (!TextUtils.isEmpty(codeText)) {
            where = where + " Goods_Code like'%" + escapeSql(codeText) + "%' and";
        }
        if (!TextUtils.isEmpty(productCodeText)) {
            where = where + " BatchNum like'" + escapeSql(productCodeText) + "' and";
        }
        // Cuts the final three characters, which are always the trailing "and". For example, code
        // "A1" with the rest empty gives "1=1 and Check_Code like'%A1%' and", which becomes "1=1
        // and Check_Code like'%A1%' " with a trailing space; no filters give "1=1 ".
        return where.substring(0, where.length() - 3);
    }

    /**
     * Doubles single quotes so user input cannot close the SQL string literal.
     */
    private static String escapeSql(String value) {
        // Each ' becomes ''. For example, O'Neil becomes O''Neil inside the quoted literal. No
        // other characters are changed.
        return value.replace("'", "''");
    }

}
