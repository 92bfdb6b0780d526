/*
 * Shows a paged list of the current user's GPS records, read from a server table query, with
 * pull-to-refresh and load-more. prepareData sets up the RefreshRecyclerView and adapter, wires
 * the listeners and requests page 1. loadData issues a GET for ten rows per page, parses the reply
 * with Gson and appends the rows to the adapter. The listeners and the response callback share
 * pageIndex and totalPages, which decide whether more pages exist. Refresh and onRestart clear
 * everything and reload from page 1, the two buttons open PositionEditActivity with different
 * extras, and tapping a row opens PositionDetailActivity.
 */
package com.nortefen.activity.mineactivity.position;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.Gson;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.PositionBean;
import com.xnzn2017.R;

import okhttp3.Call;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import util.LogUtil2;

import widget.DividerItemDecoration;
import widget.TitleLayout;

public class PositionListActivity extends BasicActivity {
    @Bind(R.id.rv_position)
    RefreshRecyclerView rvPosition;
    @Bind(R.id.bt_add_my_position)
    Button btAddMyPosition;
    @Bind(R.id.bt_add_farm_info)
    Button btAddFarmInfo;

    private PositionAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * One-based number of the page last requested; load-more advances it, and a failed later page
     * moves it back.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last successful response; while it is 0, before any reply, a load-more
     * check of 1 < 0 fails and shows no-more.
     */
    private int totalPages = 0;
    /**
     * The where clause sent with IswhereSql=1; APIContants.Userid is read once, when the activity
     * object is constructed.
     */
    String userFilter = "User_Id = " + APIContants.Userid;

    /**
     * Holds the page-1 rows as received; later pages go only into the adapter.
     */
    private ArrayList<PositionBean.ListBean> positionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_list);
        // Must follow setContentView so the binder can find the views; prepareData and initEvent
        // use these fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initVariable() {
    }

    @Override
    protected void initContent() {
    }

    @Override
    protected void prepareData() {
        TitleLayout.setTitle("反馈记录");
        rvPosition.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPosition.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        adapter = new PositionAdapter(getContext());
        rvPosition.setAdapter(adapter);
        initListeners();
        loadData(pageIndex);
    }

    private void initListeners() {
        // pull to refresh: restart from the first page
        rvPosition.setRefreshAction(new cn.lemon.view.adapter.Action() {
            @Override
            public void onAction() {
                // Setting totalPages to 1 makes any load-more before the new reply show no-more,
                // since 1 < 1 is false.
                pageIndex = 1;
                totalPages = 1;
                // The adapter is cleared before reloading because page 1 is appended with addAll;
                // without this the rows would appear twice.
                adapter.clear();
                positionList.clear();
                // The swipe spinner is dismissed at once; the progress dialog shows the loading
                // state instead.
                rvPosition.dismissSwipeRefresh();
                loadData(pageIndex);
            }
        });

        rvPosition.setLoadMoreAction(new cn.lemon.view.adapter.Action() {
            @Override
            public void onAction() {
                // Example: with totalPages 3 and pageIndex 2, this loads page 3; the next scroll
                // to the end finds 3 < 3 false and shows no-more.
                if (pageIndex < totalPages) {
                    pageIndex++;
                    loadData(pageIndex);
                } else {
                    rvPosition.showNoMore();
                }
            }
        });
    }

    private void loadData(final int pageIndex) {
        // A dialog still open from an earlier request is cancelled first, so only the newest one,
        // which the field now points to, stays on screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        // Back dismisses the dialog but touching outside does not; no cancel listener is set, so
        // dismissing it leaves the request running.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("请稍候...");
        progressDialog.show();
        // Parameters: the view name, the login key, the page number as a string, ten rows per
        // page, the user filter and ordering by GPS_UserRecord_Id, highest first.
        com.zhy.http.okhttp.OkHttpUtils.get().url(APIContants.API_BASE + "PingGu/EvGetX6ALLTableManager.ashx?").
                        addParams("TableName", "View_GPS_UserRecord").addParams("Logkey", APIContants.loginKey)
                .addParams("PageIndex", pageIndex + "").addParams("PageSize", "10").addParams("where", userFilter)
                .addParams("IswhereSql", "1").addParams("OrderBy", "GPS_UserRecord_Id DESC")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Rolls back only a later page that is still the current request; e.g. load-more
                // moves 2 to 3, page 3 fails, and the field returns to 2, so the next load-more
                // asks for page 3 again.
                if (pageIndex > 1 && PositionListActivity.this.pageIndex == pageIndex) {
                    PositionListActivity.this.pageIndex = pageIndex - 1;
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
                showToast("网络连接失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil2.logVerbose("GETX6TABLEMANAGER_url++++++++++++" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // IsSuccess is compared as the string "1"; getString throws JSONException if
                    // the key is absent, which the catch below handles.
                    if (jsonObject.getString("IsSuccess").equals("1")) {
                        PositionBean bean = new Gson().fromJson(response, PositionBean.class);
                        totalPages = Integer.parseInt(bean.getResult().getTotalPageCount());
                        if (bean.getList() != null) {
                            if (pageIndex == 1) {
                                // Page 1 is scrolled to the top so a refresh starts at the newest
                                // position in the list; later pages are appended below the
                                // existing rows.
                                positionList = (ArrayList<PositionBean.ListBean>) bean.getList();
                                adapter.addAll(positionList);
                                rvPosition.getRecyclerView().scrollToPosition(0);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                            } else {
                                adapter.addAll(bean.getList());
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.cancel();
                                }
                            }
                        }
                        // Also cancels the dialog when the reply has no list, since neither branch
                        // above then ran.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    } else {
                        // The server's Msg text is shown as is.
                        showToast(jsonObject.getString("Msg"));
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                    }
                } catch (JSONException e) {
                    // Unparseable JSON, or missing IsSuccess or Msg, ends here with a generic
                    // data-error toast.
                    e.printStackTrace();
                    showToast("网络数据错误");
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.cancel();
                    }
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        btAddMyPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PositionEditActivity.class);
                // All three extras are strings: mode "1001", sign type "in" and gps type "3".
                intent.putExtra("mode","1001");
                intent.putExtra("signtype","in");
                intent.putExtra("gpstype","3");
                startActivity(intent);
            }
        });

        btAddFarmInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), PositionEditActivity.class);
                // Only the mode extra, "1002", is sent here.
                intent.putExtra("mode","1002");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen repeats the pull-to-refresh reset, so records added in the edit
        // screen appear; adapter is already set by then because prepareData ran on creation.
        pageIndex = 1;
        totalPages = 1;
        adapter.clear();
        positionList.clear();
        rvPosition.dismissSwipeRefresh();
        loadData(pageIndex);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }


    /**
     * Inner, not static, so row clicks can call the activity's startActivity.
     */
    public class PositionAdapter extends RecyclerAdapter<PositionBean.ListBean> {
        public PositionAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<PositionBean.ListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
            return new PositionViewHolder(parent);
        }

        class PositionViewHolder extends BaseViewHolder<PositionBean.ListBean> {
            private TextView timeView;
            private TextView positionView;
            private TextView typeView;
            private TextView signOutPositionView;
            private TextView signOutTimeView;
            private TextView warningView;
            private TextView signInView;
            private TextView signOutView;
            private LinearLayout signOutLayout;

            public PositionViewHolder(ViewGroup parent) {
                super(parent, R.layout.item_position);
            }

            @Override
            public void setData(PositionBean.ListBean object) {
                super.setData(object);
                // Holders are reused, so each bind starts with the sign-out row and warning
                // visible and hides them again per record; otherwise a row hidden for one record
                // would stay hidden for the next.
                signOutLayout.setVisibility(View.VISIBLE);
                warningView.setVisibility(View.VISIBLE);
                // Types "1" and "2" get their own badge text, colour and sign-in and sign-out
                // labels; any other type gets the third label and hides the warning.
                if (object.getGPS_Type().equals("1")){
                    typeView.setVisibility(View.VISIBLE);
                    typeView.setText("考勤");
                    signInView.setText("签到");
                    signOutView.setText("签退");
                    typeView.setBackgroundColor(Color.parseColor("#009dd9"));
                }else if (object.getGPS_Type().equals("2")){
                    typeView.setVisibility(View.VISIBLE);
                    typeView.setText("牧场");
                    signInView.setText("到场");
                    signOutView.setText("离场");
                    typeView.setBackgroundColor(Color.parseColor("#339900"));
                }else {
                    typeView.setText("位置");
                    signInView.setText("位置");
                    typeView.setBackgroundColor(Color.parseColor("#ff9900"));
                    warningView.setVisibility(View.GONE);
                }
                positionView.setText(object.getSIMapInfo());
                timeView.setText(object.getSITime());
                signOutPositionView.setText(object.getSOMapInfo());
                signOutTimeView.setText(object.getSOTime());
                // The remark is shown by default and is replaced below only when there is no
                // sign-out time.
                warningView.setText(object.getRemark());
                // TextUtils.isEmpty covers null and "": the sign-out row is hidden and, for types
                // 1 and 2, the warning shows the not-signed-out or not-left text instead of the
                // remark.
                if (TextUtils.isEmpty(object.getSOTime())){
                    signOutLayout.setVisibility(View.GONE);
                    if (object.getGPS_Type().equals("1")){
                        warningView.setText("未签退");
                    }else if (object.getGPS_Type().equals("2")){
                        warningView.setText("未离场");
                    }
                }

            }

            @Override
            public void onInitializeView() {
                super.onInitializeView();
                // setData uses every field found here, so each id must exist in item_position or
                // setData will throw on a null view.
                timeView = (TextView) itemView.findViewById(R.id.tv_time);
                positionView = (TextView) itemView.findViewById(R.id.tv_position);
                typeView = (TextView) itemView.findViewById(R.id.tv_type);
                signOutPositionView = (TextView) itemView.findViewById(R.id.tv_signout_position);
                signOutTimeView = (TextView) itemView.findViewById(R.id.tv_signout_time);
                warningView = (TextView) itemView.findViewById(R.id.sign_warnning);
                signInView = (TextView) itemView.findViewById(R.id.item_signin);
                signOutView = (TextView) itemView.findViewById(R.id.item_signout);
                signOutLayout = (LinearLayout) itemView.findViewById(R.id.ll_sign_out);
            }

            @Override
            public void onItemViewClick(PositionBean.ListBean object) {
                super.onItemViewClick(object);

                Intent intent = new Intent(PositionAdapter.this.getContext(), PositionDetailActivity.class);
                // putExtra compiles for this object only because ListBean is Serializable or
                // Parcelable; PositionDetailActivity reads it under the key "data".
                intent.putExtra("data", object);
                startActivity(intent);

            }
        }
    }
}
