/*
 * A popup that lets the user pick a year, month and day on three wheels and exposes the pick
 * through the public date string and submitted flag. The constructor inflates the layout, wraps it
 * in a ViewFlipper that becomes the content view, and preselects today's date. A change on any
 * wheel calls updateDays, which rebuilds the day wheel for the chosen month's length, clamps the
 * day and rewrites date. A click on submit or cancel sets submitted and dismisses the popup, so
 * callers should read date and submitted once it is dismissed.
 */
package com.nortefen.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.xnzn2017.R;

import java.util.Calendar;

import widget.WheelView;
import widget.NumericAdapter;
import widget.WheelChangeListener;

public class DatePickerPopup extends PopupWindow implements View.OnClickListener {

    private View root;
    private ViewFlipper flipper;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private Button submitButton, cancelButton;
    /**
     * Set true only by the submit button; any other click in onClick resets it to false.
     */
    public boolean submitted = false;
    private Activity activity;
    int year, month, day;
    /**
     * Unpadded year-month-day text, e.g. the 5th of January ends in "-1-5"; updateDays rewrites it
     * after each wheel change.
     */
    public String date;

    private NumberWheelAdapter yearAdapter, monthAdapter, dayAdapter;

    private String[] labels;

    /**
     * Zero-based wheel positions to preselect; the year wheel counts from a hundred years back, so
     * index 100 is the current year.
     */
    private int yearIndex, monthIndex, dayIndex;

    public DatePickerPopup(Activity activity) {
        super(activity);
        // Fallback positions, replaced below whenever date contains a dash.
        yearIndex = 80;
        monthIndex = 5;
        dayIndex = 14;
        this.activity = activity;
        Calendar c = Calendar.getInstance();
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH) + 1;
        this.day = c.get(Calendar.DAY_OF_MONTH);
        this.date = year + "-" + month + "-" + day;
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        root = inflater.inflate(R.layout.birthday, null);

        flipper = new ViewFlipper(activity);
        flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        yearWheel = (WheelView) root.findViewById(R.id.year);
        monthWheel = (WheelView) root.findViewById(R.id.month);
        dayWheel = (WheelView) root.findViewById(R.id.day);
        submitButton = (Button) root.findViewById(R.id.submit);
        cancelButton = (Button) root.findViewById(R.id.cancel);

        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        WheelChangeListener listener = new WheelChangeListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays(yearWheel, monthWheel, dayWheel);
            }
        };

        // set current time
        Calendar calendar = Calendar.getInstance();

        int curYear = calendar.get(Calendar.YEAR);
        int mCurYear = curYear;
        Log.i("hello", "curYear = " + curYear);
        // 接收传过来的date，初始化
        if (date != null && date.contains("-")) {
            // date was just built from today, so the parse gives year index 100 and month and day
            // indices one below today's values, e.g. the 9th of March gives 2 and 8.
            String[] split = date.split("-");
            yearIndex = (100 - (curYear - Integer.parseInt(split[0])));
            monthIndex = (Integer.parseInt(split[1]) - 1);
            dayIndex = (Integer.parseInt(split[2]) - 1);
        }
        // Entries 0, 1 and 2 serve as the year, month and day labels.
        labels = this.activity.getResources().getStringArray(R.array.datePickerType);

        // month
        int mCurMonth = calendar.get(Calendar.MONTH) + 1;
        // Items run 1 to 12, so a wheel index matches Calendar.MONTH, which updateDays relies on.
        monthAdapter = new NumberWheelAdapter(activity, 1, 12, mCurMonth);
        monthAdapter.setLabel(labels[1]);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(monthIndex);
        Log.i("hello", "mCurMonth = " + monthIndex);
        monthWheel.addChangingListener(listener);

        // year
        int curYear2 = calendar.get(Calendar.YEAR);
        // Gives 101 years, index 0 for a hundred years ago up to index 100 for this year, matching
        // the arithmetic in updateDays.
        int minYear = mCurYear - 100;
        int maxYear = mCurYear;
        yearAdapter = new NumberWheelAdapter(activity, minYear, maxYear, curYear2);
        yearAdapter.setLabel(labels[0]);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(yearIndex);
        yearWheel.addChangingListener(listener);

        // day
        updateDays(yearWheel, monthWheel, dayWheel);
        // 当前滚轮选择内容日
        dayWheel.setCurrentItem(dayIndex);
        // The first call gave the day wheel an adapter sized for the preselected month before its
        // item was set; this second call clamps that day and writes it into date.
        updateDays(yearWheel, monthWheel, dayWheel);
        dayWheel.addChangingListener(listener);

        flipper.addView(root);
        // The interval is in milliseconds: 6,000,000 ms is 100 minutes.
        flipper.setFlipInterval(6000000);

        setContentView(flipper);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // Alpha is zero, so the window draws no visible backdrop of its own.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.update();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // Flipping starts only once the popup is shown.
        flipper.startFlipping();
    }

    /**
     * Updates day wheel. Sets max days according to selected month and year
     * and stores the selected date.
     */
    private void updateDays(WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
        Calendar calendar = Calendar.getInstance();
        // Today's day is only passed to the new adapter as its stored selected value; the wheel
        // position is handled below.
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // start from the 1st so a shorter month does not roll over into the next one
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Year index 100 lands on the current year, so the wheel index and the stored year stay
        // in step.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 100 + yearWheel.getCurrentItem());
        // The wheel index is zero-based like Calendar.MONTH, so index 1 means February.
        calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
        int year = calendar.get(Calendar.YEAR);
        // 该月的天数
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Each call replaces the adapter with one sized by getActualMaximum, e.g. February of a
        // leap year gives 29 items.
        dayAdapter = new NumberWheelAdapter(activity, 1, maxDays,
                today - 1);
        dayAdapter.setLabel(labels[2]);
        dayWheel.setViewAdapter(dayAdapter);

        // Keeps the chosen day when the month still has it, otherwise takes its last day: index 30
        // (the 31st) moved to a 30-day month gives curDay 30 and index 29.
        int curDay = Math.min(maxDays, dayWheel.getCurrentItem() + 1);
        dayWheel.setCurrentItem(curDay - 1, true);

        int months = monthWheel.getCurrentItem() + 1;
        Log.i("hello", "months = " + months);
        // year here is the local read from the calendar, not the field set in the constructor.
        this.date = year + "-" + months + "-" + (dayWheel.getCurrentItem() + 1);
    }

    /**
     * Adapter for numeric wheels.
     */
    private class NumberWheelAdapter extends NumericAdapter {

        /**
         * Passes the value range to NumericAdapter and fixes text size at 24; selected is only
         * stored.
         */
        public NumberWheelAdapter(Context context, int minValue, int maxValue,
                                  int selected) {
            super(context, minValue, maxValue);
            this.selected = selected;

            setTextSize(24);
        }

        // Selected value
        int selected;
        int lastValue;

        @Override
        protected void configureTextView(TextView textView) {
            super.configureTextView(textView);
            textView.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public CharSequence getItemText(int index) {
            // Records the last index requested before leaving the text lookup to NumericAdapter.
            lastValue = index;
            return super.getItemText(index);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit id counts as confirmation; cancel or any other view clears the flag, and
        // both paths dismiss.
        if (v.getId() == R.id.submit) {
            this.submitted = true;
        } else {
            this.submitted = false;
        }
        this.dismiss();
    }

}
