/*
 * Sets the activity_dairy_cow_shipping layout and does nothing else: every BasicActivity hook has
 * an empty body, and getContext and getActivity both return null instead of this activity.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import basic.BasicActivity;

import com.xnzn2017.R;

public class DairyCowShippingActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dairy_cow_shipping);
    }

    @Override
    protected void prepareData() {

    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected Context getContext() {
        return null;
    }

    @Override
    protected Activity getActivity() {
        return null;
    }
}
