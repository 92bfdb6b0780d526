/*
 * Shows a paged list of records from the DairyCow_DiseaseZhu table, optionally filtered by ear
 * number, and opens RecoverActivity for a tapped row. prepareData sets up the recycler view and
 * adapter, registers the refresh and load-more actions and requests page 1. The search button,
 * pull-to-refresh and onRestart each reset to page 1 and reload, while load-more steps pageIndex
 * up to totalPages. loadData sends baseWhere plus extraWhere, the page number and a page size of
 * 10, then parses the JSON reply with Gson into the adapter. pageIndex, totalPages and extraWhere
 * are shared state between these paths and the network callback.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.google.gson.Gson;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.RecoverBean;
import com.xnzn2017.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import util.LogUtil2;

import widget.DividerItemDecoration;
import widget.TitleLayout;

/*
 * 康复登记
 * */
public class RecoverListActivity extends BasicActivity {

    /**
     * Replaced on every loadData call, so the callbacks cancel whichever dialog is current when
     * they run.
     */
    private ProgressDialog progressDialog;
    @Bind(R.id.et_cownum)
    EditText etCownum;
    @Bind(R.id.bt_search)
    Button btSearch;
    @Bind(R.id.rv_recover_cow)
    RefreshRecyclerView rvRecoverCow;

    private RecoverAdapter adapter;
    /**
     * 1-based number of the last page requested; every reload path sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Set from the server's TotalPageCount on each successful response; load-more compares
     * pageIndex against it.
     */
    private int totalPages = 0;
    /**
     * Always sent as the where parameter, with extraWhere appended after it.
     */
    private String baseWhere = "(IsValid=1 and RecoveryDate is null and Cow_Id not in(select Cow_Id from DairyCow_CowChange where IsOnFarm=0 ))";
    /**
     * Empty means no ear-number filter; otherwise it holds a LIKE clause with single quotes
     * doubled, so input ab'c becomes '%ab''c%'.
     */
    private String extraWhere = "";

    /**
     * Only replaced by the rows of page 1; later pages go to the adapter alone.
     */
    private ArrayList<RecoverBean.ListBean> recoverList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recover_list);
        // Fills the @Bind fields; code that touches etCownum, btSearch or rvRecoverCow depends on
        // this having run.
        ButterKnife.bind(this);
        init();
    }


    @Override
    protected void initVariable() {

    }

    @Override
    protected void prepareData() {
        TitleLayout.setTitle("生病牛列表");
        //intent返回时判断是否有耳号，有的话填上去
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("earnum"))) {
            etCownum.setText(getIntent().getStringExtra("earnum"));
            extraWhere = " And EarNum LIKE '%"+etCownum.getText().toString().trim().replace("'", "''")+"%'";
        }

        rvRecoverCow.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRecoverCow.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        // The adapter has to exist before the refresh actions or loadData run, because both call
        // clear or addAll on it.
        adapter = new RecoverAdapter(getContext());
        rvRecoverCow.setAdapter(adapter);
        setListeners();
        //加载数据

        loadData(pageIndex, baseWhere + extraWhere);
    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();

            // Restarting throws away the loaded rows and reloads page 1 with the current filter;
            // totalPages stays 1 until the response replaces it.
            pageIndex = 1;
            totalPages = 1;
            adapter.clear();
            recoverList.clear();
            rvRecoverCow.dismissSwipeRefresh();
            loadData(pageIndex, baseWhere + extraWhere);
    }

    @Override
    protected void initEvent() {
        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank search text clears the filter; otherwise the trimmed text is escaped the
                // same way as in prepareData.
                if (!TextUtils.isEmpty(etCownum.getText().toString().trim())){
                        extraWhere = " And EarNum LIKE '%"+etCownum.getText().toString().trim().replace("'", "''")+"%'";
                    } else {
                        extraWhere = "";
                    }
                // A new search always starts again from page 1 with an empty list.
                pageIndex = 1;
                adapter.clear();
                recoverList.clear();
                loadData(pageIndex, baseWhere + extraWhere);
            }
        });


    }


    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }


    private void setListeners() {
        rvRecoverCow.setRefreshAction(new cn.lemon.view.adapter.Action() {

            @Override
            public void onAction() {
                // Pull-to-refresh runs the same reset as onRestart.
                pageIndex = 1;
                totalPages = 1;
                adapter.clear();
                recoverList.clear();
                // Hides the swipe spinner right away; the progress dialog shown by loadData covers
                // the reload.
                rvRecoverCow.dismissSwipeRefresh();
                loadData(pageIndex, baseWhere + extraWhere);
            }
        });
        rvRecoverCow.setLoadMoreAction(new cn.lemon.view.adapter.Action() {

            @Override
            public void onAction() {
                // With totalPages 3 after page 2, this requests page 3; the next call sees 3 < 3
                // as false and shows the no-more footer.
                if (pageIndex < totalPages) {
                    pageIndex++;
                    loadData(pageIndex, baseWhere + extraWhere);
                } else {
                    rvRecoverCow.showNoMore();
                }
            }
        });

    }

    /**
     * Shows a progress dialog and requests one page asynchronously; the callback updates
     * totalPages and adds rows to the adapter, and every outcome cancels the dialog.
     */
    private void loadData(int page, String where) {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        // The back button can dismiss it, but a touch outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("请稍候...");
        progressDialog.show();
        com.zhy.http.okhttp.OkHttpUtils.get()
                .url(com.nortefen.bean.APIContants.API_BASE + "GetX6TableManager.ashx?")
                .addParams("Farm_Id", APIContants.Curren_FarmInfo.FarmID)
                .addParams("TableName", "DairyCow_DiseaseZhu")
                .addParams("Logkey", APIContants.loginKey)
                .addParams("PageIndex", "" + page)
                .addParams("PageSize", "10")
                .addParams("where", where)
                .addParams("ISwhereSql", "1")
                .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(okhttp3.Call httpCall, Exception e, int i) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                showToast("网络连接失败");

            }

            @Override
            public void onResponse(String response, int i) {
                LogUtil2.logVerbose("GETX6TABLEMANAGER_url++++++++++++" + response);
                try {
                    // only checks that the response is valid JSON
                    new JSONObject(response);

                    // Any response containing NETWORKERR anywhere counts as a failure, even if it
                    // is valid JSON.
                    if (!response.contains("NETWORKERR")) {//获取到数据
                        RecoverBean basebean = new Gson().fromJson(response, RecoverBean.class);
                        // Updated before the list is checked, so a reply with no list still
                        // changes the page limit.
                        totalPages = Integer.parseInt(basebean.getResult().getTotalPageCount());
                        if (basebean.getList() != null) {

                            // Page 1 replaces recoverList and scrolls back to the top; later pages
                            // are only appended.
                            if (page == 1) {
                                recoverList = (ArrayList<RecoverBean.ListBean>) basebean.getList();
                                adapter.addAll(recoverList);
                                rvRecoverCow.getRecyclerView().scrollToPosition(0);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                            } else {
                                adapter.addAll(basebean.getList());
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                            }

                        } else if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    } else {
                        showToast("获取失败");
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }

                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    showToast("网络数据错误");
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                }
            }
        });
    }


    /**
     * Builds one RecoverViewHolder per row from the item_recover layout.
     */
    class RecoverAdapter extends RecyclerAdapter<RecoverBean.ListBean> {

        public RecoverAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<RecoverBean.ListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
            return new RecoverViewHolder(parent);
        }

        class RecoverViewHolder extends BaseViewHolder<RecoverBean.ListBean> {

            public RecoverViewHolder(ViewGroup itemView) {
                super(itemView, R.layout.item_recover);

            }

            public TextView numView;
            public TextView diseaseDateView;
            public TextView diseaseNameView;
            public TextView diseaseTypeView;

            @Override
            public void setData(RecoverBean.ListBean item) {
                super.setData(item);
                numView.setText("牛号：" + item.getEarNum());
                // A disease date such as "D T" shows only "D", the part before the first space; a
                // value without a space is shown as it is.
                if (item.getDiseaseDate().trim().contains(" ")) {
                    String[] split = item.getDiseaseDate().split(" ");
                    diseaseDateView.setText("发病日期：" + split[0]);
                } else {
                    diseaseDateView.setText("发病日期：" + item.getDiseaseDate());
                }
                diseaseNameView.setText("疾病名称：" + item.getDiseaseName());
                diseaseTypeView.setText("疾病类型：" + item.getDiseaseType());
            }

            @Override
            public void onInitializeView() {
                super.onInitializeView();
                numView = (TextView) itemView.findViewById(R.id.item_num);
                diseaseDateView = (TextView) itemView.findViewById(R.id.item_diseasedate);
                diseaseNameView = (TextView) itemView.findViewById(R.id.item_diseasename);
                diseaseTypeView = (TextView) itemView.findViewById(R.id.item_diseasetype);
            }

            @Override
            public void onItemViewClick(RecoverBean.ListBean item) {
                super.onItemViewClick(item);
                // Passes the tapped row to RecoverActivity as the "data" extra, so ListBean has to
                // be a type that putExtra accepts.
                Intent intent = new Intent(RecoverAdapter.this.getContext(), RecoverActivity.class);
                intent.putExtra("data", item);
                RecoverListActivity.this.startActivity(intent);

            }
        }
    }


}
