/*
 * Fetches the farm's alert summary once, at creation, from the early-warning report endpoint and
 * lists it through AlertAdapter. The reply arrives in onCallbackFromThread, which either binds the
 * rows and their click handling or shows a failure toast. The click, item-selection and
 * view-factory interfaces have empty bodies, and makeView returns null.
 */
package com.nortefen.activity.otheractivity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.CCattleGroupAlertInfo;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.HashMap;

import network.TaskRunner;
import util.DateUtil;

/**
 * Farm alert summary. Tapping a row opens CattleAlertDetialActivity2 on that alert's page: its
 * index in APIContants.alarmlist (the page's tags) as "position", as the work tab sends it.
 */
public class CattleGroupAlertActivity extends ActivityGroup implements View.OnClickListener,
        AdapterView.OnItemSelectedListener,
        ViewSwitcher.ViewFactory,ThreadCallBack {

    ListView listView ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_alertlist_view);

        listView = (ListView) findViewById(R.id.lv_cattlegroupalert_listview);

        TextView txtbacklast = (TextView) findViewById(R.id.txt_cowgroupalert_btnback);
        txtbacklast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        loadAlertReport();
    }

    private void bindAlertList(ResultData rd){
        ArrayList<CCattleGroupAlertInfo> reportLit = rd.getArrayList();

        // Each reply gets a new adapter, which replaces the rows shown before.
        AlertAdapter alertadapter = new AlertAdapter(this, reportLit);
        listView.setAdapter(alertadapter);

        // The listener is set again on every bind, so it replaces any earlier one.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {

                CCattleGroupAlertInfo info = (CCattleGroupAlertInfo) arg0.getItemAtPosition(arg2); //获取当前点击行数据
                String projectName = info.getAlertName(); //项目名称
                String typeValue = info.getAlertAmount();// 预警次数

                Intent intent =new Intent(CattleGroupAlertActivity.this,CattleAlertDetialActivity2.class);
                intent.putExtra("ProjectName",projectName);
                intent.putExtra("TypeValue",typeValue);
                // Position defaults to 0 when no page's tag matches; the loop does not stop at a
                // match, so the last matching index wins if names repeat.
                int position = 0;
                for (int i = 0; i < APIContants.alarmlist.size(); i++) {
                    // Both names are trimmed before comparing, so " A " matches "A".
                    if (APIContants.alarmlist.get(i).getProjectName().trim().equals(projectName.trim())) {
                        position = i;
                    }
                }
                intent.putExtra("position", position);
                startActivity(intent);

            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public View makeView() {
        return null;
    }

    @Override
    public void onCallbackFromThread(ResultData rd,int iType) {

        // A null reply means the request failed; the list keeps whatever it showed before.
        if (rd != null ) {
            bindAlertList(rd);

        }else {
            DisplayToast("获取数据失败！");
        }
    }

    private void loadAlertReport()
    {
        // With no current farm no request is made, and the list stays empty with no toast.
        if (APIContants.Curren_FarmInfo != null)
        {
            String strUrl = APIContants.API_BASE + "GetEarlyWarningReport.ashx?";
            DateUtil.getCurrentDate();

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("Farm_Id",APIContants.Curren_FarmInfo.FarmID);
            // Passes this activity as the callback, so the result comes back to
            // onCallbackFromThread under the alert task id.
            TaskRunner.execute(this, APIContants.GETCOWGROUPALERT_TASKID, params, strUrl, true);
        }
    }


    public void DisplayToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

}
