/*
 * Shows a paged list of group reports for the current farm, with a right-hand drawer for filtering
 * by group name and type and for choosing the sort column. Each load runs an HTTP POST on a new
 * thread, parses the reply with Gson and sends the outcome to messageHandler, which builds or
 * extends the adapter's list on the main thread. Each reload path follows the same order: set
 * pageIndex to 1 and pageCount to 0, clear reportBeans, then call loadReport, which starts a new
 * load generation so replies from an earlier load are dropped. A confirmation dialog can also ask
 * the server to regenerate the report, and a successful reply resets the filters and reloads.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dhcc.android.itsmob.view.XListView;
import com.google.gson.Gson;
import com.nortefen.activity.otheractivity.GroupReportAdapter;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.GroupReportBean;
import com.xnzn2017.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import network.HttpUtil;

import org.json.JSONObject;

import util.FastClickGuard;

import widget.TitleLayout;

/**
 * 栋舍报告
 */

public class GroupReportActivity extends BasicActivity implements View.OnClickListener, XListView.XListViewListener {
    @Bind(R.id.drawerlayout)
    DrawerLayout dl;
    @Bind(com.facebook.R.id.right)
    RelativeLayout rlright;
    @Bind(R.id.group_rot_xlistview)
    XListView groupRotXlistview;
    @Bind(R.id.tv_filter_GroupName)
    EditText tvFilterGroupName;
    @Bind(R.id.tv_filter_GroupType)
    EditText tvFilterGroupType;
    @Bind(R.id.switch_stock_isBatch)
    Switch switchStockIsBatch;
    @Bind(R.id.bt_filter_reset)
    Button btFilterReset;
    @Bind(R.id.bt_filter_save)
    Button btFilterSave;

    @Bind(R.id.bt_regenerate_report)
    Button btRegenerateReport;

    private ProgressDialog progressDialog;
    private TextView rightTitleView;
    /**
     * Page number sent as PageIndex, starting at 1. The worker thread in loadReport reads this
     * field when it builds the request, not when loadReport is called, so it must be set before
     * the call.
     */
    private int pageIndex = 1;
    /**
     * Total page count from the last non-empty reply. It stays 0 until such a reply arrives, so
     * onLoadMore reports no more pages before the first reply.
     */
    private int pageCount = 0;
    /**
     * Raised only when a page-1 load starts, so load-more requests share the generation of the
     * load they extend, and a later reset makes their replies stale.
     */
    private int loadGeneration = 0;//加载批次，用于丢弃过期的返回结果

    /**
     * Created when a reply is handled while reportBeans is empty; it is null before that, hence
     * the null checks around notifyDataSetChanged.
     */
    private GroupReportAdapter adapter;
    /**
     * Replaced by the reply's own list on a fresh load, and that same list object is passed to
     * GroupReportAdapter; later appends and clear() act on that object.
     */
    private ArrayList<GroupReportBean.ListBean> reportBeans = new ArrayList<>();

    /**
     * Raw SQL condition sent with ISwhereSql set to 1. "1=1" matches all groups, and buildWhere
     * produces the filtered form.
     */
    private String filterWhere = "1=1";//查询where
    private String orderBy = "Group_Name"; //排序，默认为Group_Name

    /**
     * Taken and released only inside onRefresh's delayed runnable, which runs on the main thread.
     */
    private Lock refreshLock = new ReentrantLock();//刷新锁

    //重新生成报告弹窗
    private AlertDialog.Builder alertBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_report);
        ButterKnife.bind(this);
        init();

    }

    /**
     * Shows the loading dialog and requests the first page with the initial filter "1=1", sorted
     * by Group_Name. messageHandler cancels the dialog on both the success and the failure
     * messages. The back key can dismiss the dialog, but touching outside it cannot.
     */
    @Override
    protected void prepareData() {
        TitleLayout.setTitle("栋舍报告");
        TitleLayout.setRight("刷新");
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在加载,请稍候...");
        progressDialog.show();
        loadReport(filterWhere, orderBy);
    }

    @Override
    protected void initVariable() {
        // Checked means sort by Group_Name, which matches the initial orderBy.
        switchStockIsBatch.setChecked(true);
        rightTitleView = (TextView) findViewById(R.id.titleLayout_tv_right);
        // The right-hand title text opens the filter drawer; because of the lock set below, the
        // drawer cannot be swiped open.
        rightTitleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!dl.isDrawerOpen(rlright)) {
                    dl.openDrawer(rlright);
                }

            }
        });
        // Locked closed so the drawer opens only through the title click. The listener unlocks it
        // while open so it can be swiped shut, and locks it again once it closes.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        dl.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initEvent() {
        btFilterSave.setOnClickListener(this);
        btFilterReset.setOnClickListener(this);
        btRegenerateReport.setOnClickListener(this);
        groupRotXlistview.setXListViewListener(this);
        groupRotXlistview.setPullLoadEnable(true); //加载更多
        groupRotXlistview.setPullRefreshEnable(true); //刷新
        // Prefix for the header's time text; messageHandler later fills in the first row's
        // RptDate.
        groupRotXlistview.setTexttxt("上次生成报告时间：");
        //1.列表点击事件
        groupRotXlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GroupReportActivity.this, GroupRotDetailActivity.class);
                // The click position counts two rows ahead of the data, so position 2 maps to
                // reportBeans index 0.
                intent.putExtra("listbean", (Serializable) reportBeans.get(position - 2));
                startActivity(intent);
            }
        });
        //按栋舍名称和栋舍类型排序的切换
        switchStockIsBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickGuard drops rapid repeat taps so that one tap starts one reload. By the
                // time this listener runs the Switch has already toggled, so isChecked gives the
                // new state.
                if (!FastClickGuard.isFastClick()) {
                    if (switchStockIsBatch.isChecked()) {
                        orderBy = "Group_Name";
                    } else {
                        orderBy = "Group_Type"; //按栋舍类型排序
                    }
                    // A new dialog replaces the field, and messageHandler cancels whichever dialog
                    // the field holds when the reply arrives.
                    progressDialog = new ProgressDialog(GroupReportActivity.this);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(true);
                    progressDialog.setMessage("正在加载,请稍候...");
                    progressDialog.show();
                    // Clearing reportBeans sends the reply into messageHandler's fresh-load
                    // branch, which sets a new adapter. Notifying now empties the visible list
                    // before the reply comes back.
                    pageIndex = 1;
                    pageCount = 0;
                    reportBeans.clear();
                    loadReport(filterWhere, orderBy);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected Context getContext() {
        return null;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    /**
     * 刷新和初始加载列表数据时，加载数据
     */
    private void loadReport(final String where, final String orderBy) {
        if (pageIndex == 1) {
            loadGeneration++;
        }
        final int generation = loadGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String request = APIContants.API_BASE + "GetX6TableManager.ashx?";//请求地址
                HashMap<String, String> valuePairs = new HashMap<>();//请求参数集合
                valuePairs.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID()); //farmId
                valuePairs.put("TableName", "DairyCow_SysRpt_Group");//表名称
                valuePairs.put("PageIndex", pageIndex + "");//页码
                // With 24 rows per page, the server's TotalPageCount decides when onLoadMore
                // stops.
                valuePairs.put("PageSize", "24");//每页个数
                valuePairs.put("OrderBy", orderBy);//排序字段
                valuePairs.put("where", where);//查询条件
                valuePairs.put("ISwhereSql", "1");//默认为1
                valuePairs.put("Logkey", APIContants.loginKey);

                String result = HttpUtil.postRequest(request, valuePairs);
                Log.d("tag1", result);
                if (!TextUtils.isEmpty(result)) {
                    try {
                        Gson gson = new Gson();
                        //1.使用gson解析,获得list对象
                        GroupReportBean bean = gson.fromJson(result, GroupReportBean.class);
                        Log.d("tag1", bean.getResult().getTotalCount() + "**********" + bean.getList().get(0).getGroup_Name());
                        // TotalCount is compared as a string; "0" is treated like a failed load
                        // and shows the failure toast.
                        if (bean.getResult().getTotalCount().equals("0")) {
                            Message msg = new Message();
                            msg.what = 2;
                            messageHandler.sendMessage(msg);
                        } else {
                            // Written on this worker thread and read by onLoadMore on the main
                            // thread.
                            pageCount = Integer.parseInt(bean.getResult().getTotalPageCount());
                            Message msg = new Message();
                            msg.what = 1;
                            msg.arg1 = generation;
                            msg.getData().putSerializable("bean", bean);
                            messageHandler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        Message msg = new Message();
                        msg.what = 2;
                        messageHandler.sendMessage(msg);
                    }
                } else {
                    //如果Result为空，则返回2
                    Message msg = new Message();
                    msg.what = 2;
                    messageHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * 重置条件，清空筛选条件的输入框文字内容，并默认显示全部栋舍，按栋舍名称排序
     */
    private void resetFilter() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在加载,请稍候...");
        progressDialog.show();
        filterWhere = "1=1";
        orderBy = "Group_Name";
        tvFilterGroupName.setText("");
        tvFilterGroupType.setText("");
        switchStockIsBatch.setChecked(true);
        pageIndex = 1;
        pageCount = 0;
        reportBeans.clear();
        loadReport(filterWhere, orderBy);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 移除栋舍Id等于-1且牛只数等于0的项
     */
    private ArrayList<GroupReportBean.ListBean> removeEmptyGroups(ArrayList<GroupReportBean.ListBean> list) {
        Iterator<GroupReportBean.ListBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            GroupReportBean.ListBean bean = iterator.next();
            if (bean.getGroup_Id().equals("-1") && bean.getCowCount().equals("0")) {
                iterator.remove();
            }
        }
        return list;
    }

    @Override
    public void onRefresh() {
        messageHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshLock.lock();
                groupRotXlistview.stopRefresh();
                pageIndex = 1;
                pageCount = 0;
                reportBeans.clear();
                loadReport(filterWhere, orderBy);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                refreshLock.unlock();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        messageHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                groupRotXlistview.stopLoadMore();

                if (pageIndex < pageCount) {
                    pageIndex++;
                    loadReport(filterWhere, orderBy);
                } else {
                    Toast.makeText(GroupReportActivity.this, "没有更多", Toast.LENGTH_SHORT).show();
                }
            }
        }, 1000);
    }

    /**
     * Created as the activity is constructed on the main thread, so messages are handled there and
     * the runOnUiThread blocks below run at once. Codes: 1 is page data, 2 a load failure, 3 a
     * regeneration reply, 4 a regeneration failure.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    GroupReportBean bean = (GroupReportBean) msg.getData().getSerializable("bean");
                    // Replies from a load that a later reset has superseded are dropped here
                    // without closing the dialog.
                    if (msg.arg1 != loadGeneration) {
                        break;
                    }
                    // An empty list marks a fresh load: the reply's list becomes the backing list
                    // and a new adapter is set. Otherwise the page is appended and the whole list
                    // is filtered again.
                    if (reportBeans.size() == 0) {
                        reportBeans = (ArrayList<GroupReportBean.ListBean>) bean.getList();
                        reportBeans = removeEmptyGroups(reportBeans); //过滤Id为-1且牛只数为0的栋舍
                        adapter = new GroupReportAdapter(GroupReportActivity.this, reportBeans, groupRotXlistview);
                        groupRotXlistview.setAdapter(adapter);
                    } else {
                        reportBeans.addAll(bean.getList());
                        reportBeans = removeEmptyGroups(reportBeans);
                        adapter.notifyDataSetChanged();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!reportBeans.isEmpty()) {
                                // The header shows the first row's RptDate as the time the report
                                // was generated.
                                groupRotXlistview.setRefreshTime(reportBeans.get(0).getRptDate());
                            }
                            if (progressDialog != null) {
                                progressDialog.cancel();
                            }
                        }
                    });
                    break;
                case 2:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                            }
                        }
                    });
                    Toast.makeText(getApplicationContext(), "数据加载失败，请重新进入界面加载", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    // The server's Msg is shown whatever the outcome; only IsSuccess "1" calls
                    // resetFilter, which shows a new dialog and reloads.
                    String regenerate = msg.getData().getString("regenerate");
                    final String isSuccess = msg.getData().getString("isSuccess");
                    dl.closeDrawers();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                            }

                        }
                    });
                    if (isSuccess.equals("1")) {
                        resetFilter();//刷新
                    }
                    Toast.makeText(getApplicationContext(), regenerate, Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                            }
                        }
                    });
                    Toast.makeText(getApplicationContext(), "操作失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * @param groupName 栋舍名称
     * @param groupType 栋舍类型
     * @return 添加到where中的sql
     */
    private String buildWhere(String groupName, String groupType) {
        // Each clause ends in "and", and the last three characters are cut afterwards. Example:
        // name "A'1" with an empty type gives "1=1 and Group_Name like'%A''1%' and", which is cut
        // to "1=1 and Group_Name like'%A''1%' ". With both inputs empty the result is "1=1 ".
        String where = "1=1 and";
        String wherePatch = "";
        // 单引号转义，避免输入内容破坏SQL语句
        if (!TextUtils.isEmpty(groupName)) {
            where = "1=1 and Group_Name like'%" + groupName.replace("'", "''") + "%' and";
        }
        // The type clause is appended with a leading space, so with both inputs set the string
        // ends "... and Group_Type like'%...%' and" before the cut.
        if (!TextUtils.isEmpty(groupType)) {
            where += " Group_Type like'%" + groupType.replace("'", "''") + "%' and";
        }

        wherePatch = where.substring(0, where.length() - 3);
        return wherePatch;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_regenerate_report:
                confirmRegenerate();
                break;
            case R.id.bt_filter_reset:
                if (!FastClickGuard.isFastClick()) {
                    //重置输入框和排序
                    tvFilterGroupName.setText("");
                    tvFilterGroupType.setText("");
                    // setChecked does not fire the switch's click listener, so no second load
                    // starts.
                    switchStockIsBatch.setChecked(true);
                    orderBy = "Group_Name";
                    filterWhere = "1=1";
                    //重新load
                    pageIndex = 1;
                    pageCount = 0;
                    reportBeans.clear();
                    loadReport(filterWhere, orderBy);
                    // The notify is posted to run after this click has been handled, and the clear
                    // above has already emptied the list.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                break;
            case R.id.bt_filter_save:
                if (!FastClickGuard.isFastClick()) {
                    pageIndex = 1;
                    pageCount = 0;
                    reportBeans.clear();
                    // Builds the where clause from the drawer inputs and picks the sort column
                    // from the switch.
                    filterWhere = buildWhere(tvFilterGroupName.getText().toString(), tvFilterGroupType.getText().toString());
                    if (switchStockIsBatch.isChecked()) {
                        orderBy = "Group_Name";
                        loadReport(filterWhere, orderBy);
                    } else {
                        orderBy = "Group_Type";
                        loadReport(filterWhere, orderBy);
                    }
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                    // Closing the drawer also locks it again through the drawer listener.
                    dl.closeDrawers();
                }
                break;
        }
    }

    /**
     * 重新生成报告
     */
    private void confirmRegenerate() {
        // A new builder is made each time, and only the positive button starts regeneration.
        alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("警告");
        alertBuilder.setMessage("即将重新生成栋舍报告，如需导出现有报告，请前往Web端操作！");
        alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                regenerateReport();

            }
        });
        alertBuilder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertBuilder.show();
    }

    /**
     * Shows the dialog and posts the regenerate request on a new thread. The reply must be a JSON
     * object whose Result object holds IsSuccess and Msg strings, which go to messageHandler as
     * what 3. Any exception while parsing becomes what 4, which shows a generic failure toast.
     */
    private void regenerateReport() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在加载,请稍候...");
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String request = APIContants.API_BASE + "Report/CreateGroupReport.ashx?";
                HashMap<String, String> valuePairs = new HashMap<>();
                valuePairs.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                valuePairs.put("Logkey", APIContants.loginKey);

                String result = HttpUtil.postRequest(request, valuePairs);
                Log.d("tag1", result);
                try {
                    JSONObject object = new JSONObject(result);
                    JSONObject resultObj = object.getJSONObject("Result");
                    String isSuccess = resultObj.getString("IsSuccess");
                    String msg = resultObj.getString("Msg");
                    Message message = new Message();
                    message.what = 3;
                    message.getData().putString("regenerate", msg);
                    message.getData().putString("isSuccess", isSuccess);
                    messageHandler.sendMessage(message);
                } catch (Exception e) {
                    Log.d("tag1", e.toString());
                    Message msg = new Message();
                    msg.what = 4;
                    messageHandler.sendMessage(msg);
                }

            }
        }).start();
    }
}
