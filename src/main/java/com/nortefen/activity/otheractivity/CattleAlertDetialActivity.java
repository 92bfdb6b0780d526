/*
 * Shows a paged list of the cows under one alert item, which is named by the "ProjectName" extra,
 * fetched 20 rows at a time from the early-warning endpoint for the current farm. loadAlertDetail
 * requests the page in PageIndex, and the reply arrives in onCallbackFromThread. That method
 * appends the rows through bindResultData, reads the page total from the reply's table titles and
 * shows or drops the "load more" footer. The footer button and an idle scroll that ends on the
 * footer both advance PageIndex, but only while it is below iPageTotal, and a failed reply steps
 * it back. Tapping a row opens CattleBasicActivity with that row's fields.
 */
package com.nortefen.activity.otheractivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.CCattleGroupDetialInfo;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.TaskRunner;
import util.DateUtil;
import util.UrlEncoder;

/**
 * Acts as its own scroll listener, which drives automatic paging, and as the ThreadCallBack that
 * TaskRunner replies to.
 */
public class CattleAlertDetialActivity extends Activity implements
        AbsListView.OnScrollListener,ThreadCallBack {

    private Button loadMoreButton;
    private View loadMoreView;
    /**
     * The 1-based page last requested: it is raised before each extra request and lowered again on
     * failure, so a retry asks for the same page.
     */
    int PageIndex = 1;
    /**
     * The page count from the last reply; starting at 1 blocks further page requests until the
     * first reply arrives.
     */
    int iPageTotal = 1;
    private TextView txtKindName;
    String ProjectName;
    ListView listView ;
    /**
     * The list position of the last visible row, counted the way ListView counts positions, so the
     * footer has a position of its own.
     */
    private int visibleLastIndex = 0;
    private int visibleItemCount = 20; // 当前窗口可见项总数
    /**
     * A copy of iPageTotal that onScroll uses to drop the footer once the last page has been
     * reached.
     */
    private int datasize = 1;
    ResultData resultData;
/**
 * Empty until the first non-empty reply, which is how bindResultData tells the first page from
 * later ones.
 */
List<CCattleGroupDetialInfo> list =new ArrayList<CCattleGroupDetialInfo>();
    CattleGroupDetailAdapter adapter;
    ListView cattlegrouplist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cattlealert_detiallistview);

        // Inflated with no parent so the same view can be added to and removed from the list many
        // times.
        loadMoreView = getLayoutInflater().inflate(R.layout.loadmore, null);
        loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
         txtKindName = (TextView) findViewById(R.id.txt_cowalertinfo_kingname);

        // The same value serves as the title and as the server-side filter for the alert item.
        ProjectName =getIntent().getStringExtra("ProjectName");
        txtKindName.setText(ProjectName);

        loadMoreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadMoreButton.setText("正在加载中...");

                // Requests the next page only while pages remain; for example, with 3 pages a
                // click while page 3 is shown sends nothing.
                if(PageIndex < iPageTotal)
                {
                    PageIndex ++;
                    loadAlertDetail();
                }
            }
        });

        listView = (ListView) findViewById(R.id.lv_cowalertinfo_detiallist);

        // The footer is added before any adapter is set, so the list supports footers from the
        // first bind.
        listView.addFooterView(loadMoreView); // 设置列表底部视图
        listView.setOnScrollListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CCattleGroupDetialInfo info = (CCattleGroupDetialInfo) adapterView.getItemAtPosition(i); //获取当前点击行数据
               // The row values are handed to actionStart by position, with the ear number first,
               // so keep this argument order when changing either side.
               String cowNo = info.getAfterInsemDay();
               String cowName = info.getEarNum();
                String cowCode = info.getFertilityStatus();
                String cowType = info.getGroupName();
                String cowAge = info.getInscminationNumber();
                String Barn = info.getLactationNumber();
                String billNDate = info.getMilkDay();
                String cowAmount = info.getMonthAge();
                String Vareity = info.getOrderNum();

                CattleBasicActivity.actionStart(CattleAlertDetialActivity.this, cowName, cowNo, cowCode, cowType, cowAge, Barn, billNDate, cowAmount, Vareity);
            }
        });

        TextView titlename = (TextView) findViewById(R.id.txt_cowalertinfo_btnback);
        titlename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The first page is requested as soon as the views are wired.
        loadAlertDetail();
    }

    private void loadAlertDetail()
    {
        // With no current farm nothing is requested, so the list stays empty and no error is
        // shown.
        if (APIContants.Curren_FarmInfo != null) {

            String strUrl = APIContants.API_BASE + "GetEarlyWarning/GetEarlyWarninginfo.ashx?";
            DateUtil.getCurrentDate();

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("Farm_Id",APIContants.Curren_FarmInfo.FarmID);
            // The item name is URL-encoded here, before it goes into the parameter map that
            // TaskRunner receives.
            params.put("ProjectName", UrlEncoder.encodeUrl(ProjectName));
            params.put("PageIndex", String.valueOf(PageIndex));
            // The page size is fixed at 20 rows; the server's page total refers to this size.
            params.put("PageSize", "20");
            params.put("OrderBy", "");
            // Request type 7, whose parser gives each row the column titles CattleGroupDetailAdapter
            // shows. The result comes back through onCallbackFromThread on this activity.
            TaskRunner.execute(this, APIContants.GETCOWGROUPDETIAL_TASKID, params, strUrl, true);
        }
    }

    /**
     * The first reply wraps its own row list in a new adapter, and later replies append row by
     * row; for example, page 1 gives 20 rows and page 2 brings the list to 40.
     */
    private void bindResultData(ResultData rd){
        List<CCattleGroupDetialInfo>  alertList = rd.getArrayList();
        if(list.size() == 0)
        {
            // list now refers to the reply's list itself, so the adapter starts with exactly those
            // rows.
            list = alertList;
            adapter = new CattleGroupDetailAdapter(this, list);
            listView.setAdapter(adapter);
        }
        else
        {
            for (int i=0;i<alertList.size();i++)
            {
                CCattleGroupDetialInfo cowGroupInfo = alertList.get(i);
                adapter.addDetail(cowGroupInfo);
            }

            // A single notify after all rows are appended redraws the list once per page.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCallbackFromThread(ResultData rd,int iType) {

        if (rd != null ) {

            // 修改查看更多按钮显示
            loadMoreButton.setText("查看更多...");

            // 绑定数据
            bindResultData(rd);

            // Index 1 of the table titles holds the page total as a string; text that is not a
            // number throws here.
            iPageTotal = Integer.parseInt((String)rd.getTabletitle().get(1));

            datasize = iPageTotal;

            // On the last page the footer goes, for example when PageIndex is 3 and iPageTotal is
            // 3; otherwise it is removed and added again so that exactly one footer sits at the
            // end.
            if(iPageTotal <= PageIndex)
            {
                listView.removeFooterView(loadMoreView);
            }else
            {
                //设置底部按钮
                listView.removeFooterView(loadMoreView);
                listView.addFooterView(loadMoreView);
            }

        }else {
            // A failed page request steps back so the next attempt asks for the same page; page 1
            // never goes below 1.
            if(PageIndex > 1)
            {
                PageIndex--;
            }
            loadMoreButton.setText("查看更多...");
            DisplayToast("获取数据失败！");
        }
    }


    public void DisplayToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // For example, with firstVisibleItem 15 and 6 visible items, visibleLastIndex becomes 20.
        this.visibleItemCount = visibleItemCount;
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
        // Once rows exist and the last page has been reached, every scroll event drops the footer.
        if(adapter != null && PageIndex >= datasize)
            listView.removeFooterView(loadMoreView);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (adapter == null) {
            return;
        }

        // lastIndex equals adapter.getCount(), the position just after the data rows, where the
        // footer sits; 20 rows put the footer at 20.
        int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
        int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项

        // Loads the next page only when scrolling has stopped, the footer is the last visible item
        // and pages remain; with 20 rows and visibleLastIndex 20, page 2 is requested.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && visibleLastIndex == lastIndex && PageIndex < iPageTotal ) {
            PageIndex++;
            loadAlertDetail();
        }

    }
}
