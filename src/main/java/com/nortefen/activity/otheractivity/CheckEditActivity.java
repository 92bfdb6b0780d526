/*
 * Shows one stock-count document, made of a header and a list of item rows, and lets the user edit
 * it, save it or confirm it against a remote HTTP API. The base class's init() runs the overridden
 * hooks: they read the optional document from the intent, bind the views, wire the click handlers
 * and start loadTableInfo. Network calls run on new threads and report back either through
 * runOnUiThread or through the handler. The handler reads the message's what code (2 to 10) and a
 * "response" string in its data bundle. The fields list and allenterGoods are shared by all these
 * paths: a null allenterGoods means a new document, and a non-null one supplies the Check_ID used
 * for updates, actions and reloads.
 */
package com.nortefen.activity.otheractivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import com.nortefen.activity.workactivity.CalvingActivity;
import com.nortefen.activity.workactivity.CheckAddEditActivity;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.CheckGoods;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import network.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import widget.ExpandableLayout;
import widget.MeasureListView;
import widget.TitleLayout;

/**
 * 编辑盘点单
 *
 */
public class CheckEditActivity extends BasicActivity implements View.OnClickListener,ThreadCallBack  {
 /**
  * Enter_Code displays the document code filled in by fillFields; edt_Code and edt_Date are
  * caption views whose text setLabels sets.
  */
 private TextView Enter_Code,edt_Code,edt_Date;
    private TextView EnterDate;//盘点日期
    private Spinner GoodsType_Name;//种类名称
    private TextView StatusText;//单据状态
    private TextView Remark;//备注
    private LinearLayout add;//添加
    private LinearLayout delete;//删除
    private LinearLayout selectedall;//全选
    /**
     * Set from the InventoryID of a successful save response and then wrapped in a new
     * allenterGoods, so the following reload and actions address the saved document.
     */
    private  String InventoryID;//盘点单ID
    /**
     * Index of the row opened from the list with request code 28; onActivityResult overwrites the
     * row at this index with the edited item.
     */
    private  int Position;
    /**
     * Sent as TableName by every loadTableInfo call; save and confirm requests send the same value
     * as InventoryCode.
     */
    final String curTableName="Inventory_Check";
    /**
     * Decides the mode of the screen: null selects the Add endpoint and new-document defaults, and
     * non-null selects the Update endpoint with its Check_ID.
     */
    private CheckGoods allenterGoods;//当前盘点单
    private ListView lv;//盘点单列项
    /**
     * Rows shown in lv. loadTableInfo swaps in a whole new ArrayList from its worker thread, which
     * is why handler case 8 builds a fresh adapter over the new reference.
     */
    private ArrayList<CheckGoods> list = new ArrayList<>();
    private GoodsListAdapter adapter;
    private Button enter;//盘点
    private Button save;//保存
    private ImageView menu;//菜单
    private LinearLayout llsaveandenter;
    /**
     * Built by a field initializer during construction on the main thread, so the no-argument
     * Handler attaches to the main looper and handleMessage may touch views. Worker threads pick
     * the branch by setting msg.what and put the server reply under "response".
     */
    Handler handler=   new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what){


                    // Copy result: opens a fresh instance of this screen on the new InventoryID
                    // and closes this one. If the response fails to parse, the screen stays as it
                    // is.
                    case 2://复制单据的结果
                        String momsg="";
                        String mcheckID="";
                        String  ListData= msg.getData().getString("response");
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(ListData);
                            mcheckID = jsonObject.getString("InventoryID");
                            momsg = jsonObject.getString("Msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }
                        Toast.makeText(CheckEditActivity.this, momsg, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(CheckEditActivity.this, CheckEditActivity.class);
                        CheckGoods   mcheckGoods = new CheckGoods();
                        mcheckGoods.setCheck_ID(mcheckID);
                        intent.putExtra("EnterGoods",mcheckGoods);
                        startActivity(intent);
                        finish();
                        break;
                    // Save succeeded. The InventoryID from the reply turns a new document into an
                    // existing one, and the reload then shows the server's copy.
                    case 4://保存结果

                        JSONObject jsonObjectsave = null;
                        try {
                            jsonObjectsave = new JSONObject((String) (msg.getData().get("response")));
                            String issave = jsonObjectsave.getString("IsSuccess");
                            String savemsg = jsonObjectsave.getString("Msg");
                            InventoryID = jsonObjectsave.getString("InventoryID");
                            allenterGoods = new CheckGoods();
                            allenterGoods.setCheck_ID(InventoryID);
                            loadTableInfo(curTableName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs even when parsing failed, and the toast shows a fixed success text
                        // rather than the server's Msg.
                        adapter.notifyDataSetChanged();
                        Toast.makeText(CheckEditActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        break;
                    // Any save reply not matched by saveCheck's other checks. Only the server's
                    // Msg is shown, and nothing is reloaded.
                    case 3://保存结果
                        JSONObject jsonObjectsave3 = null;
                        try {
                            jsonObjectsave3 = new JSONObject((String) (msg.getData().get("response")));
                            String issave3 = jsonObjectsave3.getString("IsSuccess");
                            String savemsg3 = jsonObjectsave3.getString("Msg");
                            Toast.makeText(CheckEditActivity.this, savemsg3, Toast.LENGTH_SHORT).show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // The raw response string, not just its Msg, is shown in the two-button
                    // dialog.
                    case 5://错误的保存结果
                        String ErrorMessage= msg.getData().getString("response");
                        showConfirmDialog( ErrorMessage);
                        break;
                    // Reloads first, so the screen shows server state, then shows the raw warning
                    // response in a dialog.
                    case 6://警告的保存结果
                        loadTableInfo(curTableName);
                        String Warningerr= msg.getData().getString("response");
                        showAlert(Warningerr);
                        break;
                    // Remove result. The document is reloaded only when Msg contains the same
                    // success phrase that showPopupMenu passes as correct; any other Msg just
                    // shows a toast.
                    case 7://撤销的结果
                        String  repealresp= msg.getData().getString("response");
                        JSONObject jsonRepeal = null;
                        try {
                            jsonRepeal = new JSONObject(repealresp);
                            String  momsgRepeal = jsonRepeal.getString("Msg");
                            if (momsgRepeal.indexOf("撤销成功") >= 0) {
                                Toast.makeText(CheckEditActivity.this, momsgRepeal, Toast.LENGTH_SHORT).show();
                                loadTableInfo(curTableName);
                            } else
                                Toast.makeText(CheckEditActivity.this, momsgRepeal, Toast.LENGTH_SHORT).show();
                        } catch(JSONException e){
                            e.printStackTrace();
                        }
                        break;
                    // Posted by loadTableInfo once the new list is filled. A new adapter is bound
                    // because list now points to a different object; the "4" argument is passed
                    // through unchanged.
                    case 8://获取盘点单
                        adapter = new GoodsListAdapter(CheckEditActivity.this, list,"4",lv);
                        lv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // The CalvingActivity helper is called after every change to the rows in
                        // this class, whichever path changed them.
                        CalvingActivity.setListViewHeightBasedOnChildren(lv);
                        break;
                    // Confirm failed after a successful save. Msg stays empty if the reply is not
                    // JSON, and the reload shows the state the server kept.
                    case 9://盘点未成功的结果
                        JSONObject jsonObjectlinshi = null;
                        String momsglinshi = "";
                        try {
                            jsonObjectlinshi = new JSONObject((String) (msg.getData().get("response")));
                            momsglinshi = jsonObjectlinshi.getString("Msg");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(CheckEditActivity.this, momsglinshi, Toast.LENGTH_SHORT).show();
                        loadTableInfo(curTableName);
                        break;
                    // Confirm succeeded. Add and delete are hidden at once; the reload then runs
                    // applyStatus, which sets all button visibility again from the new status
                    // text.
                    case 10://盘点成功
                        add.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        JSONObject jsonObjectlinshi10 = null;
                        String momsglinshi10 = "";
                        try {
                            jsonObjectlinshi10 = new JSONObject((String) (msg.getData().get("response")));
                            momsglinshi10= jsonObjectlinshi10.getString("Msg");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Toast.makeText(CheckEditActivity.this, momsglinshi10, Toast.LENGTH_SHORT).show();
                        loadTableInfo(curTableName);
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;

                }

            }

        };
    /**
     * Progress dialog of submitCheck; a new one is built on each call and cancelled on every exit
     * path of its worker.
     */
    private ProgressDialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_enter_edit);


        init();

    }

    /**
     * Entry point for other screens. Passing a null goods leaves the extra null, so prepareData
     * stores null and the screen opens as a new document.
     */
    public static void actionStart(Context context, CheckGoods goods) {
        Intent intent = new Intent(context, CheckEditActivity.class);
        intent.putExtra("EnterGoods", goods);
        context.startActivity(intent);
    }

    @Override
    protected void prepareData() {
        // Null when the extra is missing, which switches loadTableInfo, saveCheck and submitCheck
        // to new-document behaviour.
        allenterGoods = (CheckGoods) getIntent().getSerializableExtra("EnterGoods");
        TitleLayout.setTitle("编辑盘点单");
    }

    @Override
    protected void initVariable() {
        Enter_Code= (TextView)  findViewById(R.id.edt_enterEdit_Enter_Code);
        edt_Code= (TextView)  findViewById(R.id.edt_Code);
        edt_Date= (TextView)  findViewById(R.id.edt_Date);
        EnterDate = (TextView) findViewById(R.id.edt_enterEdit_EnterDate);
        GoodsType_Name = (Spinner) findViewById(R.id.edt_enterEdit_GoodsType_Name);
        StatusText = (TextView) findViewById(R.id.edt_enterEdit_StatusText);
        Remark = (TextView) findViewById(R.id.edt_enterEdit_Remark);
        add = (LinearLayout) findViewById(R.id.enter_edit_add);
        delete = (LinearLayout) findViewById(R.id.enter_edit_delete);
        selectedall = (LinearLayout) findViewById(R.id.enter_edit_selectedall);
        // The view is looked up as a MeasureListView but stored in the ListView field, so only
        // ListView methods are used on it.
        lv = (MeasureListView) findViewById(R.id.listview_enter_edit_lv);
        enter = (Button) findViewById(R.id.enter_edit_enter);
        save = (Button) findViewById(R.id.enter_edit_save);
        llsaveandenter = (LinearLayout) findViewById(R.id.goods_enter_edit_saveandenter);
        menu = (ImageView) findViewById(R.id.add_menu);
        expan=(ExpandableLayout)findViewById(R.id.enter_edit_expan);
    }

    @Override
    protected void initContent() {
menu.setVisibility(View.GONE);
expan.expand();
        setLabels();
        loadTableInfo(curTableName);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                 //编辑
                                                 Position=position;
                                                 Intent intent = new Intent(CheckEditActivity.this, CheckAddEditActivity.class);
                                                 // The row is passed as Serializable, so the editor
                                                 // works on a copy; the result comes back as a
                                                 // separate object.
                                                 intent.putExtra("item", (Serializable) list.get(position));
                                                 startActivityForResult(intent, 28);
                                             }
                                         });
    }
    /**
     * Fixed captions for the header; the code field's value comes from fillFields.
     */
    private void setLabels() {
        enter.setText("盘点");

      edt_Code.setText("单号");
     edt_Date.setText("盘点日期");
    }

    /**
     * 日期选择器
     * @param target
     */
    private void bindPickerToView(View target){
        final DatePickerPopup picker = new DatePickerPopup(this);
        picker.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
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
                if(picker.submitted){
                    if(target instanceof EditText){
                        ((EditText)target).setText(picker.date);
                    }
                }
            }
        });
        // Writes the picker's current date straight away, so an EditText target starts filled
        // before any tap.
        if(target instanceof EditText){
            ((EditText)target).setText(picker.date);
        }
    }
    /**
     * Only the draft status text shows add, delete and the save/confirm bar; any other text hides
     * all three. It must run after StatusText is set, which is why callers invoke it last.
     */
    private void updateButtonsVisibility() {
        if(StatusText.getText().toString().equals("草稿暂存")){
            add.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            llsaveandenter.setVisibility(View.VISIBLE);
        }else{
            add.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            llsaveandenter.setVisibility(View.GONE);
        }
    }
    /**
     * Spinner
     * @param list
     * @param spinner
     */
    public void setSpinner(ArrayList<String> list,Spinner spinner){
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }
    @Override
    protected void initEvent() {
        add.setOnClickListener(this);
        delete.setOnClickListener(this);
        selectedall.setOnClickListener(this);
        enter.setOnClickListener(this);
        save.setOnClickListener(this);
        menu.setOnClickListener(this);
    }

    @Override
    protected Context getContext() {
        return this;
    }
    @Override
    protected Activity getActivity() {
        return null;
    }

    /**
     * Dispatches by view id; ids not listed are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_menu:
                showPopupMenu(v);
                break;
            case R.id.enter_edit_save:
                //保存
                saveCheck();
                break;
            case R.id.enter_edit_enter:
                //盘点
                submitCheck();
                break;
            // Marks every row selected without toggling, so a second tap changes nothing. Returns
            // early while no adapter exists, meaning no rows were loaded or added yet.
            case R.id.enter_edit_selectedall:
                //全选
                if (adapter == null) return;
                for(int i=0;i<list.size();i++){
                    if(!list.get(i).isselect()){
                        list.get(i).setIsselect(true);
                    }
                }
                adapter.notifyDataSetChanged();
                CalvingActivity.setListViewHeightBasedOnChildren(lv);
                break;
            // Request code 27 opens the editor with no item; onActivityResult puts the returned
            // item at the top of the list.
            case R.id.enter_edit_add:
                //添加物资
                Intent intentadd = new Intent(CheckEditActivity.this,CheckAddEditActivity.class);
                startActivityForResult(intentadd, 27);
                break;
            // Which rows go is decided by the adapter's deleteSelected; the height helper then
            // runs because the row count may have changed.
            case R.id.enter_edit_delete:
                //删除
                if (adapter == null) return;
                adapter.deleteSelected();
                adapter.notifyDataSetChanged();
                CalvingActivity.setListViewHeightBasedOnChildren(lv);
                break;
            default:
                break;
        }
    }

    /**
     * Kept as a field so the touch listener and onDestroy can dismiss the current popup.
     */
    PopupWindow popupWindow;

    /**
     * Builds a focusable 300 by 240 popup under the anchor view. Of its two actions, remove is
     * hidden and copy sends the Copy action, then closes the popup.
     */
    private void showPopupMenu(View view) {
        // 获取自定义布局文件pop_window.xml的视图
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_window, null, false);
        popupWindow = new PopupWindow(popupView, 300, 240, true);
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                // Returning false leaves the touch event unconsumed after the dismiss.
                return false;
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //撤销和复制按钮
        TextView tvRepeal = (TextView) popupView.findViewById(R.id.pop_repeal);
        // Hidden, so the remove listener below is only reachable if this visibility changes.
        tvRepeal.setVisibility(View.GONE);
        TextView tvCopy = (TextView) popupView.findViewById(R.id.pop_copy);
        tvRepeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点"撤销"后不消失

                sendAction("Remove","撤销成功");
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed right away; the copy result arrives later as handler case
                // 2, which opens the new document.
                sendAction("Copy","复制单据");
                popupWindow.dismiss();
            }
        });

        // 这里是弹出显示方式
        popupWindow.showAsDropDown(view, 0, 30);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(popupWindow != null){
            popupWindow.dismiss();
        }
    }
  /*
  根据不同动作执行相应的操作
   */
    private void sendAction(final String action, final  String correct){

        new Thread(new Runnable() {
            @Override
            public void run() {
                String Action_URL = APIContants.API_BASE + "x6Inventory/x6Inventory_Action_GoodsCheck.ashx?";
                HashMap<String, String> MAction_param = new HashMap<String, String>();
                MAction_param.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                MAction_param.put("Logkey",  APIContants.loginKey);
                MAction_param.put("InventoryCode","Inventory_GoodsCheck");
                MAction_param.put("Action",action);
                // Needs a non-null allenterGoods; the only caller is the popup, whose menu button
                // initContent hides.
                MAction_param.put("InventoryID",allenterGoods.getCheck_ID());

                String Action_response = HttpUtil.getRequest(Action_URL, MAction_param);
                Message msg =new Message();

                if(action.indexOf("Remove") >=0)
                { msg.what = 7;}else
                {
                    msg.what = 2;
                }

                msg.getData().putString("response", Action_response);
                msg.getData().putString("correct",correct);
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Does two steps in one worker. First it saves, using Add or Update as in saveCheck. Then,
     * only if Msg contains the save-success phrase, it POSTs the Confirm action for the returned
     * InventoryID. A reply containing the confirm-success phrase posts case 10, any other
     * non-empty reply posts case 9, and a save that does not succeed only shows its Msg.
     */
    private void submitCheck() {
        pd = new ProgressDialog(CheckEditActivity.this);
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(true);
        pd.setMessage("正在盘点，请稍后...");
        pd.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty list is rejected before any request, and the dialog is closed on this
                // path too.
                if(list.size()==0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CheckEditActivity.this, "没有物资不能盘点", Toast.LENGTH_SHORT).show();
                        }
                    });
                    if (pd != null && pd.isShowing()){
                        pd.cancel();
                    }
                    return;
                }
                try {

                    HashMap<String, String> param =new HashMap<String, String>();
                    String URL;
                    // Null allenterGoods means the document does not yet exist on the server, so
                    // it is created; otherwise its ID is sent for an update.
                    if (allenterGoods == null ) {
                        URL =APIContants.API_BASE+ "x6Inventory/x6Inventory_Add_GoodsCheck.ashx?";
                    }else{
                        URL=APIContants.API_BASE+"x6Inventory/x6Inventory_Update_GoodsCheck.ashx?";
                        param.put("InventoryID",allenterGoods.getCheck_ID());
                    }
                    param.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                    param.put("InventoryCode","Inventory_Check");//盘点单
                    param.put("Logkey", APIContants.loginKey);
                    param.put("MarkID", "0");
                    JSONObject infodel = new JSONObject();
                    infodel.put("CheckDate", EnterDate.getText().toString());
                    // If the spinner has no items yet, getSelectedItem returns null, and the
                    // exception ends in the catch below, which only closes the dialog.
                    infodel.put("GoodsType_Name", GoodsType_Name.getSelectedItem().toString());
                    infodel.put("StatusText", StatusText.getText().toString());
                    infodel.put("Remark", Remark.getText().toString());
                    // The header goes out as a JSON array holding one object, built by string
                    // concatenation.
                    param.put("Info", "["+infodel.toString()+"]");
                    JSONArray jsOneUnits = null;
                    JSONObject jsOneUnit = null;
                    //循环生成商品细节信息JSON
                    jsOneUnits = new JSONArray();
                    for (int i = 0; i < list.size(); i++) {
                        jsOneUnit = new JSONObject();
                        jsOneUnit.put("Goods_Code",  list.get(i).getGoods_Code());
                        jsOneUnit.put("Goods_ID",  list.get(i).getGoods_ID());
                        jsOneUnit.put("GoodsType_Name",  list.get(i).getGoodsType_Name());
                        jsOneUnit.put("GoodsType_ID",  list.get(i).getGoodsType_ID());
                        jsOneUnit.put("Goods_Name",  list.get(i).getGoods_Name());
                        jsOneUnit.put("Supplier_Name",  list.get(i).getSupplier_Name());
                        jsOneUnit.put("Goods_Spec",  list.get(i).getGoods_Spec());
                        jsOneUnit.put("Goods_Unit",  list.get(i).getGoods_Unit());

                        // TextUtils.isEmpty is true for null and for "". Putting "" keeps the key
                        // present, whereas JSONObject.put with a null value removes the key.
                        if(TextUtils.isEmpty(list.get(i).getSupplier_ID()))
                        {
                            jsOneUnit.put("Supplier_ID","");

                        }else {
                            jsOneUnit.put("Supplier_ID",  list.get(i).getSupplier_ID());

                        }

                        if(TextUtils.isEmpty(list.get(i).getBatchNum()))
                        {
                            jsOneUnit.put("BatchNum","");

                        }else {
                            jsOneUnit.put("BatchNum",  list.get(i).getBatchNum());
                        }
                        jsOneUnit.put("Check_Info",  list.get(i).getCheck_Info());
                        //盘点

                        jsOneUnit.put("Check_Num",  list.get(i).getCheck_Num());
                        jsOneUnit.put("BeforeCheck_Num",  list.get(i).getBeforeCheck_Num());
                        jsOneUnit.put("CheckReason",  list.get(i).getCheckReaso());
                        jsOneUnit.put("AfterCheck_Num",  list.get(i).getAfterCheck_Num());
                        jsOneUnit.put("Remark",  list.get(i).getRemark());
                        jsOneUnits.put(jsOneUnit);
                    }
                    // org.json escapes a forward slash when serialising; the replace undoes that,
                    // so a value a/b reaches the server as a/b and not a\/b.
                    param.put("InfoList",  jsOneUnits.toString().replace("\\/","/"));

                    String response = HttpUtil.postRequest(URL, param);
                    Log.i("hello", response);

                    JSONObject jsonObject = new JSONObject(response);
                    String issave = jsonObject.getString("IsSuccess");
                    String savemsg = jsonObject.getString("Msg");
                    // Success is decided by the text of Msg.
                    if(savemsg.contains("保存成功")){

                        // Stored before the confirm call, so a document created by this save is
                        // confirmed, and later reloaded, under its new ID.
                        InventoryID = jsonObject.getString("InventoryID");
                        allenterGoods = new CheckGoods();
                        allenterGoods.setCheck_ID(InventoryID);

                        String Action_URL = APIContants.API_BASE + "x6Inventory/x6Inventory_Action_GoodsCheck.ashx?";
                        param.clear();
                        HashMap<String, String> MAction_param = new HashMap<String, String>();
                        MAction_param.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                        MAction_param.put("InventoryCode","Inventory_GoodsCheck");
                        MAction_param.put("InventoryID",allenterGoods.getCheck_ID());//盘点单ID
                        MAction_param.put("Action","Confirm");
                        MAction_param.put("Logkey",  APIContants.loginKey);

                        // This second request goes to the action endpoint with InventoryCode
                        // Inventory_GoodsCheck, unlike the save request above.
                        String Action_response = HttpUtil.postRequest(Action_URL, MAction_param);

                        Log.i("hello", Action_response);
                        // An empty or null confirm reply posts no message; the dialog is closed by
                        // the check after the if/else.
                        if (!TextUtils.isEmpty(Action_response)) {
                            if(Action_response.contains("盘点成功")){

                                Message msg10 =new Message();
                                msg10.what = 10;
                                msg10.getData().putString("response",Action_response);
                                handler.sendMessage(msg10);
                                //转动圈取消
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pd != null && pd.isShowing()){
                                            pd.cancel();
                                        }
                                    }
                                });
                            }
                            else {
                                Message msg9 =new Message();
                                msg9.what = 9;
                                msg9.getData().putString("response",Action_response);
                                handler.sendMessage(msg9);
                                //转动圈取消
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pd != null && pd.isShowing()){
                                            pd.cancel();
                                        }
                                    }
                                });
                            }
                        }

                    }else {
                        JSONObject jsonObjectsave = new JSONObject(response);
                        String issave1 = jsonObjectsave.getString("IsSuccess");
                        final String savemsg1 = jsonObjectsave.getString("Msg");
                        //提交失败的弹出内容
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(CheckEditActivity.this, savemsg1, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    // Covers the save-failure path and the empty-confirm-reply path, which cancel
                    // nothing themselves.
                    if (pd != null && pd.isShowing()){
                        pd.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pd != null && pd.isShowing()){
                        pd.cancel();
                    }
                }
            }
        }).start();


    }

    /**
     * 添加或编辑物资的返回结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            case 12:

                if(requestCode==27){
                    // With result code 12, data is expected to carry returnEnterGoods; the cast
                    // assumes it is a CheckGoods.
                    CheckGoods enterGoods=(CheckGoods)data.getSerializableExtra("returnEnterGoods");
                    list.add(0,enterGoods);
                    if (adapter == null) {
                        adapter = new GoodsListAdapter(CheckEditActivity.this, list,"4",lv);
                        lv.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    CalvingActivity.setListViewHeightBasedOnChildren(lv);
                }
                if(requestCode==28){
                    CheckGoods CheckGoods=(CheckGoods)data.getSerializableExtra("returnEnterGoods");

                    list.set(Position, CheckGoods);//刷新
                    adapter.notifyDataSetChanged();
                    CalvingActivity.setListViewHeightBasedOnChildren(lv);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCallbackFromThread(ResultData data, int requestCode) {

    }

    /**
     * Builds the same header and rows payload as submitCheck, with the keys in a different order,
     * and sends one POST. No progress dialog is shown; the result is routed to the handler by the
     * text of Msg.
     */
    private void saveCheck() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Rejected on the worker thread, so the toast is posted back to the UI thread.
                if(list.size()==0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(CheckEditActivity.this, "没有物资不能保存", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                try {
                    HashMap<String, String> param =new HashMap<String, String>();
                    String URL;
                    if (allenterGoods == null ) {
                        URL =APIContants.API_BASE+ "x6Inventory/x6Inventory_Add_GoodsCheck.ashx?";
                    }else{
                        URL=APIContants.API_BASE+"x6Inventory/x6Inventory_Update_GoodsCheck.ashx?";
                        param.put("InventoryID",allenterGoods.getCheck_ID());
                    }
                    param.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                    param.put("InventoryCode","Inventory_Check");//盘点单
                    param.put("Logkey", APIContants.loginKey);
                    param.put("MarkID", "0");
                    JSONObject infodel = new JSONObject();

                    infodel.put("CheckDate", EnterDate.getText().toString());
                    infodel.put("GoodsType_Name", GoodsType_Name.getSelectedItem().toString());
                    infodel.put("StatusText", StatusText.getText().toString());
                    infodel.put("Remark", Remark.getText().toString());
                    param.put("Info", "["+infodel.toString()+"]");
                    JSONArray jsOneUnits = null;
                    JSONObject jsOneUnit = null;
                    //循环生成商品细节信息JSON
                    jsOneUnits = new JSONArray();

                    for (int i = 0; i < list.size(); i++) {

                        jsOneUnit = new JSONObject();
                        jsOneUnit.put("Goods_Code",  list.get(i).getGoods_Code());
                        jsOneUnit.put("Goods_Name",  list.get(i).getGoods_Name());
                        jsOneUnit.put("Goods_ID",  list.get(i).getGoods_ID());
                        jsOneUnit.put("GoodsType_Name",  list.get(i).getGoodsType_Name());
                        jsOneUnit.put("GoodsType_ID",  list.get(i).getGoodsType_ID());

                        jsOneUnit.put("Supplier_Name",  list.get(i).getSupplier_Name());
                        if(TextUtils.isEmpty(list.get(i).getSupplier_ID()))
                        {
                            jsOneUnit.put("Supplier_ID","");

                        }else {
                            jsOneUnit.put("Supplier_ID",  list.get(i).getSupplier_ID());

                        }
                        if(TextUtils.isEmpty(list.get(i).getBatchNum()))
                        {
                            jsOneUnit.put("BatchNum","");

                        }else {
                            jsOneUnit.put("BatchNum",  list.get(i).getBatchNum());
                        }
                        jsOneUnit.put("Goods_Spec",  list.get(i).getGoods_Spec());
                        jsOneUnit.put("Goods_Unit",  list.get(i).getGoods_Unit());
                        jsOneUnit.put("Check_Num",  list.get(i).getCheck_Num());
                        jsOneUnit.put("Check_Info",  list.get(i).getCheck_Info());
                        jsOneUnit.put("BeforeCheck_Num",  list.get(i).getBeforeCheck_Num());
                        jsOneUnit.put("CheckReason",  list.get(i).getCheckReaso());
                        jsOneUnit.put("AfterCheck_Num",  list.get(i).getAfterCheck_Num());
                        jsOneUnit.put("Remark",  list.get(i).getRemark());
                        jsOneUnits.put(jsOneUnit);
                    }
                    param.put("InfoList",jsOneUnits.toString().replace("\\/","/"));


                    String response = HttpUtil.postRequest(URL, param);
                    Log.i("hello", response);
                    JSONObject jsonObject = new JSONObject(response);
                    String issave = jsonObject.getString("IsSuccess");
                    String savemsg = jsonObject.getString("Msg");
                    // The checks run in order, so a Msg containing both the error and the warning
                    // markers goes to case 5. Example: a Msg with neither the success, error nor
                    // warning phrase falls through to case 3.
                    if(savemsg.contains("保存成功")){
                        Message msg4 =new Message();
                        msg4.what = 4;
                        msg4.getData().putString("response",response);
                        handler.sendMessage(msg4);
                    }else if(savemsg.indexOf("错误") >=0){
                        Message msg5 =new Message();
                        msg5.what = 5;
                        msg5.getData().putString("response",response);
                        handler.sendMessage(msg5);
                    }else if(savemsg.contains("警告")){
                        Message msg6 =new Message();
                        msg6.what = 6;
                        msg6.getData().putString("response",response);
                        handler.sendMessage(msg6);

                    }
                    else {
                        Message msg3 =new Message();
                        msg3.what = 3;
                        msg3.getData().putString("response",response);
                        handler.sendMessage(msg3);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /***
     * 显示警告信息
     *
     * **/
    private void showAlert(String msg110) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 2. 指定按钮

        builder.setMessage(msg110);
        builder.setNegativeButton("取消", null);
        // 3. 将对话框显示
        builder.show();


    }

    /***
     *
     * 显示错误信息
     * **/
    private void showConfirmDialog(String msg110) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 2. 指定按钮

        builder.setMessage(""+msg110);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton("取消", null);
        // 3. 将对话框显示
        builder.show();


    }

    /**
     * Header section that can expand and collapse; initContent opens it on start.
     */
    ExpandableLayout expan;      //展开和收缩布局

    /**
     * 获取盘点单信息
     *
     * @param tableName
     */
    private void loadTableInfo(final String tableName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String URL = APIContants.API_BASE + "GetX6TableListInfoByPKId.ashx?";
                    HashMap<String, String> param = new HashMap<>();
                    param.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                    param.put("TableName", tableName);
                    if (allenterGoods != null) {
                        param.put("ID", allenterGoods.getCheck_ID());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TitleLayout.setTitle("编辑盘点单");
                            }
                        });

                        param.put("Logkey", APIContants.loginKey);
                        String retVal = HttpUtil.postRequest(URL, param);
                        Log.i("hello", "GetX6TableListInfoByEnter_Id = " + retVal);
                        // A null or empty reply skips parsing and only posts a toast.
                        if (retVal != null && !"".equals(retVal)) {
                            try {
                                JSONObject oTableInfo = new JSONObject(retVal);
                                final JSONObject jsonObject = oTableInfo.getJSONObject("Info");
                                applyStatus(jsonObject);
                                JSONObject jsInfoPageInfo;
                                JSONArray jsaryPageInfo = oTableInfo.getJSONArray("InfoList");
                                // Replaced, not cleared, on the worker thread; the handler's case
                                // 8 then binds a new adapter to this object.
                                list = new ArrayList<>();
                                // With an empty InfoList no message 8 is sent, so the adapter is
                                // not rebuilt.
                                if (jsaryPageInfo.length() > 0) {
                                    for (int i = 0; i <jsaryPageInfo.length(); i++) {
                                        jsInfoPageInfo = jsaryPageInfo.getJSONObject(i);
                                        CheckGoods  enterGoods = new CheckGoods();
                                        enterGoods.setCheck_Code(jsInfoPageInfo.getString("Check_Code"));
                                        enterGoods.setGoods_ID(jsInfoPageInfo.getString("Goods_ID"));
                                        enterGoods.setGoods_Code(jsInfoPageInfo.getString("Goods_Code"));
                                        enterGoods.setGoods_Name(jsInfoPageInfo.getString("Goods_Name"));
                                        enterGoods.setSupplier_Name(jsInfoPageInfo.getString("Supplier_Name"));
                                        enterGoods.setCreator(jsInfoPageInfo.getString("Creator"));
                                        enterGoods.setGoodsType_ID(jsInfoPageInfo.getString("GoodsType_ID"));
                                        enterGoods.setCheck_ID(jsInfoPageInfo.getString("Check_ID"));
                                        enterGoods.setGoodsType_Name(jsInfoPageInfo.getString("GoodsType_Name"));
                                        enterGoods.setFarm_ID(jsInfoPageInfo.getString("Farm_ID"));
                                        enterGoods.setFarm_Code(jsInfoPageInfo.getString("Farm_Code"));
                                        enterGoods.setFarm_Name(jsInfoPageInfo.getString("Farm_Name"));
                                        enterGoods.setCheckDate(jsInfoPageInfo.getString("CheckDate"));
                                        enterGoods.setStatusID(jsInfoPageInfo.getString("StatusID"));
                                        enterGoods.setStatusText(jsInfoPageInfo.getString("StatusText"));
                                        enterGoods.setRemark(jsInfoPageInfo.getString("Remark"));
                                        enterGoods.setCreateDate(jsInfoPageInfo.getString("CreateDate"));
                                        enterGoods.setCompany_ID(jsInfoPageInfo.getString("Company_ID"));
                                        enterGoods.setDept_ID(jsInfoPageInfo.getString("Dept_ID"));
                                        enterGoods.setGoods_Spec(jsInfoPageInfo.getString("Goods_Spec"));
                                        enterGoods.setGoods_Unit(jsInfoPageInfo.getString("Goods_Unit"));
                                        enterGoods.setCheck_Num(jsInfoPageInfo.getString("Check_Num"));
                                        enterGoods.setCheck_Info(jsInfoPageInfo.getString("Check_Info"));
                                        enterGoods.setCheckReaso(jsInfoPageInfo.getString("CheckReason"));
                                        enterGoods.setAfterCheck_Num(jsInfoPageInfo.getString("AfterCheck_Num"));
                                        enterGoods.setBeforeCheck_Num(jsInfoPageInfo.getString("BeforeCheck_Num"));
                                        enterGoods.setRemark(jsInfoPageInfo.getString("Remark"));
                                        enterGoods.setMsg(jsInfoPageInfo.getString("Msg"));
                                        // Inserting at index 0 reverses the server order: rows A,
                                        // B, C arrive and are shown as C, B, A.
                                        list.add(0, enterGoods);

                                    }
                                    Message msg8 =new Message();
                                    msg8.what = 8;
                                    handler.sendMessage(msg8);
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(CheckEditActivity.this, "", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TitleLayout.setTitle("新建盘点单");
                            }
                        });
                        // New document: the date field gets a picker, the category spinner gets
                        // its nine fixed entries, and the status is set to the draft text on
                        // yellow. That text makes updateButtonsVisibility show the edit buttons.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bindPickerToView(EnterDate);
                                ArrayList<String> list1 = new ArrayList<String>();
                                list1.add("饲料");
                                list1.add("兽药");
                                list1.add("冻精");
                                list1.add("低值易耗品");
                                list1.add("器械");
                                list1.add("劳保");
                                list1.add("实验室用品");
                                list1.add("办公用品");
                                list1.add("备品备件");
                                setSpinner(list1, GoodsType_Name);
                                StatusText.setText("草稿暂存");
                                StatusText.setBackgroundColor(Color.YELLOW);
                                updateButtonsVisibility();

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /****
     * 不同状态的样式
     * 以及按钮
     * @param info
     */
    private void applyStatus(final JSONObject info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Runs inside runOnUiThread, because loadTableInfo calls applyStatus from its
                    // worker thread.
                    if (info.getString("StatusID").equals("1")) {
                        StatusText.setBackgroundColor(Color.YELLOW);
                        bindPickerToView(EnterDate);
                        fillFields(info);
                        updateButtonsVisibility();
                    } else if (info.getString("StatusID").equals("2")) {

                        StatusText.setBackgroundColor(Color.BLUE);
                        Remark.setEnabled(false);
                        GoodsType_Name.setEnabled(false);
                        fillFields(info);

                        updateButtonsVisibility();
                    } else if (info.getString("StatusID").equals("3")) {
                        StatusText.setBackgroundColor(Color.RED);
                        fillFields(info);
                        Remark.setEnabled(false);

                        updateButtonsVisibility();
                        GoodsType_Name.setEnabled(false);
                    } else if (info.getString("StatusID").equals("4")) {
                        StatusText.setBackgroundColor(Color.GREEN);
                        Remark.setEnabled(false);
                        GoodsType_Name.setEnabled(false);


                        fillFields(info);
                        updateButtonsVisibility();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the header from the Info object. The date keeps the part before the first space with
     * slashes turned to dashes, so A/B/C 0:00:00 becomes A-B-C. Any missing key throws
     * JSONException to the caller.
     */
    private void fillFields(JSONObject info) throws JSONException {
        Enter_Code.setText(info.getString("Check_Code"));
        String  enterDate = info.getString("CheckDate");
        String [] preToDate = enterDate.split(" ");
        EnterDate.setText(preToDate[0].replace("/" ,"-").toString().trim());
        ArrayList<String> list1 = new ArrayList<String>();
        list1.add("饲料");
        list1.add("兽药");
        list1.add("冻精");
        list1.add("低值易耗品");
        list1.add("器械");
        list1.add("劳保");
        list1.add("实验室用品");
        list1.add("办公用品");
        list1.add("备品备件");
        // setSpinner resets the selection, so the loop then selects the entry equal to the stored
        // category. When nothing matches, the first entry stays selected.
        setSpinner(list1, GoodsType_Name);
        for(int i =0;i<list1.size();i++)
        {
            String category = info.getString("GoodsType_Name");
            if(list1.get(i).equals(category)){
                GoodsType_Name.setSelection(i);
            }
        }
      // Set before applyStatus calls updateButtonsVisibility, which reads this text.
      StatusText.setText(info.getString("StatusText"));
        Remark.setText(info.getString("Remark"));
    }

}
