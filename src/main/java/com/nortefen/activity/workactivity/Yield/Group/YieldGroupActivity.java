/*
 * Shows the cows of one group in a pull-to-refresh list with per-row checkboxes and a select-all
 * box, and returns the chosen cows to the screen that started it. It is the view for
 * GroupPresenter. The presenter is built from the NewGroupInfo2 extra, started in bindData, and
 * calls back with first pages, appended pages, totals and page numbers. A pull gesture triggers
 * refresh, reaching the list's end triggers loadCows with the stored pageNo, and the delete button
 * returns the flagged cows with result code 3 and closes the screen.
 */
package com.nortefen.activity.workactivity.Yield.Group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.nortefen.activity.workactivity.Yield.api.ApiClient;
import com.nortefen.bean.CalfList;
import com.nortefen.bean.CalfSingle;
import com.nortefen.bean.NewGroupInfo2;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.List;

import util.LogUtil2;

import widget.TitleLayout;

public class YieldGroupActivity extends BasicRecycleActivity<CalfSingle> implements YiledGroupAdapter.ItemCheckListener,GroupContract.View2 {
    NewGroupInfo2 groupInfo;
    private LinearLayout noMoviesLayout;
    TitleLayout titleLayout;
    GroupContract.Presenter presenter;
    private int totalCount;
    private int totalPages;
    private YiledGroupAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeLayout;
    private View emptyView;
    /**
     * Shared with the adapter, which receives this same list object. showCows and appendCows
     * change it in place and then hand it back through setCowList.
     */
    private List<CalfSingle> cowList=new ArrayList<>();
    private boolean allChecked=false;
    private TextView selectedCountView;
    private CheckBox checkBox;
    private Button deleteButton;
    /**
     * The next page for loadCows. It starts at 1 and is overwritten by setPageNo after each loaded
     * page.
     */
    private int pageNo=1;
    /**
     * Set while the code changes the select-all box itself, so that box's change listener ignores
     * the event.
     */
    boolean suppressCheckEvent;
    TextView rightTitleView;
    View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because every view lookup goes through rootView, and setRefreshing
        // checks it for null.
        rootView=getLayoutInflater().inflate(R.layout.activity_group,null);
        setContentView(rootView);
        initialize();
    }
    @Override
    protected void initViews() {
        swipeLayout=(SwipeToLoadLayout)rootView.findViewById(R.id.swipeToLoadLayout);
        recyclerView=(RecyclerView)rootView.findViewById(R.id.swipe_target);
        noMoviesLayout=(LinearLayout)rootView.findViewById(R.id.ll_no_movies);
        // noMoviesLayout and emptyView are the same view, found twice. showEmpty uses one and
        // showCows the other.
        emptyView=rootView.findViewById(R.id.ll_no_movies);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives cowList itself, not a copy, so both sides see the same rows.
        adapter=new YiledGroupAdapter(this,cowList,this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void bindListeners() {
        // set listener
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refresh(true) always fetches page one again, whatever the first-load state.
                presenter.refresh(true);
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
               // The adapter's row count lets the presenter stop once totalCount rows are shown.
               // pageNo is the page the presenter last reported.
               presenter.loadCows(adapter.getItemCount(),pageNo);
            }
        });
    }

    @Override
    protected void setupScroll() {
        addScrollListener();
    }


    @Override
    protected void initPresenter() {
        // Must run before bindData, which reads groupInfo and calls presenter.start. Without this
        // extra, groupInfo is null and bindData throws NullPointerException.
        groupInfo= (NewGroupInfo2) getIntent().getSerializableExtra("newGroupInfo2");
        // The presenter's constructor calls setPresenter on this activity, which assigns the same
        // object again.
        presenter=new GroupPresenter(ApiClient.getInstance(),groupInfo,this);
    }

    @Override
    protected void findExtraViews() {
        titleLayout=(TitleLayout)rootView.findViewById(R.id.group_title);
        rightTitleView = (TextView)titleLayout.findViewById(R.id.titleLayout_tv_right);
        checkBox=(CheckBox)rootView.findViewById(com.facebook.R.id.checkbox);
        selectedCountView=(TextView) rootView.findViewById(R.id.selected);
        deleteButton=(Button)rootView.findViewById(R.id.delete);
    }
    @Override
    protected void bindData() {
        String groupName=groupInfo.getGroup_Name();
        // The title is the group label, then the group name, then a fixed suffix.
        TitleLayout.setTitle(getResources().getString(R.string.yield_group)+groupName+"(只显示成母牛)");
        //设置RecyclerView管理器
        // 设置适配器

        if(recyclerView!=null){
            // set RecyclerView to sized
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Replaces the adapter created in initViews with a new one over the same cowList.
            adapter=new YiledGroupAdapter(this,cowList,this);
            recyclerView.setAdapter(adapter);

        }
        // Starts the first fetch. The list stays empty until its callback calls showCows or
        // showEmpty.
        presenter.start();
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once scrolling stops and the list cannot move any further down (direction 1),
                // the layout is put into its loading-more state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        swipeLayout.setLoadingMore(true);
                    }
                }
            }
        });


    }

    @Override
    protected void setClickListeners() {

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean checked) {
                try {
                    // Skips changes made by appendCows and onItemChecked, which set the box while
                    // suppressCheckEvent is true.
                    if (!suppressCheckEvent) {
                        // If intent is to check all
                        if (checked) {
                            int checkedCount=0;
                            // Update user row check states

                            for (CalfSingle cow: adapter.getCowList()) {
                                cow.setFlag(true);
                                checkedCount++;
                            }
                                selectedCountView.setText("已选"+checkedCount+"项");

                            adapter.notifyDataSetChanged();


                        } else {
                            // runOnUiThread runs the action at once when called on the UI thread,
                            // as it is from this listener. So the flags are cleared before
                            // notifyDataSetChanged below redraws the rows.
                            YieldGroupActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    int checkedCount = 0;
                                    for (CalfSingle cow: adapter.getCowList()) {
                                        cow.setFlag(false);
                                        checkedCount++;
                                    }
                                    if (checkedCount==adapter.getCowList().size()){
                                        selectedCountView.setText("已选"+0+"项");
                                    }else {
                                        selectedCountView.setText("已选"+0+"项");
                                    }
                                }

                            });
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception localException) {
                    // An exception in either branch is printed, and the box keeps its new state.
                    localException.printStackTrace();
                }
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects every cow whose flag is set, whether by a row tap, the row's checkbox
                // or select-all.
                List<CalfSingle> list=new ArrayList<>();
                for(CalfSingle cow:adapter.getCowList()){
                    if(cow.isFlag()){
                        list.add(cow);
                    }
                }
                // Reuses the launching intent, so the result also carries the original extras,
                // such as newGroupInfo2.
                Intent intent=getIntent();
                Bundle bundle=new Bundle();
                bundle.putString("third","third");
                CalfList cowList=new CalfList();
                cowList.setList(list);
                bundle.putSerializable("thirdList",cowList);
                intent.putExtra("third",bundle);
                // Result code 3. The bundle under "third" holds the chosen cows under "thirdList".
                setResult(3,intent);

                finish();
            }
        });
    }

    @Override
    public void setPresenter(GroupContract.Presenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void showCows(List<CalfSingle> cowList) {
        // The presenter calls this only with a non-empty list, so the argument has an element at
        // index 0. When its first cow matches the one already shown, the rows are replaced and
        // redrawn. Otherwise the rows are replaced and the list is shown in place of the empty
        // view.
        if(this.cowList.size()!=0&&cowList.get(0).getCow_Id().equals(this.cowList.get(0).getCow_Id())){
            LogUtil2.logVerbose("");
            this.cowList.clear();
            this.cowList.addAll(cowList);
            // setCowList also resets the adapter's checkedStates to all false and redraws the
            // rows.
            adapter.setCowList(this.cowList);
            adapter.notifyDataSetChanged();
        }else {
            this.cowList.clear();
            this.cowList.addAll(cowList);
            adapter.setCowList(this.cowList);
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void appendCows(List<CalfSingle> cowList) {

        Toast.makeText(getApplicationContext(), "加载了" + cowList.size() + "条", Toast.LENGTH_SHORT).show();
        this.cowList.addAll(cowList);
        // Passing the same list again makes the adapter rebuild checkedStates as all false for
        // every row, old and new.
        adapter.setCowList(this.cowList);
        swipeLayout.setLoadingMore(false);

        // isLoadingMore belongs to the base activity. It is cleared here just as in
        // onLoadFinished.
        isLoadingMore = false;
        // Clears the select-all box without running its listener, so the flags on earlier rows
        // survive the uncheck.
        suppressCheckEvent=true;
        checkBox.setChecked(false);

        suppressCheckEvent=false;
    }

    @Override
    public void showEmpty() {
        // Hides the list even when rows from an earlier fetch are loaded.
        recyclerView.setVisibility(View.GONE);
        noMoviesLayout.setVisibility(View.VISIBLE);
        Toast.makeText(this,"暂无数据",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        if(rootView!=null){
            // Posted to the layout, so the change runs later on the layout's UI-thread queue
            // instead of inside the caller.
            swipeLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(refreshing);

                }
            });
        }

    }

    @Override
    public void onLoadFinished(boolean success) {
        swipeLayout.setLoadingMore(false);
        isLoadingMore = false;
    }

    @Override
    public void showNoMore() {
        // The presenter also calls this after a failed, empty or out-of-range later page. So it
        // shows the list rather than the empty view and ends the load-more state.
        recyclerView.setVisibility(View.VISIBLE);
        noMoviesLayout.setVisibility(View.GONE);
        onLoadFinished(false);
        Toast.makeText(this,"没有更多数据",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setTotalCount(int totalCount) {
        this.totalCount=totalCount;
    }

    @Override
    public void setTotalPages(int totalPages) {
        this.totalPages=totalPages;

    }

    @Override
    public void setPageNo(int pageNo) {
        this.pageNo=pageNo;
    }
    @Override
    public void onItemChecked(View v, int checked,int position) {
        // The counter is recomputed from the cows' own flags, the same source the delete button
        // reads, rather than from the count argument.
        int checkedCount = 0;
        for (CalfSingle cow:adapter.getCowList()){
            if(cow.isFlag()){
                checkedCount++;
            }
        }
        selectedCountView.setText("已选"+checkedCount+"项");
        // Any row change clears select-all without its listener, so the other flags are kept.
        suppressCheckEvent=true;
        checkBox.setChecked(false);

        suppressCheckEvent=false;
        if(checked==1){
            checkBox.setChecked(false);
        }
    }

}
