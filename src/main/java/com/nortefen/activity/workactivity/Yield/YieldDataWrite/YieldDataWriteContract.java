package com.nortefen.activity.workactivity.Yield.YieldDataWrite;

import android.content.Context;
import android.view.View;

import com.nortefen.activity.workactivity.Yield.Startable;
import com.nortefen.bean.CalfSingle;
import com.nortefen.bean.YieldCalf;
import com.nortefen.picker.DatePickerPopup;

import java.util.List;

/**
 * Links the shift yield-entry page (YieldDataWriteFragment) to YieldDataPresenter, which attaches
 * itself through setPresenter when constructed.
 */
public interface YieldDataWriteContract {

    /**
     * start loads the group names.
     */
    interface YieldDataWritePresenter extends Startable {

        void showDateDialog(Context context, View v);

        void showDate(Context context);

        void getSeasonList();

        /**
         * Uploads the first calf of the list to the given group.
         */
        int UpLoadItems(List<YieldCalf> calves, String group, Context context, int refresh);

        void showYields(List<CalfSingle> calves, String season, String date);

        void IsOnFarm(String earNum);
    }

    interface YieldDataWriteView {

        void setPresenter(YieldDataWritePresenter presenter);

        void setDateText(String date);

        void showPopup(View v, DatePickerPopup popup);

        void showSeasons(List<String> seasons);

        /**
         * The group names, in the order the server returned them.
         */
        void onNoSeasons(List<String> groups);

        /**
         * Called with false when the group names could not be loaded.
         */
        void onStateChanged(boolean loaded);

        void showCalves(List<YieldCalf> calves);

        /**
         * The calf was saved on the server.
         */
        void onCalfRemoved(YieldCalf calf);

        /**
         * The calf was not saved; its msg holds the server's reply.
         */
        void onCalfResult(YieldCalf calf);

        /**
         * true when the ear number typed is a lactating cow on the farm, false when it is unknown.
         */
        void onEarNumValidated(boolean valid);
    }
}
