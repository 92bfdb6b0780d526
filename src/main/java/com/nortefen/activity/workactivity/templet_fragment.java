/*
 * Base activity that sets a layout chosen by the subclass and then runs onInit, so initialisation
 * can find views in that layout.
 */
package com.nortefen.activity.workactivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import basic.BasicFragmentActivity;

import java.util.ArrayList;

public abstract class templet_fragment extends BasicFragmentActivity{

    private int layoutResId;//layout的id
    /**
     * Static, so all instances share it; every onCreate replaces it with a new empty list.
     */
    protected static ArrayList<Fragment>fragments;

    /** Subclasses pass the layout that onCreate sets. */
    protected templet_fragment(int layoutResId) {
        this.layoutResId = layoutResId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);//加载Activity对应的Layout
        fragments=new ArrayList<>();
        onInit();//此方法供继承此类的子类完成init工作

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
