/*
 * Builds an entry screen with a three-page tab pager and a right-hand filter drawer, and each page
 * is a CommentEnterGoodsFragment given one of the tab titles as its status text. onCreateView
 * inflates the layout and calls initViews, which loads SharedPreferences, finds the views, fills
 * the pager and filter fields, then binds the buttons. That order matters because setupContent
 * reads both prefs and views. The entry-type list is fetched on a background thread and handed to
 * the spinner on the UI thread. Save and reset both write the filter through the shared editor,
 * send a local broadcast with action "jerry" carrying the filter values, and close the drawer.
 */
package com.nortefen.activity.workactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.nortefen.activity.otheractivity.CommentEnterGoodsFragment;
import com.nortefen.bean.APIContants;
import com.nortefen.picker.DatePickerPopup;
import com.astuetz.PagerSlidingTabStrip;
import com.xnzn2017.R;

import network.HttpUtil;
import util.FastClickGuard;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import widget.TitleLayout;

/**
 * 主入库标签
 */
public class GoodsEnterMainFragment extends Fragment implements View.OnClickListener {

    View rootView;
    private DisplayMetrics metrics;
    private ViewPager tabViewPager;
    private PagerSlidingTabStrip tabStrip;
    /**
     * The length of this array fixes the page count and the number of fragments created, so its
     * order is also the page order.
     */
    private String tabTitles[] = {"已入库", "草稿暂存", "已撤销"};
    private ViewPager contentPager;
    /**
     * These fragments must be filled before the pager asks TabPagerAdapter.getItem for a page, and
     * they are indexed in step with tabTitles.
     */
    private ArrayList<Fragment> fragments;
    private PagerAdapter pagerAdapter;
    private TitleLayout titleLayout;
    Button showContentButton;
    DrawerLayout drawerLayout;
    RelativeLayout rightDrawer;
    private CommentEnterGoodsFragment commentFragment;
    private android.widget.ArrayAdapter<String> typeAdapter;
    private Spinner goodsTypeSpinner;
    private ArrayList<String> typeNames;
    Button saveButton;
    Button resetButton;
    private EditText
            enterDateFromEdit,//入库起始时间
            enterDateToEdit,//入库截止时间
    enterCodeEdit;//入库编号
    TextView rightTitleText;
    /**
     * A single editor from initPrefs is reused by both save and reset, and each of those paths
     * ends with apply.
     */
    SharedPreferences.Editor editor;
    boolean rememberFilter;
    /**
     * This field and the three below hold the filter values read from prefs in setupContent, and
     * are used only to restore the filter.
     */
    String goodsTypeName;//入库类型名
    String enterDateFrom;
    String enterDateTo;
    String enterCode;
    private SharedPreferences prefs;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated before initViews because findViews looks up every widget under
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_goodsentermain,container,false);
        initViews();
        return rootView;
    }
    private void initViews(){
        // initPrefs must come before setupContent, which reads the saved filter from prefs.
        initPrefs();//sharedpreferences初期化
        findViews();//控件实例化
        setupContent();//数据初始化
        bindListeners();//各控件监听相关
    }
    private void bindListeners() {
        saveButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }
    private void findViews(){
        goodsTypeSpinner = (Spinner) rootView.findViewById(R.id.spi_filter_GoodsType_Name);
        enterDateFromEdit = (EditText) rootView.findViewById(R.id.edt_filter_enterDate_From);
        enterDateToEdit = (EditText) rootView.findViewById(R.id.edt_filter_enterDate_To);
        enterCodeEdit = (EditText) rootView.findViewById(R.id.tv_filter_enter_Code);
        saveButton = (Button) rootView.findViewById(R.id.bt_goodsentermain_save);
        resetButton = (Button) rootView.findViewById(R.id.bt_goodsentermain_reset);
        // The title text is set through static calls, while the right-click listener below goes to
        // the instance found by id.
        TitleLayout.setTitle("入库");
        TitleLayout.setRight("筛选");
        rightTitleText = (TextView) rootView.findViewById(R.id.titleLayout_tv_right);
        rightTitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer is locked closed, so this title-bar tap is the way it gets opened.
                if(!drawerLayout.isDrawerOpen(rightDrawer)){
                    drawerLayout.openDrawer(rightDrawer);
                }
            }
        });
        titleLayout = (TitleLayout) rootView.findViewById(R.id.goods_enter_titlelayout);
        titleLayout.setOnClicRightListener(new TitleLayout.OnRightClickListener() {
            @Override
            public void onRightClick() {
                Toast.makeText(getActivity(),"弹出一个popwindow",Toast.LENGTH_SHORT).show();
            }
        });
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.fragment_goods_tab);
        tabViewPager = (ViewPager) rootView.findViewById(R.id.fragment_goodsViewPager);
        // This looks up the same id as tabViewPager, so both fields refer to one ViewPager, and
        // the adapter set last in setupContent is the one it keeps.
        contentPager = (ViewPager) rootView.findViewById(R.id.fragment_goodsViewPager);
        showContentButton = (Button) rootView.findViewById(R.id.btn_showContent);
        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawerlayout);
        rightDrawer = (RelativeLayout) rootView.findViewById(R.id.right);
        // Locking the drawer closed stops a swipe from opening it; the listener unlocks it while
        // open so it can be swiped shut, then locks it again on close.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }
    private void setupContent() {
        // The metrics must be set before styleTabs, which converts dp and sp sizes with them.
        metrics = this.getResources().getDisplayMetrics();
        tabViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        tabStrip.setViewPager(tabViewPager);
        styleTabs();
        //装入库页面的信息
        fragments = new ArrayList<Fragment>();
        // The loop creates one fragment per title, so fragments.size() equals getCount() and
        // getItem cannot go past the list.
        for (int i = 0; i < tabTitles.length; i++) {
            commentFragment = new CommentEnterGoodsFragment();
            commentFragment.setStatusText(tabTitles[i]);
            fragments.add(commentFragment);
        }
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        contentPager.setAdapter(pagerAdapter);
        contentPager.setCurrentItem(0);

        //筛选条件填充
        rememberFilter = prefs.getBoolean("remember_filter",false);
        goodsTypeName = prefs.getString("goodsType_Name","");
        enterDateFrom = prefs.getString("EnterDate_From","");
        enterDateTo = prefs.getString("EnterDate_To","");
        enterCode = prefs.getString("Enter_Code","");
        //加载入库类型
        loadDropDown("1853","Farm");
        // Both branches attach date pickers, and the only difference is that a remembered filter
        // first puts the saved text back into the fields.
        if(rememberFilter){
            enterDateFromEdit.setText(enterDateFrom.trim());
            enterDateToEdit.setText(enterDateTo.trim());
            enterCodeEdit.setText(enterCode.trim());
            bindDatePicker(enterDateFromEdit);
            bindDatePicker(enterDateToEdit);
        }else{
            bindDatePicker(enterDateFromEdit);
            bindDatePicker(enterDateToEdit);
        }
    }
    private void fillSpinner(ArrayList<String> item, Spinner spinner) {
        // The fragment may be detached when the network callback arrives, in which case
        // getActivity() is null and the spinner keeps its old adapter.
        if(getActivity() != null){
            // 填充适配器
            typeAdapter =  new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_spinner_item, item);
            typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(typeAdapter);
        }
    }
    /**
     * 加载入库类型
     * @param dropdownId
     * @param form
     */
    private void loadDropDown( final String dropdownId,final String form) {
        // A new list is made on the calling thread, filled on the worker thread, and read later on
        // the UI thread through runOnUiThread.
        typeNames = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no current farm, no request is sent and the spinner gets an empty list, so
                // selectedGoodsTypeName later returns "".
                if(APIContants.Curren_FarmInfo != null){
                    String url = APIContants.API_BASE + "DropDown/Getcombox.ashx?";
                    HashMap<String,String> param = new HashMap<>();
                    param.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                    param.put("Dropdown_Id", dropdownId);
                    param.put("Form", form);
                    param.put("Logkey", APIContants.loginKey);
                    String result = HttpUtil.postRequest(url, param);
                    Log.i("hello","取得的物资分类类型 = " + result);
                    // A null or empty response skips parsing and leaves the list empty.
                    if (result != null && !("".equals(result))) {
                        try {
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                // Each element must have a "Name" string, and a missing key throws
                                // into the catch below, leaving only the names added so far.
                                typeNames.add(obj.getString("Name"));
                            }
                            // The blank entry at index 0 acts as the "no type" choice that reset
                            // selects, and it is added only when parsing finishes without an
                            // exception.
                            typeNames.add(0,"");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Only a still-attached fragment posts the result, so a late response after
                // detaching is dropped.
                if(getActivity() != null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fillSpinner(typeNames,goodsTypeSpinner);
                            if(rememberFilter){
                                for(int i = 0;i<typeNames.size();i++){
                                    // Names are trimmed before being compared with the saved name,
                                    // so " A " matches a saved "A"; return stops at the first
                                    // match, and a saved "" matches the blank entry at index 0.
                                    if(typeNames.get(i).trim().equals(goodsTypeName)){
                                        goodsTypeSpinner.setSelection(i);
                                        return;
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            try {
                Class spinnerClass = AdapterView.class;
                Field firstField = spinnerClass.getDeclaredField("mOldSelectedPosition");
                firstField.setAccessible(true);           //设置访问权限

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private void styleTabs(){
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(0x00000000);
        // The dp and sp values are turned into pixels and truncated by the int cast; for example,
        // at density 2.0 the 2dp indicator becomes 4px, and 16sp at scale 2.0 becomes 32px.
        tabStrip.setUnderlineHeight((int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,1,metrics));
        tabStrip.setIndicatorHeight((int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, metrics));
        tabStrip.setTextSize((int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, metrics));
        tabStrip.setIndicatorColor(Color.parseColor("#00CACC"));
        tabStrip.setTextColor(Color.parseColor("#00CACC"));
        tabStrip.setTabBackground(0);
    }
    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position comes from the pager and stays below getCount, which is the title
            // count.
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // The adapter returns the prebuilt fragment instead of creating one, so each page
            // keeps the instance whose status text was set in setupContent.
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }
    private void initPrefs() {
        // getActivity() must be non-null here, which holds when called from onCreateView while the
        // fragment is attached.
        prefs=getActivity().getSharedPreferences("filterSharedpreferences", Context.MODE_PRIVATE);
        editor=prefs.edit();
    }
    // 下拉列表为空时返回空字符串
    private String selectedGoodsTypeName() {
        // The spinner has no selected item while its list is empty, for example when loading
        // failed, and that case maps to "".
        Object selected = goodsTypeSpinner.getSelectedItem();
        return selected == null ? "" : selected.toString();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_goodsentermain_save:
                // The broadcast carries the raw field text and the selected type name, and the
                // action string is what receivers must register for.
                Intent  changeIntent = new Intent("jerry");
                changeIntent.putExtra("change","yes");
                changeIntent.putExtra("Enter_Code",enterCodeEdit.getText().toString());
                changeIntent.putExtra("EnterDate_From",enterDateFromEdit.getText().toString());
                changeIntent.putExtra("EnterDate_To",enterDateToEdit.getText().toString());
                changeIntent.putExtra("GoodsType_Name",selectedGoodsTypeName());
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(changeIntent);
                // With remember_filter set to true, the next setupContent puts these saved values
                // back into the fields and the spinner.
                editor.putBoolean("remember_filter",true);
                editor.putString("goodsType_Name",selectedGoodsTypeName());
                editor.putString("EnterDate_From",enterDateFromEdit.getText().toString());
                editor.putString("EnterDate_To",enterDateToEdit.getText().toString());
                editor.putString("Enter_Code", enterCodeEdit.getText().toString());
                editor.apply();
                drawerLayout.closeDrawers();
                break;
            case R.id.bt_goodsentermain_reset:
                // The reset runs only when FastClickGuard.isFastClick() returns false, so a rapid
                // repeat tap does nothing.
                if(FastClickGuard.isFastClick() == false){
                    editor.putBoolean("remember_filter",false);
                    editor.putString("goodsType_Name","");
                    editor.putString("EnterDate_From","");
                    editor.putString("EnterDate_To","");
                    editor.putString("Enter_Code", "");
                    enterDateFromEdit.setText("");
                    enterDateToEdit.setText("");
                    enterCodeEdit.setText("");
                    // Position 0 is the blank entry whenever the type list loaded, which clears
                    // the type filter.
                    goodsTypeSpinner.setSelection(0);
                    editor.apply();
                    Intent  refreshIntent = new Intent("jerry");
                    refreshIntent.putExtra("change","yes");
                    // The fields were cleared just above, so this broadcast sends empty strings
                    // plus the item now at position 0, or "" if the list is empty.
                    refreshIntent.putExtra("Enter_Code",enterCodeEdit.getText().toString());
                    refreshIntent.putExtra("EnterDate_From",enterDateFromEdit.getText().toString());
                    refreshIntent.putExtra("EnterDate_To",enterDateToEdit.getText().toString());
                    refreshIntent.putExtra("GoodsType_Name",selectedGoodsTypeName());
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(refreshIntent);
                    drawerLayout.closeDrawers();
                }
                break;
        }
    }
    /**
     * 日历选择
     * @param dateEditText
     */
    private void bindDatePicker(final View dateEditText) {

        // Each field gets its own popup instance, created once per bindDatePicker call.
        final DatePickerPopup datePicker = new DatePickerPopup(getActivity());
        datePicker.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePicker.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dateEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                datePicker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });

        datePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // The text changes only when the popup reports submitted, so dismissing it any
                // other way leaves the field's text as it was.
                if (datePicker.submitted && dateEditText instanceof EditText) {
                    ((EditText) dateEditText).setText(datePicker.date);
                }
            }
        });
    }
}
