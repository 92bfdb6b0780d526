/*
 * Shows the current farm's workers in a list, loads them by keyword and worker type, and lets a
 * long press change a worker's status, delete them or open them for editing. Requests go out two
 * ways: loadWorkers and deleteWorker hand a request code to TaskRunner, and the result comes back
 * in onCallbackFromThread keyed by that code. updateWorkerStatus instead posts from its own thread
 * and reports back through the handler. Both result paths close the shared progress dialog pd and,
 * on success, drop the row at ssspositon. That row is the one last long-pressed, so a long press
 * must come before any delete or status change.
 */
package com.nortefen.activity.mineactivity.farmstafffilemanager;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import com.nortefen.activity.mineactivity.WorkerAdapter;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.nortefen.bean.WorkerInfo;
import com.xnzn2017.R;

import network.HttpUtil;
import network.TaskRunner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import widget.TitleLayout;

//加载牧场员工信息
public class stafffilemanager extends BasicActivity implements View.OnClickListener, ThreadCallBack {
    TitleLayout title;
    private ListView list;
    private TextView titleright;
    private WorkerAdapter adapter;

    //牧场员工信息集合
    private List<WorkerInfo> workerList;
    /**
     * Holds the last JSON object built by updateWorkerStatus; it is written on that method's
     * background thread, not on the UI thread.
     */
    JSONObject object;

    ProgressDialog pd;
    private EditText editText;
    private Button search;
    private Button desertJobsSearch;
    /**
     * Index of the last long-pressed row, set before the action dialog opens; the delete callback
     * and handler case 1 both remove this index from workerList.
     */
    private int ssspositon;
    WorkerInfo workerInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call in initVariable can find its views,
        // so this comes before init().
        setContentView(R.layout.stafffilemanager);

        init();
    }

    @Override
    protected void prepareData() {

        // Starts empty so the list exists before the asynchronous load replaces it in
        // onCallbackFromThread.
        workerList = new ArrayList<WorkerInfo>();
        //加载在职员工
        loadWorkers("", "2");
    }

    @Override
    protected void initVariable() {
        title = (TitleLayout) findViewById(R.id.title_stafffilemananger);
        list = (ListView) findViewById(R.id.stafffilemanager_lv);
        // The right-hand text of the title bar is taken from inside the title layout and acts as
        // the "new worker" button in onClick.
        titleright = (TextView) title.findViewById(R.id.titleLayout_tv_right);
        editText = (EditText) findViewById(R.id.stafffilemanager_edit_search);
        search = (Button) findViewById(R.id.stafffilemanager_bt_search);
        desertJobsSearch = (Button) findViewById(R.id.stafffilemanager_bt_desertJobSearch);
    }

    @Override
    protected void initContent() {
        TitleLayout.setTitle("牧场员工档案管理");
        TitleLayout.setRight("新建员工");
        title.setVisibility(View.VISIBLE);
        list.setOnItemClickListener(OnItemlistener);
    }


    @Override
    protected void initEvent() {
        list.setOnItemLongClickListener(OnItemLonglistener);
        titleright.setOnClickListener(this);
        search.setOnClickListener(this);
        desertJobsSearch.setOnClickListener(this);
    }

    AdapterView.OnItemClickListener OnItemlistener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Tapping a row opens the edit screen with "where" set to "5" and the tapped
            // WorkerInfo passed as a Serializable extra; the edit screen tells its callers apart
            // by this "where" value.
            Intent intent = new Intent(getApplicationContext(), stafffilemanageredit.class);
            intent.putExtra("where","5");
            intent.putExtra("stafffilemanagerListItem", (Serializable) workerList.get(position));
            startActivity(intent);
        }
    };

    AdapterView.OnItemLongClickListener OnItemLonglistener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Remembers the row so a later delete or status change can remove it from the list
            // once the server confirms.
            ssspositon = position;
            new WorkerActionDialog(stafffilemanager.this, position).show();
            return true;
        }
    };


    /**
     * Created with no looper argument, so it binds to the thread that builds the activity, the UI
     * thread; updateWorkerStatus's worker thread posts here so that toasts and adapter updates run
     * on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (pd != null && pd.isShowing()) {
                pd.cancel();
            }
            // what 0 carries a failed update response and only shows it; what 1 carries a
            // confirmed change, shows it, and removes the long-pressed worker so the row leaves
            // the current list.
            switch (msg.what){
                case 0:
                    DisplayToast(msg.getData().getString("response"));
                    break;
                case 1:
                    DisplayToast(msg.getData().getString("response"));
                    // Removes by object, the element found at ssspositon, then refreshes the
                    // adapter that wraps this same list.
                    workerList.remove(workerList.get(ssspositon));
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected Context getContext() {
        return null;
    }

    @Override
    protected Activity getActivity() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLayout_tv_right:

                Intent intent = new Intent(getApplicationContext(), stafffilemanageredit.class);
                // "where" "0" opens the edit screen with no worker extra, for creating a new
                // worker.
                intent.putExtra("where",0+"");
                startActivity(intent);
                break;
            case R.id.stafffilemanager_bt_search://点击模糊搜索，必须按照关键词加载资料
                // Both buttons search by the same keyword and differ only in the worker type sent
                // as "W": "2" here and "3" for the other button.
                loadWorkers(editText.getText().toString(), "2");
                break;
            case R.id.stafffilemanager_bt_desertJobSearch://点击模糊搜索，必须按照关键词加载资料
                loadWorkers(editText.getText().toString(), "3");
                break;
        }
    }

    //接口 加载牧场员工信息
    private void loadWorkers(String keysearch, String typeOfWorker) {
        // The dialog is shown before the farm check and is cancelable, so if no farm is selected
        // no request is made and the user can dismiss it.
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(true);
        pd.setMessage("请稍候");
        pd.show();
        if (APIContants.Curren_FarmInfo != null) {
            String url = APIContants.API_BASE + "FarmUser/GetFarmWorker.ashx?";
            HashMap<String, String> map = new HashMap<>();
            map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
            map.put("W", typeOfWorker);
            map.put("keySearch", keysearch.trim());
            // GETFARMWORKER is the statusCode that onCallbackFromThread switches on when this load
            // returns; the keyword is trimmed first, so a blank search sends an empty keySearch.
            TaskRunner.execute(this, APIContants.GETFARMWORKER, map, url, true);
        }
    }

    //接口 删除牧场员工
    private void deleteWorker(String WorkerId) {
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(true);
        pd.setMessage("请稍候");
        pd.show();
        if (APIContants.Curren_FarmInfo != null) {
            String url = APIContants.API_BASE + "FarmUser/DeleteFarmWorker.ashx?";
            HashMap<String, String> map = new HashMap<>();
            map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
            map.put("WorkerId", WorkerId);
            // The DELETEFARMWORKER result is handled in onCallbackFromThread, which removes the
            // row at ssspositon if the server's message reports success.
            TaskRunner.execute(this, APIContants.DELETEFARMWORKER, map, url, true);
        }
    }

    @Override
    public void onCallbackFromThread(ResultData resultData, int statusCode) {
        // Every result closes the progress dialog first, including a null result, which is only
        // logged.
        if (pd != null && pd.isShowing()) {
            pd.cancel();
        }
        if (resultData != null) {
            switch (statusCode) {
                case APIContants.GETFARMWORKER:
                    // Each load replaces workerList and builds a fresh adapter on it; a null list
                    // becomes an empty one so the ListView is cleared rather than left showing the
                    // previous results.
                    if (resultData.getArrayList() != null) {
                        workerList = resultData.getArrayList();
                        adapter = new WorkerAdapter(getApplicationContext(),
                                R.layout.stafffilemanageradapteritem, workerList);
                        list.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        workerList = new ArrayList<WorkerInfo>();
                        adapter = new WorkerAdapter(getApplicationContext(),
                                R.layout.stafffilemanageradapteritem, workerList);
                        list.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case APIContants.DELETEFARMWORKER:
                    // Success is judged by the server's message text containing the success
                    // phrase; any other message is shown to the user as is and the list is left
                    // unchanged.
                    String string = resultData.getIsSuccess();
                    if (string.contains("删除成功")) {
                        // Removes by index, the row that was long-pressed before the delete was
                        // chosen.
                        workerList.remove(ssspositon);
                        DisplayToast("删除成功");
                        adapter.notifyDataSetChanged();
                    } else {
                        DisplayToast(string);
                    }
                    break;
            }
        } else {
            Log.i("hello", "resultData为空");
        }
    }

    public void DisplayToast(String str) {
        Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen reloads the full list of type "2" with no keyword, so edits
        // made in the edit screen appear and any earlier search is dropped.
        loadWorkers("","2");
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the new IsWork value for one worker; the dialog calls it with "0" or "1", and the
     * result comes back through handler rather than onCallbackFromThread.
     */
    private void updateWorkerStatus(final String isWork, final String name, final WorkerInfo workerInfo) {
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(true);
        pd.setMessage("正在保存信息,请稍候...");
        pd.show();
        // postRequest blocks, so it runs on a new thread; the UI is touched only through handler
        // messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = APIContants.API_BASE + "FarmUser/UpdateFarmWorker.ashx?";
                // "info" is a JSON array holding one object, e.g. isWork "0" gives
                // [{"IsWork":"0"}], which is sent along with the farm id, the worker's name,
                // WorkerId and the login key.
                JSONArray array = new JSONArray();
                HashMap<String, String> map = new HashMap<>();
                map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                map.put("name", name);
                try {
                    object = new JSONObject();
                    object.put("IsWork", isWork);
                    Log.i("hello", "object = " + object.toString());
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map.put("info", array.toString());
                map.put("WorkerId", workerInfo.getWorker_Id());
                Log.i("hello", "info = " + array.toString());
                map.put("Logkey", APIContants.loginKey);
                String response = HttpUtil.postRequest(url, map);
                Log.i("hello", "牧场员工档案管理修改接口的response = " + response);
                // A response containing the update-success phrase becomes message 1, which removes
                // the row; any other response becomes message 0, which only shows the text.
                if (response.contains("修改成功")) {
                    Message message = new Message();
                    message.what = 1;
                    // getData() creates the message's Bundle when it has none, so the response can
                    // be put straight into it.
                    message.getData().putString("response", response);
                    handler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 0;
                    message.getData().putString("response", response);
                    handler.sendMessage(message);
                }
            }
        }).start();

    }


    /**
     * Long-press menu for one worker; each button reads workerList at the stored position, which
     * is why the position is passed in when the dialog is built.
     */
    class WorkerActionDialog extends Dialog implements View.OnClickListener {
        private Button desertButton;
        private Button onJobButton;
        private Button deleteButton;
        private Button editButton;
        private Context context;
        private int position;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The buttons exist only after this layout is set, so initViews has to run after it.
            this.setContentView(R.layout.handledalog);
            initViews();
        }

        private void initViews() {
            desertButton = (Button) findViewById(R.id.handledalog_desert_job);
            desertButton.setOnClickListener(this);
            onJobButton = (Button) findViewById(R.id.handledalog_onjob);
            onJobButton.setOnClickListener(this);
            deleteButton = (Button) findViewById(R.id.handledalog_delete);
            deleteButton.setOnClickListener(this);
            editButton = (Button) findViewById(R.id.handledalog_edit);
            editButton.setOnClickListener(this);
        }

        public WorkerActionDialog(Context context, int position) {
            super(context);
            this.context = context;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.handledalog_desert_job://修改员工信息为离职
                    // IsWork "0" marks a worker who has already left, so no request is sent;
                    // otherwise the status is set to "0" and the dialog closes while the request
                    // runs.
                    if (workerList.get(position).getIsWork().equals("0")) {
                        DisplayToast("已是离职人员，无法离职");
                    } else {
                        updateWorkerStatus("0", workerList.get(position).getWorker(), workerList.get(position));
                        dismiss();
                    }
                    break;
                case R.id.handledalog_onjob://修改员工信息为在职
                    // The reverse check: IsWork "1" already means on the job, so only a worker not
                    // marked "1" is sent the change to "1".
                    if (workerList.get(position).getIsWork().equals("1")) {
                        DisplayToast("已是在职人员");
                    } else {
                        updateWorkerStatus("1", workerList.get(position).getWorker(), workerList.get(position));
                        dismiss();
                    }
                    break;
                case R.id.handledalog_delete://删除员工
                    // Only the worker id goes to the server; removing the row waits for the
                    // success message in onCallbackFromThread.
                    deleteWorker(workerList.get(position).getWorker_Id());
                    Log.i("hello", "getWorker_Id = " + workerList.get(position).getWorker_Id());
                    dismiss();
                    break;
                case R.id.handledalog_edit://修改员工具体信息，信息传递
                    intent = new Intent(context, stafffilemanageredit.class);
                    // "where" "1" tells the edit screen to update an existing worker, passed under
                    // the "UpdateFarmWorker" key.
                    intent.putExtra("where",1+"");
                    intent.putExtra("UpdateFarmWorker", (Serializable) workerList.get(position));
                    startActivity(intent);
                    dismiss();
                    break;
            }
        }
    }
}
