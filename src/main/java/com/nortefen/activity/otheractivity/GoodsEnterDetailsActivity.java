/*
 * Activity screen for creating a new goods-entry record: it shows its layout and sets the title to
 * 新建入库单 through BasicActivity's setup hooks. The click handler and initContent/initEvent hooks
 * take no action.
 */
package com.nortefen.activity.otheractivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import basic.BasicActivity;

import com.xnzn2017.R;

import widget.TitleLayout;

/**
 * 物资入库单新建页面
 */

public class GoodsEnterDetailsActivity extends BasicActivity implements View.OnClickListener {
    TitleLayout titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before findViewById calls such as the one in initVariable,
        // or they return null.
        setContentView(R.layout.activity_goods_enter_details);

        init();
    }

    @Override
    protected void prepareData() {
        // Called on the TitleLayout class, so it does not depend on the titleLayout field having
        // been found.
        TitleLayout.setTitle("新建入库单");
    }

    @Override
    protected void initVariable() {
        titleLayout = (TitleLayout) findViewById(R.id.enter_details_newbuild);
    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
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
