/*
 * Shows a searchable list of groups fetched from the server and passes a chosen group's result
 * back to the screen that opened this one. prepareData creates a YieldGroupListPresenter, whose
 * constructor hands itself back through setPresenter. initContent then starts that presenter and
 * sets up the RecyclerView with GroupAdapter, and the search button asks it for a forced reload
 * with the typed key. The presenter answers through showLoading, showGroups and showEmpty. Tapping
 * a row opens YieldGroupActivity for a result, and a result code 3 from it is relayed to this
 * activity's caller as result code 2 before this screen finishes.
 */
package com.nortefen.activity.workactivity.Yield.YieldgroupList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import basic.BasicActivity;

import com.allen.library.SuperTextView;
import com.nortefen.activity.workactivity.Yield.Group.YieldGroupActivity;
import com.nortefen.activity.workactivity.Yield.api.ApiClient;
import com.nortefen.bean.CalfList;
import com.nortefen.bean.NewGroupInfo2;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.List;

import util.ClearEditText;
import util.LogUtil2;

import widget.TitleLayout;

public class YieldGroupListActivit extends BasicActivity implements YieldGroupListContract.View2 {
    private RecyclerView recyclerView;
    private GroupAdapter adapter;
    private TitleLayout titleLayout;
    private YieldGroupListContract.Presenter presenter;
    /**
     * This is only the adapter's starting list. updateGroups later points the adapter at the
     * presenter's list, so this field stays empty and does not reflect the rows on screen.
     */
    private List<NewGroupInfo2> groups = new ArrayList<>();
    private ClearEditText searchEditText;
    private ImageButton searchButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yield_group_list);
        init();
    }

    @Override
    protected void prepareData() {
        // The instance is not stored here. The presenter's constructor calls setPresenter, which
        // is the only place the presenter field gets set, so this must run before initContent or
        // initEvent use it.
        new YieldGroupListPresenter(ApiClient.getInstance(), this);
    }

    @Override
    protected void initVariable() {
        recyclerView = (RecyclerView) findViewById(R.id.yieldGroupList_rlv);
        titleLayout = (TitleLayout) findViewById(R.id.yieldGroupList_titlelayout);
        searchEditText = (ClearEditText) findViewById(R.id.edt_yieldgrouplist_search);
        searchButton = (ImageButton) findViewById(R.id.ib_yieldgrouplist_searchbutton);
    }

    @Override
    protected void initContent() {
        // Starting here triggers the first fetch. Its Retrofit callback is posted to the main
        // thread and so runs after this method has created the adapter below, which means
        // showGroups finds the adapter set.
        presenter.start();
        titleLayout.setTitle(getResources().getString(R.string.group_list));
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter=new GroupAdapter(groups,this,R.layout.yieldgrouplistitem);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initEvent() {
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true makes the presenter fetch again after the first load; with false, a
                // repeat call would send no request.
                presenter.loadGroups(true,searchEditText.getText().toString());

            }
        });



    }

    @Override
    protected Context getContext() {
        return null;
    }

    @Override
    protected Activity getActivity() {
        return null;
    }

    @Override
    public void setPresenter(YieldGroupListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showGroups(List<NewGroupInfo2> groups) {
        // Replaces the adapter's whole list with the server's reply and redraws every row.
        adapter.updateGroups(groups);
    }

    @Override
    public void showEmpty() {
        // The rows already on screen stay as they are; only a log line and a short toast report
        // that the reply was empty.
        LogUtil2.logVerbose("没有数据");
        Toast.makeText(this,"没有可用的栋舍",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading(boolean show) {
        // The bar is looked up on every call, so the layout must contain pgb_loading, or this
        // throws a NullPointerException.
        ProgressBar pgb_loading= (ProgressBar) findViewById(R.id.pgb_loading);
        if (show){
            pgb_loading.setVisibility(View.VISIBLE);
        }else{
            pgb_loading.setVisibility(View.GONE);
        }

    }

    /**
     * Binds each NewGroupInfo2 to one row inflated from layoutId. Its list reference is replaced
     * as a whole rather than edited, which is why every update redraws all rows through
     * notifyDataSetChanged.
     */
    class GroupAdapter extends RecyclerView.Adapter<GroupViewHolder>{
        private @LayoutRes
        int layoutId;
        private List<NewGroupInfo2> groups;
        private Context context;
        public GroupAdapter(List<NewGroupInfo2> groups, Context context, @NonNull int layoutId) {
            setGroups(groups);
            this.context=context;
            this.layoutId=layoutId;

        }

        @Override
        public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater=LayoutInflater.from(context);
            View view=inflater.inflate(layoutId,parent,false);
            return new GroupViewHolder(view);
        }

        @Override
        public void onBindViewHolder(GroupViewHolder holder, int position) {
            holder.bind(groups.get(position));
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }

        private void setGroups(List<NewGroupInfo2> groups) {
            this.groups = groups;
        }

        public void updateGroups(List<NewGroupInfo2> groups){
            setGroups(groups);
            notifyDataSetChanged();
        }
    }
    /**
     * Shows a group's name on the left of a SuperTextView and its type on the right, and opens
     * that group when the row is tapped.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        SuperTextView textView;
        NewGroupInfo2 group;
        public GroupViewHolder(View itemView) {
            super(itemView);
            textView= (SuperTextView) itemView.findViewById(R.id.stv_YieldDataWriteItem_itself);
            // Both the row and the SuperTextView get the listener, so a tap on either one opens
            // the same group.
            itemView.setOnClickListener(this);
            textView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent=new Intent(YieldGroupListActivit.this,YieldGroupActivity.class);
            intent.putExtra("newGroupInfo2",group);
            // Request code 2 is the only one that onActivityResult acts on.
            startActivityForResult(intent,2);
        }
        public void bind(NewGroupInfo2 groupInfo2){
            // A null item leaves the previous group and text in place, so a recycled holder would
            // still open the group it showed before.
            if (groupInfo2!=null){
                this.group=groupInfo2;
                Context context=itemView.getContext();
                textView.setLeftString(groupInfo2.getGroup_Name());
                textView.setRightIcon(context.getResources().getDrawable(R.drawable.arrow_right_red));
                textView.setRightString(groupInfo2.getGroup_Type());
            }
        }
    }

    /**
     * Relays the detail screen's pick upward. With result code 3 and request code 2, it reads the
     * string "third" and the CalfList "thirdList" from the "third" bundle. It repacks them as
     * "second" and "thirdList" in a bundle stored under "second" on this activity's own intent,
     * returns result code 2 and closes. Any other codes are ignored and the list stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 3:
                if (requestCode == 2) {
                    Bundle bundle = data.getBundleExtra("third");
                    String third = bundle.getString("third");
                    CalfList thirdList = (CalfList) bundle.getSerializable("thirdList");
                    // The intent that started this activity is reused to carry the result, so its
                    // original extras go back to the caller as well.
                    Intent intent = getIntent();
                    Bundle bundle_data = new Bundle();
                    bundle_data.putString("second", third);
                    bundle_data.putSerializable("thirdList", thirdList);
                    intent.putExtra("second", bundle_data);
                    setResult(2, intent);
                    finish();
                }
                break;
        }
    }
}
