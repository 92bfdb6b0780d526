/*
 * Loads one group's cows page by page through the yield API and pushes the results to the view.
 * start and refresh fetch page one and record the totals. loadCows fetches later pages and stops
 * once the view's row count reaches the total or the page number passes the last page. pageIndex
 * tracks the next page and is handed to the view, which passes it back into loadCows. Both kinds
 * of request are asynchronous, and their results and failures arrive in Retrofit callbacks.
 */
package com.nortefen.activity.workactivity.Yield.Group;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.CalfList;
import com.nortefen.bean.CalfSingle;
import com.nortefen.bean.NewGroupInfo2;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupPresenter implements GroupContract.Presenter {
    private GroupContract.View2 view;
    private com.nortefen.activity.workactivity.Yield.api.YieldApi api;
    NewGroupInfo2 groupInfo;
    /**
     * Stays true until the first refresh, so that first call fetches even when showLoading is
     * false.
     */
    private boolean firstLoad=true;
    /**
     * Holds the next page to request. It is set to 1 on a first fetch and incremented after each
     * non-empty page.
     */
    private int pageIndex;
    private int totalCount;
    /**
     * Holds only the most recent call, because each fetch replaces it.
     */
    private Call<CalfList> request;
    private int totalPages;
    public GroupPresenter(com.nortefen.activity.workactivity.Yield.api.YieldApi api, NewGroupInfo2 groupInfo ,GroupContract.View2 view){
        this.api=api;
        this.view=view;
        this.groupInfo=groupInfo;
        // The presenter registers itself here, so the view holds it as soon as this constructor
        // returns.
        view.setPresenter(this);
    }
    @Override
    public void start() {
        refresh(false);
    }

    /**
     * Fetches page one only when reload is true and does nothing otherwise. showLoading decides
     * whether the refresh spinner is turned on and off around the request.
     */
    public void fetchFirstPage(boolean reload, final boolean showLoading){
        if(showLoading){
            view.setRefreshing(true);
        }
        if(reload){
            // Only the page argument, here "1", differs from the request in loadPage. The filter
            // limits rows to this group.
            request=api.getTable(APIContants.Curren_FarmInfo.FarmID,"view_DairyBaseCow",groupInfo.getGroup_Name().trim(),"1", APIContants.loginKey	, "1", "20","1", buildFilter(groupInfo.getGroup_Name().trim()));
            request.enqueue(new Callback<CalfList>() {
                @Override
                public void onResponse(Call<CalfList> call, Response<CalfList> response) {
                    // A missing body is handled like a failure: the spinner stops and the empty
                    // state is shown.
                    if (response.body() == null) {
                        if(showLoading){
                            view.setRefreshing(false);
                        }
                        notifyEmpty();
                        return;
                    }
                    List<CalfSingle> movies = response.body().getList();
                    // The totals arrive as strings. Integer.parseInt throws NumberFormatException
                    // inside this callback if either one is not a whole number.
                    totalCount = Integer.parseInt(response.body().getResult().getTotalCount());
                    totalPages = Integer.parseInt(response.body().getResult().getTotalPageCount());
                    view.setTotalCount(totalCount);
                    // Example: a non-empty first page sets pageIndex to 1 here, and onFirstLoaded
                    // raises it to 2, so the view's next loadCows asks for page 2.
                    pageIndex = 1;
                    view.setPageNo(pageIndex);
                    view.setTotalPages(totalPages);
                    if(showLoading){
                        view.setRefreshing(false);
                    }
                    onFirstLoaded(movies);
                }

                @Override
                public void onFailure(Call<CalfList> call, Throwable t) {
                    if(showLoading){
                        view.setRefreshing(false);
                    }
                    notifyEmpty();
                }
            });

        }
    }

    @Override
    public void refresh(boolean showLoading) {
        // The fetch always shows the spinner, and showLoading only decides whether to reload.
        // start passes false, which still reloads on the first call because firstLoad is true; a
        // later refresh(false) does nothing.
        fetchFirstPage(firstLoad||showLoading,true);
        firstLoad=false;
    }

    @Override
    public void loadCows(int itemCount,int pageNo) {
        loadPage(itemCount,pageNo,true);
    }

    private void loadPage(int itemCount, int pageNo, boolean async) {
        // Example: with totalCount 45 and 45 rows shown, this branch stops. With 40 rows,
        // totalPages 2 and pageNo 3, the next branch stops instead.
        if(itemCount>=totalCount){     // everything already loaded
            notifyNoMore();
            view.onLoadFinished(false);
        } else if(pageNo>totalPages){
            notifyNoMore();
            view.onLoadFinished(false);
        }else {
            String filter = buildFilter(groupInfo.getGroup_Name().trim());
            // Set before the request, so onMoreLoaded increments from the page just asked for.
            pageIndex=pageNo;
            request = api.getTable(APIContants.Curren_FarmInfo.FarmID, "view_DairyBaseCow", groupInfo.getGroup_Name().trim(), "1", APIContants.loginKey, pageNo + "", "20","1",filter);
            request.enqueue(new Callback<CalfList>() {
                @Override
                public void onResponse(Call<CalfList> call, Response<CalfList> response) {
                    // A missing body and a failure both show the no-more notice and end this load.
                    if (response.body() == null) {
                        notifyNoMore();
                        return;
                    }
                    List<CalfSingle> movies = response.body().getList();
                    onMoreLoaded(movies);
                }

                @Override
                public void onFailure(Call<CalfList> call, Throwable t) {
                    notifyNoMore();
                }
            });
        }
    }

    /**
     * An empty page ends paging. Otherwise the rows are appended, and the view is given the
     * following page number, for example 3 after page 2 arrives.
     */
    private void onMoreLoaded(List<CalfSingle> movies) {
        if(movies.isEmpty()){
            notifyNoMore();

        }else {
            view.appendCows(movies);
            pageIndex++;
            view.setPageNo(pageIndex);
        }
    }

    /**
     * Runs only after a successful first fetch. An empty list shows the empty state instead of the
     * list.
     */
    private void onFirstLoaded(List<CalfSingle> movies) {
        if (movies.isEmpty()) {
            handleEmpty();
        }
        else {
            view.showCows(movies);
            pageIndex++;
            view.setPageNo(pageIndex);
        }
    }
    private void notifyNoMore() {
        view.showNoMore();
    }

    private void notifyEmpty() {

        view.showEmpty();
    }

    private void handleEmpty() {
        view.showEmpty();
    }

    /**
     * Builds the WHERE clause sent with every request: this group's name, a lactation number above
     * zero, and on-farm status. Example: the name A'B becomes 'A''B'.
     */
    private String buildFilter(String group_Name){
        // escape single quotes so the name stays inside the SQL string literal
        String where ="1=1 and Group_Name = '"+group_Name.replace("'", "''")+"' and LactationNumber > 0 and IsOnFarm = 1";



        return where;
    }
}
