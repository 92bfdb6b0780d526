/*
 * Shows a daily cattle group event report: for a chosen day it requests GetEventReport.ashx with
 * the current farm id and that day, and on the callback it fills three column titles and the event
 * rows through CattleEventAdapter. The displayed day is kept both as an offset in days from today
 * (iDateAction) and as its formatted string (strShowDate); the forward, backward and today buttons
 * change both and then reload. Tapping a row arms click handlers on that row's three day cells,
 * and tapping a cell then opens CattleEventDetialActivity with the cell's column title and the
 * row's event name.
 */
package com.nortefen.activity.historyactivity.cattleGroupEvent;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.nortefen.activity.historyactivity.CattleEventDetialActivity;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.CCattleGroupEventInfo;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.xnzn2017.R;

import network.TaskRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import util.DateUtil;

public class CattleGroupEventActivity extends ActivityGroup implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory, ThreadCallBack {

    TextView title1, title2, title3;
    ListView lv;

    /**
     * Offset in days of the shown date from today; 0 means today and positive values lie ahead.
     */
    int iDateAction = 0;
    String strShowDate;
    /**
     * Formats the computed day as year-month-day, which becomes the CurrentDay value sent to the
     * server.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main_eventlist_view);
        lv = (ListView) findViewById(R.id.lv_cattlegroupevent_listview);

        TextView goBack = (TextView) this
                .findViewById(R.id.txt_cowgroupevent_btnback);
        goBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        //话题事件向前一天
        ImageButton forward = (ImageButton) this
                .findViewById(R.id.btn_groupevent_btnforwar);
        forward.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The date is recomputed from the current clock plus the full offset rather than
                // stepped from the last shown date; for example, two presses leave iDateAction at
                // 2 and show today plus two days.
                iDateAction++;
                Calendar calendar = Calendar.getInstance();//获取当前日期
                calendar.add(Calendar.DATE, iDateAction);//按偏移天数计算日期
                strShowDate = format.format(calendar.getTime());
                loadEvents();

            }
        });
        //返回当天
        ImageButton returnnow = (ImageButton) this
                .findViewById(R.id.btn_groupevent_btnreturnnow);
        returnnow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //当前的日期
                iDateAction = 0;
                strShowDate = DateUtil.getToday();
                loadEvents();
            }
        });
        //话题事件向后一天
        ImageButton backwards = (ImageButton) this
                .findViewById(R.id.btn_groupevent_btnbackwards);
        backwards.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same computation as the forward button, but with the offset lowered by one; for
                // example, -1 shows yesterday.
                iDateAction--;
                Calendar calendar = Calendar.getInstance();//获取当前日期
                calendar.add(Calendar.DATE, iDateAction);//按偏移天数计算日期
                strShowDate = format.format(calendar.getTime());
                loadEvents();
            }
        });
        // The first load shows today, with the offset at 0.
        strShowDate = DateUtil.getToday();
        loadEvents();

    }

    private void showEvents(ResultData data) {
        // The title list must hold at least three entries; entries 0, 1 and 2 label the day
        // columns and are later sent as CurrentDay for clicks in the matching column.
        final ArrayList<String> titles = data.getTabletitle();
        title1 = (TextView) this.findViewById(R.id.txt_eventmain_day1);
        title2 = (TextView) this.findViewById(R.id.txt_eventmain_day2);
        title3 = (TextView) this.findViewById(R.id.txt_eventmain_day3);
        title1.setText(titles.get(0));
        title2.setText(titles.get(1));
        title3.setText(titles.get(2));

        final ArrayList<CCattleGroupEventInfo> arrayList = data.getArrayList();
        // A new adapter is built on each load, replacing the list's previous contents.
        CattleEventAdapter adapter = new CattleEventAdapter(CattleGroupEventActivity.this, arrayList);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final CCattleGroupEventInfo itemAtPosition = (CCattleGroupEventInfo) parent.getItemAtPosition(position);
                // The row view's tag is the ViewHolder set by CattleEventAdapter.getView, which
                // gives direct access to the day cells; the listeners are attached only once the
                // row itself has been tapped.
                CattleEventAdapter.ViewHolder holder = (CattleEventAdapter.ViewHolder) view.getTag();
                holder.day1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CattleGroupEventActivity.this, CattleEventDetialActivity.class);
                        String currentDay = titles.get(0);
                        intent.putExtra("CurrentDay", currentDay);
                        // The row is resolved from the cell at click time instead of being
                        // captured now, because a recycled row view may by then show a different
                        // record.
                        intent.putExtra("EventName", eventForCell(v).getEventName());
                        startActivity(intent);
                    }
                });
                holder.day2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CattleGroupEventActivity.this, CattleEventDetialActivity.class);
                        String currentDay = titles.get(1);
                        intent.putExtra("CurrentDay", currentDay);
                        intent.putExtra("EventName", eventForCell(v).getEventName());
                        startActivity(intent);
                    }
                });
                holder.day3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CattleGroupEventActivity.this, CattleEventDetialActivity.class);
                        String currentDay = titles.get(2);
                        intent.putExtra("CurrentDay", currentDay);
                        intent.putExtra("EventName", eventForCell(v).getEventName());
                        startActivity(intent);
                    }
                });
            }
        });
    }

    // Resolves the event shown in the row that currently holds the given cell.
    private CCattleGroupEventInfo eventForCell(View cell) {
        // Works for any view inside a row, since getPositionForView accepts a descendant of a list
        // item and returns that item's position.
        return (CCattleGroupEventInfo) lv.getItemAtPosition(lv.getPositionForView(cell));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public View makeView() {
        return null;
    }

    /**
     * Does nothing when no farm is selected, so the screen keeps its last contents; otherwise it
     * passes this activity as the callback, and the reply arrives in onCallbackFromThread.
     */
    private void loadEvents() {
        if (APIContants.Curren_FarmInfo != null) {
            String link = APIContants.API_BASE + "GetEventReport.ashx?";

            HashMap<String, String> params = new HashMap<>();
            params.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
            params.put("CurrentDay", strShowDate);

            TaskRunner.execute(this, APIContants.GETCOWGROUPEVENT_TASKID, params, link, true);
        }


    }

    @Override
    public void onCallbackFromThread(ResultData data, int flag) {
        // A null result means the request failed; the flag is not checked, since this report is
        // the only request made from here.
        if (data != null) {
            showEvents(data);
        } else {
            DisplayToast("获取数据失败！");
        }
    }

    public void DisplayToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

}
