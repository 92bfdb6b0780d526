/*
 * Lets the user move alarm tags between an unset list and a set list, then saves both. loadTags
 * reads two string sets from the "tag" preferences. When no unset tags are stored, it builds that
 * list from the project names in APIContants.alarmlist, leaving out names already set. Tapping an
 * item in either grid moves it to the other list. The title's right-side text saves both lists
 * back as sets and closes the screen.
 */
package com.nortefen.activity.workactivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import application.MyApplication;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.AlartInfo;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import widget.TitleLayout;

public class LikeTopTags extends FragmentActivity
{
	/**
	 * Despite its name this grid shows unsetTags, and recommendGridView shows setTags.
	 */
	private GridView 			selectedGridView;
	private GridView 			recommendGridView; //这里是添加预警设置的gridview
	
	private TextView 			titleRightText;  //这里是标题题眼的完成键。
	
	private ArrayList<String> 	unsetTags;
	private ArrayList<String> 	setTags;
	
	private EnterGoodsAdapter 		unsetAdapter;
	private EnterGoodsAdapter 		setAdapter;
	
	private String[] 			setTagsArray;
	private String[] 			unsetTagsArray;
	
	/**
	 * Read when the activity is created; only used when no unset tags are stored.
	 */
	private ArrayList<AlartInfo> 	alarmList 			= APIContants.alarmlist;
	private ArrayList<String> 		alarmTagNames 		= new ArrayList<String>(); 
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_tags);
		initPage();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		MyApplication.getInstance().removeActivity(this);
	}
	
	private void initPage()
	{
		// Order matters: the grids must exist before loadTags sets their adapters, and
		// titleRightText before bindSaveListener attaches to it.
		initTitle();
		initGridViews();
		loadTags();
		bindSaveListener();
	}
	
	protected void initTitle()
	{
		// Static setters called before the title view is looked up.
		TitleLayout.setTitle("添加预警关注"); 
		TitleLayout.setRight("完成");
		
		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.tags_title);
		
		titleRightText = (TextView) titleLayout.findViewById(R.id.titleLayout_tv_right);
	}
	
	protected void initGridViews()
	{
		selectedGridView = (GridView) findViewById(R.id.my_gridview);
		recommendGridView = (GridView) findViewById(R.id.my_recommendtag);  //这里是添加预警设置的gridview
	}
	
	/********
	 * 加载已经预警设置好的tag
	 */
	protected void loadTags()
	{
		SharedPreferences sharedPreferences = getSharedPreferences("tag", 0);
		
		Set<String> tempSet = new HashSet<String>();
		Set<String> tempSet2 = new HashSet<String>();
		// An empty set is the default when a key has never been saved.
		Set<String> tagset = sharedPreferences.getStringSet("tagset", tempSet);
		Set<String> tagunset = sharedPreferences.getStringSet("tagunset", tempSet2);
		
		if(tagset.size() > 0)
		{
			setTags = new ArrayList<String>();
			
			// The order comes from a HashSet, so the grid order is not stable between launches.
			setTagsArray = (String[]) tagset.toArray(new String[tagset.size()]);
			
			for(int i = 0; i < setTagsArray.length; i++)
			{
				Log.i("hello", "这是数组的第" + i + "项" + setTagsArray[i]);
				
				setTags.add(setTagsArray[i]);
			}
		}
		else
		{
			setTags = new ArrayList<String>();
		}
		
		if(tagunset.size() > 0)
		{
			unsetTags = new ArrayList<String>();
			
			unsetTagsArray = (String[]) tagunset.toArray(new String[tagunset.size()]);
			
			for(int i = 0; i < unsetTagsArray.length; i++)			
			{
				Log.i("hello", "这是数组的第" + i + "项" + unsetTagsArray[i]);
				
				unsetTags.add(unsetTagsArray[i]);
			}
		}
		else
		{
			// Fallback path, also taken when the user saved with every tag set, since the stored
			// unset set is then empty.
			unsetTags = new ArrayList<String>();
			
			for(int i = 0; i < alarmList.size(); i++)			
			{
				// Names are trimmed before comparing, so a set tag with surrounding spaces hides
				// its alarm; duplicate project names are each added.
				if(!setTags.contains(alarmList.get(i).getProjectName().trim()))
				{
					alarmTagNames.add(alarmList.get(i).getProjectName().trim());
				}
				
				Log.i("hello", "tags,应该是出来的" + alarmList.get(i).getProjectName());
				
				// Rebinds unsetTags to alarmTagNames on each pass. If alarmList is empty, the loop
				// never runs and unsetTags stays an empty list.
				unsetTags = alarmTagNames;
			}
		}
		
		unsetAdapter = new EnterGoodsAdapter(unsetTags, LikeTopTags.this); //这一个是没有预警的
		selectedGridView.setAdapter(unsetAdapter);
		
		setAdapter = new EnterGoodsAdapter(setTags, LikeTopTags.this);//这一个是已预警的
		recommendGridView.setAdapter(setAdapter);
		
		selectedGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()  //这里是没有预警的点击事件返回到预警设置的状态
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// position indexes the clicked grid's list. For example, unsetTags [A, B] and
				// setTags [C]: tapping position 1 gives setTags [C, B] and unsetTags [A]. Add
				// comes before remove so the item is read before its index shifts.
				setTags.add(unsetTags.get(position));
				
				unsetTags.remove(position);
				
				// Both adapters are notified because both backing lists changed.
				unsetAdapter.notifyDataSetChanged();
				
				setAdapter.notifyDataSetChanged();
			}
		});
		
		recommendGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()  //这里是已经预警的点击事件返回到没有预警的状态
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				unsetTags.add(setTags.get(position));
				
				setTags.remove(position);
				
				setAdapter.notifyDataSetChanged();
				
				unsetAdapter.notifyDataSetChanged();
			}
			
		});
	}
	
	protected  void bindSaveListener()
	{
		titleRightText.setOnClickListener(new View.OnClickListener()
		{
			// Fields of the listener, created once with it; duplicate tags collapse when copied
			// in.
			Set<String> tagSet = new HashSet<String>();   //這是已預警的
			Set<String> unsetSet = new HashSet<String>(); //這是沒預警的
			
			@Override
			public void onClick(View v)
			{
				for(int i = 0; i < setTags.size(); i++)
				{
					Log.i("hello", setTags.get(i));
	
					tagSet.add(setTags.get(i));
				}
				
				for(int i = 0; i < unsetTags.size(); i++)
				{
					
					unsetSet.add(unsetTags.get(i));
				}
				
				SharedPreferences sharedPreferences = getSharedPreferences("tag", 0);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				
				editor.putStringSet("tagset", tagSet);
				editor.putStringSet("tagunset", unsetSet);
				// Synchronous write, completed before finish() closes the screen.
				editor.commit();
				
				finish();
			}
		
		});
	}
}
