/*
 * Hosts an entry fragment and a manager fragment in one container and switches between them when
 * either tab frame is clicked. Fragments are hidden rather than removed, so each keeps its state.
 * currentFragment tracks the visible one; switchFragment hides it and adds or shows the target,
 * tagging each fragment with its class name so restoreFragments can find the same instances after
 * recreation. On destroy, several filter values in a shared preferences file are reset.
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

public class Inventory_GoodsEnterActivity2 extends BasicFragmentActivity implements View.OnClickListener 
{

	/**
	 * Clickable tab areas; their view ids pick the branch in onClick.
	 */
	private FrameLayout enterFrame;
	private FrameLayout managerFrame;

	/**
	 * Tab icons; each tab change sets both, so one shows the selected image and the other the
	 * unselected one.
	 */
	private ImageView enterTab;
	private ImageView managerTab;

	private GoodsEnterMainFragment enterFragment;
	private GoodsEnterManagerMainFragment managerFragment;

	/**
	 * Fragment currently visible in lay_goods_mid; switchFragment hides it before showing another,
	 * so it must match what is really on screen.
	 */
	private Fragment currentFragment;

	private SharedPreferences 		prefs;
	/**
	 * Created in initData and kept so onDestroy can reset the stored filter values.
	 */
	SharedPreferences.Editor editor;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inventory_goods_enter);
		init();

		// Must run after init(), because initData creates enterFragment. It also has to add
		// enterFragment, since currentFragment starts as that one and the first switch hides it.
		// When recreated, the fragments restored by the manager are reused instead.
		if (savedInstanceState == null || !restoreFragments())
		{
			addInitialFragment();
		}
	}

	/**
	 * Returns true only when the manager still holds the entry fragment under its class-name tag.
	 * The fields are then pointed at the restored instances, and a restored, visible manager
	 * fragment becomes current with the tab icons set to the manager state. Returns false, keeping
	 * the freshly created fragments, when no entry fragment was restored, so onCreate adds one.
	 */
	private boolean restoreFragments()
	{
		Fragment enter = getSupportFragmentManager().findFragmentByTag(GoodsEnterMainFragment.class.getName());
		Fragment manager = getSupportFragmentManager().findFragmentByTag(GoodsEnterManagerMainFragment.class.getName());
		if (enter == null)
		{
			return false;
		}
		enterFragment = (GoodsEnterMainFragment) enter;
		currentFragment = enterFragment;
		if (manager != null)
		{
			managerFragment = (GoodsEnterManagerMainFragment) manager;
			if (!manager.isHidden())
			{
				currentFragment = managerFragment;
				enterTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.inventory_unninstorage));
				managerTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.workfragment_instorage_manager));
			}
		}
		return true;
	}

	/**
	 * 一開始需要加入的第一個Fragment
	 */
	private void addInitialFragment() 
	{
		// The class-name tag matches the lookup in restoreFragments.
		getSupportFragmentManager().beginTransaction().add(R.id.lay_goods_mid, enterFragment, enterFragment.getClass().getName()).commit();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Clears remember_filter and blanks the filter fields; apply() writes them to disk in the
		// background.
		editor.putBoolean("remember_filter", false);	
		editor.putString("goodsType_Name", "");
		editor.putString("EnterDate_From", "");
		editor.putString("EnterDate_To", "");
		editor.putString("Enter_Code", "");
		
		editor.apply();
	}
	
	@Override
	protected void initData() 
	{
		enterFragment = new GoodsEnterMainFragment();
		managerFragment = new GoodsEnterManagerMainFragment();
		currentFragment = enterFragment;
		
		// Mode 0 is MODE_PRIVATE.
		prefs = getSharedPreferences("filterSharedpreferences", 0);
		editor = prefs.edit();
	}

	@Override
	protected void initViews() 
	{
		enterFrame = (FrameLayout) findViewById(R.id.frame_enter);
		managerFrame = (FrameLayout) findViewById(R.id.frame_manager);
		
		enterTab = (ImageView) findViewById(R.id.tab_enter);
		managerTab = (ImageView) findViewById(R.id.tab_manager);
	}

	@Override
	protected void onPostInit() 
	{

	}

	@Override
	protected void bindListeners() 
	{	
		enterFrame.setOnClickListener(this);
		managerFrame.setOnClickListener(this);
		// Starts with the entry icon selected, matching currentFragment from initData.
		setTabImages();
	}
	
	private void setTabImages()
	{	
		enterTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.inventory_instorage));
		managerTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.workfragment_instorage_unmanager)); 
	}

	@Override
	public void onClick(View v) 
	{
		// Clicking the tab that is already active leaves the fragments alone, because
		// switchFragment ignores it, and only reapplies the same icons.
		switch (v.getId()) 
		{
			case R.id.frame_enter:
				showEnterFragment();
				enterTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.inventory_instorage));
				managerTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.workfragment_instorage_unmanager));
				break;

			case R.id.frame_manager:
				showManagerFragment();
				enterTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.inventory_unninstorage));
				managerTab.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.workfragment_instorage_manager));

				break;
			default:
				break;
		}
		
	}

	private void showManagerFragment() 
	{
		switchFragment(managerFragment);
	}

	private void showEnterFragment() 
	{
		switchFragment(enterFragment);
	}

	// 点击tab的时候进行fragment的切换；
	private void switchFragment(Fragment newOne) 
	{
		if (newOne != currentFragment) // 可以切换的条件是，正在操作的和原来的不是同一个
		{
			if (!newOne.isAdded()) // 当还没有被添加的时候
			{
				// The first time a fragment is shown it is added with its class-name tag for later
				// restore; after that it is only shown again, so its views and state persist.
				getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.lay_goods_mid, newOne, newOne.getClass().getName()).commit();
			} 
			else 
			{
				getSupportFragmentManager().beginTransaction().hide(currentFragment).show(newOne).commit();
			}
			// Set right after commit(), which runs the transaction later, so a second click before
			// it runs already compares against the new fragment.
			currentFragment = newOne;
		}
	}

}
