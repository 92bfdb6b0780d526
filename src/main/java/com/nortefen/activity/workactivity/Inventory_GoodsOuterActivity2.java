/*
 * Same two-tab fragment host as the entry screen, here switching between an outbound fragment and
 * its manager fragment, and reusing the entry screen's layout and view ids. Fragments are tagged
 * by class name and hidden rather than removed. After recreation, restoreFragments rebinds the
 * fields to the restored instances and replays a manager-tab click when the manager fragment was
 * visible. onDestroy resets a larger set of filter keys, including outerType and
 * deptGroupType_Name.
 */
package com.nortefen.activity.workactivity;

import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import basic.BasicFragmentActivity;

import com.xnzn2017.R;

public class Inventory_GoodsOuterActivity2 extends BasicFragmentActivity implements View.OnClickListener {

	/**
	 * Named after the entry screen because the layout is shared; enterFrame selects the outbound
	 * fragment.
	 */
	private FrameLayout enterFrame;
	private FrameLayout managerFrame;

	private ImageView enterTab;
	private ImageView managerTab;

	
	private GoodsOuterMainFragment outerFragment;
	private GoodsOuterManagerMainFragment managerFragment;

	/**
	 * Fragment currently visible; switchFragment hides it, so it must match the screen.
	 */
	private Fragment currentFragment;

	private SharedPreferences 		prefs;
	SharedPreferences.Editor editor;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inventory_goods_enter);
		init();

		if (savedInstanceState == null) {
			addInitialFragment();
		} else {
			// Unlike the entry screen, a missing restored fragment is handled inside
			// restoreFragments itself.
			restoreFragments();
		}
	}

	/**
	 * Picks up the fragments the fragment manager restored, so switching works on those instances.
	 */
	private void restoreFragments() {
		Fragment outer = getSupportFragmentManager().findFragmentByTag(GoodsOuterMainFragment.class.getName());
		Fragment manager = getSupportFragmentManager().findFragmentByTag(GoodsOuterManagerMainFragment.class.getName());
		// Nothing restored under the outbound tag, so the new instance from initData is added
		// instead.
		if (outer == null) {
			addInitialFragment();
			return;
		}
		outerFragment = (GoodsOuterMainFragment) outer;
		// Assumed current first, so the replayed click below switches away from it.
		currentFragment = outerFragment;
		if (manager != null) {
			managerFragment = (GoodsOuterManagerMainFragment) manager;
			if (!manager.isHidden()) {
				// Reuses the click path. The manager fragment is already added, so switchFragment
				// hides the outbound fragment, shows the manager one and updates currentFragment,
				// and onClick sets the manager-state icons.
				onClick(managerFrame);
			}
		}
	}

	/**
	 * 一開始需要加入的第一個Fragment
	 */
	private void addInitialFragment() {
		
		getSupportFragmentManager().beginTransaction().add(R.id.lay_goods_mid, outerFragment, outerFragment.getClass().getName()).commit();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		editor.putBoolean("remember_filter", false);	
		editor.putString("goodsType_Name", "");
		editor.putString("EnterDate_From", "");
		editor.putString("EnterDate_To", "");
		editor.putString("Enter_Code", "");
		// The two extra keys beyond the entry screen's reset are blanked here as well.
		editor.putString("outerType", "");
		editor.putString("deptGroupType_Name", "");
		
		editor.apply();
	}
	
	@Override
	protected void initData() {
		
		outerFragment = new GoodsOuterMainFragment();
		managerFragment = new GoodsOuterManagerMainFragment();
		currentFragment = outerFragment;
		
		// Same preferences file as the entry screen, so both screens reset the shared keys.
		prefs = getSharedPreferences("filterSharedpreferences", 0);
		editor = prefs.edit();
		
	}

	@Override
	protected void initViews() {
		
		enterFrame = (FrameLayout) findViewById(R.id.frame_enter);
		managerFrame = (FrameLayout) findViewById(R.id.frame_manager);
		
		enterTab = (ImageView) findViewById(R.id.tab_enter);
		managerTab = (ImageView) findViewById(R.id.tab_manager);
		
	}

	@Override
	protected void onPostInit() {

	}

	@Override
	protected void bindListeners() {

		enterFrame.setOnClickListener(this);
		managerFrame.setOnClickListener(this);
		// Outbound icon selected at start, matching currentFragment from initData.
		setTabImages();
	}
	
	private void setTabImages()
	{	
		enterTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.workfragment_outstorage));
		managerTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.workfragment_outstorage_manager_un)); 
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.frame_enter:
				showEnterFragment();
				enterTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.workfragment_outstorage));
				managerTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.workfragment_outstorage_manager_un));
				break;

			case R.id.frame_manager:
				showManagerFragment();
				enterTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.workfragment_outstorage_un));
				managerTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.workfragment_outstorage_manager));
				break;
			default:
				break;
		}
		
	}

	private void showManagerFragment() {
		switchFragment(managerFragment);
	}

	private void showEnterFragment() {
		switchFragment(outerFragment);
	}

	// 点击tab的时候进行fragment的切换；
	private void switchFragment(Fragment newOne) {
		if (newOne != currentFragment) // 可以切换的条件是，正在操作的和原来的不是同一个
		{
			if (!newOne.isAdded()) // 當還沒有被添加的時候
			{
				// Added with its class-name tag so restoreFragments can find it after recreation.
				getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.lay_goods_mid, newOne, newOne.getClass().getName()).commit();
			} else {
				getSupportFragmentManager().beginTransaction().hide(currentFragment).show(newOne).commit();
			}
			// Updated right after commit(), before the asynchronous transaction runs.
			currentFragment = newOne;
		}
	}

	
}
