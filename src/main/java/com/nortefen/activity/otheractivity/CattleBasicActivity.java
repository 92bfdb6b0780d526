/*
 * Displays one cow's record in a screen with four tabs: a data card, an event list, milk-yield
 * rows and photos. On creation it reads the cow's values from the launching intent and starts two
 * asynchronous loads. The cow-data load returns through onCallbackFromThread, which stores
 * resultData; the card, event and photo tabs all read that shared object. The yield load fills its
 * own adapter. In the event tab, a spinner opens event-entry screens when the user's menu
 * permission allows it, and a long press deletes an event on a worker thread that reports back
 * through a Handler. Photos are downloaded one at a time when first shown and then cached by
 * index.
 */
package com.nortefen.activity.otheractivity;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.gson.Gson;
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
import com.nortefen.bean.BaseYield;
import com.nortefen.bean.CCowDataInfo;
import com.nortefen.bean.CCowPhotoInfo;
import com.nortefen.bean.CEventInfo;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.nortefen.cattle.ImgAddActivity;
import com.xnzn2017.R;
import network.HttpUtil;
import network.TaskRunner;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Extends ActivityGroup so the tab content can be swapped inside one screen. The class-level
 * OnItemSelectedListener methods have empty bodies; the event spinner uses the separate
 * itemSelectedListener field instead.
 */
public class CattleBasicActivity extends ActivityGroup implements View.OnClickListener,
        AdapterView.OnItemSelectedListener, ViewSwitcher.ViewFactory,  ThreadCallBack {
    /**
     * Maps each tab label to its clickable base layout. InitTopView fills it, and switchTabView
     * walks it to clear every tab's highlight before marking the tapped one.
     */
    HashMap<String, View> hashMap = new HashMap<String, View>();
    /**
     * Holds the same tab layouts in creation order, so index 0 is the first label from GetTabItem.
     */
    ArrayList<View> views = new ArrayList<View>();
    /**
     * Container for the current tab's content; every tab switch removes its children and adds one
     * freshly inflated layout.
     */
    LinearLayout tablelayout;
    /**
     * The selected tab's layout. InitTopView sets it to the first tab, and onCallbackFromThread
     * reads its tag to decide whether to redraw the card.
     */
    View currView;
    private ListView listView;
    private EventInfoAdapter adapter;
    /**
     * Event rows taken from resultData by loadEventList; the adapter, the long-press handler and
     * the delete handler all use this same list object.
     */
    private ArrayList<CEventInfo> list;
    private ArrayAdapter<String> countyAdapter;
    private ImageSwitcher mSwitcher;
    private YieldAdapter eventYieldAdapter;
    private ImageView imgPic;
    private ProgressBar progressBar;
    private ImageButton btnPreviousPic, btnNextPic;
    private View PicView;
    private TextView txtPicInfo;
    private View lay_pic_view;
    private View lay_progressbar_view;
    private ListView yieldlistView;

    private String   strEarlabel;   // 耳标
    private String  strInsemDay ;    // 配种天数
    private String strFertilityStatus; // 繁殖状态
    private String  strGroupName ;	    // 现牛群
    private String strInscminationNumber;// 配种次数
    private String  strLactationNumber;	// 胎次
    private String   strMonthAge;    // 月龄
    /**
     * Per-photo bitmap cache indexed like PhotoList. onCallbackFromThread reallocates it with
     * every slot null, and a null slot means that photo has not been downloaded yet.
     */
    private Bitmap[] mThumbIds = null;
    private ArrayList<Bitmap> BmpArrayList = new ArrayList<Bitmap>();
    /**
     * Set to 1 while a photo download is in progress, so both navigation clicks are ignored until
     * the loader listener or the URL check sets it back to 0.
     */
    private int Dowloading = 0;
    /**
     * Together with size, this forms the ratio that progressForSize turns into a progress-bar
     * value; while it is 0 that method returns 0.
     */
    private int totalSize = 0;
    private int size = 0;
    private Spinner spi_event;
    /**
     * The photo currently shown. It is taken from the cache or assigned by the download listener,
     * then read by mHandler when it handles message 1.
     */
    private Bitmap bitmap = null;
    /**
     * Recreated for each uncached photo. The download listener sends it 1 once the bitmap is ready
     * and 2 to write the caption.
     */
    private Handler mHandler;
    /**
     * Starts empty, so showCurrentPhoto takes its no-photo branch before the first cow-data
     * callback; it is later replaced by resultData.getArrayList2().
     */
    private ArrayList<CCowPhotoInfo> PhotoList = new ArrayList<CCowPhotoInfo>();
    /**
     * Index into both PhotoList and mThumbIds. The navigation click methods keep it between 0 and
     * the last photo index.
     */
    private int iShowPhotoIndex = 0;
    /**
     * Milk-yield rows; the response handler replaces this list only when the parsed result carries
     * a non-null list.
     */
    private ArrayList<BaseYield.ListBean> yieldlist=new ArrayList<BaseYield.ListBean>();
    /**
     * Starts this screen for one cow, putting each argument under its own extra key. The keys read
     * back in onCreate must match these strings exactly.
     */
    public static void actionStart(Context context, String EarNum,
                                   String InsemDay, String FertilityStatus, String GroupName, String InscminationNumber, String LactationNumber,
                                   String MilkDay,
                                   String MonthAge, String strOrderNum){
        Intent intent = new Intent(context, CattleBasicActivity.class);
        intent.putExtra("InsemDay",InsemDay);
        intent.putExtra("EarNum",EarNum);
        intent.putExtra("FertilityStatus",FertilityStatus);
        intent.putExtra("GroupName",GroupName);
        intent.putExtra("InscminationNumber",InscminationNumber);
        intent.putExtra("LactationNumber",LactationNumber);
        intent.putExtra("MilkDay",MilkDay);
        intent.putExtra("MonthAge",MonthAge);
        intent.putExtra("OrderNum",strOrderNum);
        context.startActivity(intent);

    }
    /**
     * Same as the overload above, but without the OrderNum extra.
     */
    public static void actionStart(Context context, String EarNum,
                                   String InsemDay, String FertilityStatus, String GroupName, String InscminationNumber, String LactationNumber,
                                   String MilkDay,
                                   String MonthAge){
        Intent intent = new Intent(context, CattleBasicActivity.class);
        intent.putExtra("InsemDay",InsemDay);
        intent.putExtra("EarNum",EarNum);
        intent.putExtra("FertilityStatus",FertilityStatus);
        intent.putExtra("GroupName",GroupName);
        intent.putExtra("InscminationNumber",InscminationNumber);
        intent.putExtra("LactationNumber",LactationNumber);
        intent.putExtra("MilkDay",MilkDay);
        intent.putExtra("MonthAge",MonthAge);
        context.startActivity(intent);

    }
    /**
     * The tabs are built before the extras are read and the loads start. The card area stays empty
     * until the cow-data callback adds the card view.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cattlebasicinfo);
        tablelayout = (LinearLayout) findViewById(R.id.tabpageview);

        // Must run before loadCowData, because onCallbackFromThread dereferences currView, which
        // this call sets to the first tab.
        InitTopView();
        Intent intent = getIntent();  //调用父类的getIntent方法得到一个页面级别的Intent；
        strEarlabel   = intent.getStringExtra("EarNum");
        strInsemDay =intent.getStringExtra("InsemDay");
        strFertilityStatus =intent.getStringExtra("FertilityStatus");
        strGroupName = intent.getStringExtra("GroupName");
        strInscminationNumber =intent.getStringExtra("InscminationNumber");
        strLactationNumber =intent.getStringExtra("LactationNumber");
        strMonthAge =intent.getStringExtra("MonthAge");

        // Sends strEarlabel, which must already be read from the intent; the result arrives later
        // in onCallbackFromThread.
        loadCowData();//耳号
        // May finish before the milk tab has ever been opened; in that case switchTabView attaches
        // the prepared adapter when the tab is first shown.
        loadEventYields();
    }
    /**
     * Posts a request for the first page of at most 20 yield rows, filtered by ear number in the
     * where parameter. On success it parses the body with Gson, builds a new YieldAdapter, and
     * attaches it right away only if the milk tab's list already exists. Errors are ignored, which
     * leaves eventYieldAdapter unchanged.
     */
    private void loadEventYields(){
        // 单引号转义，避免耳号中的引号破坏查询条件
        String safeEarlabel = String.valueOf(strEarlabel).replace("'", "''");
        // For ear number A'7 the where parameter becomes earnum='A''7'. A null ear number becomes
        // the text null through String.valueOf.
        com.zhy.http.okhttp.OkHttpUtils.post().url(APIContants.API_BASE+"GetX6TableManager.ashx?").addParams("Farm_Id",APIContants.Curren_FarmInfo.getFarmID()).addParams("TableName","DairyCow_Yield")
                .addParams("PageIndex","1").addParams("PageSize","20").addParams("where","earnum='"+safeEarlabel+"'").addParams("ISwhereSql","1").addParams("Logkey",APIContants.loginKey).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response , int id) {
                Log.d("hello",response);
                BaseYield yield=new Gson().fromJson(response, BaseYield.class);
                if(yield.getList()!=null){
                    // The raw cast works because Gson fills List-typed fields with an ArrayList by
                    // default.
                    yieldlist=(ArrayList)yield.getList();

                }

                eventYieldAdapter = new YieldAdapter(CattleBasicActivity.this,yieldlist);
                // yieldlistView stays null until the milk tab has been opened at least once.
                if (yieldlistView != null) {
                    yieldlistView.setAdapter(eventYieldAdapter);
                }
            }
        });
    }
    /**
     * Reloads the cow data when the user returns, for example from an event-entry screen. The
     * event list itself is re-read from resultData only when the event tab is rebuilt through
     * loadEventList; this notify only redraws the adapter that already exists.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadCowData();//耳号
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the card layout from resultData.getCowDataInfo(). If no cow data has arrived yet, the
     * passed view is left unfilled.
     */
    public void InitFristView(View FaView) {

        if (resultData != null) {
            CCowDataInfo ECowData = resultData.getCowDataInfo();
            TextView txtCowId = (TextView) FaView.findViewById(R.id.txt_cowbasic_cowid);
            TextView txt_cowbasic_drymilkcow = (TextView) FaView.findViewById(R.id.txt_cowbasic_drymilkcow);
            TextView txt_cowbasic_brithdate = (TextView) FaView.findViewById(R.id.txt_cowbasic_brithdate);
            TextView txt_cowbasic_monthage = (TextView) FaView.findViewById(R.id.txt_cowbasic_monthage);
            TextView txt_cowbasic_breeddate = (TextView) FaView.findViewById(R.id.txt_cowbasic_breeddate);
            TextView txt_cowbasic_mirudays = (TextView) FaView.findViewById(R.id.txt_cowbasic_mirudays);
            TextView txt_cowbasic_peizhongdate = (TextView) FaView.findViewById(R.id.txt_cowbasic_peizhongdate);
            TextView txt_cowbasic_peizhongcishu = (TextView) FaView.findViewById(R.id.txt_cowbasic_peizhongcishu);
            TextView txt_cowbasic_liuchanhoutianshu = (TextView) FaView.findViewById(R.id.txt_cowbasic_liuchanhoutianshu);
            TextView txt_cowbasic_fanzhizhuangtai = (TextView) FaView.findViewById(R.id.txt_cowbasic_fanzhizhuangtai);
            TextView txt_cowbasic_shifoujinpei = (TextView) FaView.findViewById(R.id.txt_cowbasic_shifoujinpei);
            TextView txt_cowbasic_peihoutianshu = (TextView) FaView.findViewById(R.id.txt_cowbasic_peihoutianshu);
            TextView txt_cowbasic_yujichanduriqi = (TextView) FaView.findViewById(R.id.txt_cowbasic_yujichanduriqi);
            TextView txt_cowbasic_jiankangzhuangtai = (TextView) FaView.findViewById(R.id.txt_cowbasic_jiankangzhuangtai);
            TextView txt_cowbasic_yujitingnairiqi = (TextView) FaView.findViewById(R.id.txt_cowbasic_yujitingnairiqi);
            TextView txt_cowbasic_shangcifabing = (TextView) FaView.findViewById(R.id.txt_cowbasic_shangcifabing);
            TextView txt_cowbasic_liqunriqi = (TextView) FaView.findViewById(R.id.txt_cowbasic_liqunriqi);
            TextView txt_cowbasic_liqunyuanyin = (TextView) FaView.findViewById(R.id.txt_cowbasic_liqunyuanyin);
            TextView txt_cowbasic_NewGroup = (TextView) FaView.findViewById(R.id.txt_cowbasic_NewGroup);
            TextView txt_cowbasic_LactationNumber = (TextView) FaView.findViewById(R.id.txt_cowbasic_LactationNumber);


            txtCowId.setText(ECowData.CowEarNum);
            txt_cowbasic_drymilkcow.setText(ECowData.CowType);
            txt_cowbasic_NewGroup.setText(ECowData.GroupCode);// 现牛群
            txt_cowbasic_LactationNumber.setText(ECowData.TaiNum);
            // Splitting on a space keeps only the text before the first space, so a value such as
            // "X Y" shows as "X". BreedDate and PeizhongDate below are split only when they are
            // non-empty.
            txt_cowbasic_brithdate.setText(ECowData.BrithDate.split(" ")[0]);
            txt_cowbasic_monthage.setText(ECowData.MonthAge);
            if (TextUtils.isEmpty(ECowData.BreedDate)) {
                txt_cowbasic_breeddate.setText(ECowData.BreedDate);
            } else {
                txt_cowbasic_breeddate.setText(ECowData.BreedDate.split(" ")[0]);
            }
            txt_cowbasic_mirudays.setText(ECowData.MiruDays);
            if (TextUtils.isEmpty(ECowData.PeizhongDate)) {
                txt_cowbasic_peizhongdate.setText(ECowData.PeizhongDate);// 配种日期
            } else {
                txt_cowbasic_peizhongdate.setText(ECowData.PeizhongDate.split(" ")[0]);
            }
            txt_cowbasic_peizhongcishu.setText(ECowData.PeiciNum);
            txt_cowbasic_liuchanhoutianshu.setText(ECowData.LiuchanDays);
            txt_cowbasic_fanzhizhuangtai.setText(ECowData.BreedStatus);

            // Exactly "0" shows 否 in black; any other value shows 是 in red.
            if (ECowData.IsStopPei.equals("0")) {
                txt_cowbasic_shifoujinpei.setTextColor(Color.BLACK);
                txt_cowbasic_shifoujinpei.setText("否");
            } else {
                txt_cowbasic_shifoujinpei.setTextColor(Color.RED);
                txt_cowbasic_shifoujinpei.setText("是");
            }
            txt_cowbasic_peihoutianshu.setText(ECowData.PeiDays);
            txt_cowbasic_yujichanduriqi.setText(ECowData.YujichanduDate);

            // Only the exact text 发病 turns the health status red; every other status is black.
            if (ECowData.HealthStatus.equals("发病")) {
                txt_cowbasic_jiankangzhuangtai.setTextColor(Color.RED);
            } else {
                txt_cowbasic_jiankangzhuangtai.setTextColor(Color.BLACK);
            }

            txt_cowbasic_jiankangzhuangtai.setText(ECowData.HealthStatus);
            txt_cowbasic_yujitingnairiqi.setText(ECowData.YujiStopMilkDate);
            txt_cowbasic_shangcifabing.setText(ECowData.LastFabingDate);
            txt_cowbasic_liqunriqi.setText(ECowData.LiqunDate);
            // The leaving-herd date and reason are always drawn in red, whether or not they have a
            // value.
            txt_cowbasic_liqunriqi.setTextColor(Color.RED);
            txt_cowbasic_liqunyuanyin.setTextColor(Color.RED);
            txt_cowbasic_liqunyuanyin.setText(ECowData.LiqunDes);
            Log.i("hello","离群原因怎么会有值？"+ECowData.LiqunDes);
        }
    }

    /**
     * Ignored while a download runs or when there are no photos. At index 0 it returns without any
     * change; otherwise it steps back, updates the arrows and redraws on the photo tab's view.
     */
    public void PreviousPic_Click(View view) {
        if (Dowloading == 0) {
            if (PhotoList.size() > 0) {
                if (iShowPhotoIndex <= 0) {
                    return;
                }
                iShowPhotoIndex = iShowPhotoIndex - 1;
                updatePicNavButtons();
                showCurrentPhoto(PicView);
            }
        }
    }

    /**
     * With an empty PhotoList the bound is -1, so index 0 returns at once. With 3 photos, index 2
     * is the last one that can be reached.
     */
    public void NextPic_Click(View view) {
        if (Dowloading == 0) {
            if (iShowPhotoIndex >= PhotoList.size() - 1) {
                return;
            }
            iShowPhotoIndex = iShowPhotoIndex + 1;
            updatePicNavButtons();
            showCurrentPhoto(PicView);
        }
    }

    /**
     * Inflates one tab item per label from GetTabItem and tags its base layout with that label;
     * onCallbackFromThread compares the tag. Weight 1 on each item splits the row evenly. No tab
     * content is drawn here.
     */
    public void InitTopView() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.hor_linearLayout);
        ArrayList list = GetTabItem();
        for (int i = 0; i < list.size(); i++) {
            String Topbar = list.get(i).toString();
            View noteView = getLayoutInflater().inflate(R.layout.tabitem_view, null);
            TextView topbar_evenText = (TextView) noteView
                    .findViewById(R.id.tabitem_view_tv);
            View baseLayout = noteView.findViewById(R.id.base_Layout);
            hashMap.put(Topbar, baseLayout);
            views.add(baseLayout);
            baseLayout.setTag(Topbar);
            // The first tab is highlighted and made current, which matches onCallbackFromThread
            // drawing the card when the current tag is 牛卡.
            if (i == 0) {
                topbar_evenText
                        .setBackgroundResource(R.drawable.bgselected);
                currView = baseLayout;
            }
            baseLayout.setOnClickListener(this);
            topbar_evenText.setText(Topbar);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            layoutParams.gravity = Gravity.CENTER;
            linearLayout.addView(noteView, layoutParams);
        }
    }

    /**
     * The order of these labels is the tab order. switchTabView and onCallbackFromThread compare
     * these exact strings, so any change to a label must be made in all those places.
     */
    public ArrayList GetTabItem() {
        ArrayList list = new ArrayList();
        list.add("牛卡");
        list.add("事件");
        list.add("奶量");
        list.add("照片");
        return list;
    }

    /**
     * Every tab item has the id base_Layout, so this one case handles all tabs; view is the base
     * layout of the tab that was tapped.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_Layout:
                switchTabView(view);
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the tapped tab and rebuilds the content area for its label. Each branch inflates
     * a fresh layout, so the per-tab fields (listView, spi_event, yieldlistView, PicView, the
     * photo buttons) always point at the views currently shown.
     */
    private void switchTabView(View currentBtn) {
        currView = currentBtn;
        Iterator<String> iter = hashMap.keySet().iterator();
        while (iter.hasNext()) {
            String key = String.valueOf(iter.next());
            View view = hashMap.get(key);
            TextView tvTitle = (TextView) view
                    .findViewById(R.id.tabitem_view_tv);
            tvTitle.setBackgroundColor(Color.TRANSPARENT);
        }
        TextView tv = (TextView) currView
                .findViewById(R.id.tabitem_view_tv);
        tv.setBackgroundResource(R.drawable.bgselected);

        // The content is chosen by the tab's displayed text, which must match the strings in
        // GetTabItem.
        String selected_lable = tv.getText().toString();
        if (selected_lable.equals("牛卡")) {
            tablelayout.removeAllViews();
            View FaView = getLayoutInflater().inflate(R.layout.basicinfo_view2, null);
            tablelayout.addView(FaView);
            tablelayout.bringChildToFront(FaView);
            InitFristView(FaView);
        } else if (selected_lable.equals("事件")) {
            tablelayout.removeAllViews();
            View FaView = getLayoutInflater().inflate(R.layout.eventinfo_view2, null);
            listView = (ListView) FaView.findViewById(R.id.eventList);
            spi_event = (Spinner) FaView.findViewById(R.id.listevent_spinner);
            // Spinner positions follow the order of county, and itemSelectedListener switches on
            // those positions.
            countyAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, county);
            spi_event.setAdapter(countyAdapter);
            spi_event.setSelection(0, true);// 默认选中第一
            spi_event.setOnItemSelectedListener(itemSelectedListener);// 添加事件监听
            tablelayout.addView(FaView);
            // Needs listView, which was assigned from this layout just above.
            loadEventList();
        } else if (selected_lable.equals("奶量")) {
            tablelayout.removeAllViews();
            View FaView = getLayoutInflater().inflate(R.layout.eventinfo_yield2, null);
            yieldlistView = (ListView) FaView.findViewById(R.id.yieldList);
            tablelayout.addView(FaView);
            // eventYieldAdapter is null here if the yield response has not arrived yet; the
            // response handler then attaches it, because yieldlistView is now set.
            yieldlistView.setAdapter(eventYieldAdapter);
        } else if (selected_lable.equals("照片")) {
            tablelayout.removeAllViews();
            View PhotoView = getLayoutInflater().inflate(R.layout.cattleimg_show_view, null);
            // Kept so the previous and next click handlers can redraw the photo on this view.
            PicView = PhotoView;
            tablelayout.addView(PhotoView);
            lay_pic_view = PhotoView.findViewById(R.id.cattleimg_layout_imageview);
            lay_progressbar_view = PhotoView.findViewById(R.id.cattleimg_layout_progressbar);
            txtPicInfo = (TextView) PhotoView.findViewById(R.id.txt_cattleinfo_picinfo);
            btnPreviousPic = (ImageButton) PhotoView.findViewById(R.id.btn_cattleinfo_imgleft);
            btnNextPic = (ImageButton) PhotoView.findViewById(R.id.btn_cattleinfo_imgright);

            View back= PhotoView.findViewById(R.id.txt_back);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this cow's values and the string "base" to ImgAddActivity.start5.
                    ImgAddActivity.start5(CattleBasicActivity.this, strEarlabel
                           , strInsemDay, strFertilityStatus,
                             strGroupName, strInscminationNumber, strLactationNumber,
                            strMonthAge,
                            "base");
                }
            });
            // Sets the arrow visibility before showCurrentPhoto, which may start a download for an
            // uncached photo.
            updatePicNavButtons();
            showCurrentPhoto(PhotoView);

        }


    }

    /**
     * spinner下拉框的选择事件
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        // The position is an index into county. Most entries call onclickspinner with a menu id
        // and a target screen. Position 6 opens its screen without a permission check, position 10
        // checks inline because it passes the ear number under another key, and positions 0 and 11
        // do nothing.
        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1,
                                   int arg2, long arg3) {
            try {
                // 利用反射，改变mOldSelectedPosition的状态，使重复选择同一项也能触发
                Field field = AdapterView.class.getDeclaredField("mOldSelectedPosition");
                field.setAccessible(true);
                field.setInt(spi_event, AdapterView.INVALID_POSITION);
            } catch (Exception e) {
                e.printStackTrace();
            }

            switch (arg2) {
                case 0:

                    break;
                case 1:  // 调群
                    onclickspinner("1360", AddToneGroupActivity.class);
                    break;
                case 2:  //离群
                    onclickspinner("5046", AddStrayActivity.class);
                    break;
                case 3:  //配种
                    onclickspinner("1110", BreedingActivity.class);
                    break;
                case 4:  //初检
                    onclickspinner("1211", InitialSurveyActivity.class);
                    break;
                case 5:  //复检
                    onclickspinner("1212", RecheckActivity.class);
                    break;
                // Opens the dry-off screen directly with the ear number, without looking up a
                // permission entry.
                case 6: { //干奶
                    Intent intent = new Intent(CattleBasicActivity.this, DryMilkActivity.class);
                    intent.putExtra("cattlenums", strEarlabel);
                    CattleBasicActivity.this.startActivity(intent);
                    break;
                }
                case 7:  //产犊
                    onclickspinner("1214", CalvingActivity.class);
                    break;
                case 8:  //流产
                    onclickspinner("1215", MiscarryActivity.class);
                    break;
                case 9:  //发病
                    onclickspinner("5178", DiseaseActivity.class);
                    break;
                case 10:  //康复
                    // Same permission scan as onclickspinner, done inline because this screen
                    // expects the ear number under the key earnum instead of cattlenums.
                    for (int i = 0; i < APIContants.arrayList0.size(); i++) {
                        if (APIContants.arrayList0.get(i).getMenu_id().equals("5180") && APIContants.arrayList0.get(i).getAuth().equals("1")) {
                            Intent intent = new Intent(CattleBasicActivity.this, RecoverListActivity.class);
                            intent.putExtra("earnum", strEarlabel);
                            CattleBasicActivity.this.startActivity(intent);
                        } else if (APIContants.arrayList0.get(i).getMenu_id().equals("5180") && APIContants.arrayList0.get(i).getAuth().equals("0")) {
                            Toast.makeText(CattleBasicActivity.this, "您没有权限", 0).show();
                        }
                    }
                    break;
                case 11:  //个体

                    break;
                case 12:  //评分
                    onclickspinner("1372", BscActivity.class);
                    break;
                case 13:  //发情
                    onclickspinner("1109", AddHeatActivity.class);
                    break;
                case 14:  //修蹄
                    onclickspinner("1346", AddTrimActivity.class);
                    break;
                case 15:  //断奶
                    onclickspinner("1366", AddWeanActivity.class);
                    break;
                case 16:  //产后护理
                    onclickspinner("5337", CalvingMonitorNActivity.class);
                    break;
                case 17:  //禁配
                    onclickspinner("1216", AddForbidActivity.class);
                    break;
                case 18:  //解禁
                    onclickspinner("1217", CancelForbidActivity.class);
                    break;
                case 19:  //瞎乳区
                    onclickspinner("1347", DeadteatActivity.class);
                    break;
                case 20:  //瞎乳区恢复
                    onclickspinner("1598", TeatRecoverActivity.class);
                    break;
                case 21:  //修改耳号
                    onclickspinner("1370", EarnumChangeActivity.class);
                    break;

            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };

    /**
     * 按菜单权限打开对应的事件页面，无权限时提示
     *
     * @param menu_id
     */
    public void onclickspinner(String menu_id, Class<?> cls) {
        // Checks every permission entry. Each entry whose menu id matches starts the screen when
        // its auth is "1", or shows a toast when its auth is "0". If no entry matches, nothing
        // happens, and each matching entry with auth "1" starts the screen once.
        for (int i = 0; i < APIContants.arrayList0.size(); i++) {
            if (APIContants.arrayList0.get(i).getMenu_id().equals(menu_id) && APIContants.arrayList0.get(i).getAuth().equals("1")) {
                Intent intent = new Intent(this, cls);
                intent.putExtra("cattlenums", strEarlabel);
                startActivity(intent);
            } else if (APIContants.arrayList0.get(i).getMenu_id().equals(menu_id) && APIContants.arrayList0.get(i).getAuth().equals("0")) {
                Toast.makeText(this, "您没有权限", 0).show();
            }
        }
    }

    // 事件名称
    private String[] county = {"请选择事件", "调群", "离群", "配种", "初检",
            "复检", "干奶", "产犊", "流产", "发病", "康复", "个体", "评分", "发情未配", "修蹄", "断奶", "产后护理", "禁配", "解禁", "瞎乳区", "瞎乳区恢复", "修改耳号"};

    /**
     * With 3 photos: index 0 hides the previous arrow, index 1 shows both, and index 2 hides the
     * next arrow. With 1 photo, the first two branches fail and the third applies, so the previous
     * arrow shows, and its click returns at index 0. This needs the arrow buttons, which exist
     * only after the photo tab is built.
     */
    private void updatePicNavButtons() {
        if (PhotoList.size() > 0) {
            if (iShowPhotoIndex == 0 && PhotoList.size() > 1) {
                btnPreviousPic.setVisibility(View.GONE);
                btnNextPic.setVisibility(View.VISIBLE);
            } else if ((iShowPhotoIndex > 0)
                    && (iShowPhotoIndex < PhotoList.size() - 1)) {
                btnPreviousPic.setVisibility(View.VISIBLE);
                btnNextPic.setVisibility(View.VISIBLE);
            } else if (iShowPhotoIndex == PhotoList.size() - 1) {
                btnPreviousPic.setVisibility(View.VISIBLE);
                btnNextPic.setVisibility(View.GONE);
            }
        } else {
            btnPreviousPic.setVisibility(View.GONE);
            btnNextPic.setVisibility(View.GONE);
        }
    }

    /**
     * Without cow data the list gets no adapter. Returning false from the long press leaves the
     * event unconsumed.
     */
    private void loadEventList() {
        if (resultData != null) {
            list = resultData.getArrayList();
            adapter = new EventInfoAdapter(CattleBasicActivity.this, list);
            listView.setAdapter(adapter);

            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent,
                                               View view, int position, long id) {
                    // The position indexes list directly, because the adapter was built on this
                    // same list.
                    confirmDeleteEvent(list.get(position));
                    return false;
                }
            });
        }
    }

    /**
     * Only the positive button deletes the event; the negative button has a null listener, so it
     * just dismisses the dialog.
     */
    private void confirmDeleteEvent(final CEventInfo event) {
        AlertDialog.Builder build = new AlertDialog.Builder(this);
        build.setMessage("确定要删除吗？");
        build.setPositiveButton("删除",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        deleteEvent(event.Events_Id);
                    }
                });
        build.setNegativeButton("取消", null);
        build.show();
    }

    ProgressDialog pd;

    /**
     * Shows a progress dialog that can be cancelled with back but not by touching outside it, then
     * posts the delete on a new thread. A response containing 成功 sends message 1 with the event id
     * in obj. Any other response sends message 2 with that text, and an exception sends message 2
     * with its message, where a null message becomes "null".
     */
    private void deleteEvent(final String eventId) {
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(true);
        pd.setMessage("正在删除信息,请稍候...");
        pd.show();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = APIContants.API_BASE
                            + "Events/Event_Delete.ashx?";
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Farm_Id",
                            APIContants.Curren_FarmInfo.FarmID);
                    map.put("EventsIds", eventId);
                    map.put("Logkey",APIContants.loginKey);
                    String strJson = HttpUtil.postRequest(url, map);
                    if (strJson.contains("成功")) {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = eventId;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        Bundle bundle = new Bundle();
                        bundle.putString("response", strJson);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Message msg = new Message();
                    msg.what = 2;
                    Bundle bundle = new Bundle();
                    bundle.putString("response", String.valueOf(ex.getMessage()));
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }
        });
        thread.start();
    }

    /**
     * Created as a field initialiser while the activity is being constructed, so it handles
     * messages on that thread's looper. Each message first dismisses the progress dialog if it is
     * still showing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (pd != null) {
                if (pd.isShowing()) {
                    pd.cancel();
                }
            }
            switch (msg.what) {
                case 1:// 删除成功
                    // Refreshes resultData for the card and photos, while the removal below
                    // updates the event list on screen right away.
                    loadCowData();
                    // The deleted event is found by the id carried with the message, since the
                    // list may have changed since the long press.
                    String deletedId = (String) msg.obj;
                    for (int i = 0; i < list.size(); i++) {
                        if (deletedId.equals(list.get(i).Events_Id)) {
                            list.remove(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    Toast.makeText(CattleBasicActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Bundle bundle = msg.getData();
                    String jsonstr = bundle.getString("response");
                    Toast.makeText(CattleBasicActivity.this, "删除失败:" + jsonstr, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


    /**
     * Scales size/totalSize to the bar's maximum and truncates; for example, size 30, max 100 and
     * totalSize 120 give 25. The 1.0 makes the product a double, so it cannot overflow an int, and
     * a totalSize of 0 returns 0 instead of dividing.
     */
    private int progressForSize(int max) {
        if (totalSize > 0) {
            int count = (int) (size * max * 1.0 / totalSize);// 强制类型转换
            return count;
        }
        return 0;
    }

    // 显示当前照片，未缓存时先下载
    private void showCurrentPhoto(View view) {
        // Views are looked up on every call because the photo tab layout is re-inflated on each
        // tab switch.
        imgPic = (ImageView) view.findViewById(R.id.imageView1);
        imgPic.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, Gravity.CENTER));
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // There are three cases: a cached bitmap is shown at once with its caption, an uncached
        // one shows the progress view and starts a download, and with no photos the image view
        // shows whatever bitmap currently holds on the default background.
        if ((PhotoList.size() > 0) && (iShowPhotoIndex < PhotoList.size())) {
            // mThumbIds is allocated with PhotoList's size in the same callback that replaces
            // PhotoList, so this index is within range.
            bitmap = mThumbIds[iShowPhotoIndex];
            imgPic.setVisibility(View.GONE);
            lay_pic_view.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            lay_progressbar_view.setVisibility(View.VISIBLE);
            if (bitmap == null) {
                txtPicInfo.setText("正在下载图片,请稍后...");
                progressBar.setProgress(progressForSize(progressBar.getMax()));
                // Message 1 updates the progress and, once bitmap is set, swaps the progress view
                // for the image and stores it in the cache at the current index. Message 2 writes
                // the caption. Both read iShowPhotoIndex when the message is handled.
                mHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case 1:
                                progressBar.setProgress(progressForSize(progressBar
                                        .getMax()));
                                if (bitmap != null) {
                                    progressBar.setVisibility(View.GONE);
                                    lay_progressbar_view.setVisibility(View.GONE);
                                    progressBar.setProgress(0);
                                    imgPic.setVisibility(View.VISIBLE);
                                    lay_pic_view.setVisibility(View.VISIBLE);
                                    imgPic.setImageBitmap(bitmap);
                                    mThumbIds[iShowPhotoIndex] = bitmap;
                                }
                                break;
                            case 2:
                                CCowPhotoInfo CPhotoInfo = PhotoList
                                        .get(iShowPhotoIndex);
                                txtPicInfo.setText("拍摄月龄:" + CPhotoInfo.MonthAge + " 拍摄时间："
                                        + CPhotoInfo.TakePhotoDate + " 拍摄人："
                                        + CPhotoInfo.PhotoMarker);
                                break;
                        }
                    }
                };

                // Set before the thread starts, so navigation clicks are ignored from this point
                // until the loader listener resets the flag.
                Dowloading = 1;
                new Thread() {
                    @Override
                    public void run() {
                        CCowPhotoInfo CPhotoInfo = PhotoList.get(iShowPhotoIndex);
                        Log.i("hello", String.valueOf(iShowPhotoIndex));
                        Log.i("hello", "图片的url = " + CPhotoInfo.PhotoUrl);
                        imgPic.setVisibility(View.GONE);
                        // The loader is started from this worker thread and reports through its
                        // listener.
                        downloadPhoto(CPhotoInfo.PhotoUrl);
                    }
                }.start();
            } else {
                progressBar.setVisibility(View.GONE);
                lay_progressbar_view.setVisibility(View.GONE);
                progressBar.setProgress(0);
                imgPic.setVisibility(View.VISIBLE);
                lay_pic_view.setVisibility(View.VISIBLE);
                imgPic.setImageBitmap(bitmap);
                CCowPhotoInfo CPhotoInfo = PhotoList.get(iShowPhotoIndex);
                txtPicInfo.setText("拍摄月龄:" + CPhotoInfo.MonthAge + " 拍摄时间："
                        + CPhotoInfo.TakePhotoDate + " 拍摄人："
                        + CPhotoInfo.PhotoMarker);
            }
        } else {
            // No photos: the progress view is hidden, and the image view keeps the current bitmap,
            // which may be null.
            progressBar.setVisibility(View.GONE);
            lay_progressbar_view.setVisibility(View.GONE);
            progressBar.setProgress(0);
            imgPic.setVisibility(View.VISIBLE);
            lay_pic_view.setVisibility(View.VISIBLE);
            imgPic.setImageBitmap(bitmap);
            imgPic.setBackgroundResource(R.drawable.imageview_bg);
        }
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i,
                               long l) {
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * ViewSwitcher.ViewFactory callback that builds a full-size ImageView scaled to fit its
     * centre.
     */
    public View makeView() {
        ImageView i = new ImageView(this);
        i.setBackgroundColor(0xFF86BAFD);
        i.setScaleType(ImageView.ScaleType.FIT_CENTER);
        i.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));

        return i;
    }

    /**
     * The latest cow data from the TaskRunner callback; it is null until the first callback
     * arrives.
     */
    ResultData resultData;

    /**
     * Always inflates a new card view. For a non-null result it stores the data, resets the photo
     * cache, fills the card, and replaces the tab content only while the card tab is selected. For
     * a null result it fills that detached view from any earlier data.
     */
    @Override
    public void onCallbackFromThread(final ResultData resultData, int serviceAction) {
        View FaView = getLayoutInflater().inflate(R.layout.basicinfo_view2, null);
        if (resultData != null) {
            this.resultData = resultData;
            // Every previously downloaded bitmap is dropped, so photos are downloaded again after
            // each reload, for example after onRestart.
            mThumbIds = new Bitmap[this.resultData.getArrayList2().size()];
            InitFristView(FaView);
            if (currView.getTag().equals("牛卡")) {
                tablelayout.removeAllViews();
                tablelayout.addView(FaView);
            }
            // Replaced after the cache is reallocated, so both are sized from the same
            // getArrayList2() list.
            PhotoList = resultData.getArrayList2();
        } else {
            InitFristView(FaView);
        }
    }

    /**
     * Does nothing when no current farm is set. Otherwise it sends the farm id and ear number
     * through TaskRunner under GETCOWDATA_TASKID, and the result comes back in
     * onCallbackFromThread.
     */
    private void loadCowData() {
        if (APIContants.Curren_FarmInfo != null) {
            String urlPath = APIContants.API_BASE + "GetCowData.ashx?";

            HashMap<String, String> Keyvalues = new HashMap<String, String>();
            Keyvalues.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
            Keyvalues.put("EarNum", strEarlabel);

            TaskRunner.execute(this, APIContants.GETCOWDATA_TASKID, Keyvalues, urlPath, true);
        }
    }

    /**
     * Short toast on this activity.
     */
    public void DisplayToast(String str) {
        Toast.makeText(CattleBasicActivity.this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Constructing the URL only validates it; a malformed address resets the flag and sends no
     * message, so the progress view stays. On success it stores the bitmap, sends 1, clears the
     * flag and sends 2. On failure it only clears the flag.
     */
    private void downloadPhoto(final String urlAddress) {
        try {
            new URL(urlAddress);
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(urlAddress, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    // Assigned before message 1 is sent, so the handler sees a non-null bitmap and
                    // shows and caches it.
                    bitmap = loadedImage;
                    mHandler.sendEmptyMessage(1);
                    Dowloading = 0;
                    mHandler.sendEmptyMessage(2);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    Dowloading = 0;
                }
            });
        } catch (MalformedURLException e) {
            Dowloading = 0;
            e.printStackTrace();
        }

    }

}
