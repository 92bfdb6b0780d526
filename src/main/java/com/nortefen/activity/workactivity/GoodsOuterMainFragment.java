/*
 * Shows outbound goods records under three status tabs, with a right-side drawer of filter fields
 * whose values are kept in a private preferences store. Creation runs in a fixed order: open the
 * preferences, bind views, build one child page per status, then start two background requests
 * that fill the two spinners and reselect the saved entries when the remember flag is set. Save
 * sends the current filter values as a local broadcast with action "goods_filter_change" and
 * stores them, while reset clears the stored and on-screen values and then sends the emptied
 * filter. The date fields open a date picker popup, and the department group field starts
 * TableFragment for a result that onActivityResult writes back into the field.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.app.ProgressDialog;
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

import com.nortefen.activity.otheractivity.CommentOuterGoodsFragment;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.SwarmData;
import com.nortefen.cattle.TableFragment;
import com.nortefen.picker.DatePickerPopup;
import com.astuetz.PagerSlidingTabStrip;
import com.xnzn2017.R;
import network.HttpUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import widget.TitleLayout;

/**
 * Implements View.OnClickListener so that a single onClick switch handles the save button, the
 * reset button and the department group field. The title text and the date fields get their own
 * listeners instead.
 */
public class GoodsOuterMainFragment extends Fragment implements View.OnClickListener {

    // 定义tab选项栏下所有标签的标题
    private String[] statusOptions = { "已出库", "草稿暂存", "已撤销" };

    // 声明系统分栏选项框架类
    private PagerSlidingTabStrip tabstrip;

    // 声明系统横名卷轴基类
    private PagerAdapter pagerAdapter;

    // 定义系统横名卷轴组件
    private ViewPager tabViewPager;

    /**
     * Found with the same id as tabViewPager, so both fields refer to one ViewPager.
     */
    private ViewPager contentViewPager;
    // 定义系统页面卷轴集合
    private ArrayList<Fragment> pageFragments;
    // 定义系统屏幕尺寸度量类
    private DisplayMetrics displayMetrics;
    /**
     * Assigned in onCreateView before init runs. Every findViewById in findViews depends on it.
     */
    View rootView;

    private ProgressDialog progressDialog;
    /**
     * Reassigned on each pass of the page loop, so afterwards it holds only the last page created.
     */
    private CommentOuterGoodsFragment commentFragment;
    /**
     * Replaced on every fillSpinner call, so it holds the adapter of whichever spinner was filled
     * last.
     */
    private ArrayAdapter<String> adapter;
    private ArrayList<String> list;

    private Spinner outerSpinner;
    private Spinner ourTypeSpinner;
    private EditText dateFromEdit;
    private EditText dateToEdit;
    private EditText codeEdit;
    private EditText deptGroupEdit;
    private SharedPreferences prefs;
    /**
     * Created once in initPrefs and shared by save and reset. Both batch their puts and then call
     * apply.
     */
    SharedPreferences.Editor edit;
    TextView titleRight;
    Button saveButton;
    Button resetBtn;
    private TitleLayout titleLayout;
    DrawerLayout drawerLayout;
    RelativeLayout rightMenu;
    Button showContentButton;
    /**
     * Set to true by save and to false by reset. Read in setupPagers, it decides whether saved
     * values are pushed back into the fields and spinners.
     */
    boolean rememberFilter;
    
    /**
     * These cached filter values are read from the preferences in setupPagers and default to ""
     * when nothing was saved. They must be set before the loaders' UI runnables compare against
     * them.
     */
    String goodsTypeName;
    String outerTypeName;
    String deptGroupTypeName;
    String enterDateFrom;
    String enterDateTo;
    String enterCode;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_goodsoutermain, container, false);
        init();
        return rootView;
    }

    /**
     * The order matters. setupPagers reads prefs, so initPrefs must run first, and setupPagers and
     * bindListeners both use views that only findViews assigns.
     */
    private void init() {
        initPrefs();
        findViews();
        setupPagers();
        bindListeners();
    }

    private void bindListeners() {
        saveButton.setOnClickListener(this);
        resetBtn.setOnClickListener(this);
        // A tap on this field reaches onClick, which opens the table picker whose result arrives
        // in onActivityResult.
        deptGroupEdit.setOnClickListener(this);
    }
    
    private void findViews() {
        outerSpinner = (Spinner) rootView.findViewById(R.id.spi_filter_Outer_GoodsType_Name);
        dateFromEdit = (EditText) rootView.findViewById(R.id.edt_filter_OuterDate_From);
        dateToEdit = (EditText) rootView.findViewById(R.id.edt_filter_OuterDate_To);
        codeEdit = (EditText) rootView.findViewById(R.id.tv_filter_Outer_Code);
        deptGroupEdit = (EditText) rootView.findViewById(R.id.edt_filter_DeptGroupType_Name);
        ourTypeSpinner = (Spinner) rootView.findViewById(R.id.edt_filter_OuterType);
        saveButton = (Button) rootView.findViewById(R.id.bt_goodsOuter_main_save);
        resetBtn = (Button) rootView.findViewById(R.id.bt_goodsOuter_main_reset);
        // Called statically on TitleLayout, before the TitleLayout instance is looked up further
        // down.
        TitleLayout.setTitle("出库");
        TitleLayout.setRight("筛选");
        titleRight = (TextView) rootView.findViewById(R.id.titleLayout_tv_right);
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isDrawerOpen guard means a second tap while the drawer is open does nothing.
                if (!drawerLayout.isDrawerOpen(rightMenu)) {
                    drawerLayout.openDrawer(rightMenu);
                }
            }
        });
        titleLayout = (TitleLayout) rootView.findViewById(R.id.goods_outer_titlelayout);
        // The right-click callback only shows a short toast.
        titleLayout.setOnClicRightListener(new TitleLayout.OnRightClickListener() {
            @Override
            public void onRightClick() {
                Toast.makeText(getActivity(), "弹出个popwindow", Toast.LENGTH_SHORT).show();
            }
        });
        tabstrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.fragment_goods_tab);
        tabViewPager = (ViewPager) rootView.findViewById(R.id.fragment_goodsViewPager);
        contentViewPager = (ViewPager) rootView.findViewById(R.id.fragment_goodsViewPager);
        showContentButton = (Button) rootView.findViewById(R.id.btn_showContent);
        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.drawerlayout);
        rightMenu = (RelativeLayout) rootView.findViewById(R.id.right);
        // 设置DrawerLayout开关 手势滑动关闭
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The drawer starts locked closed, so a swipe cannot open it and only the title tap can.
        // It is unlocked while open so a swipe can close it, then locked again once closed.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int arg0) {
            }

            @Override
            public void onDrawerSlide(View arg0, float arg1) {
            }

            @Override
            public void onDrawerOpened(View arg0) {
                // 打开手势滑动
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View arg0) {
                // 禁止手势滑动
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });
    }

    /**
     * Sets up the tab strip and pager, builds the pages, loads the saved filter, starts both
     * spinner loaders and attaches date pickers to the two date fields.
     */
    private void setupPagers() {
        // 实例化系统屏幕尺寸度量类
        displayMetrics = getResources().getDisplayMetrics();
        // 设置系统横向卷轴适配器
        tabViewPager.setAdapter(new GoodsPagerAdapter(getActivity().getSupportFragmentManager()));
        // 设置系统选项框架类绑定系统横向卷轴组件
        tabstrip.setViewPager(tabViewPager);
        // 设置系统选项框架渲染参数
        setupTabStrip();
        // 实例化系统页面卷轴集合
        pageFragments = new ArrayList<Fragment>();
        // 为每个状态标签创建一个页面
        for (int i = 0; i < statusOptions.length; i++) {
            // Each page gets the status text at the same index. This gives three pages, matching
            // getCount and the tab titles.
            commentFragment = new CommentOuterGoodsFragment();
            commentFragment.setStatusText(statusOptions[i]);
            pageFragments.add(commentFragment);
        }
        // 设置系统横名卷轴组件绑定系统横名卷轴基类
        pagerAdapter = new GoodsPagerAdapter(getChildFragmentManager());
        contentViewPager.setAdapter(pagerAdapter);
        // 设置系统横名卷轴的组件进入首个限定页面
        contentViewPager.setCurrentItem(0);
        // These keys must match those written in onClick. The goods type is stored as
        // "goodsType_Name", while the broadcast extra is "GoodsType_Name".
        rememberFilter = prefs.getBoolean("remember_filter", false);
        goodsTypeName = prefs.getString("goodsType_Name", "");
        outerTypeName = prefs.getString("outerType", "");
        deptGroupTypeName = prefs.getString("deptGroupType_Name", "");
        enterDateFrom = prefs.getString("EnterDate_From", "");
        enterDateTo = prefs.getString("EnterDate_To", "");
        enterCode = prefs.getString("Enter_Code", "");
        // Both loaders finish asynchronously. Their UI runnables read rememberFilter and the
        // cached names, which are already assigned above.
        loadGoodsTypes("1853", "Farm");
        loadOuterTypes("1931", "Core");
        // Both branches attach the date popups. Only the remember branch also refills the three
        // text fields with the trimmed saved values.
        if (rememberFilter == true) {
            dateFromEdit.setText(enterDateFrom.trim());
            dateToEdit.setText(enterDateTo.trim());
            codeEdit.setText(enterCode.trim());
            showFilterPopup(dateFromEdit);
            showFilterPopup(dateToEdit);
        } else {
            showFilterPopup(dateFromEdit);
            showFilterPopup(dateToEdit);
        }
    }

    /**
     * Shows a cancellable progress dialog and fetches the dropdown entries on a new thread. It
     * builds a list of each object's "Name", inserts a blank at index 0 and fills ourTypeSpinner
     * on the UI thread. For example, [{"Name":"A"},{"Name":"B"}] becomes ["", "A", "B"].
     */
    private void loadOuterTypes(final String dropdownId, final String form) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在加载,请稍候...");
        progressDialog.show();

        // A new local list on each call, as in loadGoodsTypes.
        final ArrayList<String> list = new ArrayList<>();

        new Thread(new Runnable() {

            @Override
            public void run() {
                // Without current farm info no request is sent, yet the final runnable still runs
                // and fills the spinner with an empty list.
                if (APIContants.Curren_FarmInfo != null) {
                    String getOuterTypeUrl = APIContants.API_BASE + ("DropDown/Getcombox.ashx?");
                    HashMap<String, String> getOuterTypeParam = new HashMap<String, String>();
                    getOuterTypeParam.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                    // 字典Id
                    getOuterTypeParam.put("Dropdown_Id", dropdownId);
                    // 表格类型：Core
                    getOuterTypeParam.put("Form", form);
                    getOuterTypeParam.put("Logkey", APIContants.loginKey);
                    // A synchronous call that returns the response body, which is why it runs on
                    // this worker thread rather than the UI thread.
                    String jsonData = HttpUtil.postRequest(getOuterTypeUrl, getOuterTypeParam);
                    Log.i("hello", "获取出库类型接口 = " + jsonData);
                    if (jsonData != null && !"".equals(jsonData)) {
                        try {
                            JSONArray jsonArray = new JSONArray(jsonData);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String typeName = object.getString("Name");
                                list.add(typeName);
                            }
                            // The blank is inserted only after every name parsed. If parsing fails
                            // at the second element, the list keeps ["A"] with no blank at index
                            // 0.
                            list.add(0, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Closes the dialog on a parse failure. The isShowing check makes the
                            // second cancel in the final runnable harmless.
                            postToUi(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog != null && progressDialog.isShowing())
                                        progressDialog.cancel();
                                }
                            });
                        }
                    }
                }
                // Posted whatever the outcome. If the fragment has lost its activity by then,
                // postToUi drops it and the dialog is not closed here.
                postToUi(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.cancel();
                        fillSpinner(list, ourTypeSpinner);
                        // The first entry whose trimmed text equals the saved name is selected.
                        // With "B" saved and ["", "A", "B"] loaded, the selection is 2. With no
                        // match, the adapter's default first item stays selected.
                        if (rememberFilter == true) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).trim().equals(outerTypeName)) {
                                    ourTypeSpinner.setSelection(i);
                                    break;
                                }
                            }
                        } else {
                            
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns without changes when detached, because the adapter needs the activity as its
     * context.
     */
    private void fillSpinner(ArrayList<String> list, Spinner spinner) {
        if (getActivity() == null)
            return;
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Moves work onto the main thread. It silently drops the runnable when the fragment has no
     * activity.
     */
    private void postToUi(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null)
            activity.runOnUiThread(runnable);
    }

    /**
     * Returns "" when nothing is selected, for example after a failed load leaves the spinner
     * empty. This way save and reset never store or send null.
     */
    private static String selectedText(Spinner spinner) {
        Object item = spinner.getSelectedItem();
        return item == null ? "" : item.toString();
    }
    
    /**
     * Only looks up AdapterView's mOldSelectedPosition field by reflection and makes it
     * accessible. The value is never read or written, and a lookup failure is just printed.
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            try {
                // arg2为被选Item的下标
                Field field = AdapterView.class.getDeclaredField("mOldSelectedPosition");
                field.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }

    };

    /**
     * Works like loadOuterTypes but shows no progress dialog. It fills outerSpinner and matches
     * the saved goodsTypeName.
     */
    private void loadGoodsTypes(final String dropdownId, final String form) {
        final ArrayList<String> list = new ArrayList<>();

        new Thread(new Runnable() {

            @Override
            public void run() {
                if (APIContants.Curren_FarmInfo != null) {
                    String getGoodTypeUrl = APIContants.API_BASE + ("DropDown/Getcombox.ashx?");
                    HashMap<String, String> getGoodTypeParam = new HashMap<String, String>();
                    getGoodTypeParam.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
                    // 字典Id
                    getGoodTypeParam.put("Dropdown_Id", dropdownId);
                    // 表格类型：Farm
                    getGoodTypeParam.put("Form", form);
                    getGoodTypeParam.put("Logkey", APIContants.loginKey);
                    String jsonData = HttpUtil.postRequest(getGoodTypeUrl, getGoodTypeParam);
                    Log.i("hello", "取得的物资分类类型 = " + jsonData);
                    if (jsonData != null && !"".equals(jsonData)) {
                        try {
                            JSONArray jsonArray = new JSONArray(jsonData);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String typeName = object.getString("Name");
                                list.add(typeName);
                            }
                            list.add(0, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                postToUi(new Runnable() {
                    @Override
                    public void run() {
                        // outerSpinner receives these goods type names, and save stores its
                        // selection under "goodsType_Name".
                        fillSpinner(list, outerSpinner);
                        if (rememberFilter == true) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).trim().equals(goodsTypeName)) {
                                    outerSpinner.setSelection(i);
                                    break;
                                }
                            }
                        } else {
                            
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Converts sizes from dp and sp to pixels using the screen metrics, then truncates them to
     * int. At a density of 2.0 the underline is 2 px and the indicator 4 px, and 16 sp gives 32 px
     * when the scaled density is also 2.0.
     */
    private void setupTabStrip() {
        tabstrip.setShouldExpand(true);
        tabstrip.setDividerColor(Color.TRANSPARENT);
        tabstrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
        tabstrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));
        // 设置字体大小
        tabstrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
        tabstrip.setIndicatorColor(Color.parseColor("#00CACC"));
        // 选中文本的颜色
        tabstrip.setTextColor(Color.parseColor("#00CACC"));
        tabstrip.setTabBackground(0);
    }

    // 定义选项卡卷轴器巳继承Fragments自动载入的类
    class GoodsPagerAdapter extends FragmentPagerAdapter {
        /**
         * The fragment manager passed in owns the pages. This class is used with both the
         * activity's manager and the fragment's child manager.
         */
        public GoodsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes statusOptions directly, so it must stay below getCount.
            return statusOptions[position];
        }

        @Override
        public int getCount() {
            // Using the same array length keeps the page count, titles and pageFragments in step.
            return statusOptions.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns a prebuilt page instead of making a new one. FragmentPagerAdapter calls this
            // only when its manager has no fragment for that position yet.
            return pageFragments.get(position);
        }
    }

    private void initPrefs() {
        // Needs an attached activity, which holds here because initPrefs runs from onCreateView.
        prefs = getActivity().getSharedPreferences("filterSharedpreferences", Context.MODE_PRIVATE);
        edit = prefs.edit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.edt_filter_DeptGroupType_Name:
            openTableFragment(getActivity(), "add_swarm", 19);
            break;
        case R.id.bt_goodsOuter_main_save:
            // Receivers of "goods_filter_change" must read these exact extra keys. "change" is
            // always "yes".
            Intent intent = new Intent("goods_filter_change");
            intent.putExtra("change", "yes");
            intent.putExtra("Enter_Code", codeEdit.getText().toString());
            intent.putExtra("EnterDate_From", dateFromEdit.getText().toString());
            intent.putExtra("EnterDate_To", dateToEdit.getText().toString());
            intent.putExtra("GoodsType_Name", selectedText(outerSpinner));
            intent.putExtra("outerType", selectedText(ourTypeSpinner));
            intent.putExtra("deptGroupType_Name", deptGroupEdit.getText().toString());
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

            // Setting the remember flag makes the next creation restore these values into the
            // fields and spinners.
            edit.putBoolean("remember_filter", true);
            edit.putString("goodsType_Name", selectedText(outerSpinner));
            edit.putString("EnterDate_From", dateFromEdit.getText().toString());
            edit.putString("EnterDate_To", dateToEdit.getText().toString());
            edit.putString("Enter_Code", codeEdit.getText().toString());
            edit.putString("outerType", selectedText(ourTypeSpinner));
            edit.putString("deptGroupType_Name", deptGroupEdit.getText().toString());
            edit.apply();

            // Closing the drawer triggers onDrawerClosed, which locks it closed again.
            drawerLayout.closeDrawers();
            break;
        case R.id.bt_goodsOuter_main_reset:
            // Clears the stored values first, then the fields, then moves both spinners to index
            // 0, which is the blank entry after a successful load.
            edit.putBoolean("remember_filter", false);
            edit.putString("goodsType_Name", "");
            edit.putString("EnterDate_From", "");
            edit.putString("EnterDate_To", "");
            edit.putString("Enter_Code", "");
            edit.putString("outerType", "");
            edit.putString("deptGroupType_Name", "");
            dateFromEdit.setText("");
            dateToEdit.setText("");
            codeEdit.setText("");
            deptGroupEdit.setText("");
            ourTypeSpinner.setSelection(0);
            outerSpinner.setSelection(0);
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            edit.apply();

            // Built from the widgets that were just cleared, so it carries empty strings, or
            // whatever entry sits at spinner index 0.
            Intent intent1 = new Intent("goods_filter_change");
            intent1.putExtra("change", "yes");
            intent1.putExtra("Enter_Code", codeEdit.getText().toString());
            intent1.putExtra("EnterDate_From", dateFromEdit.getText().toString());
            intent1.putExtra("EnterDate_To", dateToEdit.getText().toString());
            intent1.putExtra("GoodsType_Name", selectedText(outerSpinner));
            intent1.putExtra("outerType", selectedText(ourTypeSpinner));
            intent1.putExtra("deptGroupType_Name", deptGroupEdit.getText().toString());
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent1);

            drawerLayout.closeDrawers();
            break;
        default:
            break;
        }

    }
    
    /**
     * 打开一个 table fragment，从中选择 item，并自动填充到提交表单中
     */
    public void openTableFragment(Activity activity, String fieldType, int result_field_idx) {
        // The request code is the caller's index, 19 from onClick. The "add_swarm" field type
        // matches the extra key onActivityResult reads back.
        Intent intent = new Intent(activity, TableFragment.class);
        intent.putExtra("field_type", fieldType);
        startActivityForResult(intent, result_field_idx);
    }

    /**
     * Each call builds its own popup, so the from and to fields each keep a separate picker. The
     * view's existing click listener is replaced by one that shows the popup at the bottom of the
     * screen.
     */
    private void showFilterPopup(final View view) {
        final DatePickerPopup datePicker = new DatePickerPopup(getActivity());
        // 修改popupWindow的输入方式
        datePicker.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 设置软键盘弹出时调整布局大小
        datePicker.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        // 设置popwindow的dismiss 监听器，用于Time widget 获取edt
        datePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The picked date is copied only when the popup was submitted, so dismissing
                // without submitting leaves the field unchanged.
                if (datePicker.submitted && view instanceof EditText)
                    ((EditText) view).setText(datePicker.date);
            }
        });
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SwarmData swarmData;
        // Switches on the result code, not the request code. Only 123127 is handled, and every
        // other code, including a cancel, is ignored.
        switch (resultCode) {
        case 123127:
        	// Reads the SwarmData under "add_swarm", the same key that openTableFragment sent as
        	// field_type.
        	swarmData = (SwarmData) data.getSerializableExtra("add_swarm");
        	deptGroupEdit.setText(swarmData.getDeptGroupType_Name());
            break;
        default:
            break;
        }
    }
}
