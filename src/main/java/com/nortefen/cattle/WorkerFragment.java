/*
 * A fragment hosted by EditMainActivity that lists the current farm's workers and returns the one
 * the user picks. onAttach stores the host activity, and onCreateView then builds the list and
 * starts loadWorkers. loadWorkers shows a progress dialog and fetches and parses the worker list
 * on a background thread. It then sends a message to messageHandler, which on the main thread
 * closes the dialog and, when the load succeeded, fills workers and binds an adapter. Tapping a
 * row sends Worker_Id, Worker and WorkType back through the host's setResult, using the host's
 * fieldType as the result code, and closes the host.
 */
package com.nortefen.cattle;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.CBase_WorkerInfo;
import com.nortefen.bean.ResultData;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.HashMap;

import network.HttpUtil;
import network.ResultParser;

import widget.TitleLayout;

public class WorkerFragment extends Fragment implements View.OnClickListener {
    /**
     * Written by the loading thread before it sends message 1; the handler reads it only after
     * receiving that message.
     */
    private ResultData resultData = null;
    private String pendingKey = "";
    private String pendingValue = "";
    /**
     * Set in onAttach; the cast means this fragment can only be attached to an EditMainActivity.
     */
    private EditMainActivity parentActivity = null;
    private ListView listView;
    private ArrayList<CBase_WorkerInfo> workers = new ArrayList<CBase_WorkerInfo>();
    ProgressDialog progressDialog;
    /**
     * Every message closes the progress dialog first, so the dialog goes away whether loading
     * succeeded or failed.
     */
    Handler messageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            switch (msg.what) {
                case 0:
                    String rs = msg.getData().getString("result");
                    // A failed load leaves the list as it was; the result string read here is not
                    // shown.
                    break;
                case 1:
                    // Clearing first means a second load replaces the rows instead of appending
                    // duplicates.
                    workers.clear();
                    ArrayList<Object> results = resultData.getArrayList();
                    for (int i = 0; i < results.size(); i++) {
                        workers.add((CBase_WorkerInfo) results.get(i));
                    }
                    // getItem and getItemId return null and 0, so the row click listener reads
                    // workers by position instead of going through the adapter.
                    listView.setAdapter(new BaseAdapter() {
                        public int getCount() {
                            return workers.size();
                        }

                        public Object getItem(int position) {
                            return null;
                        }

                        public long getItemId(int position) {
                            return 0;
                        }

                        public View getView(int position, View convertView, ViewGroup parent) {
                            CBase_WorkerInfo es = workers.get(position);
                            // Each row is inflated fresh from list_group_item, showing the
                            // worker's name and their work type after the "职务:" label.
                            View view = View.inflate(parentActivity, R.layout.list_group_item, null);
                            TextView txtName = (TextView) view.findViewById(R.id.tv_jidi_name);
                            TextView txt_type = (TextView) view.findViewById(R.id.tv_jidi_no);
                            txtName.setText(es.Worker);
                            txt_type.setText("职务:" + es.WorkType);
                            return view;
                        }
                    });
                    break;
            }
        };
    };


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored before onCreateView runs, because the row views and the progress dialog both need
        // this activity.
        parentActivity = (EditMainActivity) activity;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_groupname, null);
        // The title is set through a static call on TitleLayout, not through a view in this
        // fragment's layout.
        TitleLayout.setTitle("工作组信息");
        rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        listView = (ListView) rootView.findViewById(R.id.lvEdit);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes workers directly; this matches the row order because the
                // adapter serves workers by the same index.
                CBase_WorkerInfo workerInfo = workers.get(position);
                Intent data = new Intent();
                data.putExtra("Worker_Id", workerInfo.Worker_Id);
                data.putExtra("Worker", workerInfo.Worker);
                data.putExtra("WorkType", workerInfo.WorkType);
                // The host's fieldType is used as the result code, so the caller gets the worker
                // under whatever code it launched the edit for.
                parentActivity.setResult(parentActivity.fieldType, data);
                parentActivity.finish();
            }
        });
        // Loading starts every time the view is created, for example when the fragment is
        // recreated.
        loadWorkers();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * The dialog can be dismissed with back but not by touching outside it; the request keeps
     * running even if the user dismisses it.
     */
    private void loadWorkers() {
        progressDialog = new ProgressDialog(parentActivity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在发送请求,请稍候...");
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = APIContants.API_BASE + APIContants.API_GetBaseWorkerUrl;
                HashMap<String, String> data = new HashMap<>();
                // Needs a current farm to be set before this screen opens.
                data.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                // The server receives the query text as a request parameter along with the farm id
                // and login key.
                data.put("Sql", "SELECT * FROM [Base_Worker]");
                data.put("Logkey", APIContants.loginKey);
                try {
                    String jsonString = HttpUtil.postRequest(url, data);
                    resultData = ResultParser.parseWorkerInfoList(jsonString);
                    // An ErrFlag of 1 is treated as success and triggers message 1; any other flag
                    // goes through the same path as an exception.
                    if (resultData.getErrFlag() == 1) {
                        Message message = new Message();
                        message.what = 1;
                        messageHandler.sendMessage(message);

                    } else {
                        Message message = new Message();
                        message.what = 0;
                        messageHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    // Any exception, whether from the network or from parsing, ends as message 0,
                    // which only closes the dialog.
                    Message message = new Message();
                    message.what = 0;
                    messageHandler.sendMessage(message);

                }
            }
        }).start();


    }

    @Override
    public void onClick(View v) {
        // The fragment registers as a click listener, and any click routed here closes the host
        // activity without setting a result.
        getActivity().finish();
    }

}
