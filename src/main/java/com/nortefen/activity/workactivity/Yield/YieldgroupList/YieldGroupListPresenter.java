/*
 * Loads the group list for the current farm through YieldApi and pushes the outcome to the view.
 * The constructor registers the presenter with the view, and start performs the first load. After
 * that first loadGroups call clears firstLoad, a call reaches the server only when forceLoad is
 * true. Each reply hides the progress bar, then shows the groups, shows the empty notice, or does
 * nothing more when the body is null.
 */
package com.nortefen.activity.workactivity.Yield.YieldgroupList;

import android.util.Log;

import com.nortefen.activity.workactivity.Yield.api.YieldApi;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.NewGroupInfo2;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YieldGroupListPresenter implements YieldGroupListContract.Presenter {
    private YieldApi api;
    private YieldGroupListContract.View2 view;
    /**
     * Stays true until the first loadGroups call, so that call fetches even with forceLoad false.
     */
    private boolean firstLoad=true;
    public YieldGroupListPresenter(YieldApi api, YieldGroupListContract.View2 view) {
        this.api = api;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadGroups(false,"");
    }

    @Override
    public void loadGroups( boolean forceLoad,String searchKey) {
        // Trace: on first use, start gives loadGroups(false, "") and then fetchGroups(true, true,
        // ""). A later loadGroups(false, key) gives fetchGroups(false, true, key), which sends no
        // request and shows no spinner.
        fetchGroups(forceLoad||firstLoad,  true,searchKey);
        firstLoad=false;
    }
    private void fetchGroups(boolean forceLoad, final boolean showProgress,String searchKey) {
        if (showProgress && forceLoad) {
            view.showLoading(true);
        }
        if (forceLoad) {
            // The farm ID and login key are read from APIContants at call time, and enqueue runs
            // the request off the calling thread.
            api.getGroups(APIContants.Curren_FarmInfo.FarmID, "791",searchKey, APIContants.loginKey)
                    .enqueue(new Callback<List<NewGroupInfo2>>() {
                        @Override
                        public void onResponse(Call<List<NewGroupInfo2>> call, Response<List<NewGroupInfo2>> response) {
                            Log.e("test", "===> Response, size = showLoadingUI: " + response.body());
                            if (showProgress) {
                                view.showLoading(false);
                            }


                            // Retrofit gives a null body for non-2xx replies. Such replies end
                            // here, and the only change the view sees is the progress bar being
                            // hidden.
                            if (response.body() == null) {
                                return;
                            }
                            handleGroups(response.body());
                        }

                        @Override
                        public void onFailure(Call<List<NewGroupInfo2>> call, Throwable t) {
                            Log.e("test", "===> getMessage = " + t.getMessage());

                            Log.e("test", "===> printStackTrace = " + t.getStackTrace());

                            Log.e("test", "===> toString = " + t.toString());
                            // Failures are only logged, and the view keeps whatever rows it
                            // already showed.
                            if (showProgress) {
                                view.showLoading(false);
                            }
                        }
                    });
        }
    }

    private void handleGroups(List<NewGroupInfo2> newGroups) {
        if (newGroups.isEmpty()) {
            showEmpty();
        } else {
            view.showGroups(newGroups);
        }
    }


    private void showEmpty() {
        view.showEmpty();
    }
}
