/*
 * Drives the circle list: it logs in over HTTP, then fetches pinned threads and the first page of
 * threads and pushes them into the view. Each request is an OkHttpUtils GET whose JSON reply is
 * accepted only when its issuccess field is the string "True", and is then parsed with Gson. Each
 * error callback, rejected reply or JSON parse error shows a toast and hides the loading
 * indicator. The threads list is shared state: loadThreads replaces it with a fresh first page,
 * and loadPage appends to whichever list is current.
 */
package com.nortefen.activity.historyactivity.titlefragment.circlelist;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.nortefen.activity.historyactivity.titlefragment.circlelist.adapter.CircleResponse;
import com.nortefen.activity.historyactivity.titlefragment.circlelist.adapter.ThreadEnvelope;
import com.nortefen.bean.APIContants;

import okhttp3.Call;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import util.PhoneInfo;

public class CircleListPresenterImpl implements CircleListContract.CircleListPresenter {
    private CircleListContract.CircleListView view;
    private Context context;
    /**
     * Lists from the last login reply; of these, only subscribes is passed on to the view.
     */
    private ArrayList<CircleResponse.Topic> users = new ArrayList<>();
    private ArrayList<Object> versionAuths = new ArrayList<>();
    private ArrayList<CircleResponse.Subscribe> subscribes = new ArrayList<>();
    private ArrayList<Object> follows = new ArrayList<>();
    /**
     * Keeps its previous contents if a reply carries no list.
     */
    private ArrayList<ThreadEnvelope.ThreadItem> topThreads = new ArrayList<>();
    /**
     * The list passed to the view in showThreads and updateThreads; loadPage grows it in place.
     */
    private ArrayList<ThreadEnvelope.ThreadItem> threads = new ArrayList<>();

    public CircleListPresenterImpl(CircleListContract.CircleListView view) {
        // checkNotNull throws NullPointerException with this message for a null view; the
        // presenter then registers itself on the view.
        this.view = Preconditions.checkNotNull(view, "mCircleListView cannot be null!");
        view.setPresenter(this);
    }

    @Override
    public void attach(Context context) {
        // The Context must be set before login, which uses it for the package manager, preferences
        // and device identifier.
        this.context = context;
        view.showLoading(true);
        login();
    }

    @Override
    public void refresh() {
        // Both lists restart at page 1; unlike attach, refresh does not show the loading
        // indicator.
        loadTopThreads("1");
        loadThreads("1");
    }

    /**
     * Requests one page of two threads, non-anonymous with status 1, ordered by heat then date,
     * and appends it to threads. Example: after page 1 holds 2 items, loadPage("2") adds up to 2
     * more and passes the 4-item list along with the server's total page count.
     */
    @Override
    public void loadPage(String pageIndex) {
        // 获取主题列表
        OkHttpUtils.get().url("http://192.168.1.189:806/BBS.ashx?")
                .addParams("action", "GetQThread")
                .addParams("quid", APIContants.Q_UId)
                .addParams("Pageindex", pageIndex)
                .addParams("Pagesize", "2")
                .addParams("where", "anonymous =0 and status=1")
                .addParams("OrderBy", "heat desc,dateline desc")
                .build()
                .execute(new StringCallback() {
                    // 请求失败
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showToast("网络连接失败");
                        view.showLoading(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject json;
                        try {
                            json = new JSONObject(response);
                            Log.d("aass", response);
                            // issuccess must be the exact string "True"; a missing key throws
                            // JSONException, which is handled below.
                            if (json.getString("issuccess").equals("True")) {
                                ThreadEnvelope envelope = new Gson().fromJson(response, ThreadEnvelope.class);
                                if (envelope.getList() != null) {
                                    // Appending changes the list object the fragment received from
                                    // showThreads.
                                    threads.addAll(envelope.getList());
                                    view.updateThreads(threads, envelope.getTotalpagecount());
                                }
                                // With no list in the reply the view is left unchanged, but
                                // loading still ends.
                                view.showLoading(false);
                            } else {
                                view.showToast("网络数据失败");
                                view.showLoading(false);
                            }
                        } catch (JSONException e) {
                            view.showToast("网络数据失败");
                            view.showLoading(false);
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void start() {

    }

    // 用户登录
    private void login() {
        String packageName;
        String imei;
        PackageInfo info;
        String version;
        String usersource = "";
        // Collects the app's versionName, a usersource code and a device identifier, then sends
        // them with the login fields from APIContants.
        packageName = context.getPackageName();
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
            version = info.versionName;
            // usersource comes from the saved AddressUrlName: one marker text gives "2", another
            // gives "1", and anything else, including no saved value, leaves it empty.
            SharedPreferences sharedPreferences = context.getSharedPreferences("remeberSharedpreferences", context.MODE_PRIVATE);
            String url = sharedPreferences.getString("AddressUrlName", "");
            if (url.contains("YL系统用户")) {
                usersource = "2";
            } else if (url.contains("xinniuren系统用户")) {
                usersource = "1";
            }
            imei = new PhoneInfo(context).getDeviceIdentifier();
            OkHttpUtils.get().url("http://bbs.example:8020/BBS.ashx?")
                    .addParams("action", "login")
                    .addParams("username", APIContants.Username)
                    .addParams("pwd", APIContants.User_LogPwd)
                    .addParams("IMEI", imei)
                    .addParams("version", version)
                    .addParams("usersource", usersource)
                    .build()
                    .execute(new StringCallback() {
                        // 请求失败
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            view.showToast("网络连接失败");
                            view.showLoading(false);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            JSONObject json;
                            Log.d("aa11", response);
                            try {
                                json = new JSONObject(response);
                                if (json.getString("issuccess").equals("True")) {
                                    CircleResponse authResponse = new Gson().fromJson(response, CircleResponse.class);
                                    // 用户列表
                                    if (authResponse.getQuser() != null) {
                                        // The casts to ArrayList rely on Gson building List fields
                                        // as ArrayList, which is its default.
                                        users = (ArrayList<CircleResponse.Topic>) authResponse.getQuser();
                                    }
                                    // 版本授权列表
                                    if (authResponse.getQVersionAuth() != null) {
                                        versionAuths = (ArrayList<Object>) authResponse.getQVersionAuth();
                                    }
                                    // 订阅列表
                                    if (authResponse.getQSubscribe() != null) {
                                        subscribes = (ArrayList<CircleResponse.Subscribe>) authResponse.getQSubscribe();
                                        // Subscriptions reach the view here, before the thread
                                        // requests below, so showThreads has them when it builds
                                        // the adapter.
                                        view.setSubscribeItems(subscribes);
                                    }
                                    // 其他列表
                                    if (authResponse.getQFollow() != null) {
                                        follows = (ArrayList<Object>) authResponse.getQFollow();
                                    }

                                    // The first user in the reply supplies the id and name written
                                    // to the shared static APIContants fields; an empty or absent
                                    // list leaves those fields as they were.
                                    if(authResponse.getQuser() != null && authResponse.getQuser().size() > 0) {
                                        // 获取用户数据
                                        APIContants.OUID = authResponse.getQuser().get(0).getId();
                                        APIContants.Q_username = authResponse.getQuser().get(0).getTitle();
                                    }

                                    // The two requests run independently and may finish in either
                                    // order.
                                    loadTopThreads("1");
                                    loadThreads("1");
                                } else {
                                    // On rejection the server's Msg text is appended to the toast;
                                    // a missing Msg throws JSONException, which is handled below.
                                    view.showToast("操作失败：" + json.getString("Msg"));
                                    view.showLoading(false);
                                }
                            } catch (JSONException e) {
                                view.showToast("网络数据失败");
                                view.showLoading(false);
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches failures that happen before the request is sent, such as the package not
            // being found; errors inside the callbacks are handled there.
            view.showToast("数据错误");
            view.showLoading(false);
            e.printStackTrace();
        }
    }

    // 获取主题列表
    private void loadThreads(String pageindex) {
        // Requests page "1" of two threads with the same filter and order as loadPage.
        OkHttpUtils.get().url("http://192.168.1.189:806/BBS.ashx?")
                .addParams("action", "GetQThread")
                .addParams("quid", APIContants.Q_UId)
                .addParams("Pageindex", "1")
                .addParams("Pagesize", "2")
                .addParams("where", "anonymous =0 and status=1")
                .addParams("OrderBy", "heat desc ,dateline desc")
                .build()
                .execute(new StringCallback() {
                    // 请求失败
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showToast("网络连接失败");
                        view.showLoading(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject json;
                        try {
                            json = new JSONObject(response);
                            Log.d("aass", response);
                            if (json.getString("issuccess").equals("True")) {
                                ThreadEnvelope envelope = new Gson().fromJson(response, ThreadEnvelope.class);
                                if (envelope.getList() != null) {
                                    // Replacing the reference drops the pages appended by earlier
                                    // loadPage calls; onRefresh resets currentPage to 1 to match.
                                    threads = envelope.getList();
                                    view.showThreads(threads, envelope.getTotalpagecount());
                                }
                                // Loading ends here on success, which also covers the
                                // pinned-thread request, since that request does not hide the
                                // indicator on success.
                                view.showLoading(false);
                            } else {
                                view.showToast("网络数据失败");
                                view.showLoading(false);
                            }
                        } catch (JSONException e) {
                            view.showToast("网络数据失败");
                            view.showLoading(false);
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 获取置顶主题列表
    private void loadTopThreads(String pageIndex) {
        // Fetches up to three threads with topstatus 1; unlike the other thread requests it sets
        // no ordering.
        OkHttpUtils.get().url("http://192.168.1.189:806/BBS.ashx?")
                .addParams("action", "GetQThread")
                .addParams("quid", APIContants.Q_UId)
                .addParams("Pageindex", "1")
                .addParams("Pagesize", "3")
                .addParams("where", "topstatus=1")
                .build()
                .execute(new StringCallback() {
                    // 请求失败
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showToast("网络连接失败");
                        view.showLoading(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject json;
                        try {
                            json = new JSONObject(response);
                            if (json.getString("issuccess").equals("True")) {
                                ThreadEnvelope envelope = new Gson().fromJson(response, ThreadEnvelope.class);
                                // 置顶主题
                                if (envelope.getList() != null) {
                                    topThreads = envelope.getList();
                                }

                                // Called even when the reply had no list, so the view then
                                // receives the previous topThreads again.
                                view.setTopThreads(topThreads);
                            } else {
                                view.showToast("网络数据失败");
                                view.showLoading(false);
                            }
                        } catch (JSONException e) {
                            view.showToast("网络数据失败");
                            view.showLoading(false);
                            e.printStackTrace();
                        }
                    }
                });
    }
}
