/*
 * Holds the YieldCalf being edited, fills the view from it and writes the user's edits back into
 * that same object before handing it to the view. The constructor registers the presenter on the
 * view it is given. After that, start() and loadSeasons() fill the fields, onDateClick opens the
 * picker and saveYield returns the record through onSaveResult.
 */
package com.nortefen.activity.workactivity.Yield.YieldEdit;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.nortefen.bean.YieldCalf;
import com.nortefen.picker.DatePickerPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YieldEditPresenter implements YieldEditContract.Presenter {

    private final YieldEditContract.View2 view;
    private boolean isFirstLoad = true;
    YieldCalf calf;

    public YieldEditPresenter(YieldEditContract.View2 view, YieldCalf calf) {
        this.view = view;
        this.calf = calf;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // The season is selected separately, in loadSeasons.
        view.setDate(calf.getMilkDate());
        view.setEarNum(calf.getEarNum());
        view.setYield(calf.getYield());
    }

    @Override
    public void onDateClick(final Context context, View v) {
        final DatePickerPopup popup = new DatePickerPopup((Activity) context);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only a submitted pick updates the date; any other dismissal leaves it as it was.
                if (popup.submitted) {
                    view.setMilkDate(popup.date);
                }
            }
        });
        view.showDatePicker(v, popup);
    }

    @Override
    public void saveYield(String yieldDate, String season, String earNum, String yield, String remark) {
        // Overwrites the fields of the object taken from the intent instead of building a new one,
        // with no checks here; the activity checks the season in onSaveResult.
        calf.setSeason(season);
        calf.setMilkDate(yieldDate);
        calf.setEarNum(earNum);
        calf.setYield(yield);
        calf.setRemark(remark);
        view.onSaveResult(calf);
    }

    @Override
    public void loadSeasons() {
        view.setSeasonList(buildSeasons());
        // The list must be set before the selection. A season of "3" selects index 3. A null or
        // empty season selects index 0, the empty entry. A non-numeric season throws
        // NumberFormatException.
        String season = calf.getSeason();
        view.setSeasonSelection(season == null || season.isEmpty() ? 0 : Integer.parseInt(season));
    }

    /**
     * The same seven entries as the data-entry presenter, so each index matches its season number.
     */
    private List<String> buildSeasons() {
        List<String> groups = new ArrayList<>();
        //需要传递一个str[] ,根据定义的数组长度自动进行传递
        return Arrays.asList("", "1", "2", "3", "4", "5", "6");
    }
}
