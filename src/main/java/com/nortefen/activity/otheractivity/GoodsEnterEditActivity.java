/*
 * Edits a goods-entry document, which is a set of header fields plus a list of goods rows, against
 * a remote inventory service. The user can save it, confirm it, or run remove and copy actions on
 * it. Every network call runs on a new background thread and reports back either through
 * runOnUiThread or by posting a numbered message to the handler, whose switch turns replies into
 * toasts, dialogs, reloads and adapter rebuilds. allenterGoods selects the mode: when it is null
 * the screen shows a blank draft and saves go to the Add endpoint; once it holds an ID,
 * loadGoodsEnterInfo fetches the header and rows and saves go to the Update endpoint. The row list
 * is shared by the worker threads, the adapter and onActivityResult, which inserts or replaces
 * rows returned by GoodsEnterAddEditActivity.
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
import com.nortefen.activity.workactivity.GoodsEnterAddEditActivity;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.EnterGoods;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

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
 * onCallbackFromThread from ThreadCallBack has an empty body here, so results reach the screen
 * only through handler messages and runOnUiThread.
 */
public class GoodsEnterEditActivity extends BasicActivity implements View.OnClickListener, ThreadCallBack
{

    private TextView Enter_Code;
    private TextView EnterDate;
    private Spinner GoodsType_Name;
    private TextView StatusText;
    private TextView Remark;
    private LinearLayout add;
    private LinearLayout delete;
    private LinearLayout selectedall;
    private ListView lv;
    private Button enter;
    private Button save;
    /**
     * Rows of the document, newest first, because both added rows and loaded rows are inserted at
     * index 0. loadGoodsEnterInfo assigns a new list to this field on a worker thread, which is
     * why message 8 builds a fresh adapter around it.
     */
    private ArrayList<EnterGoods> list = new ArrayList<EnterGoods>();
    private ImageView menu;
    /**
     * Created lazily, either on the first row added through request 27 or by message 8 after a
     * load. Messages 4 and 10 and edit result 28 call notifyDataSetChanged on it without a null
     * check, so they rely on one of those having run first.
     */
    private EnterGoodsAdapter2 adapter;
    /**
     * Document being edited; null means a new document. It arrives through actionStart and, after
     * a successful save or confirm, is replaced by a new EnterGoods holding only the ID the server
     * returned, so later calls address that ID.
     */
    private EnterGoods allenterGoods;
    /**
     * Last document ID parsed from a save reply. It is written both by the enterInventory worker
     * thread and by handler message 4.
     */
    private String InventoryID;
    /**
     * Index of the row last tapped. onActivityResult uses it with request 28 to overwrite that row
     * with the edited copy.
     */
    private int Position;
    /**
     * Progress dialog of the current save or confirm, replaced on each call. Every exit path of
     * the worker thread cancels it on the UI thread and checks isShowing first, because the dialog
     * is cancelable and Back may already have closed it.
     */
    private ProgressDialog pd;
    ExpandableLayout expan;
    private LinearLayout llsaveandenter;
    /**
     * Kept in a field so onDestroy can dismiss it; it stays null until the menu is first opened.
     */
    PopupWindow popupWindow;
    //当前更改到的表名
    String curTableName = "Inventory_GoodsEnter";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        // The layout must be set before init(), since findViewById in initVariable returns null
        // until the layout is inflated.
        setContentView(R.layout.activity_goods_enter_edit);
        init();

    }

    /**
     * The extra key "EnterGoods" must match the one read in prepareData and in handler case 2.
     * Passing null as enterGoods opens the screen in new-document mode.
     */
    public static void actionStart(Context context, EnterGoods enterGoods)
    {
        Intent intent = new Intent(context, GoodsEnterEditActivity.class);
        intent.putExtra("EnterGoods", enterGoods);
        context.startActivity(intent);
    }

    @Override
    protected void prepareData()
    {
        // getSerializableExtra returns null when no "EnterGoods" extra was sent, which selects the
        // new-document branch of loadGoodsEnterInfo; that branch then replaces the title set here.
        allenterGoods = (EnterGoods) getIntent().getSerializableExtra("EnterGoods");
        TitleLayout.setTitle("编辑入库单");

    }

    @Override
    protected void initVariable()
    {
        Enter_Code = findViewById(R.id.edt_enterEdit_Enter_Code);
        EnterDate = findViewById(R.id.edt_enterEdit_EnterDate);
        GoodsType_Name = findViewById(R.id.edt_enterEdit_GoodsType_Name);
        StatusText = findViewById(R.id.edt_enterEdit_StatusText);
        Remark = findViewById(R.id.edt_enterEdit_Remark);
        add = findViewById(R.id.enter_edit_add);
        delete = findViewById(R.id.enter_edit_delete);
        selectedall = findViewById(R.id.enter_edit_selectedall);
        // The cast names the MeasureListView type, but the field keeps only the ListView type.
        lv = (MeasureListView) findViewById(R.id.listview_enter_edit_lv);
        enter = findViewById(R.id.enter_edit_enter);
        save = findViewById(R.id.enter_edit_save);
        llsaveandenter = findViewById(R.id.goods_enter_edit_saveandenter);
        menu = findViewById(R.id.add_menu);
        expan = (ExpandableLayout) findViewById(R.id.enter_edit_expan);

    }

    @Override
    protected void initContent()
    {
        // The section is expanded before loading starts. The load is asynchronous, so the fields
        // fill in after this method has returned.
        expan.expand();
        loadGoodsEnterInfo(curTableName);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
            {
                // Position is stored before the launch because the result carries only the edited
                // row, not its index. The row travels as a Serializable extra, so the editor works
                // on a copy until it is written back.
                Position = arg2;
                Intent intent = new Intent(GoodsEnterEditActivity.this,
                        GoodsEnterAddEditActivity.class);
                intent.putExtra("item", list.get(arg2));
                // Request code 28 marks an edit and 27 marks an add; both are handled only when
                // the editor returns result code 12.
                startActivityForResult(intent, 28);
            }
        });

    }

    /**
     * Attaches a date picker popup to anchor: a click shows it at the bottom of the screen, and
     * dismissing it writes popup.date into the anchor when submitted is set. Only an EditText
     * anchor receives the text; any other view still opens the popup but is never written to.
     */
    private void bindPopup(final View anchor)
    {
        final DatePickerPopup popup = new DatePickerPopup(this);

        // Lets the popup take keyboard input and makes the window resize instead of being covered
        // when the keyboard appears.
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        anchor.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener()
        {

            @Override
            public void onDismiss()
            {
                // Dismissing without submitting, for example with Back or a tap outside, leaves
                // the field unchanged.
                if (popup.submitted && anchor instanceof EditText)
                {
                    ((EditText) anchor).setText(popup.date);
                }

            }
        });

        // Seeds the field with whatever popup.date holds at bind time, so the field has a date
        // even if the picker is never opened.
        if (anchor instanceof EditText)
        {
            ((EditText) anchor).setText(popup.date);
        }
    }

    /**
     * 更新按钮显示状态
     */
    private void updateButtonVisibility()
    {
        // The label text, not the status ID, decides whether editing is allowed. Only the draft
        // text "草稿暂存" shows add, delete and the save/enter bar; any other text, including an empty
        // one, hides all three, so callers must set StatusText before calling this.
        if (StatusText.getText().toString().equals("草稿暂存"))
        {
            add.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            llsaveandenter.setVisibility(View.VISIBLE);
        } else
        {
            add.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            llsaveandenter.setVisibility(View.GONE);
        }
    }

    /**
     * Installs a new adapter on the spinner, which moves the selection back to the first item. A
     * caller that needs a different selection must call setSelection afterwards, as fillFields
     * does.
     */
    public void setSpinner(ArrayList<String> str, Spinner sp)
    {
        ArrayAdapter<String> apt = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, str);
        // 第三步：为适配器设置下拉列表下拉时的菜单样式。

        apt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 第四步：将适配器添加到下拉列表上
        sp.setAdapter(apt);
    }

    @Override
    protected void initEvent()
    {
        // All six views route to onClick. The add, delete and save/enter views may still be hidden
        // by updateButtonVisibility.
        add.setOnClickListener(this);
        delete.setOnClickListener(this);
        selectedall.setOnClickListener(this);
        enter.setOnClickListener(this);
        save.setOnClickListener(this);
        menu.setOnClickListener(this);
    }

    @Override
    protected Context getContext()
    {

        // Used as the context for adapters, inflaters and dialogs in this class.
        return this;
    }

    @Override
    protected Activity getActivity()
    {
        return null;
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {

            // Opens the remove/copy popup. The menu button is shown only on the loadGoodsEnterInfo
            // branch where a document ID exists.
            case R.id.add_menu:
                showPopupMenu(v);

                break;
            // Save stores the document without confirming it. Enter saves and then confirms within
            // one worker thread.
            case R.id.enter_edit_save:
                saveInventory();

                break;
            case R.id.enter_edit_enter:
                enterInventory();
                break;
            case R.id.enter_edit_selectedall:
                // Marks every row selected and leaves rows that are already selected unchanged, so
                // pressing it twice does not clear the selection.
                for (int i = 0; i < list.size(); i++)
                {
                    if (!list.get(i).isselect())
                        list.get(i).setIsselect(true);

                }
                // adapter is null until the first row arrives, and in that case there is nothing
                // to redraw.
                if (adapter != null)
                {
                    adapter.notifyDataSetChanged();
                }
                break;

            // Opens an empty editor; the row it returns is inserted at the top under request 27.
            case R.id.enter_edit_add:
                Intent intent = new Intent(GoodsEnterEditActivity.this,
                        GoodsEnterAddEditActivity.class);
                startActivityForResult(intent, 27);
                break;
            case R.id.enter_edit_delete:
                // Without an adapter there are no rows to delete. After a deletion the adapter is
                // notified and CalvingActivity.setListViewHeightBasedOnChildren is called on the
                // list, as after every other change to the rows in this class.
                if (adapter != null)
                {
                    adapter.deleteSelected();
                    adapter.notifyDataSetChanged();
                    CalvingActivity.setListViewHeightBasedOnChildren(lv);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new 300 by 240 pixel popup on each call and shows it under the menu button, 30
     * pixels down. It has two actions: remove sends Action "Remove" and copy sends Action "Copy",
     * and each dismisses the popup right after starting its request.
     */
    private void showPopupMenu(View v)
    {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.pop_window, null);
        // The fourth argument makes the popup focusable, so it receives Back presses and touches
        // outside it.
        popupWindow = new PopupWindow(rootView,300,240, true);
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // A touch that reaches the popup's root view, rather than one of the two action
                // views with their own click listeners, closes the popup. Returning false leaves
                // the event to normal handling.
                if(popupWindow != null && popupWindow.isShowing())
                {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        popupWindow.setTouchable(true);
        // Gives the window a background, which older platform versions require before touches
        // outside can dismiss a popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        TextView repeal = rootView.findViewById(R.id.pop_repeal);
        TextView copy = rootView.findViewById(R.id.pop_copy);
        repeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                doInventoryAction("Remove","撤销成功");
                popupWindow.dismiss();
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                doInventoryAction("Copy","复制单据");
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(v,0,30);

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Dismissing here stops the popup from outliving the activity window it is attached to.
        if(popupWindow != null)
        {
            popupWindow.dismiss();
        }
    }

    /**
     * 触发撤销，复制等请求
     * @param action
     */
    private void doInventoryAction(String action, String oper_correct)
    {

        // Runs the action request off the UI thread. It reads allenterGoods's ID, so it needs an
        // existing document, and its only callers are the actions of the popup opened from the
        // menu button.
        Thread t = new Thread(new Runnable()
        {
            public void run()
            {
                String url = APIContants.API_BASE + "x6Inventory/x6Inventory_Action_GoodsEnter.ashx?";
                HashMap<String, String> map = new HashMap<>();
                map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                map.put("Logkey", APIContants.loginKey);
                map.put("InventoryCode", "Inventory_GoodsEnter");
                map.put("Action", action);
                map.put("InventoryID", allenterGoods.getEnter_ID());

                // Sent as a GET built from the map, whereas the save and confirm calls use POST.
                String data = HttpUtil.getRequest(url, map);
                Message message = new Message();
                // Any action containing "Remove" is reported as message 7, which reloads the
                // document on success. Every other action, such as "Copy", becomes message 2,
                // which reopens the screen on the new ID.
                if (action.indexOf("Remove") >= 0)
                    message.what = 7;
                else
                    message.what = 2;
                message.getData().putString("response", data);
                message.getData().putString("correct", oper_correct);
                handler.sendMessage(message);
            }
        });
        t.start();

    }

    /**
     * 入库
     */
    private void enterInventory()
    {
        // The progress dialog is shown on the UI thread before the worker starts. Touches outside
        // do not close it but Back does, and the worker keeps running either way.
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(true);
        pd.setMessage("正在入库，请稍后...");
        pd.show();
        new Thread(new Runnable()
        {


            @Override
            public void run()
            {
                // An empty row list stops here with a toast, and no request is sent.
                if (list.size() == 0)
                {
                    runOnUiThread(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            Toast.makeText(GoodsEnterEditActivity.this, "没有物资不能入库", Toast.LENGTH_SHORT).show();
                            if (pd != null && pd.isShowing())
                            {
                                pd.cancel();
                            }

                        }
                    });
                } else
                {
                    try
                    {
                        String url = "";
                        HashMap<String, String> map = new HashMap<>();
                        // A new document goes to the Add endpoint and an existing one to Update;
                        // only Update carries InventoryID.
                        if (allenterGoods == null)
                            url = APIContants.API_BASE + "x6Inventory/x6Inventory_Add_GoodsEnter.ashx?";
                        else
                        {
                            url = APIContants.API_BASE + "x6Inventory/x6Inventory_Update_GoodsEnter.ashx?";
                            map.put("InventoryID", allenterGoods.getEnter_ID());
                        }

                        map.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                        map.put("InventoryCode", "Inventory_GoodsEnter");
                        map.put("Logkey", APIContants.loginKey);
                        map.put("MarkID", "0");


                        // The header is sent in "Info" as a one-element JSON array built from the
                        // on-screen fields. If the spinner has no items yet, getSelectedItem
                        // returns null and toString throws, which ends in the catch below.
                        JSONObject j = new JSONObject();
                        j.put("EnterDate", (EnterDate.getText().toString()));
                        j.put("GoodsType_Name", GoodsType_Name.getSelectedItem().toString());
                        j.put("StatusText", StatusText.getText().toString());
                        j.put("Remark", Remark.getText().toString());
                        map.put("Info", "[" + j.toString() + "]");


                        JSONArray ja = new JSONArray();
                        for (int i = 0; i < list.size(); i++)
                        {
                            JSONObject j2 = new JSONObject();
                            j2.put("Goods_Code", list.get(i).getGoods_Code());
                            j2.put("Goods_ID", list.get(i).getGoods_ID());
                            j2.put("Creator", APIContants.Username);
                            j2.put("GoodsType_Name", list.get(i).getGoodsType_Name());
                            j2.put("GoodsType_ID", list.get(i).getGoodsType_ID());
                            j2.put("Goods_Name", list.get(i).getGoods_Name());
                            j2.put("Supplier_Name", list.get(i).getSupplier_Name());
                            // A missing supplier ID or batch number is sent as an empty string,
                            // because JSONObject.put with a null value removes the key instead of
                            // storing it.
                            if (TextUtils.isEmpty(list.get(i).getSupplier_ID()))
                                j2.put("Supplier_ID", "");
                            else
                                j2.put("Supplier_ID", list.get(i).getSupplier_ID());
                            if (TextUtils.isEmpty(list.get(i).getBatchNum()))
                                j2.put("BatchNum", "");
                            else
                                j2.put("BatchNum", list.get(i).getBatchNum());
                            j2.put("Goods_Spec", list.get(i).getGoods_Spec());
                            j2.put("Goods_Unit", list.get(i).getGoods_Unit());
                            j2.put("EnterNum", list.get(i).getEnterNum());
                            j2.put("EnterMoney", list.get(i).getEnterMoney());
                            // Converts the stored text to a numeric flag: "是" becomes 1, and any
                            // other value, including null, becomes 0.
                            j2.put("IsBatchNum", "是".equals(list.get(i).getIsBatchNum()) ? 1 : 0);
                            j2.put("Remark", list.get(i).getRemark());
                            j2.put("ProductDate", list.get(i).getProductDate());
                            j2.put("ValidityDays", list.get(i).getValidityDays());
                            j2.put("ValidityDate", list.get(i).getValidityDate());
                            ja.put(j2);
                        }
                        // org.json escapes each forward slash as \/ when serializing. The replace
                        // restores plain slashes, for example in dates shaped yyyy/MM/dd, before
                        // the rows are sent in "InfoList".
                        map.put("InfoList", ja.toString().replace("\\/", "/"));

                        String postRequest = HttpUtil.postRequest(url, map);
                        Log.i("hello", postRequest);

                        // getString on IsSuccess throws when the key is missing, which sends the
                        // thread to the catch. Its value is otherwise unused, and success is
                        // judged from Msg.
                        JSONObject object = new JSONObject(postRequest);
                        object.getString("IsSuccess");
                        final String msg = object.getString("Msg");
                        // The returned ID replaces allenterGoods before the confirm call, so
                        // pressing enter again after a failed confirm sends an Update for this
                        // document instead of an Add.
                        InventoryID = object.getString("InventoryID");
                        allenterGoods = new EnterGoods();
                        allenterGoods.setEnter_ID(InventoryID);
                        if (msg.contains("保存成功"))
                        {
                            // A second request confirms the saved document with Action "Confirm"
                            // on the same ID.
                            String data1Url = APIContants.API_BASE + "x6Inventory/x6Inventory_Action_GoodsEnter.ashx?";

                            map.clear();
                            map = new HashMap<String, String>();
                            map.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                            map.put("InventoryCode", "Inventory_GoodsEnter");
                            map.put("InventoryID", allenterGoods.getEnter_ID());
                            map.put("Action", "Confirm");
                            map.put("Logkey", APIContants.loginKey);

                            String EnterString = HttpUtil.postRequest(data1Url, map);
                            Log.i("hello", EnterString);
                            // An empty confirm reply only closes the dialog; no message or toast
                            // follows.
                            if (TextUtils.isEmpty(EnterString))
                            {
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        if (pd != null && pd.isShowing())
                                        {
                                            pd.cancel();
                                        }
                                    }
                                });
                                return;
                            }
                            // Success is recognised by "入库成功" appearing anywhere in the raw reply
                            // text, not by a parsed field. Message 10 handles success and message
                            // 9 handles everything else.
                            if (EnterString.contains("入库成功"))
                            {
                                Message message = new Message();
                                message.what = 10;
                                message.getData().putString("response", EnterString);
                                handler.sendMessage(message);
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        if (pd != null && pd.isShowing())
                                        {
                                            pd.cancel();
                                        }
                                    }
                                });
                            } else
                            {
                                Message message = new Message();
                                message.what = 9;
                                message.getData().putString("response", EnterString);
                                handler.sendMessage(message);
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        if (pd != null && pd.isShowing())
                                        {
                                            pd.cancel();
                                        }
                                    }
                                });

                            }
                        } else
                        {
                            // Parses the same reply again, so msg2 has the same value as msg and
                            // is shown as a toast.
                            JSONObject object2 = new JSONObject(postRequest);
                            object2.getString("IsSuccess");
                            final String msg2 = object2.getString("Msg");
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if (pd != null && pd.isShowing())
                                    {
                                        pd.cancel();
                                    }
                                    Toast.makeText(GoodsEnterEditActivity.this, msg2, Toast.LENGTH_SHORT).show();
                                }

                            });
                        }
                    } catch (Exception e)
                    {
                        // Any exception, such as a failed request or a missing JSON key, is logged
                        // and only closes the dialog.
                        e.printStackTrace();
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (pd != null && pd.isShowing())
                                {
                                    pd.cancel();
                                }
                            }
                        });

                    }
                }
            }


        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 12 is handled; any other result changes nothing. data is read without a
        // null check, so an editor that reports 12 must also return an Intent carrying
        // "returnEnterGoods".
        switch (resultCode)
        {
            case 12:
                if (requestCode == 27)
                {
                    EnterGoods enterGoods = (EnterGoods) data.getSerializableExtra("returnEnterGoods");
                    // New rows go to index 0, so the newest row appears first. The adapter is
                    // created here when this is the first row on a screen that has loaded none.
                    list.add(0, enterGoods);
                    if (adapter == null)
                    {
                        adapter = new EnterGoodsAdapter2(GoodsEnterEditActivity.this,
                                list, "3", lv);
                        lv.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    CalvingActivity.setListViewHeightBasedOnChildren(lv);

                }

                if (requestCode == 28)
                {
                    EnterGoods enterGoods = (EnterGoods) data.getSerializableExtra("returnEnterGoods");
                    // Replaces the row at the index saved when it was tapped with the edited copy.
                    list.set(Position, enterGoods);
                    adapter.notifyDataSetChanged();
                    CalvingActivity.setListViewHeightBasedOnChildren(lv);

                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onCallbackFromThread(ResultData response, int flag)
    {
    }

    /**
     * Sends the same header and row payload as enterInventory to the Add or Update endpoint but
     * does not confirm it. The reply's Msg selects one of four handler messages.
     */
    private void saveInventory()
    {
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(true);
        pd.setMessage("正在保存，请稍后...");
        pd.show();
        new Thread(new Runnable()
        {


            @Override
            public void run()
            {
                if (list.size() == 0)
                {
                    runOnUiThread(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            Toast.makeText(GoodsEnterEditActivity.this, "没有物资不能保存", Toast.LENGTH_SHORT).show();
                            if (pd != null && pd.isShowing())
                            {
                                pd.cancel();
                            }
                        }
                    });
                } else
                {
                    try
                    {
                        String url = "";
                        HashMap<String, String> map = new HashMap<>();
                        if (allenterGoods == null)
                            url = APIContants.API_BASE + "x6Inventory/x6Inventory_Add_GoodsEnter.ashx?";
                        else
                        {
                            url = APIContants.API_BASE + "x6Inventory/x6Inventory_Update_GoodsEnter.ashx?";
                            map.put("InventoryID", allenterGoods.getEnter_ID());
                        }

                        map.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                        map.put("InventoryCode", "Inventory_GoodsEnter");
                        map.put("Logkey", APIContants.loginKey);
                        map.put("MarkID", "0");


                        JSONObject j = new JSONObject();
                        j.put("EnterDate", (EnterDate.getText().toString()));
                        j.put("GoodsType_Name", GoodsType_Name.getSelectedItem().toString());
                        j.put("StatusText", StatusText.getText().toString());
                        j.put("Remark", Remark.getText().toString());
                        map.put("Info", "[" + j.toString() + "]");

                        JSONArray ja = new JSONArray();
                        for (int i = 0; i < list.size(); i++)
                        {
                            JSONObject j2 = new JSONObject();
                            j2.put("Goods_Code", list.get(i).getGoods_Code());
                            j2.put("Goods_Name", list.get(i).getGoods_Name());
                            j2.put("Goods_ID", list.get(i).getGoods_ID());
                            j2.put("Creator", APIContants.Username);
                            j2.put("GoodsType_Name", list.get(i).getGoodsType_Name());
                            j2.put("GoodsType_ID", list.get(i).getGoodsType_ID());
                            j2.put("Supplier_Name", list.get(i).getSupplier_Name());
                            if (TextUtils.isEmpty(list.get(i).getSupplier_ID()))
                                j2.put("Supplier_ID", "");
                            else
                                j2.put("Supplier_ID", list.get(i).getSupplier_ID());
                            if (TextUtils.isEmpty(list.get(i).getBatchNum()))
                                j2.put("BatchNum", "");
                            else
                                j2.put("BatchNum", list.get(i).getBatchNum());
                            j2.put("Goods_Spec", list.get(i).getGoods_Spec());
                            j2.put("Goods_Unit", list.get(i).getGoods_Unit());
                            j2.put("EnterNum", list.get(i).getEnterNum());
                            j2.put("EnterMoney", list.get(i).getEnterMoney());
                            j2.put("IsBatchNum", "是".equals(list.get(i).getIsBatchNum()) ? 1 : 0);
                            j2.put("ProductDate", list.get(i).getProductDate());
                            j2.put("ValidityDays", list.get(i).getValidityDays());
                            j2.put("ValidityDate", list.get(i).getValidityDate());
                            j2.put("Remark", list.get(i).getRemark());
                            ja.put(j2);
                        }
                        map.put("InfoList", ja.toString().replace("\\/", "/"));

                        String postRequest = HttpUtil.postRequest(url, map);
                        Log.i("hello", postRequest);

                        JSONObject object = new JSONObject(postRequest);
                        object.getString("IsSuccess");
                        final String msg = object.getString("Msg");
                        // The order of the tests matters. A Msg containing "保存成功" goes to 4 even
                        // if it also contains "错误" or "警告"; "错误" is tested before "警告"; anything
                        // else goes to 3, which only toasts Msg. Every branch closes the dialog.
                        if (msg.contains("保存成功"))
                        {
                            Message message = new Message();
                            message.what = 4;
                            message.getData().putString("response", postRequest);
                            handler.sendMessage(message);

                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if (pd != null && pd.isShowing())
                                    {
                                        pd.cancel();
                                    }
                                }

                            });
                        } else if (msg.indexOf("错误") >= 0)
                        {
                            Message message = new Message();
                            message.what = 5;
                            message.getData().putString("response", postRequest);
                            handler.sendMessage(message);
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if (pd != null && pd.isShowing())
                                    {
                                        pd.cancel();
                                    }
                                }

                            });
                        } else if (msg.contains("警告"))
                        {
                            Message message = new Message();
                            message.what = 6;
                            message.getData().putString("response", postRequest);
                            handler.sendMessage(message);
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if (pd != null && pd.isShowing())
                                    {
                                        pd.cancel();
                                    }
                                }

                            });

                        } else
                        {
                            Message message = new Message();
                            message.what = 3;
                            message.getData().putString("response", postRequest);
                            handler.sendMessage(message);
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if (pd != null && pd.isShowing())
                                    {
                                        pd.cancel();
                                    }
                                }

                            });
                        }
                    } catch (JSONException e)
                    {
                        // Only JSON failures are caught here; the dialog is closed after the
                        // failure is logged.
                        e.printStackTrace();
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (pd != null && pd.isShowing())
                                {
                                    pd.cancel();
                                }
                            }

                        });
                    }
                }
            }

        }).start();
    }

    /**
     * Shows the text with a single "取消" button that only closes the dialog.
     */
    private void showMessageDialog(String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void showConfirmDialog(String msg)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Concatenating "" turns a null message into the text "null". Both buttons only close the
        // dialog.
        builder.setMessage(msg + "");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * handleMessage runs on the UI thread even though worker threads send the messages. Codes: 2
     * copy, 3 unrecognised save reply, 4 saved, 5 save error, 6 save warning, 7 remove, 8 rows
     * loaded, 9 confirm rejected, 10 confirmed.
     */
    Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // The result of a copy. This screen is restarted on the returned ID and then
                // finished, so Back does not return to the source document. If parsing fails, the
                // current screen stays open.
                case 2:
                    String data = msg.getData().getString("response");
                    String InventoryID = "";
                    String Msg = "";
                    try
                    {
                        JSONObject object = new JSONObject(data);
                        InventoryID = object.getString("InventoryID");
                        Msg = object.getString("Msg");

                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                        break;
                    }

                    Toast.makeText(GoodsEnterEditActivity.this, Msg, Toast.LENGTH_SHORT).show();

                    // The new instance receives an EnterGoods carrying only the ID, which is the
                    // one field loadGoodsEnterInfo reads from it.
                    Intent intent = new Intent(GoodsEnterEditActivity.this, GoodsEnterEditActivity.class);
                    EnterGoods enterGoods = new EnterGoods();
                    enterGoods.setEnter_ID(InventoryID);
                    intent.putExtra("EnterGoods", enterGoods);
                    startActivity(intent);
                    finish();
                    break;

                case 3:
                    try
                    {
                        // Toasts the server's Msg; a reply that does not parse is only logged.
                        JSONObject object = new JSONObject((String) msg.getData().get(
                                "response"));
                        object.getString("IsSuccess");
                        String msg2 = object.getString("Msg");
                        Toast.makeText(GoodsEnterEditActivity.this, msg2, Toast.LENGTH_SHORT).show();
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try
                    {
                        JSONObject object = new JSONObject((String) msg.getData().get(
                                "response"));
                        object.getString("IsSuccess");
                        object.getString("Msg");
                        // Storing the returned ID in a new allenterGoods sends later saves to the
                        // Update endpoint. The reload then shows the document as the server holds
                        // it.
                        GoodsEnterEditActivity.this.InventoryID = object.getString("InventoryID");
                        allenterGoods = new EnterGoods();
                        allenterGoods.setEnter_ID(GoodsEnterEditActivity.this.InventoryID);
                        loadGoodsEnterInfo(curTableName);

                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                    // The adapter is notified at once, before the reload finishes; message 8 from
                    // the reload rebuilds it when rows come back.
                    adapter.notifyDataSetChanged();
                    Toast.makeText(GoodsEnterEditActivity.this, "保存成功", Toast.LENGTH_SHORT).show();

                    break;
                case 5:
                    // The dialog shows the whole raw reply text, not only Msg.
                    String data2 = msg.getData().getString("response");
                    showConfirmDialog(data2);
                    break;

                case 6:
                    // The reload runs in the background, so the dialog with the raw reply usually
                    // appears before fresh data does.
                    loadGoodsEnterInfo(curTableName);
                    String data1 = msg.getData().getString("response");
                    showMessageDialog(data1);

                    break;
                case 7:
                    String data3 = msg.getData().getString("response");
                    String msgString = "";
                    try
                    {
                        JSONObject json = new JSONObject(data3);
                        msgString = json.getString("Msg");
                        // The document is reloaded only when Msg contains "撤销成功"; otherwise Msg is
                        // only toasted.
                        if (msgString.indexOf("撤销成功") >= 0)
                        {
                            Toast.makeText(GoodsEnterEditActivity.this, msgString, Toast.LENGTH_SHORT).show();
                            loadGoodsEnterInfo(curTableName);
                        } else
                            Toast.makeText(GoodsEnterEditActivity.this, msgString, Toast.LENGTH_SHORT).show();
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                    break;
                case 8:
                    // A new adapter is built around the list object the load just assigned. The
                    // "3" argument is passed to EnterGoodsAdapter2 as it stands.
                    adapter = new EnterGoodsAdapter2(GoodsEnterEditActivity.this,
                            list, "3", lv);
                    lv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    CalvingActivity.setListViewHeightBasedOnChildren(lv);
                    break;
                case 9:
                    // If parsing fails, the toast shows an empty string. The document is reloaded
                    // either way, so the header reflects the server's status.
                    String str = "";
                    try
                    {
                        JSONObject object = new JSONObject((String) msg.getData().get(
                                "response"));
                        str = object.getString("Msg");
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    Toast.makeText(GoodsEnterEditActivity.this, str, Toast.LENGTH_SHORT).show();
                    loadGoodsEnterInfo(curTableName);

                    break;
                case 10:
                    // Hides add and delete at once. When the reloaded status ID is 1 to 4,
                    // updateStatusUi sets all three button groups again from the new status.
                    // Execution then continues into default, which only breaks.
                    add.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    String str2 = "";
                    try
                    {
                        JSONObject object = new JSONObject((String) msg.getData().get(
                                "response"));
                        str2 = object.getString("Msg");
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    Toast.makeText(GoodsEnterEditActivity.this, str2, Toast.LENGTH_SHORT).show();
                    loadGoodsEnterInfo(curTableName);

                    adapter.notifyDataSetChanged();

                default:
                    break;
            }
        }
    };
    /**
     * Runs on a worker thread, and all view changes go through runOnUiThread or message 8. With
     * allenterGoods set, it fetches the document by ID from the table named tableName; otherwise
     * it sets up a blank draft without sending any request.
     */
    private void loadGoodsEnterInfo(final String tableName)
    {
        Thread databasethread = new Thread(new Runnable()
        {

            @Override
            public void run()
            {
                try
                {
                    // 从网络获取入库单数据
                    String url = APIContants.API_BASE + "GetX6TableListInfoByPKId.ashx?";
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                    map.put("TableName", tableName);
                    if (allenterGoods != null)
                    {
                        map.put("ID", allenterGoods.getEnter_ID());

                        // The remove/copy menu is offered only once a document ID exists.
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                menu.setVisibility(View.VISIBLE);
                                TitleLayout.setTitle("编辑入库单");
                            }
                        });

                        map.put("Logkey", APIContants.loginKey);

                        String StringForEnter_Id = HttpUtil.postRequest(url, map);
                        Log.i("hello", "GetX6TableListInfoByEnter_Id = " + StringForEnter_Id);

                        // A null or empty reply ends the load with a toast, and the fields and
                        // rows stay as they were.
                        if (StringForEnter_Id == null || "".equals(StringForEnter_Id))
                        {
                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    Toast.makeText(GoodsEnterEditActivity.this, "", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else
                        {

                            try
                            {
                                JSONObject object = new JSONObject(StringForEnter_Id);
                                JSONObject infoObject = object.getJSONObject("Info");
                                // The header is applied on the UI thread through updateStatusUi,
                                // while the rows below are parsed on this worker thread.
                                updateStatusUi(infoObject);

                                JSONArray jsonArray = object.getJSONArray("InfoList");
                                // The field receives a new list even when InfoList is empty.
                                // Message 8, which rebinds the adapter, is sent only when there is
                                // at least one row.
                                list = new ArrayList<>();
                                if (jsonArray.length() > 0)
                                {
                                    for (int i = 0; i < jsonArray.length(); i++)
                                    {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        EnterGoods enterGoods = new EnterGoods();
                                        // Every key is read with getString, which throws when a
                                        // key is missing. A single missing key in any row skips
                                        // message 8, although the header has already been posted
                                        // by then.
                                        enterGoods.setEnter_Code(jsonObject.getString("Enter_Code"));
                                        enterGoods.setGoods_ID(jsonObject.getString("Goods_ID"));
                                        enterGoods.setGoods_Code(jsonObject.getString("Goods_Code"));
                                        enterGoods.setGoods_Name(jsonObject.getString("Goods_Name"));
                                        enterGoods.setSupplier_Name(jsonObject.getString("Supplier_Name"));
                                        enterGoods.setCreator(jsonObject.getString("Creator"));
                                        enterGoods.setGoodsType_ID(jsonObject.getString("GoodsType_ID"));
                                        enterGoods.setEnter_ID(jsonObject.getString("Enter_ID"));
                                        enterGoods.setEnter_ID(jsonObject.getString("GoodsType_ID"));
                                        enterGoods.setGoodsType_Name(jsonObject.getString("GoodsType_Name"));
                                        enterGoods.setFarm_ID(jsonObject.getString("Farm_ID"));
                                        enterGoods.setFarm_Code(jsonObject.getString("Farm_Code"));
                                        enterGoods.setFarm_Name(jsonObject.getString("Farm_Name"));
                                        enterGoods.setEnterDate(jsonObject.getString("EnterDate"));
                                        enterGoods.setStatusID(jsonObject.getString("StatusID"));
                                        enterGoods.setStatusText(jsonObject.getString("StatusText"));
                                        enterGoods.setRemark(jsonObject.getString("Remark"));
                                        enterGoods.setCreateDate(jsonObject.getString("CreateDate"));
                                        enterGoods.setCompany_ID(jsonObject.getString("Company_ID"));
                                        enterGoods.setDept_ID(jsonObject.getString("Dept_ID"));
                                        enterGoods.setGoods_Spec(jsonObject.getString("Goods_Spec"));
                                        enterGoods.setGoods_Unit(jsonObject.getString("Goods_Unit"));
                                        enterGoods.setEnterNum(jsonObject.getString("EnterNum"));
                                        enterGoods.setEnterMoney(jsonObject.getString("EnterMoney"));
                                        // Keeps only the part before the first space and turns
                                        // slashes into dashes, so a value shaped "yyyy/M/d
                                        // h:mm:ss" becomes "yyyy-M-d".
                                        enterGoods.setValidityDate(jsonObject.getString("ValidityDate").split(" ")[0].replace("/","-"));
                                        enterGoods.setProductDate(jsonObject.getString("ProductDate").split(" ")[0].replace("/","-"));
                                        enterGoods.setValidityDays(jsonObject.getString("ValidityDays"));
                                        enterGoods.setIsBatchNum(jsonObject.getString("IsBatchNum"));
                                        enterGoods.setBatchNum(jsonObject.getString("BatchNum"));
                                        enterGoods.setMsg(jsonObject.getString("Msg"));
                                        // Inserting at 0 reverses the server's order: rows A, B, C
                                        // arrive and are listed C, B, A.
                                        list.add(0, enterGoods);

                                    }
                                    Message message = new Message();
                                    message.what = 8;
                                    handler.sendMessage(message);

                                }

                            } catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }

                    } else// 新建入库单时
                    {
                        // New-document branch, in which no request is sent.
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                TitleLayout.setTitle("新建入库单");
                                menu.setVisibility(View.GONE);
                            }
                        });

                        // Queued after the title post, so it runs second on the UI thread. It
                        // binds the date picker, fills the nine categories with the first one
                        // selected, and sets the draft text in yellow so that
                        // updateButtonVisibility shows the edit buttons.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bindPopup(EnterDate);
                                ArrayList<String> str = new ArrayList<String>();
                                str.add("饲料");
                                str.add("兽药");
                                str.add("冻精");
                                str.add("低值易耗品");
                                str.add("器械");
                                str.add("劳保");
                                str.add("实验室用品");
                                str.add("办公用品");
                                str.add("备品备件");
                                setSpinner(str, GoodsType_Name);
                                StatusText.setText("草稿暂存");
                                StatusText.setBackgroundColor(Color.YELLOW);
                                updateButtonVisibility();
                            }
                        });

                    }

                } catch (Exception e)
                {
                    // Any failure in the load is only logged, and the screen keeps whatever it
                    // showed before.
                    e.printStackTrace();

                }

            }


        });
        databasethread.start();
    }

    /**
     * 更新状态条背景色
     *
     * @param infoObject
     */
    private void updateStatusUi(final JSONObject infoObject)
    {
        // Called from the loader's worker thread, so the view changes are posted to the UI thread.
        // Status ID 1 is the only one that binds the date picker and does not disable Remark or
        // the category spinner. IDs 2, 3 and 4 disable both and differ only in colour (blue, red,
        // green), and any other ID leaves the header untouched.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // In every branch fillFields runs before updateButtonVisibility, because
                    // updateButtonVisibility reads the status text that fillFields writes.
                    if (infoObject.getString("StatusID").equals("1"))
                    {
                        StatusText.setBackgroundColor(Color.YELLOW);
                        // bindPopup runs before fillFields because it may seed an EditText with
                        // popup.date; fillFields then writes the server's date over it.
                        bindPopup(EnterDate);
                        fillFields(infoObject);
                        updateButtonVisibility();
                    } else if (infoObject.getString("StatusID").equals("2"))
                    {
                        StatusText.setBackgroundColor(Color.BLUE);
                        Remark.setEnabled(false);
                        GoodsType_Name.setEnabled(false);
                        fillFields(infoObject);
                        updateButtonVisibility();
                    } else if (infoObject.getString("StatusID").equals("3"))
                    {
                        StatusText.setBackgroundColor(Color.RED);

                        fillFields(infoObject);
                        Remark.setEnabled(false);
                        updateButtonVisibility();
                        GoodsType_Name.setEnabled(false);
                    } else if (infoObject.getString("StatusID").equals("4"))
                    {
                        StatusText.setBackgroundColor(Color.GREEN);
                        Remark.setEnabled(false);
                        GoodsType_Name.setEnabled(false);
                        fillFields(infoObject);
                        updateButtonVisibility();
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 填充表头区域
     *
     * @param infoObject
     * @throws JSONException
     */
    private void fillFields(JSONObject infoObject) throws JSONException
    {
        // Every value comes from getString, which throws on a missing key. The fill then stops
        // partway, and updateStatusUi skips updateButtonVisibility for that load.
        Enter_Code.setText(infoObject.getString("Enter_Code"));
        // Keeps the date part before the first space and, below, replaces slashes with dashes, so
        // "yyyy/M/d h:mm:ss" is shown as "yyyy-M-d".
        String date = infoObject.getString("EnterDate").split(" ")[0];
        EnterDate.setText(date.replace("/","-").toString().trim());
        ArrayList<String> str = new ArrayList<String>();
        str.add("饲料");
        str.add("兽药");
        str.add("冻精");
        str.add("低值易耗品");
        str.add("器械");
        str.add("劳保");
        str.add("实验室用品");
        str.add("办公用品");
        str.add("备品备件");
        // Resetting the adapter selects index 0, and the loop then moves the selection to the
        // entry equal to GoodsType_Name; for example "兽药" selects index 1. A name that is not in
        // the list leaves "饲料" selected.
        setSpinner(str, GoodsType_Name);
        for (int i = 0; i < str.size(); i++)
        {
            if (str.get(i).equals(infoObject.getString("GoodsType_Name")))
            {
                GoodsType_Name.setSelection(i);
            }

        }
        StatusText.setText(infoObject.getString("StatusText"));
        Remark.setText(infoObject.getString("Remark"));
    }

}
