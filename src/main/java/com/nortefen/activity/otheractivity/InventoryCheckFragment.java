/*
 * Shows a two-tab pager of CommentCheckFragment lists with a filter drawer on the right, holding a
 * goods-type spinner, a date range and a code field. onCreateView inflates the layout and runs
 * initView. initView opens preferences, finds views, loads data and binds buttons, in that order,
 * because initData reads the preferences and fills the views found earlier. Goods types come from
 * a POST on a background thread and are put into the spinner on the UI thread. Save and reset send
 * the filter values in a local broadcast with action "jerry" and store them in SharedPreferences.
 * onDestroy clears the stored values.
 */
package com.nortefen.activity.otheractivity;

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

import com.nortefen.bean.APIContants;
import com.nortefen.picker.DatePickerPopup;
import com.astuetz.PagerSlidingTabStrip;
import com.xnzn2017.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import network.HttpUtil;
import org.json.JSONArray;
import org.json.JSONObject;

import util.FastClickGuard;
import widget.TitleLayout;

public class InventoryCheckFragment extends Fragment implements View.OnClickListener {

    /**
     * These titles set the tab count and order, and each is passed to its page's fragment as that
     * page's status filter, so page index i always matches tabTitles[i].
     */
    private String[] tabTitles = {"已盘点", "草稿暂存"};
    private PagerAdapter pagerAdapter;
    private PagerSlidingTabStrip tabStrip;
    private DisplayMetrics displayMetrics;
    private ViewPager goodsPager;
    private TitleLayout titleLayout;
    /**
     * Passed to the static TitleLayout.setTitle in findViews.
     */
    public String title = "盘点";
    private ArrayAdapter<String> spinnerAdapter;
    private ViewPager contentPager;
    private CommentCheckFragment commentFragment;
    /**
     * TabPagerAdapter.getItem reads pages from this list by position, so it holds one fragment per
     * entry of tabTitles, in the same order.
     */
    private ArrayList<Fragment> fragments;
    private Spinner goodsTypeSpinner;
    private EditText enterDateFromEdit; //日期控件
    private EditText enterDateToEdit;
    private ArrayList<String> goodsTypeNames;
    Button showContentButton;
    DrawerLayout drawerLayout;
    RelativeLayout rightDrawer;
    TextView titleRightText;
    /**
     * True only after a save; initData and the goods-type callback restore the stored fields only
     * when it is set.
     */
    boolean rememberFilter;
    private EditText enterCodeEdit;
    /**
     * Created in initPreferences before anything else runs; onClick and onDestroy share the same
     * editor.
     */
    private SharedPreferences filterPrefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Stored filter values read in initData; goodsTypeName is matched against spinner items once
     * the goods types arrive.
     */
    String goodsTypeName;
    String enterDateFrom;
    String enterDateTo;
    String enterCode;
    View rootView;
    Button saveButton;
    Button resetButton;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment hands the view back to its host rather than
        // adding it to container itself.
        rootView = inflater.inflate(R.layout.fragment_checkmain, container, false);
        initView();
        return rootView;
    }

    /**
     * Order matters: findViews needs rootView, initData needs filterPrefs and the views, and
     * bindClickListeners needs the buttons found by findViews.
     */
    private void initView() {
        initPreferences();
        findViews();
        initData();
        bindClickListeners();

    }

    private void bindClickListeners() {
        saveButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    private void findViews() {
        goodsTypeSpinner = (Spinner) rootView.findViewById(R.id.spi_filter_GoodsType_Name);
        enterDateFromEdit = (EditText) rootView.findViewById(R.id.edt_filter_enterDate_From);
        enterDateToEdit = (EditText) rootView.findViewById(R.id.edt_filter_enterDate_To);
        enterCodeEdit = (EditText) rootView.findViewById(R.id.tv_filter_enter_Code);
        saveButton = (Button) rootView.findViewById(R.id.bt_goodsentermain_save);
        resetButton = (Button) rootView.findViewById(R.id.bt_goodsentermain_reset);
        // The title is set through static TitleLayout methods, while the right-hand text view is
        // then looked up inside this fragment's own layout.
        TitleLayout.setTitle(title);
        TitleLayout.setRight("筛选");
        titleRightText = (TextView)rootView.findViewById(R.id.titleLayout_tv_right);
        titleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is locked closed, so swipes cannot open it; this tap opens it through
                // openDrawer instead.
                if (!drawerLayout.isDrawerOpen(rightDrawer)) {
                    drawerLayout.openDrawer(rightDrawer);
                }
            }
        });
        titleLayout = (TitleLayout) rootView.findViewById(R.id.goods_enter_titlelayout);
        titleLayout.setOnClicRightListener(new TitleLayout.OnRightClickListener() {
            @Override
            public void onRightClick() {
                Toast.makeText(getActivity(), "弹出个popwindow", Toast.LENGTH_SHORT).show();
            }
        });
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.fragment_goods_tab);//赋予viewpager中的 tabss
        goodsPager = (ViewPager) rootView.findViewById(R.id.fragment_goodsViewPager);
        // Uses the same id as goodsPager, so both fields refer to one ViewPager; the adapter later
        // set on contentPager is the one it keeps.
        contentPager = (ViewPager) rootView.findViewById(R.id.fragment_goodsViewPager);//查找下层内容
        showContentButton = (Button) rootView.findViewById(R.id.btn_showContent);
        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawerlayout);//查找抽屉布局
        rightDrawer = (RelativeLayout) rootView.findViewById(R.id.right);//查找右侧抽屉布局
        // Starts locked closed; the listener below unlocks the drawer while it is open so it can
        // be swiped shut, then locks it again once it closes.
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

    private void initData() {
        // setupTabStrip needs these metrics to turn dp and sp into pixels, so they are read first.
        displayMetrics = getResources().getDisplayMetrics();
        goodsPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        tabStrip.setViewPager(goodsPager);//绑定viewpager
        setupTabStrip();
        fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // Each tab gets a new fragment tagged with its title; after the loop the
            // commentFragment field holds only the last one.
            commentFragment = new CommentCheckFragment();
            commentFragment.setStatusFilter(tabTitles[i]);//标识用以分辨《提交过的》《未提交过的》
            fragments.add(commentFragment);
        }
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        contentPager.setAdapter(pagerAdapter);
        // Starts on the first tab.
        contentPager.setCurrentItem(0);//默认显示第一页
        //获取sharedpreference的值
        rememberFilter = filterPrefs.getBoolean("remember_filter", false);
        goodsTypeName = filterPrefs.getString("goodsType_Name", "");
        enterDateFrom = filterPrefs.getString("EnterDate_From", "");
        enterDateTo = filterPrefs.getString("EnterDate_To", "");
        enterCode = filterPrefs.getString("Enter_Code", "");
        // Runs asynchronously; the spinner is still empty here, so the stored goods type is
        // reselected later in loadGoodsTypes' UI callback.
        loadGoodsTypes("1853", "Farm");
        // 初始化 DatePicker
        if (rememberFilter) {
            enterDateFromEdit.setText(enterDateFrom.trim());
            enterDateToEdit.setText(enterDateTo.trim());
            enterCodeEdit.setText(enterCode.trim());
            bindDatePicker(enterDateFromEdit);
            bindDatePicker(enterDateToEdit);
        } else {
            bindDatePicker(enterDateFromEdit);
            bindDatePicker(enterDateToEdit);
        }

    }


    private void fillSpinner(ArrayList<String> array, Spinner spinner) {
        // The fragment may have been detached while the request ran, and the ArrayAdapter needs a
        // live Context.
        if (getActivity() != null) { // 先检查activity是否存活
            spinnerAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, array);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(spinnerAdapter);
        }
    }

    /**
     * 加载物资种类
     */
    private void loadGoodsTypes(final String dropdownId, final String form) {
        // A fresh list on each call; the worker thread fills it, then the UI thread hands the same
        // list to the spinner adapter.
        goodsTypeNames = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no current farm no request is made, the list stays empty and the spinner is
                // still filled with no items.
                if (APIContants.Curren_FarmInfo != null) {
                    // The form POST carries the farm id, the dropdown id and form passed in, and
                    // the login key.
                    String urlString = APIContants.API_BASE + "DropDown/Getcombox.ashx?";
                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                    data.put("Dropdown_Id", dropdownId);
                    data.put("Form", form);
                    data.put("Logkey", APIContants.loginKey);
                    String result = HttpUtil.postRequest(urlString, data);
                    Log.i("hello", "取得的物资分类类型 = " + result);
                    // A null or empty reply leaves the list empty, with no blank first entry.
                    if (result != null && !"".equals(result)) {
                        try {
                            // Expects a JSON array of objects with a "Name" field; for example
                            // [{"Name":"A"},{"Name":"B"}] becomes ["", "A", "B"] after the blank
                            // entry is added.
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject temp = jsonArray.getJSONObject(i);
                                goodsTypeNames.add(temp.getString("Name"));
                            }
                            // A blank entry is put at index 0 so position 0 means "no goods type
                            // filter"; reset relies on this by selecting 0. On a parse error it
                            // is put before the names read so far.
                            goodsTypeNames.add(0, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            goodsTypeNames.add(0, "");
                        }
                    }
                }
                // If the activity is gone, nothing is posted and the spinner is left as it was.
                if (getActivity() != null) { // 先检查activity是否存活
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fillSpinner(goodsTypeNames, goodsTypeSpinner);
                            // Compares each trimmed item with the stored name and selects the
                            // first match; a stored empty name matches the blank entry at 0, and
                            // no match leaves the default selection.
                            if (rememberFilter) {
                                for (int i = 0; i < goodsTypeNames.size(); i++) {
                                    if (goodsTypeNames.get(i).trim().equals(goodsTypeName)) {
                                        goodsTypeSpinner.setSelection(i);
                                        break;
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 设置TabStrip
     */
    private void setupTabStrip() {
        // Tabs share the strip width equally instead of wrapping their text.
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        // A 1 dp underline in whole pixels; at density 2.0 this is 2 px, and the int cast drops
        // any fraction.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));
        // 16 sp turned into pixels with the font scale included; at a scaled density of 3.0 this
        // gives 48.
        tabStrip.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
        tabStrip.setIndicatorColor(Color.parseColor("#00CACC"));
        tabStrip.setTextColor(Color.parseColor("#00CACC"));
        tabStrip.setTabBackground(0);
    }

    // SharedPreferences
    private void initPreferences() {
        // getActivity is non-null here because onCreateView runs only while attached; this file's
        // filter values are stored under this name.
        filterPrefs = getActivity().getSharedPreferences("filterSharedpreferences", Context.MODE_PRIVATE);
        prefsEditor = filterPrefs.edit();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.bt_goodsentermain_reset:
                // Reset is guarded against quick repeat taps; save has no such guard.
                if (!FastClickGuard.isFastClick()) {
                    prefsEditor.putBoolean("remember_filter", false);
                    prefsEditor.putString("goodsType_Name", "");
                    prefsEditor.putString("EnterDate_From", "");
                    prefsEditor.putString("EnterDate_To", "");
                    prefsEditor.putString("Enter_Code", "");
                    enterDateFromEdit.setText("");
                    enterDateToEdit.setText("");
                    enterCodeEdit.setText("");
                    // Position 0 is the blank entry when the goods types have loaded.
                    goodsTypeSpinner.setSelection(0);
                    // apply writes in the background; the fields were already cleared on screen
                    // above.
                    prefsEditor.apply();
                    // Sent after the fields are cleared, so listeners get "change"="yes" with
                    // empty strings, and an empty goods type when the blank item or no item is
                    // selected.
                    intent = new Intent("jerry");
                    intent.putExtra("change", "yes");
                    intent.putExtra("Enter_Code", enterCodeEdit.getText().toString());
                    intent.putExtra("EnterDate_From", enterDateFromEdit.getText().toString());
                    intent.putExtra("EnterDate_To", enterDateToEdit.getText().toString());
                    intent.putExtra("GoodsType_Name", selectedGoodsTypeName());
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                    drawerLayout.closeDrawers();
                }
                break;
            case R.id.bt_goodsentermain_save:
                // Listeners get the current values first, then they are stored with the remember
                // flag so the next initData restores them.
                intent = new Intent("jerry");
                intent.putExtra("change", "yes");
                intent.putExtra("Enter_Code", enterCodeEdit.getText().toString());
                intent.putExtra("EnterDate_From", enterDateFromEdit.getText().toString());
                intent.putExtra("EnterDate_To", enterDateToEdit.getText().toString());
                intent.putExtra("GoodsType_Name", selectedGoodsTypeName());
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                prefsEditor.putBoolean("remember_filter", true);
                prefsEditor.putString("goodsType_Name", selectedGoodsTypeName());
                prefsEditor.putString("EnterDate_From", enterDateFromEdit.getText().toString());
                prefsEditor.putString("EnterDate_To", enterDateToEdit.getText().toString());
                prefsEditor.putString("Enter_Code", enterCodeEdit.getText().toString());
                prefsEditor.apply();
                drawerLayout.closeDrawers();
                break;
            default:
                break;
        }
    }

    private String selectedGoodsTypeName() {
        // getSelectedItem returns null while the spinner has no items, for example before the
        // goods-type load finishes, so "" is sent instead.
        Object item = goodsTypeSpinner.getSelectedItem();
        return item == null ? "" : item.toString();
    }

    /**
     * 清除SharedPreferences中保存的筛选数据
     */
    @Override
    public void onDestroy() {
        // Stored filters are cleared only when the fragment itself is destroyed, so they survive a
        // view rebuild, when onCreateView and initData run again on the same instance.
        super.onDestroy();
        prefsEditor.putBoolean("remember_filter", false);
        prefsEditor.putString("goodsType_Name", "");
        prefsEditor.putString("EnterDate_From", "");
        prefsEditor.putString("EnterDate_To", "");
        prefsEditor.putString("Enter_Code", "");
        prefsEditor.apply();
    }

    /**
     * 为时间控件绑定DatePicker
     *
     * @param anchor 需要绑定DatePicker的时间控件，得直接是EditText
     */
    private void bindDatePicker(final View anchor) {
        // One popup per field, created once and reused on every tap.
        final DatePickerPopup picker = new DatePickerPopup(getActivity());
        // INPUT_METHOD_NEEDED lets the popup take keyboard focus, and ADJUST_RESIZE resizes the
        // window rather than covering it when the keyboard shows.
        picker.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        picker.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown at the bottom of the window that holds the tapped view, not anchored to
                // the field itself.
                picker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });

        picker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The field is written only when the picker was submitted; dismissing it any other
                // way leaves the text unchanged.
                if (picker.submitted && anchor instanceof EditText) {
                    ((EditText) anchor).setText(picker.date);
                }
            }
        });
    }

    /**
     * 继承自FragmentPagerAdapter
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            // position runs from 0 to tabTitles.length - 1, matching getCount.
            return tabTitles[position];
        }

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in initData instead of making one; FragmentPagerAdapter
            // calls this only when the FragmentManager has no fragment yet for that position.
            return fragments.get(position);
        }

    }

    // 选择器Item点击监听器
    private AdapterView.OnItemSelectedListener spinnerItemListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View spinner, int position, long id) {
            try {
                // Looks up AdapterView's private mOldSelectedPosition field by reflection and
                // makes it accessible; if the field does not exist, the exception is caught and
                // printed.
                Field field = AdapterView.class.getDeclaredField("mOldSelectedPosition");
                field.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }

    };

}
