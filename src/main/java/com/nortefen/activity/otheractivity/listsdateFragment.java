/*
 * Lists the cattle flagged by one early-warning project, lets the user select rows, and opens
 * entry screens for the selected ear numbers. ProjectName must be set through setProjectName
 * before the view is built, because it picks the column headings and the ProjectCode sent with
 * every request. onCreateView builds the view once and requests the barn groups. The group result
 * fills the second spinner, and a choice there requests page 1 of all cattle or of one group;
 * onCallbackFromThread then appends each page through applyResultData into the shared list.
 * Refresh, load-more, selection and the entry launchers all read list, PageIndex, iPageTotal and
 * spinner. A scan button hands handler2 to the reader service, and handler2 shows a dialog when a
 * read tag matches a listed animal's RFID ear number.
 */
package com.nortefen.activity.otheractivity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dhcc.android.itsmob.view.XListView;
import com.nortefen.activity.workactivity.AddForbidActivity;
import com.nortefen.activity.workactivity.AddHeatActivity;
import com.nortefen.activity.workactivity.AddStrayActivity;
import com.nortefen.activity.workactivity.AddToneGroupActivity;
import com.nortefen.activity.workactivity.AddTrimActivity;
import com.nortefen.activity.workactivity.AddWeanActivity;
import com.nortefen.activity.workactivity.BreedingActivity;
import com.nortefen.activity.workactivity.BscActivity;
import com.nortefen.activity.workactivity.CalvingActivity;
import com.nortefen.activity.workactivity.CalvingMonitorNActivity;
import com.nortefen.activity.workactivity.CancelForbidActivity;
import com.nortefen.activity.workactivity.DeadteatActivity;
import com.nortefen.activity.workactivity.DiseaseActivity;
import com.nortefen.activity.workactivity.DryMilkActivity;
import com.nortefen.activity.workactivity.EarnumChangeActivity;
import com.nortefen.activity.workactivity.InitialSurveyActivity;
import com.nortefen.activity.workactivity.MiscarryActivity;
import com.nortefen.activity.workactivity.RecheckActivity;
import com.nortefen.activity.workactivity.RecoverListActivity;
import com.nortefen.activity.workactivity.TeatRecoverActivity;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.CCattleGroupDetialInfo;
import com.nortefen.bean.GroupInfo;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.nortefen.cattle.ImgAddActivity;
import com.speedata.libuhf.bean.Tag_Data;
import com.xnzn2017.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.DateUtil;

/**
 * Serves as the callback for three sources: ThreadCallBack receives network results in
 * onCallbackFromThread, XListViewListener receives pull-to-refresh and load-more, and
 * OnClickListener handles the event button, the order header and the scan button.
 */
public class listsdateFragment extends Fragment implements View.OnClickListener, XListView.XListViewListener,
        ThreadCallBack {
    /**
     * Next page number to request. Each page starts at 1, and applyResultData increments it after
     * every applied result, so after the first page it is 2.
     */
    int PageIndex = 1;
    /**
     * Page total parsed from element 1 of the result's table title. It stays 0 until a list result
     * arrives, so load-more before that shows the no-more toast because 1 <= 0 is false.
     */
    int iPageTotal = 0;
    private int datasize = 1;
    /**
     * Created and shown by requestGroupList, cancelled when the group result arrives, and
     * dismissed in onDestroy.
     */
    ProgressDialog pd;
    private Spinner countySpinner;
    ArrayAdapter<String> countyAdapter = null;
    /**
     * Labels for the event spinner. The position chosen is the case number switched on in
     * itemSelectedListener, where positions 0 and 12 have no case and do nothing.
     */
    private String[] county = new String[]{"请选择事件", "调群", "离群", "拍照", "配种", "初检", "复检", "干奶", "产犊",
            "流产", "发病", "康复", "个体", "评分", "发情未配", "修蹄", "断奶", "产后护理", "禁配", "解禁", "瞎乳区", "瞎乳区恢复", "修改耳号"};
    /**
     * Created in setupListView and used only to post the refresh and load-more work. It is null
     * until the view has been built.
     */
    private Handler handler;
    /**
     * Rows shown in the list view, each carrying its own selection flag. applyResultData replaces
     * the reference with the first page it receives, refresh empties it, and getSelectedEarNums
     * reads the flags.
     */
    List<CCattleGroupDetialInfo> list = new ArrayList<CCattleGroupDetialInfo>();
    private String modle;
    /**
     * Null until the first list result arrives while the fragment is attached to an activity;
     * applyResultData builds it over list.
     */
    private CattleGroupAdapter listViewAdapter;
    /**
     * Display name of the early-warning project. It must be non-null before onCreateView, because
     * updateTitles and getProjectName call contains on it once every exact match fails.
     */
    private String ProjectName;
    /**
     * Never added to the layout. handler2 uses its checked state as a mute flag, and a tag match
     * sets it so that the next new-tag branch plays one sound.
     */
    private CheckBox muteCheckBox;
    /**
     * Reader service obtained in onCreateView. handler2, the scan button, the match dialog and the
     * lifecycle methods each call it.
     */
    private com.speedata.libuhf.IUHFService iuhfService;
    /**
     * Group spinner filled from the group result. Position 0 is the prepended all-groups entry.
     */
    private Spinner titlesecond;
    private TextView titlefirst;
    private TextView titlethird;
    private TextView titlefour;
    private Button event;
    private LinearLayout orderbycattlenumber;
    /**
     * Flipped by each click on the order header. It is only logged here; nothing sorts the list.
     */
    private boolean flag = false;
    private Button Search_Tag;
    /**
     * True while the scan button is in its stop state. Each click flips it and changes the button
     * text.
     */
    private boolean inSearch = false;
    private String num = "";
    private TextView cownums;
    private int cowercount;
    private Button Action;
    /**
     * Number of read messages handler2 has received since the scan button last started a scan.
     */
    private long scant = 0;
    /**
     * Each distinct tag value seen so far, with the number of times it was read. Nothing in this
     * class clears it, so a value is checked against the list only the first time it is read.
     */
    private List<TagCount> firm = new ArrayList<TagCount>();
    //声音池
    private SoundPool soundPool;
    //音频id
    private int soundId;
    private CheckBox allselect;
    private String ProjectName2;
    /**
     * The chosen group name, held separately by each instance of this fragment.
     */
    private String selectedGroup;
    /**
     * List mode: 1 for all groups, 2 for the group in selectedGroup. It is 0 before any
     * group-spinner choice, and in that mode refresh and load-more request nothing.
     */
    private int spinner;
    private XListView xlv;
    /**
     * Receives reader results on the main thread. Only what == 1 is handled, and its obj must be a
     * List of Tag_Data.
     */
    Handler handler2 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    scant++;
                    // Plays a sound on every tenth message unless muted. For example, scant values
                    // 10 and 20 each play once, and 11 to 19 play nothing.
                    if (!muteCheckBox.isChecked() && (scant % 10 == 0)) {
                        //播放
                        soundPool.play(soundId, 1, 1, 0, 0, 1);
                        Log.i("hello", "scant % 50后 = " + scant);
                    }
                    List<Tag_Data> tags = (List<Tag_Data>) msg.obj;
                    // Collects the b value of every tag in the message, keeping the order of the
                    // list.
                    String[] epcs = new String[tags.size()];
                    for (int i = 0; i < tags.size(); i++) {
                        epcs[i] = tags.get(i).b;
                        byte[] data = tags.get(i).b.getBytes();
                    }
                    for (int index = 0; index < epcs.length; index++) {
                        // Linear search of firm. j is left equal to firm.size() only when the
                        // value has not been seen, and that case is tested below.
                        int j = 0;
                        for (j = 0; j < firm.size(); j++) {
                            if (epcs[index].equals(firm.get(j).epc)) {
                                firm.get(j).count++;
                                break;
                            }
                        }
                        // First sighting of a value. Each listed row whose trimmed RFID ear number
                        // equals the trimmed value calls iuhfService.d(), shows EarNumDialog with
                        // the row's ear number and checks the mute box.
                        if (j == firm.size()) {
                            for (int x = 0; x < list.size(); x++) {
                                Log.i("hello", "EarNumRFID = " + epcs[index]);
                                Log.i("hello", "list(x).getEarNumRFID() = " + list.get(x).getEarNumRFID());
                                String tag = list.get(x).getEarNumRFID();
                                if (list.get(x).getEarNumRFID().trim().equals(epcs[index].trim())) {
                                    iuhfService.d();
                                    new EarNumDialog(getActivity(), list.get(x).getEarNum()).show();
                                    muteCheckBox.setChecked(true);
                                }
                            }
                            // Recorded with a count of 1 so that later reads only increment it.
                            // When a match just checked the mute box, the sound plays once here
                            // and the box is cleared again.
                            firm.add(new TagCount(epcs[index], 1));
                            if (muteCheckBox.isChecked()) {
                                //播放
                                soundPool.play(soundId, 1, 1, 0, 0, 1);
                                muteCheckBox.setChecked(false);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    };
    private View rootView;
    int unusedCounterI;
    int unusedCounterJ;
    private View myView;
    private int init_progress = 0;
    private PowerManager powerManager = null;
    private PowerManager.WakeLock wakeLock = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // After the fragment's view is destroyed and recreated, the view inflated first is reused
        // rather than inflated again, so the requests in init are not sent again. It is first
        // removed from its old parent, because Android throws IllegalStateException when a view
        // that already has a parent is added to another.
        if (myView != null) {
            ViewGroup parent = (ViewGroup) myView.getParent();
            if (parent != null)
                parent.removeView(myView);
            return myView;
        } else {
            rootView = inflater.inflate(R.layout.fragment_listsdate,
                    container, false);
            myView = rootView;
            Log.i("hello", "onCreateView = " + init_progress);
            modle = com.speedata.libuhf.utils.SharedXmlUtil.a(getActivity()).a("modle", "");
            iuhfService = com.speedata.libuhf.UHFManager.getUHFService(getActivity());
            // Runs only on the first creation. It needs myView set, because findViews looks up
            // every widget in it.
            init();
            return myView;
        }
    }

    private void init() {
        // findViews must come first, since setupListView and bindListeners use the fields it
        // assigns.
        findViews();
        setupListView();
        bindListeners();
    }

    private void bindListeners() {
        // The scan button's listener is attached in findViews. These two clicks both go to
        // onClick.
        event.setOnClickListener(this);
        orderbycattlenumber.setOnClickListener(this);
    }

    private void setupListView() {
        // Shows the progress dialog and sends the group request. The cattle list itself is loaded
        // only when the group spinner reports a selection after that result arrives.
        requestGroupList();
        countyAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, county);
        countySpinner.setAdapter(countyAdapter);
        // The listener is attached after the initial selection is set. Even if position 0 is
        // reported later, itemSelectedListener has no case for it.
        countySpinner.setSelection(0, true);
        countySpinner.setOnItemSelectedListener(itemSelectedListener);
        updateTitles(ProjectName);
        handler = new Handler();
        xlv.setOnItemClickListener(listener);
        xlv.setXListViewListener(this);
        // 设置是否可以下拉刷新
        xlv.setPullRefreshEnable(true);
        // 设置是否可以上拉加载
        xlv.setPullLoadEnable(true);
        // 设置上次刷新的时间
        xlv.setRefreshTime(new Date().toString());
    }

    /**
     * Looks for the menu entry with id 5180 in the permission list. If its auth is "1", it opens
     * RecoverListActivity with the single selected ear number under "earnum", or with no extra
     * when nothing is selected. If more than one row is selected it shows a toast and returns, and
     * auth "0" shows the no-permission toast. When no entry has that id, nothing happens.
     */
    private void openRecoverList() {
        Intent intent = new Intent(getActivity(), RecoverListActivity.class);
        for (int i = 0; i < APIContants.arrayList0.size(); i++) {
            if (APIContants.arrayList0.get(i).getMenu_id().equals("5180")) {
                if (APIContants.arrayList0.get(i).getAuth()
                        .equals("1")) {
                    if (getSelectedEarNums() != null) {
                        if (getSelectedEarNums().contains(",")) {
                            Toast.makeText(getActivity(), "康复只能单录入",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            intent.putExtra("earnum", getSelectedEarNums());
                        }
                    }
                    startActivity(intent);
                } else {
                    if (APIContants.arrayList0.get(i).getMenu_id()
                            .equals("5180")
                            && APIContants.arrayList0.get(i).getAuth()
                            .equals("0")) {
                        Toast.makeText(getActivity(), "您没有权限",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }


        }
    }

    /**
     * Sets the two variable column headings and the event button text from the project name. Most
     * names must match exactly, but three are matched with contains after the exact checks. A name
     * that matches nothing leaves the current texts unchanged.
     */
    private void updateTitles(String ProjectName) {
        if ("产后90天未配".equals(ProjectName)) {
            titlethird.setText("胎次");
            titlefour.setText("产后天数");
            event.setText("配种");
            checkAlarms("产后90天未配");
        } else if ("产后180天未孕".equals(ProjectName)) {
            titlethird.setText("繁殖状态");
            titlefour.setText("产后天数");
            event.setText("配种");
            checkAlarms("产后180天未孕");
        } else if ("青年牛16月龄未配".equals(ProjectName)) {
            titlethird.setText("月龄");
            titlefour.setText("繁殖状态");
            event.setText("配种");
            checkAlarms("青年牛16月龄未配");
        } else if ("青年牛20月龄未孕".equals(ProjectName)) {
            titlethird.setText("月龄");
            titlefour.setText("繁殖状态");
            event.setText("配种");
            checkAlarms("青年牛20月龄未孕");
        } else if ("青年牛发情初配".equals(ProjectName)) {
            titlethird.setText("月龄");
            titlefour.setText("繁殖状态");
            event.setText("配种");
            checkAlarms("青年牛发情初配");
        } else if ("配后返情监测".equals(ProjectName)) {
            titlethird.setText("繁殖状态");
            titlefour.setText("配后天数");
            event.setText("配种");
            checkAlarms("配后返情监测");
        } else if ("过自愿等待期应配牛".equals(ProjectName)) {
            titlethird.setText("繁殖状态");
            titlefour.setText("产后天数");
            event.setText("配种");
            checkAlarms("过自愿等待期应配牛");
        } else if ("移出产房".equals(ProjectName)) {
            titlethird.setText("胎次");
            titlefour.setText("泌乳天数");
            event.setText("调群");
            checkAlarms("移出产房");
        } else if ("禁配通知".equals(ProjectName)) {
            titlethird.setText("繁殖状态");
            titlefour.setText("牛只类别");
            event.setText("禁配");
            checkAlarms("禁配通知");
        } else if ("预计干奶".equals(ProjectName)) {
            titlethird.setText("胎次");
            titlefour.setText("距干奶");
            event.setText("干奶");
            checkAlarms("预计干奶");
        } else if ("产后子宫检查".equals(ProjectName)) {
            titlethird.setText("胎次");
            titlefour.setText("泌乳天数");
            event.setText("保健");
            checkAlarms("产后子宫检查");
        } else if ("产后监控".equals(ProjectName)) {
            titlethird.setText("胎次");
            titlefour.setText("泌乳天数");
            event.setText("保健");
            checkAlarms("产后监控");
        } else if ("成母牛妊检".equals(ProjectName)) {
            titlethird.setText("繁殖状态");
            titlefour.setText("配后天数");
            event.setText("初检");
            checkAlarms("成母牛妊检");
        } else if ("超期未愈".equals(ProjectName)) {
            titlethird.setText("牛只类别");
            titlefour.setText("发病天数");
            event.setText("康复");
            checkAlarms("超期未愈");
        } else if ("瞎乳区牛淘汰".equals(ProjectName)) {
            titlethird.setText("繁殖状态");
            titlefour.setText("瞎乳区数量");
            event.setText("离群");
            checkAlarms("瞎乳区牛淘汰");
        } else if ("犊牛拍照".equals(ProjectName)) {
            titlethird.setText("月龄");
            titlefour.setText("牛只类别");
            event.setText("拍照");
            checkAlarms("犊牛拍照");
        } else if ("犊牛断奶".equals(ProjectName)) {
            titlethird.setText("日龄");
            titlefour.setText("体重");
            event.setText("断奶");
            checkAlarms("犊牛断奶");
        } else if ("青年牛转围产".equals(ProjectName)) {
            titlethird.setText("繁殖状态");
            titlefour.setText("距产犊");
            event.setText("调群");
            checkAlarms("青年牛转围产");
        } else if (ProjectName.contains("干奶牛转围产")) {
            titlethird.setText("胎次");
            titlefour.setText("距产犊");
            event.setText("调群");
            checkAlarms("干奶牛转围产");
        } else if (ProjectName.contains("称量")) {
            titlethird.setText("月龄");
            titlefour.setText("上次称重");
            event.setText("称量");
            checkAlarms("称量");
        } else if (ProjectName.contains("青年牛妊检")) {
            titlethird.setText("繁殖状态");
            titlefour.setText("配后天数");
            event.setText("初检");
            checkAlarms("青年牛妊检");
        } else if ("预计产犊".equals(ProjectName)) {
            titlethird.setText("胎次");
            titlefour.setText("距产犊");
            event.setText("产犊");
            checkAlarms("预计产犊");
        } else if ("产后瘫痪检查".equals(ProjectName)) {
            titlethird.setText("胎次");
            titlefour.setText("距产犊");
            event.setText("保健");
            checkAlarms("产后瘫痪检查");
        } else if ("同期发情".equals(ProjectName)) {
            titlethird.setText("同期操作");
            titlefour.setText("系统提示操作时间");
            event.setText("OK");
            checkAlarms("同期发情");
        } else if ("超期未产".equals(ProjectName)) {
            titlethird.setText("胎次");
            titlefour.setText("距产犊");
            event.setText("产犊");
            checkAlarms("超期未产");
        } else if ("超期未干奶".equals(ProjectName)) {
            titlethird.setText("胎次");
            titlefour.setText("距干奶");
            event.setText("干奶");
            checkAlarms("超期未干奶");
        } else if ("屡配不孕".equals(ProjectName)) {
            titlethird.setText("繁殖状态");
            titlefour.setText("配次");
            event.setText("配种");
            checkAlarms("屡配不孕");
        } else if ("体况评分".equals(ProjectName)) {
            titlethird.setText("泌乳天数");
            titlefour.setText("怀孕天数");
            event.setText("体况评分");
            checkAlarms("体况评分");
        } else if ("同期发情(新版)".equals(ProjectName)) {
            titlethird.setText("繁殖状态");
            titlefour.setText("操作名称");
            event.setText("配种");
            checkAlarms("同期发情(新版)");
        } else if ("初检".equals(ProjectName)) {
            titlethird.setText("繁殖状态");
            titlefour.setText("配后天数");
            event.setText("初检");
            checkAlarms("初检");
        } else if ("复检".equals(ProjectName)) {
            titlethird.setText("繁殖状态");
            titlefour.setText("配后天数");
            event.setText("复检");
            checkAlarms("复检");
        }
    }

    /**
     * Must run after myView is assigned, since every lookup goes through it. It also attaches the
     * select-all and scan listeners.
     */
    private void findViews() {
        allselect = (CheckBox) myView.findViewById(R.id.listmain_cb_allselect);
        allselect.setOnCheckedChangeListener(AllSelectlistener);
        cownums = (TextView) myView.findViewById(R.id.listsdate_tv_cownums);
        countySpinner = (Spinner) myView.findViewById(R.id.listsdate_spinner);
        titlesecond = (Spinner) myView.findViewById(R.id.listsdate_title_second);
        titlefirst = (TextView) myView.findViewById(R.id.listdate_title_first);
        titlethird = (TextView) myView.findViewById(R.id.listsdate_title_third);
        titlefour = (TextView) myView.findViewById(R.id.listsdate_title_four);
        event = (Button) myView.findViewById(R.id.listsdate_bt_event);
        Search_Tag = (Button) myView.findViewById(R.id.listsdate_bt_search);
        orderbycattlenumber = (LinearLayout) myView.findViewById(R.id.listsdate_ll_orderbycattlenumber);
        xlv = (XListView) myView.findViewById(R.id.xListView);
        Action = (Button) myView.findViewById(R.id.btn_search_action);
        Action.setOnClickListener(this);
        // Built in code, not looked up in the layout, so it is never displayed and serves only as
        // a state holder.
        muteCheckBox = new CheckBox(getActivity());
        muteCheckBox.setChecked(false);
        // A pool limited to one stream at a time, released in onDestroy.
        soundPool = new SoundPool(1, android.media.AudioManager.STREAM_MUSIC, 0);

    }

    /**
     * Shows the matched ear number. Both the yes and no buttons dismiss the dialog and call
     * iuhfService.c(), so they behave the same.
     */
    class EarNumDialog extends Dialog implements android.content.DialogInterface.OnClickListener {
        private Context context;
        private String earNum;
        private Button yesButton;
        private Button noButton;
        private TextView earNumText;

        public EarNumDialog(Context context, String number) {
            super(context);
            this.context = context;
            earNum = number;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_addstray_layout2);
            earNumText = (TextView) findViewById(R.id.txt_stray_earnum2);
            yesButton = (Button) findViewById(R.id.is);
            noButton = (Button) findViewById(R.id.no);
            earNumText.setText(earNum);
            yesButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    iuhfService.c();
                }
            });
            noButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    iuhfService.c();
                }
            });
        }

        @Override
        public void onClick(DialogInterface arg0, int arg1) {
        }

    }

    /**
     * One distinct tag value and its read count. toString gives, for example, "E1  ( 3 )" for
     * value E1 read three times.
     */
    class TagCount {
        String epc;
        int count;

        public TagCount(String Epcstr, int Epcint) {
            this.epc = Epcstr;
            this.count = Epcint;
        }

        @Override
        public String toString() {
            return epc + "  ( " + count + " )";
        }
    }

    private void checkAlarms(final String ProjectName) {
        new Thread(new Runnable() {
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {// 别忘了，新建线程不能直接更新界面，要通过这种方法
                    public void run() {
                        for (int i = 0; i < APIContants.alarmlist.size(); i++) {
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Scans every permission entry. For each entry whose id is menu_id and whose auth is "1", it
     * opens class1 with the comma-joined selected ear numbers under "cattlenums", leaving the
     * extra out when nothing is selected. Auth "0" shows the no-permission toast, and other auth
     * values do nothing. If the list holds the id twice, the screen opens once per entry.
     */
    public void onclickspinner(String menu_id, Class<?> class1) {
        for (int i = 0; i < APIContants.arrayList0.size(); i++) {
            if (APIContants.arrayList0.get(i).getMenu_id().equals(menu_id)) {
                if (APIContants.arrayList0.get(i).getAuth().equals("1")) {
                    Intent intent = new Intent(getActivity(), class1);
                    if (getSelectedEarNums() != null) {
                        intent.putExtra("cattlenums", getSelectedEarNums());
                    }
                    startActivity(intent);
                } else {
                    if (APIContants.arrayList0.get(i).getMenu_id()
                            .equals(menu_id)
                            && APIContants.arrayList0.get(i).getAuth().equals("0")) {
                        Toast.makeText(getActivity(), "您没有权限",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Same lookup as onclickspinner, but it refuses more than one selected row. For example, "A,B"
     * splits into 2 parts, so it shows a toast and returns before starting anything. With nothing
     * selected, the extra is put with a null value.
     */
    public void onclickspinnerSingle(String menu_id, Class<?> class1) {
        for (int i = 0; i < APIContants.arrayList0.size(); i++) {
            if (APIContants.arrayList0.get(i).getMenu_id().equals(menu_id)) {
                if (APIContants.arrayList0.get(i).getAuth().equals("1")) {
                    Intent intent = new Intent(getActivity(), class1);
                    String str = getSelectedEarNums();
                    if (str != null) {
                        String[] strs = str.split(",");
                        if(strs.length > 1){
                            Toast.makeText(getActivity(), "只能单录入",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        intent.putExtra("cattlenums", getSelectedEarNums());
                    }else {
                        intent.putExtra("cattlenums", getSelectedEarNums());
                    }
                    startActivity(intent);
                } else {
                    if (APIContants.arrayList0.get(i).getMenu_id()
                            .equals(menu_id)
                            && APIContants.arrayList0.get(i).getAuth().equals("0")) {
                        Toast.makeText(getActivity(), "您没有权限",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Maps a project display name to the ProjectCode sent to the server, using exact matches
     * except for three contains checks. An unmatched name returns the empty string.
     */
    public String getProjectName(String projectName) {
        String projectcode = "";
        if ("产后90天未配".equals(projectName)) {
            projectcode = "chwp";
        } else if ("产后180天未孕".equals(projectName)) {
            projectcode = "chwy";
        } else if ("青年牛16月龄未配".equals(projectName)) {
            projectcode = "ylwp";
        } else if ("青年牛20月龄未孕".equals(projectName)) {
            projectcode = "ylwy";
        } else if ("青年牛发情初配".equals(projectName)) {
            projectcode = "qnnfqcp";
        } else if ("配后返情监测".equals(projectName)) {
            projectcode = "fqfptz";
        } else if ("过自愿等待期应配牛".equals(projectName)) {
            projectcode = "chfqpztz";
        } else if ("移出产房".equals(projectName)) {
            projectcode = "yccftz";
        } else if ("禁配通知".equals(projectName)) {
            projectcode = "jptz";
        } else if ("预计干奶".equals(projectName)) {
            projectcode = "gntz";
        } else if ("产后子宫检查".equals(projectName)) {
            projectcode = "chzgjctz";
        } else if ("产后监控".equals(projectName)) {
            projectcode = "chjhtz";
        } else if ("成母牛妊检".equals(projectName)) {
            projectcode = "fjtz";
        } else if ("休药期通知".equals(projectName)) {
            projectcode = "tyqtz";
        } else if ("超期未愈".equals(projectName)) {
            projectcode = "zjncqtz";
        } else if ("瞎乳区牛淘汰".equals(projectName)) {
            projectcode = "xrqttyj";
        } else if ("犊牛拍照".equals(projectName)) {
            projectcode = "wzpn";
        } else if ("犊牛断奶".equals(projectName)) {
            projectcode = "dntz";
        } else if ("青年牛转围产".equals(projectName)) {
            projectcode = "qnnyrcftz";
        } else if (projectName.contains("干奶牛转围产")) {
            projectcode = "jcnyrcftz";
        } else if (projectName.contains("称量")) {
            projectcode = "cztz";
        } else if (projectName.contains("青年牛妊检")) {
            projectcode = "cjtz";
        } else if ("预计产犊".equals(projectName)) {
            projectcode = "lctz";
        } else if ("产后瘫痪检查".equals(projectName)) {
            projectcode = "chthjctz";
        } else if ("同期发情".equals(projectName)) {
            projectcode = "tqtz";
        } else if ("超期未产".equals(projectName)) {
            projectcode = "cqwc";
        } else if ("超期未干奶".equals(projectName)) {
            projectcode = "cqwgn";
        } else if ("屡配不孕".equals(projectName)) {
            projectcode = "lpby";
        } else if ("体况评分".equals(projectName)) {
            projectcode = "tkpftz";
        } else if ("同期发情(新版)".equals(projectName)) {
            projectcode = "tqtzN";
        } else if ("初检".equals(projectName)) {
            projectcode = "cjtzN";
        } else if ("复检".equals(projectName)) {
            projectcode = "fjtzN";
        }
        return projectcode;
    }


    /**
     * Must be called before the view is created, because setupListView and the first requests read
     * ProjectName.
     */
    public void setProjectName(String ProjectName) {
        this.ProjectName = ProjectName;
    }

    /** 下拉刷新 */
    @Override
    public void onRefresh() {
        // Runs one second later. It stops the refresh animation, resets paging to page 1 and
        // empties list, so applyResultData takes its first-page path when the new result arrives.
        // The adapter is notified right away, so the list shows empty until then. With spinner 0,
        // only the animation is stopped.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xlv.stopRefresh();
                if (spinner == 1) {
                    PageIndex = 1;
                    iPageTotal = 0;
                    list.clear();
                    requestCattleList();
                    listViewAdapter.notifyDataSetChanged();
                } else if (spinner == 2) {
                    PageIndex = 1;
                    iPageTotal = 0;
                    list.clear();
                    requestCattleByGroup(selectedGroup);
                    listViewAdapter.notifyDataSetChanged();
                }
            }
        }, 1000);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reader calls are wrapped so that an exception from the service is printed instead of
        // ending onResume.
        try {
            if (iuhfService != null) {
                isReaderConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isReaderConnected() {
        // Returns false when iuhfService.a() returns 0 and true for any other value.
        return iuhfService.a() == 0 ? false : true;
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (iuhfService != null) {
                // Called on every stop, including when another activity covers this one, and
                // exceptions are printed, not thrown.
                iuhfService.b();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 加载更多 */
    @Override
    public void onLoadMore() {
        // Posted with no delay. It requests page PageIndex in the current mode while PageIndex <=
        // iPageTotal. For example, with iPageTotal 3, pages 2 and 3 load; after page 3, PageIndex
        // is 4 and the no-more toast shows, where the literal 0 is Toast.LENGTH_SHORT.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xlv.stopLoadMore();
                if (PageIndex <= iPageTotal) {
                    if (spinner == 1) {
                        requestCattleList();
                    } else if (spinner == 2) {
                        requestCattleByGroup(selectedGroup);
                    }
                } else {
                    Toast.makeText(getActivity(), "没有更多", 0).show();
                }
            }
        }, 0);
    }

    /**
     * A null result is ignored. When list is empty, the page becomes list and a new adapter is
     * set; if that page is itself empty, the next result takes this path again. Otherwise each row
     * is appended through the adapter. Both paths advance PageIndex by one and reapply the titles.
     */
    private void applyResultData(ResultData resultData) {
        if (resultData == null) {
            return;
        }

        List<CCattleGroupDetialInfo> datalist = resultData.getArrayList();
        // 第一次获取数据
        if (list.size() == 0) {
            list = datalist;
            if(getActivity()!=null){
                listViewAdapter = new CattleGroupAdapter(getActivity(), list, ProjectName);
            }
            xlv.setAdapter(listViewAdapter);
            updateTitles(ProjectName);
            PageIndex++;

        } else {
            for (int i = 0; i < datalist.size(); i++) {
                listViewAdapter.addItem(datalist.get(i));
            }
            updateTitles(ProjectName);
            listViewAdapter.notifyDataSetChanged();
            PageIndex++;
        }
    }

    @Override
    public void onCallbackFromThread(ResultData resultData, int markerId) {
        if (resultData != null) {
            switch (markerId) {
                case APIContants.GETCOWALERTDETIAL_TASKID:
                    // For both list requests, element 1 of the table title is parsed as the page
                    // total and element 0 is shown as the cattle count. A non-numeric element 1
                    // throws NumberFormatException out of this callback after the rows have
                    // already been applied.
                    applyResultData(resultData);
                    iPageTotal = Integer.parseInt((String) resultData.getTabletitle().get(1));
                    datasize = iPageTotal;

                    cownums.setText((String) resultData.getTabletitle()
                            .get(0));
                    break;

                case APIContants.GETEARLYWARNINGINFOBYGROUP:
                    applyResultData(resultData);
                    iPageTotal = Integer.parseInt((String) resultData.getTabletitle().get(1));
                    Log.i("hello", "总牛头数 = "
                            + resultData.getTabletitle().get(0));
                    cownums.setText((String) resultData.getTabletitle()
                            .get(0));
                    datasize = iPageTotal;
                    break;
                // The local list declared here shadows the field, so the cattle rows are left
                // untouched.
                case APIContants.GETEARLYWARNINGINFOGROUT:
                    if (pd != null && pd.isShowing()) {
                        pd.cancel();
                    }
                    List<GroupInfo> list = new ArrayList<GroupInfo>();
                    list = resultData.getArrayList3();
                    List<String> Group_Names = new ArrayList<String>();
                    for (int i = 0; i < list.size(); i++) {
                        Group_Names.add(list.get(i).getGroup_Name());
                        Log.i("hello", "栋舍  =" + list.get(i).getGroup_Name());
                    }
                    // The all-groups entry is put at index 0, and selectedlistener treats position
                    // 0 as all groups. Every server group therefore sits one position later, for
                    // example the first group at position 1.
                    Group_Names.add(0, "全部");
                    String[] county_Group_Names = Group_Names.toArray(new String[Group_Names
                            .size()]);
                    // Reassigns countyAdapter to the group names, and selectedlistener reads group
                    // names back through this field. countySpinner keeps the event adapter it was
                    // given in setupListView.
                    countyAdapter = new ArrayAdapter<String>(getActivity(),
                            R.layout.spinner_item, county_Group_Names);
                    titlesecond.setAdapter(countyAdapter);
                    titlesecond.setOnItemSelectedListener(selectedlistener);
                    break;
                default:
                    break;
            }
        } else {
            DisplayToast("获取数据失败！");
        }
    }

    /**
     * Opens CattleBasicActivity with the tapped row's ear number, group and other fields, passed
     * as strings.
     */
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            int position = arg2 - 1;
            String reproductiveBatch = list.get(position - 1).getAfterInsemDay();
            String EarNum = list.get(position - 1).getEarNum();
            String bodyWeight = list.get(position - 1).getFertilityStatus();
            String GroupName = list.get(position - 1).getGroupName();
            String inscminationCount = list.get(position - 1).getInscminationNumber();
            String lactancyDays = list.get(position - 1).getLactationNumber();
            String lactationCount = list.get(position - 1).getMilkDay();
            String monthChasm = list.get(position - 1).getMonthAge();
            String onCallOption = list.get(position - 1).getOrderNum();
            CattleBasicActivity.actionStart(getActivity(), EarNum, reproductiveBatch,
                    bodyWeight, GroupName, inscminationCount, lactancyDays,
                    lactationCount, monthChasm, onCallOption);
        }
    };

    /**
     * Runs on a new thread and sets every row's selection flag to the new checked state. The
     * adapter is then refreshed on the UI thread, because views may only be changed there.
     */
    private CompoundButton.OnCheckedChangeListener AllSelectlistener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton arg0, final boolean arg1) {
            new Thread(new Runnable() {
                private int nums = 0;
                @Override
                public void run() {
                    if (!list.isEmpty()) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setIsselect(arg1);
                            nums++;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                listViewAdapter.notifyDataSetChanged();
                            }
                        });
                        Log.i("hello", "nums = " + nums);
                    } else {
                        allselect.setChecked(arg1);
                    }
                }
            }).start();
        }
    };

    /**
     * Short toast on the current activity, used for the failed-result message.
     */
    public void DisplayToast(String str) {
        Toast toast = Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void onDestroy() {
        // Releases the progress dialog, the wake lock if one was set, and the sound pool.
        super.onDestroy();
        if (pd != null)
            pd.dismiss();
        if (wakeLock != null) {
            wakeLock.release();
        }
        if (soundPool != null) {
            soundPool.release();
        }
    }

    /**
     * Acts only when the trimmed ProjectName equals the trimmed ProjectCode, so onClick can call
     * it for many names and only the matching one takes effect. A permitted entry launches class1
     * with the selected ear numbers under key str, which may be null.
     */
    public void onclickeventoflistsdate(String ProjectCode, Class<?> class1, String menu_id, String str) {
        if (ProjectName.trim().equals(ProjectCode.trim())) {
            for (int i = 0; i < APIContants.arrayList0.size(); i++) {
                if (APIContants.arrayList0.get(i).getMenu_id().equals(menu_id)) {
                    if (APIContants.arrayList0.get(i).getAuth().equals("1")) {
                        Intent intent = new Intent(getActivity(), class1);
                        intent.putExtra(str, getSelectedEarNums());
                        getActivity().startActivity(intent);
                    } else {
                        if (APIContants.arrayList0.get(i).getMenu_id()
                                .equals(menu_id)
                                && APIContants.arrayList0.get(i).getAuth().equals("0")) {
                            Toast.makeText(getActivity(), "您没有权限",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only flips flag and logs the direction; the list order is not changed.
            case R.id.listsdate_ll_orderbycattlenumber:
                if (flag) {
                    Log.i("hello", "升序");
                    flag = false;
                } else {
                    Log.i("hello", "降序");
                    flag = true;
                }
                break;
            case R.id.btn_search_action:
                // A second click stops the scan through iuhfService.d() and shows a toast on any
                // nonzero return. A first click resets scant so that the tenth-message sound
                // counts from the new scan, then passes handler2 to iuhfService.a().
                if (inSearch) {
                    inSearch = false;
                    int stoped = iuhfService.d();
                    if (stoped != 0) {
                        Toast.makeText(getActivity(), "停止失败", Toast.LENGTH_SHORT).show();
                    }
                    Action.setText(R.string.Start_Search_Btn);
                } else {
                    inSearch = true;
                    scant = 0;
                    Log.i("hello", "点击的时候scant = " + scant);
                    iuhfService.a(handler2);
                    Action.setText(R.string.Stop_Search_Btn);
                }
                break;
            case R.id.listsdate_bt_event:
                // The unconditional calls below do nothing unless their name equals ProjectName
                // exactly. The else-if chain then handles the projects that need dialogs,
                // single-entry checks or special launchers.
                onclickeventoflistsdate("产后90天未配", BreedingActivity.class, "1110", "cattlenums");
                onclickeventoflistsdate("产后180天未孕", BreedingActivity.class, "1110", "cattlenums");
                onclickeventoflistsdate("青年牛16月龄未配", BreedingActivity.class, "1110", "cattlenums");
                onclickeventoflistsdate("青年牛20月龄未孕", BreedingActivity.class, "1110", "cattlenums");
                onclickeventoflistsdate("青年牛发情初配", BreedingActivity.class, "1110", "cattlenums");
                onclickeventoflistsdate("配后返情监测", BreedingActivity.class, "1110", "cattlenums");
                onclickeventoflistsdate("过自愿等待期应配牛", BreedingActivity.class, "1110", "cattlenums");
                onclickeventoflistsdate("移出产房", AddToneGroupActivity.class, "5046", "cattlenums");
                onclickeventoflistsdate("成母牛妊检", InitialSurveyActivity.class, "1211", "cattlenums");
                onclickeventoflistsdate("瞎乳区牛淘汰", AddStrayActivity.class, "5046", "cattlenums");
                onclickeventoflistsdate("青年牛转围产", AddToneGroupActivity.class, "5046", "cattlenums");
                // This project is matched with contains, so ProjectName itself is passed to
                // satisfy the exact-equality check inside.
                if (ProjectName.contains("青年牛妊检")) {
                    onclickeventoflistsdate(ProjectName, InitialSurveyActivity.class, "1211", "cattlenums");
                }
                onclickeventoflistsdate("体况评分", BscActivity.class, "1372", "cattlenums");
                onclickeventoflistsdate("屡配不孕", BreedingActivity.class, "1110", "cattlenums");
                // These projects have no entry screen and show the not-open dialog instead.
                if ("禁配通知".equals(ProjectName)) {
                    showNotOpenDialog();
                } else if ("预计干奶".equals(ProjectName)) {
                    onclickeventoflistsdate("预计干奶", DryMilkActivity.class, "1213", "cattlenums");
                } else if ("产后子宫检查".equals(ProjectName)) {
                    showNotOpenDialog();
                } else if ("产后监控".equals(ProjectName)) {
                    showNotOpenDialog();
                } else if ("超期未愈".equals(ProjectName)) {
                    openRecoverList();
                } else if ("犊牛拍照".equals(ProjectName)) {
                    // count ends as the index of the last selected row, or -1 when no row is
                    // selected.
                    int count = -1;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isIsselect()) {
                            count = i;
                        }
                    }
                    // With no row selected, the photo screen opens in "yujing" mode with no animal
                    // data.
                    if (count < 0) {
                        Intent intent = new Intent(getActivity(), ImgAddActivity.class);
                        intent.putExtra("mode", "yujing");
                        startActivity(intent);
                        break;
                    }
                    // With several rows selected, only the last one found is used. For example,
                    // with rows 2 and 5 selected, count is 5.
                    String reproductiveBatch = list.get(count).getAfterInsemDay();
                    String EarNum = list.get(count).getEarNum();
                    String bodyWeight = list.get(count).getFertilityStatus();
                    String GroupName = list.get(count).getGroupName();
                    String inscminationCount = list.get(count).getInscminationNumber();
                    String lactancyDays = list.get(count).getLactationNumber();
                    String lactationCount = list.get(count).getMilkDay();
                    String monthChasm = list.get(count).getMonthAge();
                    String onCallOption = list.get(count).getOrderNum();
                    ImgAddActivity.start5(getActivity(), EarNum, reproductiveBatch,
                            bodyWeight, GroupName, inscminationCount, lactancyDays,
                            monthChasm, "yujing");
                } else if ("犊牛断奶".equals(ProjectName)) {
                    onclickeventoflistsdate("犊牛断奶", AddWeanActivity.class, "1366", "cattlenums");
                } else if (ProjectName.contains("干奶牛转围产")) {
                    // Uses the permission entry with id 5046 and passes the selected ear numbers,
                    // which may be null, to AddToneGroupActivity.start3.
                    for (int i = 0; i < APIContants.arrayList0.size(); i++) {
                        if (APIContants.arrayList0.get(i).getMenu_id()
                                .equals("5046")) {
                            if (APIContants.arrayList0.get(i).getAuth()
                                    .equals("1")) {
                                String cattlenums = getSelectedEarNums();
                                AddToneGroupActivity.start3(getActivity(), cattlenums);
                            } else {
                                if (APIContants.arrayList0.get(i).getMenu_id()
                                        .equals("5046")
                                        && APIContants.arrayList0.get(i).getAuth()
                                        .equals("0")) {
                                    Toast.makeText(getActivity(), "您没有权限",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } else if (ProjectName.contains("称量")) {
                    showNotOpenDialog();
                } else if ("预计产犊".equals(ProjectName)) {
                    // Calving accepts one animal. A selection of two or more shows a toast and
                    // returns; zero or one opens CalvingActivity with the ear numbers, which may
                    // be null.
                    for (int i = 0; i < APIContants.arrayList0.size(); i++) {
                        if (APIContants.arrayList0.get(i).getMenu_id()
                                .equals("1214")) {
                            if (APIContants.arrayList0.get(i).getAuth()
                                    .equals("1")) {
                                String cattlenums = getSelectedEarNums();
                                if (cattlenums != null) {
                                    String[] strs = cattlenums.split(",");
                                    if(strs.length > 1){
                                        Toast.makeText(getActivity(), "产犊只能单录入",
                                                Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    CalvingActivity.actionStart(getActivity(), cattlenums);
                                }else {
                                    CalvingActivity.actionStart(getActivity(), cattlenums);
                                }
                            } else {
                                if (APIContants.arrayList0.get(i).getMenu_id()
                                        .equals("1214")
                                        && APIContants.arrayList0.get(i).getAuth()
                                        .equals("0")) {
                                    Toast.makeText(getActivity(), "您没有权限",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } else if ("产后瘫痪检查".equals(ProjectName)) {
                    showNotOpenDialog();
                } else if ("同期发情".equals(ProjectName)) {
                    showNotOpenDialog();
                } else if ("超期未产".equals(ProjectName)) {
                    // Uses the same single-animal calving rule as the expected-calving branch
                    // above.
                    for (int i = 0; i < APIContants.arrayList0.size(); i++) {
                        if (APIContants.arrayList0.get(i).getMenu_id()
                                .equals("1214")) {
                            if (APIContants.arrayList0.get(i).getAuth()
                                    .equals("1")) {
                                String cattlenums = getSelectedEarNums();
                                if (cattlenums != null) {
                                    String[] strs = cattlenums.split(",");
                                    if(strs.length > 1){
                                        Toast.makeText(getActivity(), "产犊只能单录入",
                                                Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    CalvingActivity.actionStart(getActivity(), cattlenums);
                                }else {
                                    CalvingActivity.actionStart(getActivity(), cattlenums);
                                }
                            } else {
                                if (APIContants.arrayList0.get(i).getMenu_id()
                                        .equals("1214")
                                        && APIContants.arrayList0.get(i).getAuth()
                                        .equals("0")) {
                                    Toast.makeText(getActivity(), "您没有权限",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } else if ("超期未干奶".equals(ProjectName)) {
                    onclickeventoflistsdate("超期未干奶", DryMilkActivity.class, "1213", "cattlenums");
                } else if ("同期发情(新版)".equals(ProjectName)) {
                    onclickeventoflistsdate("同期发情(新版)", BreedingActivity.class, "1110", "cattlenums");
                } else if ("初检".equals(ProjectName)) {
                    onclickeventoflistsdate("初检", InitialSurveyActivity.class, "1211", "cattlenums");
                } else if ("复检".equals(ProjectName)) {
                    onclickeventoflistsdate("复检", RecheckActivity.class, "1212", "cattlenums");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 功能暂不开放 弹窗
     */
    private void showNotOpenDialog() {
        // Not cancelable, so the back key and outside touches leave it showing; only the confirm
        // button dismisses it.
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("提示");
        alert.setMessage("该录入功能暂未开放。");
        alert.setCancelable(false);
        alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        alert.show();// 显示dialog

    }

    // 动态改变ListView尺寸
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Sums the heights of all items measured with unspecified size specs, then adds one
        // divider between each pair. For example, 3 items of 100 px with 2 px dividers give 300 +
        // 2 * 2 = 304.
        int totalHeight = 0;
        // listAdapter.getCount() 返回数据项的数目
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight+(listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * 获取选中牛的耳号，多个以逗号分隔
     *
     * @return
     */
    private String getSelectedEarNums() {
        // Joins the ear numbers of the selected rows in list order. For example, with rows A and C
        // selected out of A, B, C, the result is "A,C". Returns null, never an empty string, when
        // nothing is selected.
        String link = null;
        for (int i = 0; i < list.size(); i++) {
            CCattleGroupDetialInfo bean = list.get(i);
            if (bean.isIsselect()) {
                if (link == null) {
                    link = list.get(i).getEarNum();
                } else {
                    link = link + "," + list.get(i).getEarNum();
                }
            }
        }
        return link;
    }

    private AdapterView.OnItemSelectedListener selectedlistener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                   long arg3) {
            // Position 0 switches to all-groups mode. A new empty list makes the coming result
            // take the first-page path in applyResultData.
            if (arg2 == 0) {
                spinner = 1;
                PageIndex = 1;
                iPageTotal = 0;
                list = new ArrayList<CCattleGroupDetialInfo>();
                requestCattleList();
            } else {
                // Any other position switches to group mode, reading the name from the group
                // adapter now held in countyAdapter, and reloads from page 1.
                spinner = 2;
                selectedGroup = countyAdapter.getItem(arg2);
                PageIndex = 1;
                iPageTotal = 0;
                list.clear();
                requestCattleByGroup(selectedGroup);
                listViewAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    };
    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                   long arg3) {
            try {
                // Resets AdapterView's private previous-position field, because AdapterView only
                // reports a selection when it differs from that position. After the reset,
                // choosing the same event twice still opens its screen. If the field cannot be
                // reached, the error is printed and the switch still runs.
                Field field = AdapterView.class
                        .getDeclaredField("mOldSelectedPosition");
                field.setAccessible(true); //设置mOldSelectedPosition可访问
                field.setInt(countySpinner, AdapterView.INVALID_POSITION); //设置mOldSelectedPosition的值

            } catch (Exception e) {
                e.printStackTrace();
            }
            switch (arg2) {
                case 1:
                    onclickspinner("1360", AddToneGroupActivity.class);
                    break;
                case 2:
                    onclickspinner("5046", AddStrayActivity.class);
                    break;
                case 3:// 拍照
                {
                    // No selection opens the photo screen with no ear number, and several selected
                    // rows show a toast. Only a single selected row reaches the detailed launch
                    // below.
                    String str = getSelectedEarNums();
                    if (TextUtils.isEmpty(str) || str.contains(",")) {
                        Intent intent = new Intent(getActivity(), ImgAddActivity.class);
                        if (getSelectedEarNums() != null) {
                            if (getSelectedEarNums().contains(",")) {
                                Toast.makeText(getActivity(), "拍照只能单录入",
                                        Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                intent.putExtra("earnum", getSelectedEarNums());
                            }
                        }
                        intent.putExtra("mode", "yujing");
                        startActivity(intent);
                        return;
                    }
                    // Exactly one row is selected at this point, so the loop leaves count at that
                    // row's index.
                    int count = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isIsselect()) {
                            count = i;
                        }
                    }
                    String reproductiveBatch = list.get(count).getAfterInsemDay();
                    String EarNum = list.get(count).getEarNum();
                    String bodyWeight = list.get(count).getFertilityStatus();
                    String GroupName = list.get(count).getGroupName();
                    String inscminationCount = list.get(count).getInscminationNumber();
                    String lactancyDays = list.get(count).getLactationNumber();
                    String lactationCount = list.get(count).getMilkDay();
                    String monthChasm = list.get(count).getMonthAge();
                    String onCallOption = list.get(count).getOrderNum();
                    ImgAddActivity.start5(getActivity(), EarNum, reproductiveBatch,
                            bodyWeight, GroupName, inscminationCount, lactancyDays,
                            monthChasm, "yujing");
                }
                break;
                case 4:
                    onclickspinner("1110", BreedingActivity.class);
                    break;
                case 5:
                    onclickspinner("1211", InitialSurveyActivity.class);
                    break;
                case 6://复检
                    onclickspinner("1212", RecheckActivity.class);
                    break;
                case 7:
                    onclickspinner("1213", DryMilkActivity.class);
                    break;
                case 8:
                    onclickspinnerSingle("1214", CalvingActivity.class);
                    break;
                case 9:
                    onclickspinner("1215", MiscarryActivity.class);
                    break;
                case 10:
                    onclickspinner("5178", DiseaseActivity.class);
                    break;
                case 11:
                    openRecoverList();
                    break;
                case 13:
                    onclickspinner("1372", BscActivity.class);
                    break;
                case 14:
                    onclickspinner("1109", AddHeatActivity.class);
                    break;
                case 15:
                    onclickspinner("1346", AddTrimActivity.class);
                    break;
                case 16:
                    onclickspinner("1366", AddWeanActivity.class);
                    break;
                case 17:
                    onclickspinner("5337", CalvingMonitorNActivity.class);
                    break;
                case 18:
                    onclickspinner("1216", AddForbidActivity.class);
                    break;
                case 19:
                    onclickspinner("1217", CancelForbidActivity.class);
                    break;
                case 20:
                    onclickspinner("1347", DeadteatActivity.class);
                    break;
                case 21:
                    onclickspinner("1598", TeatRecoverActivity.class);
                    break;
                case 22:// 修改耳号
                {
                    // Applies the same single-row rule to the ear-number change screen. With one
                    // row selected, its ear number is passed under "cattlenums".
                    String str = getSelectedEarNums();
                    if (TextUtils.isEmpty(str) || str.contains(",")) {
                        Intent intent = new Intent(getActivity(), EarnumChangeActivity.class);
                        if (getSelectedEarNums() != null) {
                            if (getSelectedEarNums().contains(",")) {
                                Toast.makeText(getActivity(), "修改耳号只能单录入",
                                        Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                intent.putExtra("cattlenums", getSelectedEarNums());
                            }
                        }
                        startActivity(intent);
                        return;
                    }
                    int count = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isIsselect()) {
                            count = i;
                        }
                    }
                    String EarNum = list.get(count).getEarNum();
                    Intent intent = new Intent(getActivity(), EarnumChangeActivity.class);
                    intent.putExtra("cattlenums", EarNum);
                    startActivity(intent);
                }
                break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };

    /**
     * 请求分组数据
     */
    private void requestGroupList() {
        // The dialog closes on the back key but not on an outside touch. If there is no current
        // farm, no request is sent and the dialog stays up until it is cancelled or the fragment
        // is destroyed.
        pd = new ProgressDialog(getActivity());
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(true);
        pd.setMessage("正在加载,请稍候...");
        pd.show();

        if (APIContants.Curren_FarmInfo != null) {
            String url = APIContants.API_BASE + "GetEarlyWarning/GetEarlyWarninginfo_Group.ashx?";

            DateUtil.getCurrentTime();
            HashMap<String, String> Param = new HashMap<String, String>();
            Param.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
            // The group list is limited to the current project's code, so an unmatched project
            // name sends the empty code.
            Param.put("ProjectCode", getProjectName(ProjectName));

            network.TaskRunner.execute(this,
                    APIContants.GETEARLYWARNINGINFOGROUT, Param, url, true);
        }

    }

    /**
     * 根据Group值请求数据
     *
     * @param group
     */
    private void requestCattleByGroup(String group) {

        // Requests page PageIndex of the chosen group, 15 rows per page. The result returns with
        // marker GETEARLYWARNINGINFOBYGROUP.
        if (APIContants.Curren_FarmInfo != null) {
            String url = APIContants.API_BASE + "GetEarlyWarning/GetEarlyWarninginfoByGroup.ashx?";

            HashMap<String, String> Param = new HashMap<String, String>();
            Param.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
            Param.put("ProjectCode", getProjectName(ProjectName));
            Param.put("PageIndex", String.valueOf(PageIndex));
            Param.put("PageSize", "15");
            Param.put("Group", group);

            network.TaskRunner.execute(this,
                    APIContants.GETEARLYWARNINGINFOBYGROUP, Param, url, true);
        }
    }

    /**
     * 请求数据
     */
    private void requestCattleList() {
        // Requests page PageIndex across all groups, 15 rows per page. ProjectName is trimmed
        // before the code lookup, so surrounding spaces still match here, unlike the two requests
        // above.
        if (APIContants.Curren_FarmInfo != null) {
            String url = APIContants.API_BASE + "GetEarlyWarning/GetEarlyWarninginfo.ashx?";
            DateUtil.getCurrentTime();
            HashMap<String, String> Param = new HashMap<String, String>();
            Param.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
            Param.put("ProjectCode", getProjectName(this.ProjectName.trim()));
            Param.put("PageIndex", String.valueOf(PageIndex));
            Param.put("PageSize", "15");

            network.TaskRunner.execute(this,
                    APIContants.GETCOWALERTDETIAL_TASKID, Param,
                    url, true);
        }
    }

}
