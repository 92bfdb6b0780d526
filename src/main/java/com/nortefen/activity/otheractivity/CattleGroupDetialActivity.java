/*
 * Shows a paged list of the cows in one herd group, chosen by the "Kind" and "TypeName" extras,
 * fetched 20 rows at a time from GetCowList.ashx for the current farm. loadCowList requests the
 * page in PageIndex, and onCallbackFromThread appends the rows, reads the page total and shows or
 * drops the "load more" footer. The footer button and an idle scroll that ends on the footer both
 * advance PageIndex while pages remain, and a failed reply steps it back. Tapping a row opens
 * CattleBasicActivity, and actionStart builds the intent this screen expects.
 */
package com.nortefen.activity.otheractivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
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

public class CattleGroupDetialActivity extends Activity implements AbsListView.OnScrollListener,ThreadCallBack {

    private Button loadMoreButton;
    private View loadMoreView;
    private TextView titlename;
    private View titleBack;
    /**
     * The group category: values 1 to 5 pick a title, and the value is also sent as the Kind query
     * parameter.
     */
    int Kind = 1;
    /**
     * Starts as the group label from the intent and is rewritten into a query-safe form before it
     * is sent.
     */
    String Tag;
    ProgressDialog pd;
    int PageIndex = 1;
    int iPageTotal = 1;
    /**
     * A mode of 1 hides the sort bar; the default is 0.
     */
    private int mode;
    private LinearLayout llSort;

    ListView listView ;
    private int visibleLastIndex = 0;
    private int visibleItemCount = 20; // 当前窗口可见项总数
    private int datasize = 1;
    ResultData resultData;
List<CCattleGroupDetialInfo> list =new ArrayList<CCattleGroupDetialInfo>();
    CattleGroupDetailAdapter adapter;
    ListView cattlegrouplist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cattlegroup_detiallistview);

        loadMoreView = getLayoutInflater().inflate(R.layout.loadmore, null);
        loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
        titlename = (TextView) findViewById(R.id.titlename);
        llSort = (LinearLayout) findViewById(R.id.ll_sort);
        Intent intent =getIntent();

        //  返回
        titleBack = findViewById(R.id.titleBack);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Log.e("Kind = ",intent.getStringExtra("Kind"));
        Log.e("TypeName = ",intent.getStringExtra("TypeName"));
        // Kind arrives as a String extra, as actionStart puts it, and must be numeric; a missing
        // or non-numeric value throws here.
        Kind = Integer.parseInt(intent.getStringExtra("Kind"));
        Tag =intent.getStringExtra("TypeName");
        mode = intent.getIntExtra("mode", 0);
        if(mode==1){
            llSort.setVisibility(View.GONE);
        }
        // s keeps the unchanged label for the title, because Tag is rewritten on the next line.
        String s=Tag;
        // Maps '+', '-', '%' and '≥' to 'a', 'b', 'c' and 'd'; for example "≥305" becomes "d305"
        // and "10-20%" becomes "10b20c".
        Tag = Tag.replace('+', 'a').replace('-', 'b').replace('%', 'c').replace('≥', 'd');
        // A Kind outside 1 to 5 leaves the title as the layout sets it.
        switch (Kind) {
            case 1:
                titlename.setText("泌乳牛("+s+")");
                break;
            case 2:
                titlename.setText("干奶牛("+s+")");
                break;
            case 3:
                titlename.setText("后备牛("+s+")");
                break;
            case 4:
                titlename.setText("成母牛统计("+s+")");
                break;
            case 5:
                titlename.setText("后备牛统计("+s+")");
                break;

        }
        loadMoreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadMoreButton.setText("正在加载中...");

                // Requests the next page only while pages remain, which keeps PageIndex at or
                // below iPageTotal.
                if(PageIndex < iPageTotal)
                {
                    PageIndex ++;
                    loadCowList();
                }
            }
        });

        listView = (ListView) findViewById(R.id.lv_cowgroupinfo_detiallist);
        // The footer is added before any adapter is set, so the list supports footers from the
        // first bind.
        listView.addFooterView(loadMoreView); // 设置列表底部视图
        listView.setOnScrollListener(this);

        //点击每一行查看详情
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

                CattleBasicActivity.actionStart(CattleGroupDetialActivity.this, cowName, cowNo, cowCode, cowType, cowAge, Barn, billNDate, cowAmount, Vareity);
            }
        });

        // The first page is requested once the views are wired.
        loadCowList();
    }

    /**
     * The first non-empty reply wraps its rows in a new adapter, and later replies append through
     * addDetail and notify once; pages of 20 give 20, then 40 rows.
     */
    private void bindResultData(ResultData rd){
        List<CCattleGroupDetialInfo>  cowList = rd.getArrayList();
        if(list.size() == 0)
        {
            // list now refers to the reply's list itself, and the adapter is built on it.
            list = cowList;
            adapter = new CattleGroupDetailAdapter(this, list);
            listView.setAdapter(adapter);
        }
        else
        {
            for (int i=0;i<cowList.size();i++)
            {
                CCattleGroupDetialInfo cowGroupInfo = cowList.get(i);

                adapter.addDetail(cowGroupInfo);
            }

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

            // On the last page the footer goes; otherwise it is removed and added again so exactly
            // one footer stays at the end.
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
            // A failed request steps back so the next attempt asks for the same page; page 1 never
            // goes below 1.
            if(PageIndex > 1)
            {
                PageIndex--;
            }
            loadMoreButton.setText("查看更多...");
            DisplayToast("获取数据失败！");
        }
    }

    private void loadCowList()
    {
        // With no current farm nothing is requested and no error is shown.
        if (APIContants.Curren_FarmInfo != null) {

            String strUrl = APIContants.API_BASE + "GetCowList.ashx?";
            DateUtil.getCurrentDate();

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("Farm_Id",APIContants.Curren_FarmInfo.FarmID);
            params.put("Kind",String.valueOf(Kind));
            // The tag is URL-encoded after its character substitution, so the server receives the
            // substituted form.
            params.put("Tag",UrlEncoder.encodeUrl(Tag));
            params.put("PageIndex",String.valueOf(PageIndex));
            params.put("PageSize","20");
            params.put("OrderBy","");
            TaskRunner.execute(this, APIContants.GETCOWGROUPDETIAL_TASKID, params, strUrl, true);
        }
    }


    public void DisplayToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        this.visibleItemCount = visibleItemCount;
        // For example, with firstVisibleItem 15 and 6 visible items, visibleLastIndex becomes 20.
        visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
        Log.e("firstVisibleItem = ",firstVisibleItem+"");
        Log.e("visibleItemCount = ",visibleItemCount+"");
        Log.e("totalItemCount = ",totalItemCount+"");
        // Drops the footer only when the list's total item count equals datasize and the last page
        // has been reached; with 1 page and only the footer showing, totalItemCount is 1 and the
        // footer goes.
        if(totalItemCount == datasize && PageIndex >= iPageTotal)
            listView.removeFooterView(loadMoreView);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (adapter == null) {
            return;
        }

        // lastIndex is the footer's position just after the data rows; 20 rows put it at 20.
        int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
        int lastIndex = itemsLastIndex + 1; // 加上底部的loadMoreView项
        // Loads the next page only when scrolling has stopped on the footer and pages remain; with
        // 20 rows and visibleLastIndex 20, page 2 is requested.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && visibleLastIndex == lastIndex && PageIndex < iPageTotal ) {
            PageIndex++;
            loadCowList();
        }

    }
    /**
     * Kind is passed as a String because onCreate parses it with Integer.parseInt, and mode as an
     * int read with a default of 0.
     */
    public static void actionStart(int mode, Context context, String kind, String TypeName, String TypeValue) {
        Intent intent = new Intent(context, CattleGroupDetialActivity.class);
        intent.putExtra("Kind", kind);
        intent.putExtra("TypeName", TypeName);
        intent.putExtra("TypeValue", TypeValue);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }
}
