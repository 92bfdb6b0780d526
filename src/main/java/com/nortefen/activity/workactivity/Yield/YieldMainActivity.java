/*
 * Hosts the milk yield entry screen by shift: a titled page with tabs over a view pager.
 * setupViews sets the title, fills the pager with the entry fragment and links the tabs to the
 * pager, and it relies on initViews having set the three view fields first. The entry fragment
 * gets a presenter backed by the shared ApiClient. Pressing back asks for confirmation before the
 * activity finishes.
 */
package com.nortefen.activity.workactivity.Yield;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import basic.BasicCompactActivity;

import com.nortefen.activity.workactivity.Yield.DairyCowYield.DairyCowYieldFragment;
import com.nortefen.activity.workactivity.Yield.YieldDataWrite.YieldDataPresenter;
import com.nortefen.activity.workactivity.Yield.YieldDataWrite.YieldDataWriteContract;
import com.nortefen.activity.workactivity.Yield.YieldDataWrite.YieldDataWriteFragment;
import com.nortefen.activity.workactivity.Yield.api.ApiClient;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.List;

import widget.TitleLayout;

public class YieldMainActivity extends BasicCompactActivity {

    ViewPager viewPager;
    TabLayout tabLayout;
    TitleLayout titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_yield_yieldmain);
        init();
    }

    @Override
    protected void initData() {
        // flag defaults to 0 when the intent carries no such extra.
        int flag = getIntent().getIntExtra("flag", 0);
        if (flag == 0) {
            YieldDataWriteFragment yieldDataWriteFragment = new YieldDataWriteFragment();
            Bundle bundle = new Bundle();
            bundle.putString("str", "1");
            yieldDataWriteFragment.setArguments(bundle);
        }
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.yieldmain_view_pager);
        tabLayout = (TabLayout) findViewById(R.id.yieldmain_sliding_tabs);
        titleLayout = (TitleLayout) findViewById(R.id.yieldEdit_titlelayout);
    }

    @Override
    protected void setupViews() {
        titleLayout.setTitle("分班次奶量录入");
        setupViewPager(viewPager);
        // setupWithViewPager replaces the two tabs added here with one tab per adapter page,
        // titled by getPageTitle, so with the single page the bar shows one tab titled 分班次产奶量录入.
        if (tabLayout != null) {
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    protected void initListeners() {

    }

    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        DairyCowYieldFragment.newInstance();
        YieldDataWriteFragment fragment22 = YieldDataWriteFragment.newInstance();
        // The pager's pages are exactly the fragments added to the adapter, in order; only the
        // entry fragment is added, so the pager has one page.
        tabPagerAdapter.addFragment(fragment22, "分班次产奶量录入");
        viewPager.setAdapter(tabPagerAdapter);

        bindCallback(fragment22);
    }

    private void bindCallback(YieldDataWriteContract.YieldDataWriteView v) {
        // A presenter is built for the given view with the shared ApiClient instance; this
        // activity keeps no reference to it.
        new YieldDataPresenter(v, ApiClient.getInstance());
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both, so index i in
     * each refers to the same page.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    private long beforeTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key opens the exit dialog and is not passed to the superclass, while every
        // other key is.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showExitDialog();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private void showExitDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        dialog.setTitle("退出奶量录入");
        dialog.setMessage("确定要退出么？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button ends the activity; the negative button has no listener
                // and just closes the dialog.
                finish();
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }
}
