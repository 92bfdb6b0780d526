/*
 * Drives the yield-entry screen. It fills the view with group names and season choices, turns
 * selected calves into yield records, uploads one record per call and checks whether an ear number
 * belongs to a cow on the farm. Group loading and uploads go through the Retrofit YieldApi and
 * report to the view from their callbacks. The ear-number check goes through TaskRunner and ends
 * in onCallbackFromThread. Farm id and login key come from the shared APIContants state, which the
 * requests read when they are built. The flag field is written by both the upload callbacks and
 * returnCalf.
 */
package com.nortefen.activity.workactivity.Yield.YieldDataWrite;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.nortefen.activity.workactivity.Yield.api.YieldApi;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.CalfSingle;
import com.nortefen.bean.IsOnFarmBean;
import com.nortefen.bean.NewGroupInfo2;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.YieldCalf;
import com.nortefen.bean.YieldCalf2;
import com.nortefen.picker.DatePickerPopup;

import okhttp3.ResponseBody;

import network.TaskRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YieldDataPresenter implements YieldDataWriteContract.YieldDataWritePresenter, com.nortefen.bean.ThreadCallBack {
    private final YieldDataWriteContract.YieldDataWriteView mYieldView;
    private final YieldApi netService;
    private boolean mFirstLoad = true;

    Gson gson = new Gson();

    /**
     * Both arguments go through Preconditions, so a null throws NullPointerException with the
     * given message. The presenter then registers itself with the view, so constructing it is what
     * wires the pair together.
     */
    public YieldDataPresenter(YieldDataWriteContract.YieldDataWriteView yieldView, YieldApi netService) {
        mYieldView = Preconditions.checkNotNull(yieldView, "mYieldView Presenter cannot be null!");
        this.netService = Preconditions.checkNotNull(netService, "netService Presenter cannot be null!");
        yieldView.setPresenter(this);
    }

    @Override
    public void start() {
        loadYields(false);
    }

    public void loadYields(boolean forceUpdate) {
        loadGroups(forceUpdate || mFirstLoad, true);
    }

    /**
     * The chosen date reaches the view only if the popup was submitted before it closed; any other
     * dismissal leaves the date text unchanged.
     */
    @Override
    public void showDateDialog (final Context context,View v) {
        final DatePickerPopup popup = new DatePickerPopup((Activity) context);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popup.submitted) {
                    mYieldView.setDateText(popup.date);
                }
            }
        });
        mYieldView.showPopup(v, popup);
    }

    @Override
    public void showDate(Context context) {
        // Builds a popup only to read its date field, and passes that date to the view without
        // opening the picker.
        final DatePickerPopup popup = new DatePickerPopup((Activity) context);
        mYieldView.setDateText(popup.date);
    }

    @Override
    public void getSeasonList() {

        List<String> strs = buildSeasons();
        mYieldView.showSeasons(strs);
    }

    /**
     * Only the first calf is copied into a YieldCalf2, serialised to JSON and posted with the farm
     * id, login key and group. An empty list throws IndexOutOfBoundsException at calves.get(0).
     * The request is queued, so the outcome arrives later: a reply containing the save-success
     * text removes the calf from the view and sets flag to 1. An empty body, other text, a read
     * error or a network failure each go through returnCalf.
     */
    @Override
    public int UpLoadItems(final List<YieldCalf> calves, String group, Context context, int refresh) {
        //获取参数的json格式数据
        //传递单个对象
        YieldCalf2 tranCalf = new YieldCalf2();
        tranCalf.setEarNum(calves.get(0).getEarNum());
        tranCalf.setGroup_NameExcel(calves.get(0).getGroup_NameExcel());
        tranCalf.setMilkDate(calves.get(0).getMilkDate());
        tranCalf.setRemark(calves.get(0).getRemark());
        tranCalf.setSeason(calves.get(0).getSeason());
        tranCalf.setYield(calves.get(0).getYield());

        String str = new Gson().toJson(tranCalf);

        Call<ResponseBody> UpLoadCalfCall = netService.addYieldData(APIContants.Curren_FarmInfo.FarmID, "DairyCow_YieldData",
                APIContants.loginKey, group, str);
        UpLoadCalfCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // With no body, the HTTP status code and message become the failure text, e.g.
                    // "500 Internal Server Error".
                    if (response.body() == null) {
                        returnCalf(calves.get(0), response.code() + " " + response.message());
                        return;
                    }
                    String result = response.body().string();

                    if (result.contains("保存成功")) {
                        mYieldView.onCalfRemoved(calves.get(0));
                        flag = 1;
                    } else {
                        returnCalf(calves.get(0), result);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    returnCalf(calves.get(0), e.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                returnCalf(calves.get(0), t.toString());
            }
        });
        return flag;
    }

    // Hands the calf back to the view with the reason it was not saved.
    private void returnCalf(YieldCalf calf, String msg) {
        calf.setMsg(msg);
        mYieldView.onCalfResult(calf);
        // Every failure path sets flag to 0, replacing a 1 left by an earlier successful upload.
        flag = 0;
    }

    /**
     * Builds one YieldCalf per selected calf, copying its ear number and group name and stamping
     * the same season and milk date on every record; yield and remark stay unset.
     */
    @Override
    public void showYields(List<CalfSingle> calves, String season, String date) {
        List<YieldCalf> yieldCalves = new ArrayList<>();
        for (CalfSingle c :
                calves) {
            YieldCalf yieldCalf = new YieldCalf();
            yieldCalf.setEarNum(c.getEarNum());
            yieldCalf.setGroup_NameExcel(c.getGroup_Name());
            yieldCalf.setMilkDate(date);
            yieldCalf.setSeason(season);
            yieldCalves.add(yieldCalf);
        }
        mYieldView.showCalves(yieldCalves);
    }

    @Override
    public void IsOnFarm(String earNum) {
        loadCowInfo(earNum);
    }

    /**
     * Returns without a request when no farm is selected. Otherwise it sends Farm_Id, Logkey and
     * EarNum through TaskRunner, with this presenter as the callback and CowInfoByEarNum_TASKID as
     * the code that onCallbackFromThread switches on.
     */
    private void loadCowInfo(String earnum) {

        if (APIContants.Curren_FarmInfo == null)
            return;
        String API = APIContants.API_BASE + "Events/GetCowInfoByEarNum.ashx?";
        //参数Farm_Id, EarNum, Logkey
        HashMap<String, String> map = new HashMap<>();
        map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
        map.put("Logkey", APIContants.loginKey);
        map.put("EarNum", earnum);
        TaskRunner.execute(this, APIContants.CowInfoByEarNum_TASKID, map, API, true);
    }

    /**
     * Seven entries: index 0 is the empty choice and index n holds "n", so a season number equals
     * its position in the list.
     */
    private List<String> buildSeasons() {
        List<String> groups = new ArrayList<>();
        //需要传递一个str[] ,根据定义的数组长度自动进行传递
        return Arrays.asList("", "1", "2", "3", "4", "5", "6");
    }

    private void loadGroups(final boolean forceUpdate, final boolean showLoadingUI) {

        Call<List<NewGroupInfo2>> getGroupsCall = netService.getGroups(APIContants.Curren_FarmInfo.FarmID, "791", "", APIContants.loginKey);
        getGroupsCall.enqueue(new Callback<List<NewGroupInfo2>>() {
            @Override
            public void onResponse(Call<List<NewGroupInfo2>> call, Response<List<NewGroupInfo2>> response) {
                Log.e("test", "===> Response, size = showLoadingUI: " + response.toString());
                List<NewGroupInfo2> list = response.body();
                // Retrofit gives a null body for a non-2xx response, and that case is reported to
                // the view like a failure, with onStateChanged(false).
                if (list == null) {
                    mYieldView.onStateChanged(false);
                    return;
                }
                Iterator<NewGroupInfo2> ite = list.iterator();
                List<String> groups = new ArrayList<>();
                while (ite.hasNext()) {
                    NewGroupInfo2 next = ite.next();
                    Log.e("test", "===> Response, size = showLoadingUI: " + next.toString());
                    groups.add(next.getGroup_Name());
                }
                // Group names keep the response order; an empty list still reaches onNoSeasons.
                mYieldView.onNoSeasons(groups);
            }

            @Override
            public void onFailure(Call<List<NewGroupInfo2>> call, Throwable t) {
                Log.e("test", "===> getMessage = " + t.getMessage());
                Log.e("test", "===> printStackTrace = " + t.getStackTrace());
                Log.e("test", "===> toString = " + t.toString());

                mYieldView.onStateChanged(false);
            }
        });
    }

    /**
     * Set to 1 by a save reply and to 0 by returnCalf; UpLoadItems returns it.
     */
    int flag;

    /**
     * A null result is ignored, and so is any request code other than CowInfoByEarNum_TASKID.
     */
    @Override
    public void onCallbackFromThread(ResultData json, int requestcode) {
        if (null == json)
            return;
        switch (requestcode) {
            case APIContants.CowInfoByEarNum_TASKID:
                //请求走完了。接下来执行更新的工作。
                ArrayList result_List2 = json.getArrayList();
                // An empty result means no cow matched the ear number, so the view is told it is
                // not valid.
                if (result_List2.size() == 0) {
                    mYieldView.onEarNumValidated(false);
                }
                if (result_List2.size() > 0) {

                    // Only the first entry is checked. It passes when IsOnFarm is "1" and
                    // LactationNumber parses above zero: "1" with "2" gives true, while "1" with
                    // "0" sends no callback at all. A non-numeric LactationNumber throws
                    // NumberFormatException.
                    if (((IsOnFarmBean) result_List2.get(0)).getIsOnFarm().equals("1")
                            && Integer.parseInt(((IsOnFarmBean) result_List2.get(0)).getLactationNumber()) > 0){

                        mYieldView.onEarNumValidated(true);
                    }
                }

                break;

        }
    }


}
