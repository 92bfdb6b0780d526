/*
 * Lets the user pick a farm group from a server list and returns the choice to EditMainActivity.
 * loadGroups shows a progress dialog, then posts the current farm id and a select statement to the
 * group endpoint on a worker thread. The parsed reply goes into resultData, and a message with
 * what 1 or 0 tells the main-thread handler whether to fill the list. The handler closes the
 * dialog, copies the items into groupList and installs an adapter over it. Tapping a row returns
 * Group_ID, Group_Name and Group_Type with fieldType as the result code.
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
import com.nortefen.bean.CBase_GroupInfo;
import com.nortefen.bean.ResultData;
import com.xnzn2017.R;

import network.HttpUtil;
import network.ResultParser;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupNameFragment extends Fragment implements View.OnClickListener {
    /**
     * Written on the worker thread and read by the handler only after the message is posted, so
     * the message queue orders the handoff.
     */
    private ResultData resultData = null;
    private String searchText = "";
    private String filterText = "";
    private ListView listView;
    private EditMainActivity activity = null;

    /**
     * Backs both the adapter and the item click, and is only rebuilt inside the handler on the
     * main thread.
     */
    private ArrayList<CBase_GroupInfo> groupList = new ArrayList<CBase_GroupInfo>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (EditMainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_groupname, null);
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        listView = (ListView) view.findViewById(R.id.lvEdit);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position indexes groupList directly because the adapter's getCount is
                // groupList.size().
                CBase_GroupInfo info = groupList.get(position);

                Intent intent = new Intent();//封装要返回的数据到intent中
                intent.putExtra("Group_ID",info.Group_Id);
                intent.putExtra("Group_Name",info.Group_Name);
                intent.putExtra("Group_Type",info.Group_Type);
                // fieldType is the result code, matching how the other edit screens report which
                // field was set.
                activity.setResult(activity.fieldType,intent);
                activity.finish();
            }
        });
        // A new request is sent each time the view is created, and the list stays empty until the
        // handler fills it.
        loadGroups();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void loadGroups() {
        // progressDialog is the field declared below the handler, shared so the handler can close
        // it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        // The back key can dismiss the dialog but a touch outside cannot; dismissing it does not
        // stop the worker thread.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在发送请求,请稍候...");
        progressDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = APIContants.API_BASE
                        + APIContants.API_GetBaseGroupUrl;
                HashMap<String, String> params = new HashMap<String, String>();

                // Curren_FarmInfo must already be set, or reading FarmID throws inside the thread
                // before the try block.
                params.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                params.put(
                        "Sql",
                        "select "
                                + "[Group_Id],"//0
                                + "[Farm_Id],"//1
                                + "[Farm_Code],"//2
                                + "[Farm_Name],"//3
                                + "[Group_Code],"//4
                                + "[Group_Name],"//5
                                + "[Group_Type],"//6
                                + "[Group_MaxAmount],"//7
                                + "[Group_Inseminator],"//8
                                + "[Group_Owner],"//9
                                + "[Group_Feeder],"//10
                                + "[Group_Vet],"//11
                                + "[Remark],"//12
                                + "[Creator],"//13
                                + "[CreateDate],"//14
                                + "[Enable]"//15
                                + " from [Base_Group]");

                try {
                    String json = HttpUtil.postRequest(url, params);
                    resultData = ResultParser.parseGroupInfoList(json);
                    // Only an error flag of 1 leads to what 1 and the list being filled; any other
                    // flag gives what 0.
                    if (resultData.getErrFlag() == 1) {
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Created with no looper argument, so it runs on the thread that builds the fragment, and
     * every list update happens there.
     */
    Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            // The dialog is closed for both outcomes before branching, and only if it is still
            // showing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            switch (msg.what) {
                case 0:
                    String errmsg = msg.getData().getString("result");
                    break;
                case 1:
                    // Clearing first keeps a reload from duplicating rows; each parsed item is
                    // cast, so the parser must return CBase_GroupInfo objects.
                    groupList.clear();
                    ArrayList<Object> resultList = resultData.getArrayList();
                    for (int i = 0; i < resultList.size(); i++) {
                        groupList.add((CBase_GroupInfo) resultList.get(i));
                    }
                    listView.setAdapter(new BaseAdapter() {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            CBase_GroupInfo info = groupList.get(position);
                            View view = View.inflate(activity,
                                    R.layout.list_group_item, null);
                            TextView tv_jidi_name = (TextView) view.findViewById(R.id.tv_jidi_name);
                            TextView tv_jidi_no = (TextView) view.findViewById(R.id.tv_jidi_no);
                            tv_jidi_name.setText(info.Group_Name);
                            // Each row shows the group name, and the type after a category label.
                            tv_jidi_no.setText("类别:" + info.Group_Type);
                            return view;
                        }

                        @Override
                        public long getItemId(int position) {
                            // Item id and item are not used, because the click listener reads
                            // groupList by position instead.
                            return 0;
                        }

                        @Override
                        public Object getItem(int position) {
                            return null;
                        }

                        @Override
                        public int getCount() {
                            return groupList.size();
                        }
                    });
                default:
                    break;
            }
        }
    };
    ProgressDialog progressDialog;






    @Override
    public void onClick(View view) {

        // Closes the host activity without setting a result.
        getActivity().finish();
    }
}
