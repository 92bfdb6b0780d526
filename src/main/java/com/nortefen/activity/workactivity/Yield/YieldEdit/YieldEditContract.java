/*
 * Declares the two interfaces that pair the yield edit screen with its presenter. The view calls
 * Presenter on user actions, and the presenter pushes field values, the season list, the picker
 * and the save result back through View2. Both are package-private, so only classes in this
 * package can implement them.
 */
package com.nortefen.activity.workactivity.Yield.YieldEdit;

import android.content.Context;
import android.view.View;

import com.nortefen.activity.workactivity.Yield.DataReceiver;
import com.nortefen.activity.workactivity.Yield.Startable;
import com.nortefen.bean.YieldCalf;
import com.nortefen.picker.DatePickerPopup;

import java.util.List;

/**
 * Contract class defines conventions for the View and Presenter as interface
 */

public class YieldEditContract {

    interface Presenter extends Startable {

        void onDateClick(Context context, View v);

        void saveYield(String yieldDate, String season, String earNum, String yield, String remark);

        void loadSeasons();

    }

    interface View2 extends DataReceiver<Presenter> {

        void setDate(String date);

        void setSeasonSelection(int season);

        void setEarNum(String earNum);

        void setYield(String yield);

        void onSaveResult(YieldCalf calf);

        void setMilkDate(String date);

        void setSeasonList(List<String> data);

        void showDatePicker(View v, DatePickerPopup popup);

    }
}
