/*
 * Runs the guide shown on first launch: four inflated pages in a ViewPager, a row of indicator
 * images that marks the current page, and a clickable layout that ends the guide. onCreate must
 * call initPages before initIndicators and bindStartButton, since both read pageViews and the
 * indicatorLayout field that initPages sets. Ending the guide stores isFirstIn as false in
 * first_pref, the flag SplashActivity2 reads to choose between this screen and the login screen.
 */
package com.nortefen.activity.splashactivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortefen.activity.loginactivity.LoginActivity;
import com.nortefen.activity.splashactivity.SplashAdapter.ViewPagerAdapter;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener{
	
	private ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;
	private LinearLayout indicatorLayout;
	private List<View> pageViews;
	private ImageView[] indicators;
	/**
	 * Index of the indicator that is currently disabled; a disabled indicator marks the selected
	 * page.
	 */
	private int currentPage;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		
		initPages();
		
		initIndicators();
			
		bindStartButton();
	}
	
	private void bindStartButton() {
        indicatorLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            //首次之后的登录将不进行跳转
                 //保存到本地文件中
       		 SharedPreferences sp = getSharedPreferences("first_pref",MODE_PRIVATE);
       		 SharedPreferences.Editor edx = sp.edit();
       		 // commit writes synchronously, so the flag is stored before the login screen starts.
       		 edx.putBoolean("isFirstIn", false);
       		edx.commit();
                //跳转
            	Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
     		    startActivity(intent);
     		    GuideActivity.this.finish();
            }
        });
    }
	
	
	private void initPages() {
		LayoutInflater inflator=LayoutInflater.from(this);
		pageViews=new ArrayList<View>();
		pageViews.add(inflator.inflate(R.layout.what_new_one, null));
		pageViews.add(inflator.inflate(R.layout.what_new_two, null));
		pageViews.add(inflator.inflate(R.layout.what_new_three, null));
		pageViews.add(inflator.inflate(R.layout.what_new_four, null));

		pagerAdapter=new ViewPagerAdapter(pageViews,this);
		viewPager=(ViewPager)findViewById(R.id.viewpager);
		viewPager.setAdapter(pagerAdapter);
		
		indicatorLayout = (LinearLayout) findViewById(R.id.ll_step);
		viewPager.setOnPageChangeListener(this);
	}
	
	/**
	 * 初始化导航图标
	 */
	private void initIndicators() {
		
		// This local reads the ll layout, not the ll_step layout held in the indicatorLayout
		// field; ll needs at least one ImageView child per page, four here.
		LinearLayout indicatorLayout=(LinearLayout)this.findViewById(R.id.ll);
		indicators=new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			indicators[i] = (ImageView) indicatorLayout.getChildAt(i);
			indicators[i].setEnabled(true);
		}
		currentPage=0;
		indicators[currentPage].setEnabled(false);
	}
	
	/**
	 * 导航图标，选中当前页面
	 * @param position
	 */
	
	private void selectIndicator(int position) {
		//边界判断
		if (position<0 ||position>pageViews.size()-1) {
			return;
		}
        // Moving from page 0 to page 2 enables indicator 0, disables indicator 2 and sets
        // currentPage to 2; selecting the current page again changes nothing.
        if (currentPage != position) {
            indicators[position].setEnabled(false);
            indicators[currentPage].setEnabled(true);
            currentPage = position;
        }	
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		selectIndicator(position);
	}
}
