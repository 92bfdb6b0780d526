/*
 * Shows the goods-entry screen as a swipeable pager of two fragments under a styled tab strip,
 * with an edit button that opens a separate editing activity. The titles array sets both the page
 * count and the tab labels, while the adapter looks up each page by index in the fragments list.
 */
package com.nortefen.activity.workactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicFragmentActivity;

import com.nortefen.activity.otheractivity.GoodsEnterCheckFragment;
import com.nortefen.activity.otheractivity.GoodsEnterEditActivity;
import com.nortefen.activity.otheractivity.GoodsEnterFragment;
import com.nortefen.activity.otheractivity.GoodsEnterManagerFragment;
import com.astuetz.PagerSlidingTabStrip;
import com.xnzn2017.R;

import java.util.ArrayList;

import widget.TitleLayout;

public class Inventory_GoodsEnterActivity extends BasicFragmentActivity implements View.OnClickListener {

    private TextView editText;

    private ViewPager tabPager;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private TitleLayout titleLayout;
    private DisplayMetrics displayMetrics;
    private ArrayList<Fragment> fragments;
    private GoodsEnterFragment enterFragment;
    private GoodsEnterManagerFragment managerFragment;
    private GoodsEnterCheckFragment checkFragment;
    private PagerAdapter pagerAdapter;
    /**
     * The page count comes from this array's length, so each title needs a fragment at the same
     * index in fragments, or getItem goes out of range.
     */
    private String[] titles = {"入库单", "入库管理"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory__goods_enter);
        init();
    }

    @Override
    protected void prepareData() {

    }

    @Override
    protected void initVariable() {
        TitleLayout.setTitle("入库");
        titleLayout = (TitleLayout) findViewById(R.id.goods_enter_titlelayout);
        titleLayout.setOnClicRightListener(new TitleLayout.OnRightClickListener() {
            @Override
            public void onRightClick() {
                Toast.makeText(Inventory_GoodsEnterActivity.this, "弹出个popwindow", Toast.LENGTH_SHORT).show();
            }
        });
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.fragment_goods_tab);
        tabPager = (ViewPager) findViewById(R.id.fragment_goodsViewPager);
        editText = (TextView) findViewById(R.id.goods_enter_edit);
        editText.setOnClickListener(this);
    }

    @Override
    protected void initContent() {
        // Must be set before initTabStrip, which converts the dp and sp sizes with these metrics.
        displayMetrics = this.getResources().getDisplayMetrics();
        tabPager.setAdapter(new GoodsPagerAdapter(getSupportFragmentManager()));
        tabStrip.setViewPager(tabPager);
        initTabStrip();

        // Uses the same view id as tabPager, so both fields refer to one pager; the adapter set
        // here replaces the one set above.
        viewPager = (ViewPager) findViewById(R.id.fragment_goodsViewPager);
        fragments = new ArrayList<>();
        enterFragment = new GoodsEnterFragment();
        managerFragment = new GoodsEnterManagerFragment();
        checkFragment = new GoodsEnterCheckFragment();
        // checkFragment is created but not added, so only the entry and manager pages are shown.
        fragments.add(0, enterFragment);
        fragments.add(1, managerFragment);
        pagerAdapter = new GoodsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    private void initTabStrip() {
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        // At density 2.0 the 1 dp underline becomes 2 px and the 2 dp indicator 4 px; the int cast
        // truncates, so 1 dp at density 1.5 gives 1 px.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));
        // The 16 sp size scales with the user's font setting; at a scaled density of 2.0 it
        // becomes 32.
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
        tabStrip.setIndicatorColor(Color.parseColor("#00CACC"));
        tabStrip.setTextColor(Color.parseColor("#00CACC"));
        tabStrip.setTabBackground(0);
    }

    @Override
    protected void initEvent() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goods_enter_edit:
                startActivity(new Intent(this, GoodsEnterEditActivity.class));
                break;
        }
    }

    /**
     * Hands out fragments from the fragments list in title order; FragmentPagerAdapter keeps the
     * pages it has created in the fragment manager.
     */
    class GoodsPagerAdapter extends FragmentPagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        public GoodsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

    }
}
