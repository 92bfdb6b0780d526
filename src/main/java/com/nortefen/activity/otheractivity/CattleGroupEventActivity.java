/*
 * Shows the farm's event report in three day columns for a chosen date. The date strShowDate
 * starts at today, and the arrow buttons move it by a day offset from today or reset it, each
 * press sending a new request to the event report endpoint. onCallbackFromThread passes the reply
 * to bindEventData, which labels the three columns from the reply's first three table titles and
 * lists the rows through EventListAdapter. Tapping a row wires its three day cells, and tapping a
 * cell then opens CattleEventDetialActivity for that column's date and the row's event.
 */
package com.nortefen.activity.otheractivity;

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
import com.nortefen.activity.historyactivity.EventListAdapter;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.CCattleGroupEventInfo;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.xnzn2017.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import network.TaskRunner;
import util.DateUtil;

public class CattleGroupEventActivity extends ActivityGroup implements View.OnClickListener,
        AdapterView.OnItemSelectedListener,
        ViewSwitcher.ViewFactory,ThreadCallBack {

    ListView listView ;
    TextView title1;
    TextView title2;
    TextView title3;
    /**
     * The day offset from today shared by the forward and back buttons; two presses of back make
     * it -2, which shows today minus two days.
     */
    int iDateAction = 0;
    /**
     * The date sent as CurrentDay and handed to EventListAdapter on each bind.
     */
    String strShowDate;
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_eventlist_view);

        listView = (ListView) findViewById(R.id.lv_cattlegroupevent_listview);

        TextView txtbacklast = (TextView) findViewById(R.id.txt_cowgroupevent_btnback);
        txtbacklast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ImageButton btnright = (ImageButton) findViewById(R.id.btn_groupevent_btnforwar);
        btnright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iDateAction += 1;

                // The date is rebuilt from today plus the offset each time rather than from the
                // last date shown, so after three forward presses it is three days ahead.
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, iDateAction);

                strShowDate = format.format(cal.getTime());

                loadEventReport();
            }
        });

        ImageButton btnnow = (ImageButton) findViewById(R.id.btn_groupevent_btnreturnnow);
        btnnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the offset and the date are reset, so later arrow presses count from today
                // again.
                iDateAction = 0;
                strShowDate = DateUtil.getCurrentDate();

                loadEventReport();
            }
        });

        ImageButton btnleft = (ImageButton) findViewById(R.id.btn_groupevent_btnbackwards);
        btnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iDateAction -= 1;

                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, iDateAction);

                strShowDate = format.format(cal.getTime());

                loadEventReport();
            }
        });


        // Today's date is set before the first request, because loadEventReport sends strShowDate.
        strShowDate = DateUtil.getCurrentDate();

        loadEventReport();
    }


    private void bindEventData(ResultData rd){

        // The titles are final so the cell listeners can read them; entries 0 to 2 are the column
        // dates, and a reply with fewer than three throws here.
        final ArrayList<String>titles = rd.getTabletitle();

        title1 = (TextView) findViewById(R.id.txt_eventmain_day1);
        title2 = (TextView) findViewById(R.id.txt_eventmain_day2);
        title3 = (TextView) findViewById(R.id.txt_eventmain_day3);

        title1.setText(titles.get(0));
        title2.setText(titles.get(1));
        title3.setText(titles.get(2));

        // Each reply gets a new adapter, which replaces the rows, with the date as it stands at
        // bind time.
        listView.setAdapter(new EventListAdapter(this, rd.getArrayList(), strShowDate));

        // A row tap only attaches listeners to that row's cells, and the details open on a later
        // tap of a cell; the row view's tag must be an EventListAdapter.ViewHolder.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {

                final CCattleGroupEventInfo info = (CCattleGroupEventInfo) arg0.getItemAtPosition(arg2); //获取当前点击行数据

                EventListAdapter.ViewHolder holder = (EventListAdapter.ViewHolder)arg1.getTag();
                // Each cell looks up its event at click time through eventForCell rather than
                // keeping the tapped row's item, so a recycled row view opens the event it shows
                // now.
                holder.day1View.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // The first column builds its intent directly with the CurrentDay and
                        // EventName extras, while the other two columns go through actionStart.
                        Intent intent =new Intent(CattleGroupEventActivity.this,CattleEventDetialActivity.class);
                        intent.putExtra("CurrentDay",titles.get(0));
                        intent.putExtra("EventName",eventForCell(arg0).getEventName());
                        startActivity(intent);

                    }
                });

                holder.day2View.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        String day = titles.get(1);
                        String name = eventForCell(arg0).getEventName();

                        CattleEventDetialActivity.actionStart(CattleGroupEventActivity.this,day,name);
                    }
                });

                holder.day3View.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        String day = titles.get(2);
                        String name = eventForCell(arg0).getEventName();
                        CattleEventDetialActivity.actionStart(CattleGroupEventActivity.this,day,name);
                    }
                });
            }
        });
    }

    // Resolves the event shown in the row that currently holds the given cell.
    private CCattleGroupEventInfo eventForCell(View cell) {
        return (CCattleGroupEventInfo) listView.getItemAtPosition(listView.getPositionForView(cell));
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

    private void loadEventReport()
    {
        // With no current farm nothing is requested, although the date and offset have already
        // moved.
        if (APIContants.Curren_FarmInfo != null)
        {
            String strUrl = APIContants.API_BASE + "GetEventReport.ashx?";

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("Farm_Id",APIContants.Curren_FarmInfo.FarmID);
            // The date is sent in whatever form it was set: yyyy-MM-dd from the arrows, or
            // DateUtil's current date.
            params.put("CurrentDay",strShowDate);

            TaskRunner.execute(this, APIContants.GETCOWGROUPEVENT_TASKID, params, strUrl, true);
        }
    }

    @Override
    public void onCallbackFromThread(ResultData rd,int iType) {

        if (rd != null ) {
            bindEventData(rd);

        }else {
            // On failure the previous rows and titles stay, while iDateAction and strShowDate keep
            // the new date, so the next arrow press counts from it.
            DisplayToast("获取数据失败！");
        }
    }

    public void DisplayToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

}
