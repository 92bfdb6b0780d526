/*
 * Shows a paged list of goods-outbound records fetched from the server, with a right-hand drawer
 * of filters that narrow the list. Every load reads the filter fields, turns them into SQL
 * condition text with buildWhereClause, and posts it from a worker thread in loadOutList. Each
 * reply comes back through dataHandler, which appends the page to the adapter and advances
 * pageIndex. Pull-to-refresh, the reset button and the confirm button restart at page 1, and
 * pull-up loading asks for the next page while pageIndex is at most totalPages. The two spinners
 * are filled by their own worker threads, which hand the names back to the UI thread.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.content.Intent;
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

import com.dhcc.android.itsmob.view.XListView;
import com.nortefen.activity.otheractivity.OutListAdapter;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.OutListData;
import com.nortefen.bean.SwarmData;
import com.nortefen.cattle.TableFragment;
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
 * Acts as its own click listener for the drawer buttons and the group field, and as the pull
 * listener for the list. It also implements UnitSubmitCallback, though no callback method of it is
 * shown here.
 */
public class GoodsOuterManagerMainFragment extends Fragment implements View.OnClickListener, XListView.XListViewListener, UnitSubmit.UnitSubmitCallback {
    /**
     * Holds the next page to request. dataHandler raises it after each accepted reply, and
     * refresh, confirm and reset set it back to 1.
     */
    private int pageIndex = 1;//初始页面，从第一页开始加载
    /**
     * Holds the TotalPageCount from the last reply, written on the network thread. It stays 0
     * until a first reply arrives, and while it is 0 onLoadMore requests nothing.
     */
    private int totalPages = 0; //定义计算的页数
    private OutListAdapter  adapter;
    /**
     * Backs the adapter made in initView. Refresh and filter actions clear it, and an empty page
     * replaces it with that empty list.
     */
    private ArrayList<OutListData> listItems = new ArrayList<OutListData>();
    /**
     * Holds the last page of rows that dataHandler accepted.
     */
    private ArrayList<OutListData> getitems = new ArrayList<OutListData>();
    private XListView listView;
    /**
     * Used only to delay the refresh and load-more work by one second.
     */
    private Handler handler;
    private  ArrayAdapter<String> spinnerAdapter;
    private   TitleLayout titleLayout;
    
    
    private    EditText goodsCodesEdit;//输入物资编号
    private    EditText productCodeEdit;//输入生产批号
    private    EditText deptGroupTypeEdit;//输入圈舍分组
    TextView   titleRightView;//标题栏筛选
    DrawerLayout    drawerLayout;
    RelativeLayout  rightDrawerPanel;
    private ArrayList<String> goodsTypeNames;//存放物资分类名字的数组
    private Spinner goodsTypeSpinner;
    private   Spinner  outerTypeSpinner;
    private  EditText  dateFromEdit,dateToEdit; 
    private    EditText outerCodeEdit;//输入出库单号   
    Button  saveButton,resetButton;//抽屉确定按钮，重置按钮
    private EditText  supplierNameEdit;//供货商
    private EditText goodsNameEdit;//物品名称
    private View rootView;
	/**
	 * Keeps the first inflated root so that later onCreateView calls reuse it. This means init,
	 * with its listeners and first network load, runs once per fragment instance.
	 */
	private View mView;
    @Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
             Bundle savedInstanceState) {  
        //每次切换的时候，都会重新调用该方法，重新加载网络数据，这样不好，所以缓存rootView  
		if (mView != null) {  
            ViewGroup parent = (ViewGroup) mView.getParent();  
            if (parent != null) {  
                parent.removeView(mView);  
            }  
            return mView;  
        }  
        // attachToRoot is false because the framework attaches the view that onCreateView returns.
        rootView = inflater.inflate(R.layout.fragment_goodsoutermainmanager,  
                container, false);  
        mView = rootView;  
        init();  
        return rootView;  
    }  
   
	 /**
	  * findViews must run first, because initView and initListeners use the fields it assigns.
	  */
	 private void init() {
         findViews();//绑定控件
         initView();//初始化加载数据
         initListeners();//设定监听事件
     }
	private void findViews() {
		listView = (XListView) rootView.findViewById(R.id.recycler_view);	
		// The title text is set through static TitleLayout calls, not through the titleLayout
		// instance found below.
		TitleLayout.setRight("筛选");
		TitleLayout.setTitle("出库管理");
		titleRightView=(TextView) rootView.findViewById(R.id.titleLayout_tv_right);
		titleLayout=(TitleLayout) rootView.findViewById(R.id.goods_outer_titlelayout);
		drawerLayout=(DrawerLayout) rootView.findViewById(R.id.drawerlayout);
		rightDrawerPanel=(RelativeLayout) rootView.findViewById(R.id.right_outer_manager);
		goodsTypeSpinner = (Spinner) rootView.findViewById(R.id.spi_filter_GoodsType_Name_outer_manager);
		outerTypeSpinner=(Spinner) rootView.findViewById(R.id.spi_filter_outerType_outer_manager);
		supplierNameEdit=(EditText) rootView.findViewById(R.id.spi_filter_Supplier_Name_outer_manager);
		dateFromEdit=(EditText) rootView.findViewById(R.id.edt_filter_outerDate_From_manager);
		dateToEdit=(EditText) rootView.findViewById(R.id.edt_filter_outerDate_To_manager);
		outerCodeEdit=(EditText) rootView.findViewById(R.id.tv_filter_outer_Code_manager);
		goodsNameEdit=(EditText) rootView.findViewById(R.id.edt_goods_name_outer_manager);
		goodsCodesEdit=(EditText) rootView.findViewById(R.id.goodsCodes_outer_manager);
		productCodeEdit=(EditText) rootView.findViewById(R.id.productCode_outer_manager);
		deptGroupTypeEdit=(EditText) rootView.findViewById(R.id.edt_filter_DeptGroupType_Name_manager);
	    saveButton=(Button) rootView.findViewById(R.id.bt_goodsoutermain_save_outer_manager);
	    resetButton=(Button) rootView.findViewById(R.id.bt_goodsoutermain_reset_outer_manager);
	}

	/**
	  * 初始化出库列表
	  * 
	  */
	private void initView() {
        TitleLayout.setRight("筛选");
        titleRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard keeps a second tap from re-opening a drawer that is already open.
                if (!drawerLayout.isDrawerOpen(rightDrawerPanel)) {
                    drawerLayout.openDrawer(rightDrawerPanel);
                }
            }
        });
        // Locked closed, so a swipe cannot open the filters. Only a tap on the title's right text
        // opens them.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The drawer is unlocked while open so the user can swipe it shut, then locked
                // again on close.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        handler = new Handler();
        // The adapter starts on the shared listItems. The "0" argument is passed through as it
        // stands.
        adapter = new OutListAdapter(getActivity(), listItems,"0", listView);//传值适配器适配
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // Pull-down and pull-up gestures call back into onRefresh and onLoadMore on this fragment.
        listView.setXListViewListener(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new Date().toString());
        ArrayList<String> arrayList = new ArrayList<String>();
        ArrayList<String> enterArrayList = new ArrayList<String>();
        arrayList.add("入库单号");
        arrayList.add("物资编号");
        arrayList.add("物资名称");
        arrayList.add("生产批号");
        arrayList.add("供货商");
        enterArrayList.add("入库日期");
        enterArrayList.add("状态");
        enterArrayList.add("入库单号");
        enterArrayList.add("入库数量");
        enterArrayList.add("生产批号");
        enterArrayList.add("生产日期");
        //填充物资类型下拉框
        loadGoodsTypeDropdown("1853","Farm");
        loadOuterTypeDropdown("1931","Farm");
        // fillSpinner is posted to this same UI thread, so it cannot run before initView returns.
        // Both spinners therefore still return null here, which TextUtils.isEmpty treats as no
        // filter. With every field empty, the first where text is "1=1 ".
        String outercodese=outerCodeEdit.getText().toString();
        String outdates=dateFromEdit.getText().toString();
        String outdatees=dateToEdit.getText().toString();
        String goodsName=(String) goodsTypeSpinner.getSelectedItem();
        String suppliername=supplierNameEdit.getText().toString();
        String goodsNames=goodsNameEdit.getText().toString();
        String goodsCodes=goodsCodesEdit.getText().toString();
        String productCode=productCodeEdit.getText().toString();
        String outerTypeText=(String) outerTypeSpinner.getSelectedItem();
        String deptType=deptGroupTypeEdit.getText().toString();
        loadOutList("Inventory_GoodsOuterList", buildWhereClause(outercodese, outdates, outdatees, goodsName, suppliername, goodsNames, goodsCodes, productCode, outerTypeText, deptType),"");//查询出库列表
        bindDatePicker(dateFromEdit);
        bindDatePicker(dateToEdit);
	}
	
	 /**
     * 时间控制
     * */
    private void bindDatePicker(final View targetView) {
        // One popup is built per date field and reused on every tap of that field.
        final DatePickerPopup datePicker = new DatePickerPopup(getActivity());
        datePicker.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePicker.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View.OnClickListener showDateListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        };

        targetView.setOnClickListener(showDateListener);

        datePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only a submitted pick is copied into the field. A dismissal without submitting
                // leaves the old text.
                if (datePicker.submitted && targetView instanceof EditText) {
                    ((EditText) targetView).setText(datePicker.date);
                }
            }
        });
    } 
	/**
	 * 返回结果
	 * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode. Any started activity that returns 123127
        // is handled here.
        switch (resultCode) {
        
        /**圈舍分组**/   
		case 123127:
			// This case needs a non-null Intent holding a SwarmData under "add_swarm". The group
			// name it carries becomes a filter value.
			SwarmData swarm=(SwarmData) data.getSerializableExtra("add_swarm");
			deptGroupTypeEdit.setText(swarm.getDeptGroupType_Name());
			break;
        }
    }
    //设定监听事件	
	private void initListeners() {		
		// Only these three views use this fragment's onClick. The title text and the date fields
		// have their own listeners.
		resetButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		deptGroupTypeEdit.setOnClickListener(this);
	}
 
	/**
	 * 加载出库类型下拉框
	 * */
	
     private void loadOuterTypeDropdown(final String Dropdownid, final String Form)
     {
         // The list is filled on the worker thread and handed to fillSpinner on the UI thread once
         // the request ends.
         final ArrayList<String> namelist = new ArrayList<String>();
         new Thread(new Runnable() {
             @Override
             public void run() {

                 // Without a current farm no request is made, but the spinner is still given the
                 // empty list.
                 if (APIContants.Curren_FarmInfo != null) {
                     String succssTxt = "";
                     String urlPath = APIContants.API_BASE + "DropDown/Getcombox.ashx?";
                     HashMap<String, String> map = new HashMap<String, String>();
                     map.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                     map.put("Dropdown_Id",Dropdownid );
                     map.put("Form", Form);
                     map.put("Logkey", APIContants.loginKey);
                     // postRequest is called on this worker thread so the UI thread is not held
                     // while the server answers.
                     succssTxt = HttpUtil.postRequest(urlPath, map);
                     Log.i("hello", "获取出库类型接口 = " + succssTxt);
                     // An empty or null reply leaves the list empty. The spinner then has no
                     // entries, and its selected item reads as null, which means no filter.
                     if (succssTxt == null || "".equals(succssTxt)) {

                     } else {
                         try {                                                             
                             // The reply is expected to be a JSON array of objects, each with a
                             // Name.
                             JSONArray totalArray = new JSONArray(succssTxt);
                             //获取出库类型名
                             for (int i = 0; i < totalArray.length(); i++) {
                                 JSONObject jsonObj = totalArray.getJSONObject(i);
                                 namelist.add(jsonObj.getString("Name"));
                             }
                             // The blank entry goes in front after parsing, so position 0 means no
                             // filter and reset can select it. If parsing throws partway, the
                             // names read so far stay but no blank is added.
                             namelist.add(0, "");
                         } catch (Exception e) {
                             e.printStackTrace();
                         }
                     }
                 }
                 // The fragment may be detached by the time the reply arrives. Then there is no
                 // activity to post to and the result is dropped.
                 Activity activity = getActivity();
                 if (activity == null) {
                     return;
                 }
                 activity.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                		  fillSpinner(namelist,outerTypeSpinner);
                     }
                 });
             }
         }).start();
     
     }
	/**
	 * 加载列表,包括下拉刷新和上拉加载
	 * @param tableName, where, orderBY
	 */
	private void loadOutList(final String tableName, final String where, final String OrderBY) {
        // pageIndex is captured on the calling thread. The same number is used in the request and
        // attached to the reply, so dataHandler can tell which page a reply answers.
        final int requestPage = pageIndex;

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Without a current farm nothing is sent or posted, and the list keeps whatever it
                // shows.
                if (APIContants.Curren_FarmInfo == null) {
                    return;
                }

                String succssTxt = "";
                String urlPath = APIContants.API_BASE + "GetX6TableManager.ashx?";
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                map.put("TableName", tableName);
                map.put("PageIndex", requestPage + "");
                // Each request asks for 15 rows.
                map.put("PageSize", "15");
                map.put("where", where);
                map.put("OrderBy", OrderBY);
                map.put("Logkey", APIContants.loginKey);
                map.put("ISwhereSql","1");
                succssTxt = HttpUtil.postRequest(urlPath, map);
                Log.i("hello", "GetInventoryGoodsEnterManagerActivity: " + succssTxt);
                // An empty reply posts nothing and pageIndex is not advanced, so the next
                // load-more asks for the same page again.
                if (succssTxt == null || "".equals(succssTxt)) {

                } else {
                    try {
                        JSONObject jsonObj = new JSONObject(succssTxt);

                        // The reply must hold a Result object with TotalCount and TotalPageCount
                        // as strings, plus a top-level List array. A missing key raises a
                        // JSONException, which is caught below and drops the whole page.
                        JSONObject result = jsonObj.getJSONObject("Result");
                        String totalcount = result.getString("TotalCount"); //总数

                        // totalPages is written here on the worker thread and read later by
                        // onLoadMore on the UI thread.
                        totalPages = Integer.parseInt(result.getString("TotalPageCount")); //获取总页数

                        JSONArray totalArray = jsonObj.getJSONArray("List");
                        ArrayList<OutListData> pageItems = new ArrayList<OutListData>();//创建出库实例
                        // With a total count of zero nothing is posted, so no empty-page reset
                        // happens through dataHandler.
                        if (Integer.parseInt(totalcount) > 0) {
                            
                        	// For example, with TotalPageCount 3 and requestPage 4, the page is
                        	// skipped and nothing is posted.
                        	if (requestPage <= totalPages) {//进行出现超过数据页后不再加载
                        //获取出库数据
                            for (int i = 0; i < totalArray.length(); i++) {
                                   JSONObject object = totalArray.getJSONObject(i);
                                   // Every field is read with getString, so one row missing any
                                   // key throws and discards the page built so far.
                                   OutListData outerdata=new  OutListData();
                            //将获取的数据存放到OutListData中
                                  outerdata.setGoodsName(object.getString("Goods_Name"));//物品名称
                                  outerdata.setGoodsId(object.getString("Goods_ID"));//物品编码
                                  outerdata.setSupplierName(object.getString("Supplier_Name"));//供货商名称
                                  outerdata.setGoodsSpec(object.getString("Goods_Spec"));//物品规格
                                  outerdata.setGoodstypeName(object.getString("GoodsType_Name"));//物品类型名称
                                  outerdata.setGoodstypeId(object.getString("GoodsType_ID"));//物品类型编码
                                  outerdata.setOuternum(object.getString("OuterNum"));//出库数量
                                  outerdata.setOuterCode(object.getString("Outer_Code"));//出库单号
                                  outerdata.setGoodsCode(object.getString("Goods_Code"));//物资编码
                                  outerdata.setOuterdate(object.getString("OuterDate"));//出库时间
                                  outerdata.setBatchnum(object.getString("BatchNum"));//生产批号
                                  outerdata.setProductdate(object.getString("ProductDate"));//生产日期
                                  outerdata.setValiditydays(object.getString("ValidityDays"));//保质日期
                                  outerdata.setStatustext(object.getString("StatusText"));//状态
                                  outerdata.setGoodsUnit(object.getString("Goods_Unit"));//物品单位
                                  outerdata.setIsbatchnum(object.getString("IsBatchNum"));//是否批次管理                             
                                        pageItems.add(outerdata);                                                               
                                    }                                
                                // what 1 marks a list page, arg1 carries the page it answers, and
                                // obj carries the parsed rows.
                                Message msg = new Message();
                                msg.what = 1;//判断出库数据不为空
                                msg.arg1 = requestPage;
                                msg.obj = pageItems;
                                dataHandler.sendMessage(msg);                                            
                            }                           
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
	}
	
	  /**
	   * Runs on the looper of the thread that created this fragment, so the adapter and pageIndex
	   * change there and not on the network threads.
	   */
	  Handler dataHandler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // For example, if a refresh sets pageIndex back to 1 while the reply for page
                    // 3 is still coming, that reply has arg1 3 and is ignored.
                    if (msg.arg1 != pageIndex) {
                        break;//过期的页面数据不再处理
                    }
                    getitems = (ArrayList<OutListData>) msg.obj;
                    //如果集合为空重新加载
                	if (getitems.size() == 0) {
                		listItems = getitems;
                        adapter = new OutListAdapter(getActivity(), listItems,"0", listView);                 
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();                   
                        pageIndex++;
                    } else {
                        // For a non-empty page, the rows are added to the current adapter one by
                        // one, after those already shown.
                        for (int i = 0; i < getitems.size(); i++) {
                            adapter.addItem(getitems.get(i));
                        }
                   
                        adapter.notifyDataSetChanged();
                    	// After page 2 is applied, pageIndex becomes 3, which is the page the next
                    	// onLoadMore will request.
                    	pageIndex++;
                    }                                      
                    break;
                
	            }
	        }

	    };
	    
	/**
	 列表项点击监听
	 */
	 private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
	        }
	    };
	    
    /**
     * 加载物资分类
	 * */
    
     public void loadGoodsTypeDropdown(final String Dropdownid, final String Form)
     {

    	 // The field gets a new list on each call. The worker thread fills it and then passes it
    	 // to fillSpinner.
    	 goodsTypeNames = new ArrayList<String>();
         new Thread(new Runnable() {
             @Override
             public void run() {

                 if (APIContants.Curren_FarmInfo != null) {
                     String succssTxt = "";
                     String urlPath = APIContants.API_BASE + "DropDown/Getcombox.ashx?";
                     HashMap<String, String> map = new HashMap<String, String>();
                     map.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                     map.put("Dropdown_Id",Dropdownid );
                     map.put("Form", Form);
                     map.put("Logkey", APIContants.loginKey);
                     succssTxt = HttpUtil.postRequest(urlPath, map);
                     Log.i("hello", "取得的物资分类类型 = " + succssTxt);
                     if (succssTxt == null || "".equals(succssTxt)) {

                     } else {
                         try {                                                             
                             JSONArray totalArray = new JSONArray(succssTxt);
                             //获取物品分类名
                             for (int i = 0; i < totalArray.length(); i++) {
                                 JSONObject jsonObj = totalArray.getJSONObject(i);
                                 goodsTypeNames.add(jsonObj.getString("Name"));
                             }
                             // As with the outbound-type list, a blank entry at position 0 stands
                             // for "no goods type filter".
                             goodsTypeNames.add(0, "");
                         } catch (Exception e) {
                             e.printStackTrace();
                         }
                     }
                 }
                 Activity activity = getActivity();
                 if (activity == null) {
                     return;
                 }
                 activity.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                		  fillSpinner(goodsTypeNames,goodsTypeSpinner);
                     }
                 });
             }
         }).start();
    }
     
	/**
	 * 将下拉框数据放入spinner中 
	 * */
		public void fillSpinner(ArrayList<String> arrayList, Spinner spinner) {
        // Skipped when the fragment is detached, since building an ArrayAdapter needs a Context.
        if (getActivity() != null) {
        	// Each call builds a new adapter. spinnerAdapter keeps only the most recent one,
        	// whichever spinner it belongs to.
        	spinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, arrayList);
        	spinnerAdapter .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(spinnerAdapter );
	        }
	    }
	
	/**
	 * 下拉刷新事件
	 * */
	@Override
	public void onRefresh() {
		   // Waits one second, then ends the refresh animation and reloads page 1 with the current
		   // filters.
		   handler.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	                listView.stopRefresh(); //下拉刷新后停止刷新状态
	                // Paging is reset before loadOutList, because loadOutList captures pageIndex
	                // at the moment it is called.
	                pageIndex = 1;
	                totalPages = 0;
	                listItems.clear();
	                	String outercodese=outerCodeEdit.getText().toString();
	                    String outdates=dateFromEdit.getText().toString();
	                    String outdatees=dateToEdit.getText().toString();
	                    String goodsName=(String) goodsTypeSpinner.getSelectedItem();
	                    String suppliername=supplierNameEdit.getText().toString();
	                    String goodsNames=goodsNameEdit.getText().toString();
	                    String goodsCodes=goodsCodesEdit.getText().toString();
	                    String productCode=productCodeEdit.getText().toString();
	                    String outerTypeText=(String) outerTypeSpinner.getSelectedItem();
	                    String deptType=deptGroupTypeEdit.getText().toString();
	                    String where=buildWhereClause(outercodese, outdates, outdatees, goodsName, suppliername, goodsNames, goodsCodes, productCode, outerTypeText, deptType);	                    	
	                    loadOutList("Inventory_GoodsOuterList",where ,"");	                  
	                // This redraws the cleared list right away. The new rows arrive later through
	                // dataHandler.
	                adapter.notifyDataSetChanged();
	            }
	        }, 1000);			
	}
	/**
	 * 上拉加载事件
	 * */
	@Override
	public void onLoadMore() {
		   handler.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	                listView.stopLoadMore();//上拉加载后停止加载
	                // For example, with totalPages 3, pageIndex is 4 once the third page is
	                // applied, so nothing more is requested. Before any reply, totalPages is 0, so
	                // nothing is requested either.
	                if (pageIndex <= totalPages) {
	                	 String outercodese=outerCodeEdit.getText().toString();
	                     String outdates=dateFromEdit.getText().toString();
	                     String outdatees=dateToEdit.getText().toString();
	                     String goodsName=(String) goodsTypeSpinner.getSelectedItem();
	                     String suppliername=supplierNameEdit.getText().toString();
	                     String goodsNames=goodsNameEdit.getText().toString();
	                     String goodsCodes=goodsCodesEdit.getText().toString();
	                     String productCode=productCodeEdit.getText().toString();
	                     String outerTypeText=(String) outerTypeSpinner.getSelectedItem();
	                     String deptType=deptGroupTypeEdit.getText().toString();
	                     String where=buildWhereClause(outercodese, outdates, outdatees, goodsName, suppliername, goodsNames, goodsCodes, productCode, outerTypeText, deptType);	                    	
	                     loadOutList("Inventory_GoodsOuterList",where ,"");
	                }	               
	            }
	        }, 1000);		
	}
	/**
	 响应点击事件
	 */
	 @Override  
	    public void onClick(View v) {  
	        switch (v.getId()) {  
	        //模糊搜索圈舍分组
            case R.id.edt_filter_DeptGroupType_Name_manager:
                // The picker is started with request code 19. Its answer is handled in
                // onActivityResult by result code.
                startSwarmPicker(getActivity(), "add_swarm", 19);
                break;
            //筛选条件重置
            case R.id.bt_goodsoutermain_reset_outer_manager:
                // Every filter field is cleared before the list is reloaded.
                outerCodeEdit.setText("") ;               
                dateFromEdit.setText("");
                dateToEdit.setText("");
                // Position 0 is the blank entry that the loaders insert, if the spinner has been
                // filled.
                goodsTypeSpinner.setSelection(0);
                supplierNameEdit.setText("");
                goodsNameEdit.setText("");
                goodsCodesEdit.setText("");
                productCodeEdit.setText("");
                outerTypeSpinner.setSelection(0);
                deptGroupTypeEdit.setText("");
                // The values read back are all empty, so the where text becomes "1=1 " and the
                // unfiltered list is loaded.
                String outercodese=outerCodeEdit.getText().toString();
                String outdates=dateFromEdit.getText().toString();
                String outdatees=dateToEdit.getText().toString();
                String goodsName=(String) goodsTypeSpinner.getSelectedItem();
                String suppliername=supplierNameEdit.getText().toString();
                String goodsNames=goodsNameEdit.getText().toString();
                String goodsCodes=goodsCodesEdit.getText().toString();
                String productCode=productCodeEdit.getText().toString();
                String outerTypeText=(String) outerTypeSpinner.getSelectedItem();
                String deptType=deptGroupTypeEdit.getText().toString();
                String where=buildWhereClause(outercodese, outdates, outdatees, goodsName, suppliername, goodsNames, goodsCodes, productCode, outerTypeText, deptType);              
                /**重新调回之前的列表**/
                pageIndex = 1;
                totalPages = 0;
                listItems.clear();
                loadOutList("Inventory_GoodsOuterList", where,"");
                // Posted to the UI thread's queue, so the cleared list is redrawn after this click
                // handler returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
                drawerLayout.closeDrawers();
                break;
            
            //筛选按钮确定
            case R.id.bt_goodsoutermain_save_outer_manager:
                // Confirm restarts paging at page 1 with whatever filters the drawer now holds.
                pageIndex = 1;
                totalPages = 0;
                listItems.clear();
                String outercodes=outerCodeEdit.getText().toString();
                String outdate=dateFromEdit.getText().toString();
                String outdatee=dateToEdit.getText().toString();
                String goodsTypeName=(String) goodsTypeSpinner.getSelectedItem();
                String supplierName=supplierNameEdit.getText().toString();
                String goodsName1=goodsNameEdit.getText().toString();
                String goodsCodess=goodsCodesEdit.getText().toString();
                String productCodee=productCodeEdit.getText().toString();
                String outerType=(String) outerTypeSpinner.getSelectedItem();
                String deptType1=deptGroupTypeEdit.getText().toString();
                // The where text is built inline from the values just read and sent with an empty
                // sort order.
                loadOutList("Inventory_GoodsOuterList", buildWhereClause(outercodes, outdate, outdatee, goodsTypeName, supplierName, goodsName1, goodsCodess, productCodee, outerType, deptType1), "");
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
                drawerLayout.closeDrawers();
                break;
            default:
                break;
	        }  
	    }
	 /**
	  * 圈舍分组弹出框
	  */
	   public void startSwarmPicker(Activity activity, String field_type, int requestCode) {
	        // TableFragment is started as an activity. field_type carries "add_swarm", the same
	        // key onActivityResult reads back.
	        Intent intent = new Intent(activity, TableFragment.class);
	        intent.putExtra("field_type", field_type);
	        startActivityForResult(intent, requestCode);
	    }

	   /**
	    * 转义SQL字符串中的单引号
	    * */
	   private static String escapeSql(String value) {
		   // Doubles each single quote so a value stays inside its quoted literal; for example
		   // "a'b" becomes "a''b". The % and _ characters are left unchanged.
		   return value.replace("'", "''");
	   }

	   /**
	    * 动态拼接where条件语句
	    * */
	   private  String buildWhereClause(String Outercode,String OuterdateF,String OuterdateT,String GoodsType_name,String Supplier_Name,
			   String Goods_Name,String Goods_Code,String Bathchnum,String OuterType,String GroupType_Name){
	       // Starting with "1=1 and" lets every clause be appended as " ... and", leaving a single
	       // trailing "and" to strip at the end.
	       String where = "1=1 and";
           // This assigns rather than appends, but since it is the first check the result is the
           // same as appending.
           if (!TextUtils.isEmpty(Outercode)) {
        	   where = "1=1 and Outer_Code like'%" + escapeSql(Outercode) + "%' and";
           }
           if (!TextUtils.isEmpty(OuterdateF)) {
               where += " OuterDate>='" + escapeSql(OuterdateF) + "'" + " and";
           }
           if (!TextUtils.isEmpty(OuterdateT)) {
               where += " OuterDate<='" + escapeSql(OuterdateT) + "'" + " and";
           }
           if (!TextUtils.isEmpty(GoodsType_name)) {
               where += " GoodsType_Name='" + escapeSql(GoodsType_name) + "'" + " and";
           }
           if (!TextUtils.isEmpty(Supplier_Name)) {
               where += " Supplier_Name like'%" + escapeSql(Supplier_Name) + "%'" + " and";
           }
           if (!TextUtils.isEmpty(Goods_Name)) {
               where += " Goods_Name like'%" + escapeSql(Goods_Name) + "%'" + " and";
           }
           if (!TextUtils.isEmpty(Goods_Code)) {
               where += " Goods_Code like'%" + escapeSql(Goods_Code) + "%'" + " and";
           }
           // Unlike the other text filters, the batch number has no % added, so it matches whole
           // values unless the user types wildcards.
           if (!TextUtils.isEmpty(Bathchnum)) {
               where += " BatchNum like'" + escapeSql(Bathchnum) + "'" + " and";
           }
           if (!TextUtils.isEmpty(OuterType)) {
               where += " OuterType='" + escapeSql(OuterType) + "'" + " and";
           }
           if (!TextUtils.isEmpty(GroupType_Name)) {
               where += " GroupType_Name='" + escapeSql(GroupType_Name) + "'" + " and";
           }
           where = where.substring(0,where.length()-3);
       
		// The last three characters, the trailing "and", are cut off. An outer code of "A1" alone
		// gives "1=1 and Outer_Code like'%A1%' ", and no filters at all give "1=1 ".
		return where;
	   }
	}
