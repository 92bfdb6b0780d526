/*
 * Hosts the stock-out screen, which has two tabs: a stock-out document page and a stock-out
 * management table. Each tab is a fragment from the inner pager adapter, shown in a pager whose
 * swiping is turned off, so the tab strip is the only way to switch pages. onCreate inflates the
 * layout and runs init. init sets the title, wires the pager to the tab strip and styles it, then
 * makes the edit text view open AddOutActivity to add a document.
 */
package com.nortefen.activity.workactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.xnzn2017.R;

import widget.MyViewPager;
import widget.TitleLayout;

/**出库界面
 */
public class StockOutActivity extends FragmentActivity { 

	private MyViewPager viewPager;
	private StockOutPagerAdapter adapter;
	private PagerSlidingTabStrip tabStrip;
	private DisplayMetrics displayMetrics;
	private TextView editView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stock_out);
		init();
		
	}
	/**
	 * 入口
	 */
	private void init(){
		initTitle();
		initViews();
		initData();
		setListeners();
	}
	
	protected void initTitle() {
		TitleLayout.setTitle("出库");
	}
	
	/**
	 * 内容初始化
	 */
	protected void initViews() {
		
		// Kept for setTabStyle, which converts its dp and sp sizes to pixels with these metrics.
		// For example, at a density of 2.0 the 2 dp indicator becomes 4 px.
		displayMetrics = getResources().getDisplayMetrics();
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.stock_out_tab);
		editView = (TextView) findViewById(R.id.stock_out_edit);
		viewPager = (MyViewPager) findViewById(R.id.stock_out_ViewPager);
		viewPager.setNoScroll(true);            //禁止滑动
		adapter = new StockOutPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
		// 给ViewPager设置好PagerAdapter后，一定要记得用 PagerSlidingTabStrip 的 setViewPager() 方法来将它们关联在一起
		tabStrip.setViewPager(viewPager);
		// Styling runs after setViewPager, so it applies to tabs the strip has already built from
		// the adapter's titles.
		setTabStyle();
		viewPager.setCurrentItem(0);
	}
	
	protected void initData() {
		
	}
	
	/**
	 * 监听事件
	 */
	protected void setListeners() {
		editView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// The "title" extra carries the heading the add-document screen shows.
				Intent intent = new Intent(StockOutActivity.this,AddOutActivity.class);
				intent.putExtra("title", "添加单据");
				startActivity(intent);
			}
		});
	}
	
	/**
	 * 标签条的设置	
	 */
    private void setTabStyle() {
    	
    	//是否平分整个标签条
		tabStrip.setShouldExpand(true);
		//设置Tab间的分隔线的颜色
		tabStrip.setDividerColor(0);
		//设置Tab底部分隔线的高度
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
		//设置Tab标签的高度
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));
		//设置Tab标题文字的大小
		tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
		//设置Tab Indicator的颜色
		tabStrip.setIndicatorColor(Color.parseColor("#00b9ec"));
		//设置选中Tab文字的颜色
		tabStrip.setTextColor(Color.parseColor("#00b9ec"));
		//取消点击Tab时的背景色
		tabStrip.setTabBackground(0);
	}
    
    /**
     * FragmentPagerAdapter
     *
     */
	class StockOutPagerAdapter extends FragmentPagerAdapter{
		
		/**
		 * These hold the last fragment built for each page, and every getItem call for a page
		 * replaces its field.
		 */
		OutDetailsFragment detailsFragment;
	    OutListFragment listFragment;
	   
		
		/**
		 * The tab count and the tab titles both come from this array. getItem handles only
		 * positions 0 and 1, so a new title needs a matching case or its page gets a null
		 * fragment.
		 */
		String[] titles = {"出库单","出库管理表"};

		public StockOutPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls this only when the fragment manager holds no fragment for
			// the position, so each call builds a new instance.
			Fragment fragment = null;
			switch (position) {
			case 0:
				detailsFragment = new OutDetailsFragment();
				fragment = detailsFragment;
				break;
			case 1:
				listFragment = new OutListFragment();
				fragment = listFragment;
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
	
}
