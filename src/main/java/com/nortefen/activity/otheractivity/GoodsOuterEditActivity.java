/*
 * Edits one goods-entry inventory record. It loads the record's header fields and line items from
 * the server into a form and a list, and lets the user save, confirm ("enter"), revoke or copy the
 * record. Each network call runs on a fresh background thread and reports back through
 * runOnUiThread or by posting a numbered Message to handler, whose switch picks the toast, dialog
 * or reload. allenterGoods holds the current record ID: when it is null the screen acts as a blank
 * new-record form, and a successful save or confirm replaces it with the server's ID so later
 * calls go to the update endpoint. Line items in list are added or edited through
 * GoodsEnterAddEditActivity.
 */
package com.nortefen.activity.otheractivity;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.nortefen.activity.workactivity.GoodsEnterAddEditActivity;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.EnterGoods;
import com.nortefen.bean.OuterData;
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
 * Serves as the click listener for every button wired in initEvent. The ThreadCallBack method it
 * implements has an empty body here, so results come back through handler instead.
 */
public class GoodsOuterEditActivity extends BasicActivity implements View.OnClickListener, ThreadCallBack {
    private ImageView menu;
    /**
     * Kept as a field so the menu's touch listener and onDestroy can dismiss the popup that
     * showPopupMenu created last.
     */
    PopupWindow popupWindow;
    private Button enter, save;
    private LinearLayout llsaveandenter;
    private LinearLayout add, delete, selectedall;
    private TextView Enter_Code;
    private TextView EnterDate;
    private Spinner GoodsType_Name;
    private TextView StatusText;
    private TextView Remark;
    private ListView lv;
    /**
     * The null checks in onClick skip select-all and delete while this is still null.
     */
    private EnterGoodsAdapter2 adapter;
    /**
     * Backing rows for the list view. loadData swaps in a whole new list on the UI thread, and
     * added rows are inserted at index 0.
     */
    private ArrayList<OuterData> list = new ArrayList<>();

    ExpandableLayout expan;
    /**
     * Null means a new, unsaved record. saveInventory and enterInventory then use the Add endpoint
     * instead of Update, and loadData builds an empty form instead of fetching.
     */
    private EnterGoods allenterGoods;
    /**
     * Index of the row last tapped. It is read back when request 28 returns, so it must still
     * point at the same row then.
     */
    private int Position;
    /**
     * Last ID returned by the server after a save or confirm. It is copied into a fresh
     * allenterGoods.
     */
    private String InventoryID;

    /**
     * The item goes under the key "EnterGoods", the same key prepareData reads.
     */
    public static void actionStart(Context context, OuterData item) {
        Intent intent = new Intent(context, GoodsOuterEditActivity.class);
        intent.putExtra("EnterGoods", item);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_out);
        init();
    }


    @Override
    protected void prepareData() {
        // Stays null when the caller passed no extra, which sends loadData down the new-record
        // branch.
        allenterGoods = (EnterGoods) getIntent().getSerializableExtra("EnterGoods");
        // Provisional title. loadData sets it again once it knows whether a record ID exists.
        TitleLayout.setTitle("编辑入库单");
    }

    @Override
    protected void initVariable() {
        Enter_Code = findViewById(R.id.edt_enterEdit_Enter_Code);
        EnterDate = findViewById(R.id.edt_enterEdit_EnterDate);
        GoodsType_Name = findViewById(R.id.edt_enterEdit_GoodsType_Name);
        StatusText = findViewById(R.id.edt_enterEdit_StatusText);
        Remark = findViewById(R.id.edt_enterEdit_Remark);
        add = findViewById(R.id.enter_edit_add);
        delete = findViewById(R.id.enter_edit_delete);
        selectedall = findViewById(R.id.enter_edit_selectedall);
        // The view is cast to MeasureListView but stored as a plain ListView field.
        lv = (MeasureListView) findViewById(R.id.listview_enter_edit_lv);
        enter = findViewById(R.id.enter_edit_enter);
        save = findViewById(R.id.enter_edit_save);
        llsaveandenter = findViewById(R.id.goods_enter_edit_saveandenter);
        menu = findViewById(R.id.add_menu);
        expan = findViewById(R.id.enter_edit_expan);


    }

    @Override
    protected void initContent() {
        expan.expand(); //启动扩展
        // loadData returns at once and fills list later from a worker thread, so the listener
        // below can run before any rows exist.
        loadData();//加载数据
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved for onActivityResult, which replaces the row at this index when request 28
                // comes back.
                Position = position;
                OuterData item = list.get(position);
                Intent intent = new Intent(GoodsOuterEditActivity.this, GoodsEnterAddEditActivity.class);
                // Cast so the Serializable overload of putExtra is chosen for the row.
                intent.putExtra("item", (Serializable) item);
                startActivityForResult(intent, 28);
            }
        });

    }

    /**
     * Makes a new picker on each call and attaches it to anchor. applyStatus and loadData both
     * call this, and each call replaces the anchor's click listener with one that opens the newer
     * picker.
     */
    private void bindDatePicker(final View anchor) {
        DatePickerPopup picker = new DatePickerPopup(this);
        picker.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        picker.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 80 is the value of Gravity.BOTTOM, so the picker opens at the bottom of the
                // window.
                picker.showAtLocation(v, 80, 0, 0);
            }
        });

        picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only a submitted pick is written back. Closing the picker any other way leaves
                // the field's text unchanged.
                if (picker.submitted) {
                    if (anchor instanceof EditText)
                        ((EditText) anchor).setText(picker.date);
                }
            }
        });
        // Copies picker.date into the field right away, before any selection. The instanceof check
        // means a plain TextView anchor gets no text here or on dismiss.
        if (anchor instanceof EditText) {
            ((EditText) anchor).setText(picker.date);
        }

    }

    /**
     * Decides from the status text now on screen, so callers must set StatusText first. Only the
     * draft status shows save/enter, add and delete, and every other value, including empty text,
     * hides them.
     */
    private void updateButtonVisibility() {

        if (StatusText.getText().toString().equals("草稿暂存")) {
            llsaveandenter.setVisibility(View.VISIBLE);
            add.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
        } else {
            llsaveandenter.setVisibility(View.GONE);
            add.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
        }
    }


    //    动态提示spinner
    public void setSpinner(ArrayList<String> list, Spinner spinner) {
        // Each call installs a new adapter, which resets the selection to the first item. fillForm
        // therefore sets the selection after calling this.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, list);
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

    @Override
    public void onClick(View v) {
        // Dispatches every button registered in initEvent by view ID. IDs that are not listed fall
        // through to default and do nothing.
        switch (v.getId()) {
            case R.id.add_menu:
                showPopupMenu(v);
                break;

            case R.id.enter_edit_save:
                saveInventory();
                break;

            case R.id.enter_edit_enter:
                enterInventory();
                break;

            case R.id.enter_edit_selectedall:
                // Marks every row as selected and then redraws. It does nothing until an adapter
                // exists.
                if (adapter == null) return;
                for (int i = 0; i < list.size(); i++) {
                    if (!list.get(i).isselect()) {
                        list.get(i).setIsselect(true);
                    }
                }

                adapter.notifyDataSetChanged();

                break;
            case R.id.enter_edit_add:
                // Request 27 opens the editor with no extras. A result of 12 then inserts the
                // returned row at the top.
                Intent intent = new Intent(GoodsOuterEditActivity.this, GoodsEnterAddEditActivity.class);
                startActivityForResult(intent, 27);
                break;
            case R.id.enter_edit_delete:
                if (adapter != null) {
                    // Removes the marked rows through the adapter. The helper below is called
                    // again after each add, edit and delete so the list is re-measured.
                    adapter.deleteSelected();
                    adapter.notifyDataSetChanged();
                    CalvingActivity.setListViewHeightBasedOnChildren(lv);
                }
                break;
            default:
                break;
        }

    }

    private void showPopupMenu(View anchor) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View menu = inflater.inflate(R.layout.pop_window, null);
        // Fixed 300x240 pixel size. Focusable is true, so the popup takes focus while it is shown.
        popupWindow = new PopupWindow(menu, 300, 240, true);
        // Any touch on the menu view closes it. Returning false still lets the touch reach the
        // tapped item's click listener.
        menu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                return false;
            }
        });
        popupWindow.setTouchable(true);
        // Set an empty drawable (not null) to make the backstack handle the "BACK"
        // event if the background is empty.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        TextView repeal = menu.findViewById(R.id.pop_repeal);
        TextView copy = menu.findViewById(R.id.pop_copy);
        repeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the Remove action. sendAction maps it to message 7, which reloads only
                // when the server reports success.
                sendAction("Remove", "撤销成功");
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the Copy action, which becomes message 2. That reopens this screen on the
                // ID the server returns.
                sendAction("Copy", "复制单据");
            }
        });
        // Drops the menu 30 pixels below the anchor, with no horizontal offset.
        popupWindow.showAsDropDown(anchor, 0, 30);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses an open popup so its window does not outlive the activity.
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    /**
     * Issues a GET to the action endpoint for the current record. It needs allenterGoods to be
     * set, and loadData shows the menu button that leads here only when a record ID exists.
     */
    private void sendAction(final String action, final String correct) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = APIContants.API_BASE + "x6Inventory/x6Inventory_Action_GoodsEnter.ashx?";
                HashMap<String, String> map = new HashMap<>();
                map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                map.put("Logkey", APIContants.loginKey);
                map.put("InventoryCode", "Inventory_GoodsEnter");
                map.put("Action", action);
                map.put("InventoryID", allenterGoods.getEnter_ID());
                String response = HttpUtil.getRequest(url, map);
                Message msg = new Message();

                // Chooses the handler code from the action name: any action containing "Remove"
                // gives 7 and anything else gives 2. For example, "Copy" gives 2.
                if (action.indexOf("Remove") >= 0) {
                    msg.what = 7;
                } else {
                    msg.what = 2;
                }
                msg.getData().putString("response", response);
                msg.getData().putString("correct", correct);
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Saves the form with the same request as saveInventory and, if the reply's Msg holds the
     * save-success text, immediately posts a Confirm action for the returned ID. An empty list
     * stops it with a toast before any request is made.
     */
    private void enterInventory() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (list.size() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(GoodsOuterEditActivity.this, "没有物资不能入库", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else
                    try {
                        String url = APIContants.API_BASE;
                        HashMap<String, String> map = new HashMap<String, String>();
                        // A new record posts to the Add endpoint. An existing one posts to Update
                        // and carries its InventoryID.
                        if (allenterGoods == null) {
                            url += "x6Inventory/x6Inventory_Add_GoodsEnter.ashx?";
                        } else {
                            url += "x6Inventory/x6Inventory_Update_GoodsEnter.ashx?";
                            map.put("InventoryID", allenterGoods.getEnter_ID());
                        }

                        map.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                        map.put("InventoryCode", "Inventory_GoodsEnter");
                        map.put("Logkey", APIContants.loginKey);
                        map.put("MarkID", "0");

                        JSONObject jinfo = new JSONObject();
                        // The four header fields go as one JSON object wrapped in brackets, so
                        // Info reads like
                        // [{"EnterDate":...,"GoodsType_Name":...,"StatusText":...,"Remark":...}].
                        jinfo.put("EnterDate", EnterDate.getText().toString());
                        jinfo.put("GoodsType_Name", GoodsType_Name.getSelectedItem().toString());
                        jinfo.put("StatusText", StatusText.getText().toString());
                        jinfo.put("Remark", Remark.getText().toString());

                        map.put("Info", "[" + jinfo.toString() + "]");

                        JSONArray ary = new JSONArray();
                        // Only each row's Remark is sent. Three rows produce an InfoList with
                        // three objects that each hold a single Remark key.
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject ajinfo = new JSONObject();
                            ajinfo.put("Remark", list.get(i).getRemark());
                            ary.put(ajinfo);
                        }
                        map.put("InfoList", ary.toString());
                        String response = HttpUtil.postRequest(url, map);
                        Log.i("hello", response);
                        // The reply must be a JSON object with IsSuccess, Msg and InventoryID. A
                        // missing key throws into the catch below, and the user then gets no
                        // message.
                        JSONObject robj = new JSONObject(response);
                        String IsSuccess = robj.getString("IsSuccess");
                        String Msg = robj.getString("Msg");
                        InventoryID = robj.getString("InventoryID");
                        // From here on the record counts as saved, so a later save or confirm goes
                        // to the Update endpoint with this ID.
                        allenterGoods = new EnterGoods();
                        allenterGoods.setEnter_ID(InventoryID);


                        // Success is read from the text of Msg, not from IsSuccess. Any other Msg
                        // shows the save-failed toast and skips the confirm step.
                        if (Msg.contains("保存成功")) {

                            // 自动入库
                            String url1 = APIContants.API_BASE + "x6Inventory/x6Inventory_Action_GoodsEnter.ashx?";
                            map.clear();
                            HashMap<String, String> map1 = new HashMap<>();
                            map1.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                            map1.put("InventoryCode", "Inventory_GoodsEnter");
                            map1.put("InventoryID", allenterGoods.getEnter_ID());
                            map1.put("Action", "Confirm");
                            map1.put("Logkey", APIContants.loginKey);
                            String response1 = HttpUtil.postRequest(url1, map1);
                            Log.i("hello", response1);

                            // An empty confirm reply posts nothing, so the screen stays as it was
                            // with no message.
                            if (!TextUtils.isEmpty(response1)) {
                                // A reply containing the entered-success text gives code 10, which
                                // locks the row buttons and reloads. Anything else gives code 9,
                                // which shows the server's Msg and reloads.
                                if (response1.contains("入库成功")) {
                                    Message msg = new Message();
                                    msg.what = 10;
                                    msg.getData().putString("response", response1);
                                    handler.sendMessage(msg);
                                } else {
                                    Message msg = new Message();
                                    msg.what = 9;
                                    msg.getData().putString("response", response1);
                                    handler.sendMessage(msg);
                                }
                            }


                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(GoodsOuterEditActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }).start();

    }


    /**
     * Only result code 12 is acted on. Any other result, including a cancelled editor, leaves the
     * list unchanged. For code 12, data must carry a "returnEnterGoods" row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 12:
                // 新添物资
                if (requestCode == 27) {

                    OuterData addtolist = (OuterData) data.getSerializableExtra("returnEnterGoods");
                    // New rows go to the top, the same end loadData fills from.
                    list.add(0, addtolist);
                    if (adapter == null) {
                        lv.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    CalvingActivity.setListViewHeightBasedOnChildren(lv);


                }
                //编辑list中的物资项

                if (requestCode == 28) {
                    OuterData edittolist = (OuterData) data.getSerializableExtra("returnEnterGoods");
                    // Replaces the row in place at the index saved when it was tapped, so the list
                    // keeps its order and length.
                    list.remove(Position);
                    list.add(Position, edittolist);
                    adapter.notifyDataSetChanged();

                    CalvingActivity.setListViewHeightBasedOnChildren(lv);


                }

                break;
            default:
                break;

        }

    }


    @Override
    public void onCallbackFromThread(ResultData data, int method) {

    }


    /**
     * Posts the form to the Add or Update endpoint as enterInventory does, then sorts the reply by
     * the text of Msg. The save-success text gives 4, error text gives 5, warning text gives 6,
     * and anything else gives 3. Success is checked first, so a Msg holding both success and error
     * text gives 4.
     */
    private void saveInventory() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Refuses to save an empty list, showing a toast from the UI thread without
                // sending a request.
                if (list.size() == 0) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(GoodsOuterEditActivity.this, "没有物资不能保存", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else
                    try {
                        String url = APIContants.API_BASE;
                        HashMap<String, String> map = new HashMap<String, String>();
                        if (allenterGoods == null) {
                            url += "x6Inventory/x6Inventory_Add_GoodsEnter.ashx?";
                        } else {
                            url += "x6Inventory/x6Inventory_Update_GoodsEnter.ashx?";
                            map.put("InventoryID", allenterGoods.getEnter_ID());
                        }

                        map.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                        map.put("InventoryCode", "Inventory_GoodsEnter");
                        map.put("Logkey", APIContants.loginKey);
                        map.put("MarkID", "0");

                        JSONObject jinfo = new JSONObject();
                        jinfo.put("EnterDate", EnterDate.getText().toString());
                        jinfo.put("GoodsType_Name", GoodsType_Name.getSelectedItem().toString());
                        jinfo.put("StatusText", StatusText.getText().toString());
                        jinfo.put("Remark", Remark.getText().toString());

                        map.put("Info", "[" + jinfo.toString() + "]");

                        JSONArray ary = new JSONArray();
                        for (int i = 0; i < list.size(); i++) {
                            JSONObject ajinfo = new JSONObject();
                            // Only the Remark field of each row is sent, as in enterInventory.
                            ajinfo.put("Remark", list.get(i).getRemark());
                            ary.put(ajinfo);
                        }
                        map.put("InfoList", ary.toString());
                        String response = HttpUtil.postRequest(url, map);
                        Log.i("hello", response);
                        JSONObject robj = new JSONObject(response);
                        String IsSuccess = robj.getString("IsSuccess");
                        String Msg = robj.getString("Msg");

                        if (Msg.contains("保存成功")) {
                            Message msg = new Message();
                            msg.what = 4;
                            msg.getData().putString("response", response);
                            handler.sendMessage(msg);

                        } else if (Msg.indexOf("错误") >= 0) {
                            Message msg = new Message();
                            msg.what = 5;
                            msg.getData().putString("response", response);
                            handler.sendMessage(msg);

                        } else if (Msg.contains("警告")) {
                            Message msg = new Message();
                            msg.what = 6;
                            msg.getData().putString("response", response);
                            handler.sendMessage(msg);

                        } else {
                            // Code 3 carries no response, so the handler shows its fixed toast
                            // with no server text.
                            Message msg = new Message();
                            msg.what = 3;
                            handler.sendMessage(msg);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
        }).start();

    }


    /**
     * Shows the text with only a cancel button.
     */
    private void showMessageDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setNegativeButton("取消", null);
        builder.show();
    }


    /**
     * Concatenating with "" turns a null message into the text "null" instead of failing. The
     * positive button's empty listener just lets the dialog close.
     */
    private void showConfirmDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("" + msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }


    /**
     * Created as a field while the activity is constructed on the main thread, so it is bound to
     * that thread's looper. Worker threads post numbered results here so the widgets are changed
     * only on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Result of Copy. The new ID and Msg are parsed first, and the break inside the
                // catch skips both the toast and the reopen if the reply is not valid JSON.
                case 2:
                    String response1 = msg.getData().getString("response");
                    String json1 = "", json2 = "";
                    try {
                        final JSONObject robj = new JSONObject(response1);
                        json1 = robj.getString("InventoryID");
                        json2 = robj.getString("Msg");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        break;
                    }
                    Toast.makeText(GoodsOuterEditActivity.this, json2, Toast.LENGTH_SHORT).show();
                    // Copy yields a new record, so this screen reopens on the new ID and the
                    // current one finishes. Back then does not return to the source form. If
                    // parsing fails, the current screen stays open.
                    Intent intent = new Intent(GoodsOuterEditActivity.this, GoodsOuterEditActivity.class);
                    EnterGoods enterGoods = new EnterGoods();
                    enterGoods.setEnter_ID(json1);

                    intent.putExtra("EnterGoods", enterGoods);
                    startActivity(intent);
                    GoodsOuterEditActivity.this.finish();
                    break;
                // Reached when a save reply's Msg matches none of the known texts.
                case 3:
                    Toast.makeText(GoodsOuterEditActivity.this, "\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\ufffd", Toast.LENGTH_SHORT).show();
                    break;
                // Save succeeded. The returned ID becomes the current record and loadData
                // refetches it, so the form shows the server's view, including its status.
                case 4:
                    try {
                        JSONObject robj = new JSONObject((String) msg.getData().get("response"));
                        String suc = robj.getString("IsSuccess");
                        String msg1 = robj.getString("Msg");
                        InventoryID = robj.getString("InventoryID");

                        allenterGoods = new EnterGoods();
                        allenterGoods.setEnter_ID(InventoryID);
                        loadData();


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    adapter.notifyDataSetChanged();
                    Toast.makeText(GoodsOuterEditActivity.this, "保存成功", Toast.LENGTH_SHORT).show();

                    break;
                // Save reply contained error text. The whole raw response string is shown, not
                // only Msg.
                case 5:
                    String response2 = msg.getData().getString("response");

                    showConfirmDialog(response2);
                    break;
                // Warning reply. The form is reloaded and the raw response is shown in a dialog
                // with only a cancel button.
                case 6:
                    loadData();
                    String response3 = msg.getData().getString("response");

                    showMessageDialog(response3);
                    break;

                // Result of Remove. The record is reloaded only when Msg contains the
                // revoke-success text, and Msg is toasted either way.
                case 7:
                    String response4 = msg.getData().getString("response");
                    try {
                        JSONObject robj = new JSONObject(response4);

                        String Msg = robj.getString("Msg");
                        if (Msg.indexOf("撤销成功") >= 0) {
                            Toast.makeText(GoodsOuterEditActivity.this, Msg, Toast.LENGTH_SHORT).show();

                            loadData();
                        } else
                            Toast.makeText(GoodsOuterEditActivity.this, Msg, Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                // Confirm did not succeed. Msg stays empty if the reply cannot be parsed, so the
                // toast may show no text, and the form is reloaded in both cases.
                case 9:
                    String Msg = "";
                    try {
                        JSONObject robj = new JSONObject(msg.getData().getString("response"));
                        Msg = robj.getString("Msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(GoodsOuterEditActivity.this, Msg, Toast.LENGTH_SHORT).show();

                    loadData();
                    break;
                // Confirm succeeded. Add and delete are hidden right away, and loadData then
                // applies the returned status again through applyStatus and
                // updateButtonVisibility.
                case 10:
                    add.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    String response = msg.getData().getString("response");
                    String Msg1 = "";
                    try {
                        JSONObject robj = new JSONObject(response);
                        Msg1 = robj.getString("Msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(GoodsOuterEditActivity.this, Msg1, Toast.LENGTH_SHORT).show();
                    loadData();

                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * Has two paths. With a record ID it fetches the record by table name and ID, passes the
     * header to applyStatus and rebuilds list from InfoList. Without one it sets up a blank draft
     * form. All network and parsing work runs on a worker thread, and each widget change is posted
     * to the UI thread.
     */
    private void loadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = APIContants.API_BASE + "GetX6TableListInfoByPKId.ashx?";
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                    map.put("TableName", "Inventory_GoodsEnter");
                    if (allenterGoods != null) {
                        map.put("ID", allenterGoods.getEnter_ID());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The revoke/copy menu is shown only for a record that has an ID,
                                // because sendAction sends that ID.
                                menu.setVisibility(View.VISIBLE);
                                TitleLayout.setTitle("编辑入库单");

                            }
                        });

                        map.put("Logkey", APIContants.loginKey);
                        String response = HttpUtil.postRequest(url, map);
                        Log.i("hello", "GetX6TableListInfoByEnter_Id = " + response);
                        // A null or empty reply only shows a toast with empty text and leaves the
                        // form and list untouched.
                        if (response != null && !"".equals(response)) {
                            try {
                                JSONObject robj = new JSONObject(response);
                                JSONObject jinfo = robj.getJSONObject("Info");
                                // applyStatus posts its work to the UI thread, so the header may
                                // be filled after the rows below are parsed.
                                applyStatus(jinfo);

                                JSONArray EnterGoods_Info_list = robj.getJSONArray("InfoList");
                                final ArrayList<OuterData> loaded = new ArrayList<>();
                                if (EnterGoods_Info_list.length() > 0) {//获取新添加物资的项目
                                    for (int i = 0; i < EnterGoods_Info_list.length(); i++) {
                                        JSONObject item = EnterGoods_Info_list.getJSONObject(i);
                                        OuterData enterGoods_info = new OuterData();
                                        enterGoods_info.setRemark(item.getString("Remark"));
                                        // Inserting at 0 reverses the server's order. Server rows
                                        // A, B, C end up as C, B, A, matching the top-insert used
                                        // when a row is added.
                                        loaded.add(0, enterGoods_info);
                                    }
                                }
                                // The list is swapped on the UI thread because the click listeners
                                // and onActivityResult read it there.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        list = loaded;
                                    }
                                });
                                if (EnterGoods_Info_list.length() > 0) {

                                    Message msg = new Message();
                                    msg.what = 8;
                                    handler.sendMessage(msg);

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(GoodsOuterEditActivity.this, "", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        // New-record path: sets the new-record title and hides the revoke/copy
                        // menu, since there is no ID to act on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TitleLayout.setTitle("新建入库单");
                                menu.setVisibility(View.GONE);

                            }
                        });

                        // Posted after the title update and run after it on the main thread. It
                        // prepares the empty form: date picker, goods-type choices and draft
                        // status.
                        GoodsOuterEditActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bindDatePicker(EnterDate);
                                ArrayList<String> arrayList = new ArrayList<>();
                                arrayList.add("饲料");
                                arrayList.add("兽药");
                                arrayList.add("冻精");
                                arrayList.add("低值易耗品");
                                arrayList.add("器械");
                                arrayList.add("劳保");
                                arrayList.add("实验室用品");
                                arrayList.add("办公用品");
                                arrayList.add("备品备件");
                                setSpinner(arrayList, GoodsType_Name);
                                // A new record starts as a draft, so the updateButtonVisibility
                                // call below shows save/enter, add and delete.
                                StatusText.setText("草稿暂存");
                                StatusText.setBackgroundColor(Color.YELLOW);//设置背景的颜色
                                updateButtonVisibility();

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }


    /**
     * Styles and fills the form from the record header by its exact status text: draft is yellow
     * and gets the date picker, entered is blue, revoked is red. The last two disable the remark
     * and goods-type fields. A status matching none of the three leaves the form unfilled and the
     * buttons as they were.
     */
    private void applyStatus(final JSONObject info) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (info.getString("StatusText").equals("草稿暂存")) {

                        StatusText.setBackgroundColor(Color.YELLOW);//设置背景的颜色
                        bindDatePicker(EnterDate);
                        fillForm(info);
                        // Runs after fillForm because updateButtonVisibility reads the status text
                        // that fillForm just set.
                        updateButtonVisibility();
                    } else if (info.getString("StatusText").equals("已入库")) {

                        StatusText.setBackgroundColor(Color.BLUE);
                        Remark.setEnabled(false);
                        GoodsType_Name.setEnabled(false);
                        fillForm(info);
                        updateButtonVisibility();

                    } else if (info.getString("StatusText").equals("已撤销")) {
                        StatusText.setBackgroundColor(Color.RED);
                        fillForm(info);
                        Remark.setEnabled(false);
                        updateButtonVisibility();
                        GoodsType_Name.setEnabled(false);
                    }
                } catch (JSONException e) {
                    // A missing StatusText or any key fillForm reads ends up here. The form is
                    // then left partly filled, up to the key that failed.
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Fills the header widgets from the record JSON. Any missing key throws at that point, so the
     * fields after it keep their old values.
     */
    private void fillForm(JSONObject info) throws JSONException {
        Enter_Code.setText(info.getString("Enter_Code"));
        String enDate = info.getString("EnterDate");
        // Keeps only the part before the first space and turns slashes into dashes, so a value
        // shaped like Y/M/D followed by a time becomes Y-M-D.
        String[] data1 = enDate.split(" ");
        EnterDate.setText(data1[0].replace("/", "-").toString().trim());
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("饲料");
        arrayList.add("兽药");  //spinner添加列表
        arrayList.add("冻精");
        arrayList.add("低值易耗品");
        arrayList.add("器械");
        arrayList.add("劳保");
        arrayList.add("实验室用品");
        arrayList.add("办公用品");
        arrayList.add("备品备件");

        setSpinner(arrayList, GoodsType_Name);
        // Selects the entry equal to the record's goods type. If nothing matches, the first entry
        // stays selected because the new adapter starts there.
        for (int k = 0; k < arrayList.size(); k++) {
            if (arrayList.get(k).equals(info.getString("GoodsType_Name"))) {
                GoodsType_Name.setSelection(k);
            }
        }
        // Status is set here, which is the text updateButtonVisibility later reads to decide the
        // buttons.
        StatusText.setText(info.getString("StatusText"));
        Remark.setText(info.getString("Remark"));
    }


}
