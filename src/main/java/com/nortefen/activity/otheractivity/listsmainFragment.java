/*
 * Builds a tabbed screen of listsdateFragment pages, one per tag name. The names come first from
 * the "tagset" string set stored in the "tag" preferences, then from the project names in
 * APIContants.alarmlist, and otherwise from defaultTags. The view is built once and cached in
 * rootView, so a later onCreateView returns the same pager, tabs and child fragments. Both
 * adapters read tags and fragments, so fragments must hold one entry per tag, in the same order.
 */
package com.nortefen.activity.otheractivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortefen.activity.workactivity.LikeTopTags;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.AlartInfo;
import com.astuetz.PagerSlidingTabStrip;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import widget.MyViewPager;

public class listsmainFragment extends Fragment{
	/**
	 * Page instances in the same order as tags; TabPagerAdapter.getItem returns these rather than
	 * creating new ones.
	 */
	private ArrayList<Fragment> fragments;
	/**标签的显示edit,代表编辑，可跳转到编辑界面*/
	private TextView editLabel;
	private MyViewPager contentPager;
	private PagerAdapter contentAdapter;
	private View rootView;

	/**标签的名字*/
	private String[] tags = null;
	
	/**
	 * Used only when both the stored set and the alarm list are empty.
	 */
	private String[] defaultTags ={"初检通知","干奶通知","临产通知","复检通知","断奶通知","产后>180天未孕","大于16月龄未配",
			"大于20月龄未孕","青年牛发情初配","返情复配通知","产后发情配种通知","移出产房通知","禁配通知"
			,"产后子宫检查通知","休药期通知","在治牛超期通知","瞎乳区淘汰预警","无照片牛","青年牛围产前期通知","经产牛围产前期通知","称量通知","产后瘫痪检查通知","体况评分通知"};
	
	/**
	 * 
	 * 报警的信息
	 */
	private  ArrayList<AlartInfo> alarmList=APIContants.alarmlist;
	/**
	 * 工种的名称
	 */
	private ArrayList<String> projectNames = new ArrayList<String>();

	private listsdateFragment dateFragment;

	private ViewPager tabPager;
	/**tab的适配器*/
	TabPagerAdapter tabAdapter;
	private PagerSlidingTabStrip tabStrip;
	/**当前缩放*/
	private DisplayMetrics displayMetrics;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Log.i("hello", "这里是onCreateView");
		// Only the first call builds the view; later calls return the cached rootView with its
		// listeners and adapters already in place.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_listsmain, container,
					false);
			SharedPreferences sharedPreferences = getActivity()
					.getSharedPreferences("tag", Context.MODE_PRIVATE);
			Set<String> tagset = sharedPreferences.getStringSet("tagset",
					new HashSet<String>());
			// A Set gives no defined order, so tabs loaded from preferences follow whatever
			// iteration order the stored set returns.
			String[] strings = tagset.toArray(new String[tagset.size()]);
			if (strings.length > 0) {
				tags = strings;
				Log.i("hello", "良药苦口1");

			} else {
				Log.i("hello", "良药苦口2");
				// goalsbark is sized before projectNames is filled, so when names are added,
				// toArray returns a new array of the correct size instead of using it.
				String[] goalsbark=new String[projectNames.size()];
				for(int i=0;i<alarmList.size();i++){
					projectNames.add(alarmList.get(i).getProjectName());
				}
				String[] strarry=projectNames.toArray(goalsbark);
				for(int i=0;i<strarry.length;i++){
					Log.i("hello", strarry[i]);
				}
				// For example, three alarm entries give three tabs, while an empty alarm list
				// falls back to the 23 defaultTags.
				if(strarry.length>0){
					tags=strarry;
				}else{
					tags=defaultTags;
				}
				for(int i=0;i<strarry.length;i++){
					Log.i("hello", "泛海"+strarry[i]);
				}
			}

			displayMetrics = getResources().getDisplayMetrics();
			// tabPager and contentPager look up the same id, so they refer to one view, and the
			// adapter set on contentPager later is the one that view ends up using.
			tabPager = (ViewPager) rootView
					.findViewById(R.id.fragment_mian_ViewPager);
			// 编辑标签点击事件
			editLabel=(TextView) rootView.findViewById(R.id.listsmain_edit);
			editLabel.setOnClickListener(new View.OnClickListener() {
					
				@Override
				public void onClick(View v) {
					Intent intent= new Intent(getActivity(), LikeTopTags.class);
					startActivity(intent);
					   // Finishing the host activity discards this fragment and its cached view,
					   // so a later launch rereads the stored tags.
					   getActivity().finish();
				}
			});
			
			// 定义tab
			tabStrip = (PagerSlidingTabStrip) rootView
					.findViewById(R.id.fragment_main_tab);
			tabAdapter = new TabPagerAdapter(getChildFragmentManager());
			// 设置适配器，PagerSlidingTabStrip才有数据显示
			tabPager.setAdapter(tabAdapter);
			// 加载这个适配器
			tabStrip.setViewPager(tabPager);
			// 设置tab样式
			styleTabStrip();
			contentPager = (MyViewPager) rootView
					.findViewById(R.id.fragment_mian_ViewPager);

			contentPager.setNoScroll(true);

			fragments = new ArrayList<>();
			for (int i = 0; i < tags.length; i++) {
				dateFragment = new listsdateFragment();
				dateFragment.setProjectName(tags[i]);
				fragments.add(dateFragment);
			}

			// 设置适配器
			contentAdapter = new TabPagerAdapter(getChildFragmentManager());
			contentPager.setAdapter(contentAdapter);
			// Opens on the page given by the host activity's "position" extra, or the first page
			// if the extra is absent; ViewPager clamps out-of-range values.
			contentPager.setCurrentItem(getActivity().getIntent().getIntExtra(
					"position", 0));
		}
		return rootView;
	}

	/**
	 * dp and sp sizes are converted to pixels through displayMetrics, which must be set before
	 * this runs. For example, 2 dp at density 3.0 gives a 6-pixel indicator.
	 */
	private void styleTabStrip() {
		tabStrip.setShouldExpand(true);
		// 分隔线颜色
		tabStrip.setDividerColor(0);
		// 下面横线高不高
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
		// 指示器高度
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));
		// 字体大小
		tabStrip.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
		// 指示器和选中文字的颜色
		tabStrip.setIndicatorColor(Color.parseColor("#ffffff"));
		tabStrip.setTextColor(Color.parseColor("#ffffff"));
		tabStrip.setTabBackground(0);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onStart() {
		super.onStart();
		Log.i("hello", "这里是onStart");
	}

	/**
	 * Page count and titles come from tags while pages come from fragments, so the two must stay
	 * the same length or getItem goes out of bounds.
	 */
	class TabPagerAdapter extends FragmentStatePagerAdapter {

		@Override
		public CharSequence getPageTitle(int position) {			
			return tags[position];
		}

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return tags.length;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}

}
