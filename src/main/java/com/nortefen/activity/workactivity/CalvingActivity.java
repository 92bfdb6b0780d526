/*
 * Records a calving event for one dairy cow and posts it to the server. Entering or confirming the
 * mother's ear number and calving date loads her details, which fill the read-only status fields
 * and the femalCalf field. Choosing an offspring count builds one or two calf rows, numbered from
 * the farm's next calf ear number held in EarNum. Each calf row opens a child screen for editing.
 * Saving checks the form and sends the cow fields and all calf rows from a worker thread. The
 * server's reply reaches the handler, and a warning reply can be confirmed and resent with MarkID
 * "1".
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import basic.BasicActivity;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.Calf;
import com.nortefen.bean.FemalCalf;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.nortefen.cattle.RemarkFragment;
import com.nortefen.cattle.TableFragment;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

import java.io.Serializable;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

import network.HttpUtil;
import network.TaskRunner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import widget.ExpandableLayout;
import widget.MeasureListView;
import widget.TitleLayout;

/**
 * Implements ThreadCallBack so that the TaskRunner requests started here (the cow detail load and
 * the next ear number load) report back through onCallbackFromThread.
 */
public class CalvingActivity extends BasicActivity implements View.OnClickListener,ThreadCallBack{

    private TextView farmNmaeTv;//场名称
    private TextView save;
    private TitleLayout titleLayout;
    View btnback;
    String farmName;
    String earnum = "";
    private LinearLayout calving_framLayout;

    Boolean bolShowList = false;
    private DatePickerPopup datePicker;
    Animation mAnimationTranslate = null;
    private EditText calving_date;//日期控件
    private EditText Product_Name;//产品名称
    private EditText erhaoTv;//耳号
    View CalvingbtnerhaoView;//耳号布局
    private EditText DeliveryMan;//接产人
    private EditText Assistants;//记录人
    private EditText CalvingType;//分娩方式
    private ListView calving_lv;
    private EditText drymilkreason;//干奶原因

    private Spinner CalvingEase;//分娩难易
    private Spinner OffspringPosition;//胎儿正反
    private Spinner OffspringAmountStr;//胎儿数量
    private Spinner moremouth;//是否多胎
    private EditText remark;//备注

    private EditText cowtype;
    private EditText SemenType;//精液类型

    private EditText calvingstatus;
    private EditText calvingdays;

    private EditText DryDays;//干奶天数
    private EditText LactationNumber;//胎次
    private EditText MonthAge;//月龄
    private EditText LastCalvingDate;//上次分娩日期
    private EditText ifexpceptiondrymilk;//是否异常干奶
    private ArrayAdapter<String> ScoreTypeAdapter;
    ArrayList<String> StringScoreTypelist = new ArrayList<String>();
    FrameLayout.LayoutParams lp;
    View lvChanpinView;
    private EditText hour;
    private EditText minute;
    /**
     * Calf rows shown in calving_lv and posted as InfoList; the list adapter holds this same list,
     * so changes only show after notifyDataSetChanged.
     */
    private ArrayList<Calf> list = new ArrayList<Calf>();
    private CalfListAdapter calvingadapter;
    /**
     * Index of the calf row last opened in the child screen; the result with request code 65
     * replaces the row at this index.
     */
    private int position;

    /**
     * Progress dialog shown during a save; the handler cancels it before acting on any message.
     */
    ProgressDialog pd;
    /**
     * Ear number for the first new calf: the server's latest calf ear number plus one, or zero
     * until the first reply arrives.
     */
    private BigInteger EarNum = BigInteger.ZERO;
    /**
     * Mother's ear number passed in by actionStart; when present, prepareData loads her details
     * straight away.
     */
    private String cattleNumber;//传入的牛号

    private GoogleApiClient client;

    /**
     * Details of the current mother cow from the last successful detail load; null until one
     * arrives or after the server reports a message; addCalves builds calf rows only when it is
     * set.
     */
    FemalCalf femalCalf = null;


    /**
     * Runs on the thread that builds the activity and gets the save result from the worker thread:
     * 3 failed, 4 saved, 5 a warning that needs confirmation, 6 an error message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (pd != null && pd.isShowing()) {
                pd.cancel();
            }
            switch (msg.what) {
                case 3:
                    Toast.makeText(CalvingActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(CalvingActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    // After a successful save a new, empty calving screen is opened and this one
                    // is finished, so the next record starts from a clean form.
                    Intent intent = new Intent(CalvingActivity.this, CalvingActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 5:
                    String response = msg.getData().getString("response");
                    // The server's warning text is shown with a confirm button that resends the
                    // same form with MarkID "1".
                    confirmSave(response);
                    break;
                case 6:
                    String message = msg.getData().getString("response");
                    showErrorDialog(message);
                    break;
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calving_layout);
        init();
        // The App Indexing client is built here; onStart connects it and onStop disconnects it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }

    @Override
    protected void prepareData() {
        // Reads FarmName from Curren_FarmInfo without a null check, so a current farm must already
        // be set before this screen opens.
        farmName = APIContants.Curren_FarmInfo.FarmName.toString();
        cattleNumber = getIntent().getStringExtra("cattlenums");
        calving_date = (EditText) findViewById(R.id.edt_calving_date);//日期控件
        hour = (EditText) findViewById(R.id.edt_calving_date_hour);
        minute = (EditText) findViewById(R.id.edt_calving_date_minute);
        // Only when an ear number came in through the intent is the date set to today and the
        // cow's details requested, because the detail request sends both the ear number and the
        // date.
        if (cattleNumber != null) {
            long time = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            calving_date.setText(sdf.format(new Date(time)));
            loadCalvingDetail(APIContants.Curren_FarmInfo.FarmID, cattleNumber);
        }
        StringScoreTypelist.add("");
        StringScoreTypelist.add("单胎母犊");
        StringScoreTypelist.add("单胎公犊");
        StringScoreTypelist.add("双胎母犊");
        StringScoreTypelist.add("双胎公犊");
        StringScoreTypelist.add("异性双胞");
        StringScoreTypelist.add("三胞胎");
        // Starts the request for the farm's next calf ear number early, so that EarNum is likely
        // set before the user picks an offspring count.
        GetCalfearnumber();
    }

    @Override
    protected void initVariable() {
        farmNmaeTv = (TextView) findViewById(R.id.txt_calving_farmname);
        erhaoTv = (EditText) findViewById(R.id.txt_calving_earnum);
        CalvingbtnerhaoView = findViewById(R.id.calving_btn_erhao);
        ExpandableLayout layout = (ExpandableLayout) findViewById(R.id.expandable_statusmessage);
        // The status section is opened at start, so the fields filled from the cow's details are
        // visible.
        layout.expand();
        DeliveryMan = (EditText) findViewById(R.id.edt_calving_DeliveryMan);//接产人
        Assistants = (EditText) findViewById(R.id.edt_calving_Assistants);//记录人
        OffspringAmountStr = (Spinner) findViewById(R.id.spi_calving_OffspringAmountStr);//胎儿数量
        calving_lv = (MeasureListView) findViewById(R.id.listview_calving_lv);
        SemenType = (EditText) findViewById(R.id.edt_calving_status_Product_SemenType);//精液类型
        cowtype = (EditText) findViewById(R.id.edt_calving_status_cowtype);//牛属性
        calvingstatus = (EditText) findViewById(R.id.edt_calving_status_calvingstatus);//繁殖状态
        calvingdays = (EditText) findViewById(R.id.edt_calving_status_calvingdays);//怀孕天数
        Product_Name = (EditText) findViewById(R.id.edt_calving_status_Product_Name);//产品名称
        DryDays = (EditText) findViewById(R.id.edt_calving_status_DryDays);//干奶天数
        LactationNumber = (EditText) findViewById(R.id.edt_calving_status_LactationNumber);//胎次
        MonthAge = (EditText) findViewById(R.id.edt_calving_status_MonthAge);//月龄
        LastCalvingDate = (EditText) findViewById(R.id.edt_calving_status_LastCalvingDate);//上次分娩日期
        ifexpceptiondrymilk = (EditText) findViewById(R.id.edt_calving_status_ifexpceptiondrymilk);//是否异常干奶
        drymilkreason = (EditText) findViewById(R.id.edt_calving_status_drymilkreason);//干奶原因
        moremouth = (Spinner) findViewById(R.id.spi_calving_status_moremouth);
        CalvingEase = (Spinner) findViewById(R.id.spi_calving_CalvingEase);
        OffspringPosition = (Spinner) findViewById(R.id.spi_calving_OffspringPosition);
        CalvingType = (EditText) findViewById(R.id.edt_calving_ExitType1);//分娩方式
        remark = (EditText) findViewById(R.id.edt_calving_remark);
        titleLayout = (TitleLayout) findViewById(R.id.caling_tile);
        // The save button is the right-hand text view inside the title layout; initContent sets
        // its label and click listener.
        save = (TextView) titleLayout.findViewById(R.id.titleLayout_tv_right);
        calving_framLayout = (LinearLayout) findViewById(R.id.calving_LinearLayout);
    }

    @Override
    protected void initContent() {
        TitleLayout.setTitle("产犊");

        farmNmaeTv.setText(farmName);
        erhaoTv.setText(cattleNumber);
        // Leaving the ear number field reloads the cow's details for the typed number; an empty
        // field sends nothing.
        erhaoTv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(erhaoTv.getText().toString())){
                        loadCalvingDetail(APIContants.Curren_FarmInfo.FarmID, erhaoTv.getText().toString());
                    }
                }
            }
        });
        // Touching the form's background makes the container focusable and gives it focus, which
        // takes focus off the ear number field and so fires its detail load. Returning false lets
        // the touch carry on to child views.
        calving_framLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                calving_framLayout.setFocusable(true);
                calving_framLayout.setFocusableInTouchMode(true);
                calving_framLayout.requestFocus();
                return false;
            }

        });
        //选择日期弹窗
        datePicker = new DatePickerPopup(CalvingActivity.this);
        // The popup may need the soft keyboard, and the window resizes around it.
        datePicker.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        datePicker.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        /**
         * 日期选择器关闭后执行
         */
        datePicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The date and the detail reload apply only when the picker was submitted; closing
                // it any other way keeps the previous date.
                if (datePicker.submitted) {
                    calving_date.setText(datePicker.date);// 选择日期
                    // The detail request includes CalvingDate, so the mother's details are loaded
                    // again for the newly chosen date.
                    loadCalvingDetail(APIContants.Curren_FarmInfo.FarmID, erhaoTv.getText().toString());
                }
            }
        });
        // Sets the date field from the picker's current date; this overwrites the value set in
        // prepareData when an ear number was passed in.
        calving_date.setText(datePicker.date);
        //分娩难易
        ArrayList<String> CalvingEaselist = new ArrayList<String>();
        CalvingEaselist.add("自产");
        CalvingEaselist.add("轻度助产");
        CalvingEaselist.add("难产(产道正常)");
        CalvingEaselist.add("难产(产道拉伤)");
        CalvingEaselist.add("碎胎");
        // fillSpinner gives each spinner its own adapter over the list built just above, so index
        // 0 of each list is the default selection.
        fillSpinner(CalvingEaselist, CalvingEase);
        //胎儿正反
        ArrayList<String> OffspringPositionlist = new ArrayList<String>();
        OffspringPositionlist.add("正常");
        OffspringPositionlist.add("坐生");
        OffspringPositionlist.add("倒产");
        OffspringPositionlist.add("人工矫正");
        fillSpinner(OffspringPositionlist, OffspringPosition);
        remark.setOnClickListener(this);

        ArrayList<String> Offspringlist = new ArrayList<>();
        Offspringlist.add("否");
        Offspringlist.add("是");
        fillSpinner(Offspringlist, moremouth);
        ArrayList<String> OffspringAmountStrlist = new ArrayList<>();
        OffspringAmountStrlist.add("");
        OffspringAmountStrlist.add("单胎母犊");
        OffspringAmountStrlist.add("单胎公犊");
        OffspringAmountStrlist.add("双胎母犊");
        OffspringAmountStrlist.add("双胎公犊");
        OffspringAmountStrlist.add("异性双胎");
        fillSpinner(OffspringAmountStrlist, OffspringAmountStr);
        OffspringAmountStr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                erhaoTv.clearFocus();
                // The position maps to an addCalves count: 1 and 2 are one calf, 3 and 4 are two
                // calves of the same sex, and 5 is one female plus one male. Position 0, the blank
                // entry, clears the calf rows.
                switch (position) {

                    // Only the list is cleared here, without notifyDataSetChanged; the rows on
                    // screen update when the adapter next refreshes.
                    case 0:
                        list.clear();
                        break;
                    case 1:
                        // GetCalfearnumber only starts an async request (GETCALVINGFOREARNUM). The EarNum
                        // passed on the next line is still the value from the last completed
                        // response, not from this one.
                        GetCalfearnumber();
                        // Passes the sex and the current EarNum; for example, with EarNum 1501
                        // this builds one female calf with ear number 1501.
                        addCalves(1, "母", EarNum);
                        break;
                    case 2:
                        GetCalfearnumber();
                        addCalves(2, "公", EarNum);
                        break;
                    case 3:
                        GetCalfearnumber();
                        addCalves(3, "母", EarNum);
                        break;
                    case 4:
                        GetCalfearnumber();
                        addCalves(4, "公", EarNum);
                        break;
                    case 5:
                        GetCalfearnumber();
                        addCalves(5, "母", EarNum);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        calvingadapter = new CalfListAdapter(CalvingActivity.this, list);
        calving_lv.setAdapter(calvingadapter);
        calving_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(CalvingActivity.this, childcalvingActivity.class);
                intent.putExtra("calf", (Serializable) list.get(position));
                intent.putExtra("SemenType", SemenType.getText().toString());
                startActivityForResult(intent, 65);
                CalvingActivity.this.position = position;
            }
        });
        setListViewHeightBasedOnChildren(calving_lv);
        save.setOnClickListener(this);
        save.setText("保存");
        save.setVisibility(View.VISIBLE);
    }

    /**
     * Sorts pregnancy days into a calving type. The four ranges cover every int with no overlap:
     * below 210, 210 to 262, 263 to 300, and 301 and above. For example, 250 days falls in the
     * second range and sets "早产".
     */
    private void setCalvingTypeByDays(int parseInt) {
        if (parseInt < 210) {
            CalvingType.setText("流产");
        }
        if (parseInt >= 210 && parseInt <= 262) {
            CalvingType.setText("早产");
        }
        if (parseInt >= 263 && parseInt <= 300) {
            CalvingType.setText("正常");
        }
        if (parseInt >= 301) {
            CalvingType.setText("推迟");
        }

    }

    /**
     * ScoreTypeAdapter is reassigned on each call, so afterwards it refers only to the last
     * spinner's adapter; each spinner keeps the adapter it was given.
     */
    private void fillSpinner(ArrayList<String> Calvinglist, Spinner CalvingSexSpinner) {
        ScoreTypeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, Calvinglist);
        ScoreTypeAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        CalvingSexSpinner.setAdapter(ScoreTypeAdapter);
    }


    /**
     * Rebuilds the calf list from scratch for the chosen count. The first calf gets EarNum1, the
     * second gets EarNum1 + 1, and each RegID is the farm code followed by that number. The semen
     * flags and group are copied from femalCalf. Without femalCalf no rows are added and the count
     * spinner returns to its blank entry.
     */
    private void addCalves(int num, String sex, BigInteger EarNum1) {
        // This detail request is also async, so the femalCalf checked below is whatever the
        // previous load of GETCOWINFOBYEARNUM stored, or null if none has arrived yet.
        loadCalvingDetail(APIContants.Curren_FarmInfo.FarmID, erhaoTv.getText().toString());
        // Counts 1 and 2 build one calf of the given sex.
        if (num == 1 || num == 2) {
            list.clear();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    calvingadapter.notifyDataSetChanged();
                }
            });
            // Each calf row is built before femalCalf is checked, but it is only added to the list
            // when femalCalf is set.
            Calf calf = new Calf();
            calf.setOffspringSex(sex);
            calf.setEarNum(EarNum1 + "");
            // For example, with farm code C and ear number 1501 the RegID is C1501.
            calf.setRegID(buildRegId(EarNum1));
            if (femalCalf != null) {
                calf.setCloneSemen(femalCalf.getCloneSemen());
                calf.setSexedSemen(femalCalf.getSexedSemen());
                calf.setGroup_Name(femalCalf.getGroup_Name());
                calf.setGroup_Id(femalCalf.getGroup_Id());
                list.add(calf);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        calvingadapter.notifyDataSetChanged();
                    }
                });
                // The list view sits inside a scrolling form, so its height is set again after
                // each change to show every row.
                setListViewHeightBasedOnChildren(calving_lv);
            } else {
                // Moving the selection back to index 0 runs the listener's case 0, which clears
                // the list again. This branch shows no toast, unlike the two-calf branches.
                OffspringAmountStr.setSelection(0);
            }
        } else if (num == 3 || num == 4) {
            list.clear();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    calvingadapter.notifyDataSetChanged();
                }
            });
            Calf calf = new Calf();
            calf.setOffspringSex(sex);
            calf.setEarNum(EarNum1 + "");
            calf.setRegID(buildRegId(EarNum1));
            if (femalCalf != null) {
                calf.setCloneSemen(femalCalf.getCloneSemen());
                calf.setSexedSemen(femalCalf.getSexedSemen());
                calf.setGroup_Name(femalCalf.getGroup_Name());
                calf.setGroup_Id(femalCalf.getGroup_Id());
                list.add(calf);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        calvingadapter.notifyDataSetChanged();
                    }
                });
                Calf calf1 = new Calf();
                calf1.setOffspringSex(sex);
                // add returns a new BigInteger and leaves EarNum1 unchanged, so the first calf
                // keeps 1501 while the second gets 1502.
                calf1.setEarNum(EarNum1.add(BigInteger.ONE) + "");
                calf1.setRegID(buildRegId(EarNum1.add(BigInteger.ONE)));
                if (femalCalf != null) {
                    calf1.setCloneSemen(femalCalf.getCloneSemen());
                    calf1.setSexedSemen(femalCalf.getSexedSemen());
                    calf1.setGroup_Name(femalCalf.getGroup_Name());
                    calf1.setGroup_Id(femalCalf.getGroup_Id());
                    list.add(calf1);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            calvingadapter.notifyDataSetChanged();
                        }
                    });
                    setListViewHeightBasedOnChildren(calving_lv);
                } else {
                    Toast.makeText(CalvingActivity.this, "请先输入耳号", Toast.LENGTH_SHORT).show();
                    OffspringAmountStr.setSelection(0);
                }
            } else {
                Toast.makeText(CalvingActivity.this, "请先输入耳号", Toast.LENGTH_SHORT).show();
                OffspringAmountStr.setSelection(0);
            }
        } else if (num == 5) {
            list.clear();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    calvingadapter.notifyDataSetChanged();
                }
            });
            Calf calf1 = new Calf();
            calf1.setOffspringSex("母");
            calf1.setEarNum(EarNum1 + "");
            calf1.setRegID(buildRegId(EarNum1));
            if (femalCalf != null) {
                calf1.setCloneSemen(femalCalf.getCloneSemen());
                calf1.setSexedSemen(femalCalf.getSexedSemen());
                calf1.setGroup_Name(femalCalf.getGroup_Name());
                calf1.setGroup_Id(femalCalf.getGroup_Id());
                list.add(calf1);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        calvingadapter.notifyDataSetChanged();
                    }
                });
                // No second null check is needed here, since this code runs only inside the branch
                // where femalCalf is set.
                Calf calf2 = new Calf();
                calf2.setOffspringSex("公");
                calf2.setCloneSemen(femalCalf.getCloneSemen());
                calf2.setSexedSemen(femalCalf.getSexedSemen());
                calf2.setGroup_Name(femalCalf.getGroup_Name());
                calf2.setGroup_Id(femalCalf.getGroup_Id());
                calf2.setEarNum(EarNum1.add(BigInteger.ONE) + "");
                calf2.setRegID(buildRegId(EarNum1.add(BigInteger.ONE)));
                list.add(calf2);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        calvingadapter.notifyDataSetChanged();
                    }
                });
                setListViewHeightBasedOnChildren(calving_lv);
            } else {
                Toast.makeText(CalvingActivity.this, "请先输入耳号", Toast.LENGTH_SHORT).show();
                OffspringAmountStr.setSelection(0);
            }

        }

    }


    @Override
    protected void initEvent() {
        // The date, delivery man and recorder fields open pickers through onClick instead of being
        // typed into; the remark field's listener is set in initContent.
        calving_date.setOnClickListener(this);
        DeliveryMan.setOnClickListener(this);
        Assistants.setOnClickListener(this);

        // Touching the ear number area makes it focusable and takes focus, which fires the ear
        // number field's focus-lost reload like the background touch does.
        CalvingbtnerhaoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CalvingbtnerhaoView.setFocusable(true);
                CalvingbtnerhaoView.setFocusableInTouchMode(true);
                CalvingbtnerhaoView.requestFocus();
                return false;
            }

        });

    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected Activity getActivity() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each screen that returns data uses its own result code, and the request code then
        // chooses the field to fill.
        switch (resultCode) {
            case 232:
                switch (requestCode) {
                    // 备注
                    case 55:// Calving_Remark

                        // Result code 232 with request 55 is the remark editor started from
                        // onClick.
                        remark.setText(data.getStringExtra("Calving_Remark"));
                        break;

                }
                break;
            case 300:
                switch (requestCode) {

                    case 22:// Calving_EarNum
                        // The field shows the returned text as is, but the detail load uses the
                        // trimmed text and runs only when it is not empty.
                        erhaoTv.setText(data.getStringExtra("Calving_EarNum"));
                        if (!TextUtils.isEmpty(data.getStringExtra("Calving_EarNum"))) {
                            loadCalvingDetail(APIContants.Curren_FarmInfo.FarmID, data.getStringExtra("Calving_EarNum").trim());
                        }
                        break;
                }
                break;
            case 349:
                switch (requestCode) {

                    case 53:// Calving_ExitApprovedBy接产人
                        // Result code 349 with request 53 is the delivery man table; result code
                        // 350 with request 54 below is the recorder table.
                        DeliveryMan.setText(data.getStringExtra("Calving_ExitApprovedBy_Name"));
                        break;
                }
                break;
            case 350:
                switch (requestCode) {

                    case 54:// Calving_Assistants记录人
                        Assistants.setText(data.getStringExtra("Calving_Assistants_Name"));
                        break;
                }
                break;
            case 773:
                switch (requestCode) {

                    case 65:
                        // The child screen sends back the whole edited calf, which replaces the
                        // row saved in position at click time, and the list height is then set
                        // again.
                        Calf calf = (Calf) data.getSerializableExtra("childcalving_date");
                        list.set(position, calf);
                        calvingadapter.notifyDataSetChanged();
                        setListViewHeightBasedOnChildren(calving_lv);
                        break;
                }
            default:
                break;

        }

    }


    /**
     * Opens an editor screen with the field key and the view's current text as "data", so the
     * editor starts from what is already entered.
     */
    private void startFieldEditorForResult(Context context, Class<?> classs,
                                           String fieldType, TextView text, int requestCode) {
        Intent i = new Intent(context, classs);
        i.putExtra("field_type", fieldType);
        String data = text.getText().toString();
        if (!data.equals(null)) {
            i.putExtra("data", data);
        }
        startActivityForResult(i, requestCode);
    }

    /**
     * Opens the shared table picker for the given field key; the choice comes back in
     * onActivityResult under the matching request code.
     */
    private void openTableForResult(String fieldType, int requestCode) {
        Intent i = new Intent(CalvingActivity.this, TableFragment.class);
        i.putExtra("field_type", fieldType);
        startActivityForResult(i, requestCode);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Views are told apart by ID; a click on any other view registered here does nothing.
        switch (v.getId()) {
            case R.id.titleLayout_tv_right:
                // A first save sends MarkID "0"; only a confirmed warning resends with "1".
                saveCalving("0");
                break;
            case R.id.edt_calving_date://日期选择
                datePicker.showAtLocation(calving_date, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.edt_calving_DeliveryMan://接产人
                openTableForResult("Calving_ExitApprovedBy", 53);
                break;
            case R.id.edt_calving_Assistants://记录人
                openTableForResult("Calving_Assistants", 54);
                break;
            case R.id.edt_calving_remark://备注
                startFieldEditorForResult(CalvingActivity.this, RemarkFragment.class,
                        "Calving_Remark", remark, 55);
                break;
        }
    }

    /**
     * GETCALVINGFOREARNUM asks for the farm's latest calf ear number. The answer is handled in
     * onCallbackFromThread, not returned here.
     */
    public void GetCalfearnumber() {
        if (APIContants.Curren_FarmInfo != null) {
            // Sends only the farm ID. Without a current farm no request is made, and EarNum keeps
            // its earlier value.
            String url = APIContants.API_BASE + "Events/Event_Add_CalvingforEarNum.ashx?";
            HashMap<String, String> map = new HashMap<>();
            map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
            TaskRunner.execute(CalvingActivity.this, APIContants.GETCALVINGFOREARNUM, map,
                    url, true);
        }
    }


    @Override
    public void onCallbackFromThread(ResultData data, int taskId) {
        // A null result is ignored for both tasks, so the fields and EarNum keep their earlier
        // values.
        if (data != null) {
            switch (taskId) {
                // GETCOWINFOBYEARNUM is the cow-detail load. A non-null IsSuccess carries a server message,
                // and the form is then refilled from a newly constructed FemalCalf.
                case APIContants.GETCOWINFOBYEARNUM:
                    if (data.getIsSuccess() != null) {
                        Toast.makeText(CalvingActivity.this, data.getIsSuccess(), Toast.LENGTH_SHORT).show();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The field is cleared so that addCalves does not reuse the
                                // previous cow's record.
                                femalCalf = null;
                                fillFromFemalCalf(new FemalCalf());
                            }
                        });
                    } else {
                        // Only the first element of the returned list is used. If it is null or
                        // its text is empty, femalCalf and the form keep their previous values.
                        if (data.getArrayList().get(0) != null && !TextUtils
                                .isEmpty(data.getArrayList().get(0).toString())) {
                            femalCalf = (FemalCalf) data.getArrayList().get(0);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    fillFromFemalCalf(femalCalf);
                                }
                            });
                        }
                    }
                    break;
                case APIContants.GETCALVINGFOREARNUM:
                    if (!TextUtils.isEmpty(data.getIsSuccess())) {
                        // The server's reply is the latest ear number in use and the next calf
                        // takes the one after it; for example, "1500" gives EarNum 1501. An empty
                        // reply leaves EarNum as it was.
                        EarNum = new BigInteger(data.getIsSuccess());
                        EarNum = EarNum.add(BigInteger.ONE);
                    }
                    break;
            }
        }
    }

    /**
     * 填充母牛繁殖数据
     *
     * @param femalCalf
     */
    private void fillFromFemalCalf(FemalCalf femalCalf) {
        // Copies each mother-cow field into its read-only text view and then works out the calving
        // type from the pregnancy days.
        SemenType.setText(femalCalf.getSemenType());//精液类型
        cowtype.setText(femalCalf.getGrowStatus());//牛属性
        calvingstatus.setText(femalCalf.getFertilityStatus());//繁殖状态
        calvingdays.setText(femalCalf.getPregantDays());//怀孕天数
        Product_Name.setText(femalCalf.getProduct_Code());//产品名称
        DryDays.setText(femalCalf.getDryDays());//干奶天数
        LactationNumber.setText(femalCalf.getLactationNumber());//胎次
        MonthAge.setText(femalCalf.getMonthAge());//月龄
        LastCalvingDate.setText(femalCalf.getCalvingDate());//上次分娩日期
        ifexpceptiondrymilk.setText(femalCalf.getIsAbnormalDry());//是否异常干奶
        drymilkreason.setText(femalCalf.getDryReason());//干奶原因
        // Integer.parseInt needs the pregnancy days to be a plain integer string. Without a value
        // the calving type field is emptied.
        if (femalCalf.getPregantDays() != null && !TextUtils
                .isEmpty(femalCalf.getPregantDays())) {
            int parseInt = Integer.parseInt(femalCalf.getPregantDays());
            setCalvingTypeByDays(parseInt);
        } else {
            CalvingType.setText("");
        }


    }

    /**
     * String concatenation puts the farm code straight in front of the decimal ear number with no
     * separator.
     */
    private String buildRegId(BigInteger EarNum) {
        return APIContants.Curren_FarmInfo.FarmCode + EarNum;
    }

    /*
     * 动态设置listview的高度
     *
     * @param listView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Sums the measured height of every row, then adds one divider between each pair of rows,
        // so that the list can show every row inside a scrolling parent.
        int totalHeight = 0;
        // Each row view is created fresh from the adapter and measured with measure(0, 0), which
        // uses an unspecified size and gives each row its natural height.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For example, three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


    /**
     * 根据farm的ID存储和耳号获取详情
     */
    private void loadCalvingDetail(String farmID, String erhaoTvString) {
        // An empty ear number shows a toast and sends nothing. A missing current farm sends
        // nothing without a toast.
        if (erhaoTvString != null && !TextUtils.isEmpty(erhaoTvString)) {
            if (APIContants.Curren_FarmInfo != null) {
                String url = APIContants.API_BASE + "Events/Event_Add_CalvingDesCByEarNum.ashx?";
                HashMap<String, String> map = new HashMap<>();
                map.put("Farm_Id", farmID);
                map.put("EarNum", erhaoTvString);
                // The calving date goes with the request, so the server can give details that
                // depend on the date, such as the pregnancy days.
                map.put("CalvingDate", calving_date.getText().toString());
                TaskRunner.execute(CalvingActivity.this, APIContants.GETCOWINFOBYEARNUM, map,
                        url, true);
            }
        } else {
            Toast.makeText(this, "母牛耳号不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveCalving(final String markId) {
        // The checks run in order: mother's ear number, delivery man, offspring count, then time.
        // The first check that fails shows its toast and ends the save.
        if (erhaoTv.getText().toString().equals("点击输入耳号") || erhaoTv.getText().toString().equals("")) {
            DisplayToast("耳号不能为空！");
            return;
        }
        if (DeliveryMan.getText().toString().equals("")) {
            DisplayToast("接产员不能为空！");
            return;
        }
        // Reads the text of the spinner's selected view; index 0 holds the blank entry, so no
        // count chosen means empty text.
        if (!((TextView) OffspringAmountStr.getSelectedView()).getText().toString().equals("")) {
        } else {
            DisplayToast("胎儿数量不能为空！");
            return;
        }

        // Hour and minute are optional, but when given they must be 0 to 23 and 0 to 59.
        // Non-numeric text gets the same toast.
        try {
            if (!TextUtils.isEmpty(hour.getText())) {
                if (Integer.parseInt(hour.getText().toString()) > 23) {
                    showToast("请输入正确时间");
                    return;
                }
                if (Integer.parseInt(hour.getText().toString()) < 0) {
                    showToast("请输入正确时间");
                    return;
                }
            }
            if (!TextUtils.isEmpty(minute.getText())) {
                if (Integer.parseInt(minute.getText().toString()) > 59) {
                    showToast("请输入正确时间");
                    return;
                }
                if (Integer.parseInt(minute.getText().toString()) < 0) {
                    showToast("请输入正确时间");
                    return;
                }
            }
        } catch (NumberFormatException e) {
            showToast("请输入正确时间");
            return;
        }

        // The dialog can be cancelled with back but not by touching outside it; the handler closes
        // it when the result comes.
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(true);
        pd.setMessage("正在保存信息,请稍候...");
        pd.show();
        // Each calf ear number is checked before any request is sent; the toast gives the row's
        // 1-based position, for example "第2头" for the second row.
        for (int i=0;i<list.size();i++){
            String earnumber = list.get(i).getEarNum();
            if (!isValidEarNum(earnumber)){
                pd.cancel();
                Toast.makeText(this, "第"+(i+1)+"头牛耳号不符合规范，请重新填写!" +
                        "耳号只能由数字、字母、汉字或‘-’组成，并且数字及字母须为半" +
                        "角字符!", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // This repeats the first ear number check after the progress dialog is shown and only
        // cancels the dialog.
        if (erhaoTv.getText().toString().equals("点击输入耳号") || erhaoTv.getText().toString().equals("")) {
            pd.cancel();
            return;
        }
        // The network post runs off the main thread. The form's field values are read inside this
        // thread when the JSON is built.
        final Thread thread1 = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = APIContants.API_BASE + "Events/Event_Add_Calving.ashx?";

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    map.put("EventsCode", "DairyCow_Calving");
                    // MarkID is "0" on a first save and "1" when the user confirms a warning from
                    // the server.
                    map.put("MarkID", markId);
                    map.put("Logkey", APIContants.loginKey);

                    JSONObject Info = new JSONObject();
                    Info.put("EarNum", erhaoTv.getText().toString());
                    Info.put("CalvingDate", calving_date.getText().toString());
                    Info.put("CalvingHour", hour.getText().toString());
                    Info.put("CalvingMinute", minute.getText().toString());
                    Info.put("CalvingType", CalvingType.getText().toString());
                    Info.put("CalvingEase", CalvingEase.getSelectedItem().toString());
                    Info.put("OffspringPosition", OffspringPosition.getSelectedItem().toString());
                    Info.put("DeliveryMan", DeliveryMan.getText().toString());
                    Info.put("OffspringAmountStr", OffspringAmountStr.getSelectedItem().toString());
                    Info.put("Assistants", Assistants.getText().toString());
                    Info.put("Remark", remark.getText().toString());
                    Info.put("Data_GrowStatus", cowtype.getText().toString());
                    Info.put("Data_FertilityStatus", calvingstatus.getText().toString());
                    Info.put("Data_PregantDays", calvingdays.getText().toString());
                    Info.put("Data_Product_Name", Product_Name.getText().toString());
                    Info.put("Data_SemenType", SemenType.getText().toString());
                    Info.put("Data_DryDays", DryDays.getText().toString());
                    Info.put("LactationNumber", LactationNumber.getText().toString());
                    Info.put("Data_MonthAge", MonthAge.getText().toString());
                    // Keeps the text before the first space and changes slashes to dashes; for
                    // example, "Y/M/D h:m:s" becomes "Y-M-D".
                    Info.put("Data_CalvingDate", LastCalvingDate.getText().toString().trim().split(" ")[0].toString().replace("/", "-"));
                    Info.put("Data_IsAbnormalDry", ifexpceptiondrymilk.getText().toString());
                    Info.put("Data_DryReason", drymilkreason.getText().toString());
                    // getIsOrNo gives "1" when the spinner shows "否" and "0" otherwise, and this
                    // value is sent as Data_Other5.
                    Info.put("Data_Other5", CalvingActivity.getIsOrNo(moremouth));
                    map.put("Info", Info.toString());
                    JSONArray InfoList = new JSONArray();
                    // One JSON object per calf row. Missing optional fields go as empty strings,
                    // and Group_Code and Group_Id go as they are.
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject object = new JSONObject();
                        object.put("OffspringSex", list.get(i).getOffspringSex());
                        object.put("EarNum", list.get(i).getEarNum());
                        object.put("RegID", list.get(i).getRegID());
                        if (list.get(i).getGroup_Name() == null) {
                            object.put("Group_Name", "");
                        } else {
                            object.put("Group_Name", list.get(i).getGroup_Name());
                        }
                        object.put("Group_Code", list.get(i).getGroup_Code());
                        object.put("Group_Id", list.get(i).getGroup_Id());
                        if (list.get(i).getColor() == null) {
                            object.put("Color", "");
                        } else {
                            object.put("Color", list.get(i).getColor());
                        }

                        if (list.get(i).getOffspringStatus() == null) {
                            object.put("OffspringStatus", "");
                        } else {
                            object.put("OffspringStatus", list.get(i).getOffspringStatus());
                        }
                        // A calf with no destination stops the whole save: the dialog is closed on
                        // the main thread and run returns before posting.
                        if (list.get(i).getOffspringDestination() == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (pd != null && pd.isShowing()) {
                                        pd.cancel();
                                    }
                                    Toast.makeText(CalvingActivity.this, "去向不能为空", Toast.LENGTH_SHORT).show();
                                }
                            });
                            return;
                        } else {
                            object.put("OffspringDestination", list.get(i).getOffspringDestination());
                        }
                        if (list.get(i).getExitReason() == null) {
                            object.put("ExitReason", "");
                        } else {
                            // When the destination is "存活出售", an exit reason that is present but
                            // blank also stops the save. A null exit reason is sent as an empty
                            // string without this check.
                            if (list.get(i).getOffspringDestination().trim().equals("存活出售") && list.get(i).getExitReason().toString().trim().equals("")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pd != null && pd.isShowing()) {
                                            pd.cancel();
                                        }
                                        Toast.makeText(CalvingActivity.this, "当去向为存活出售时，离群原因不能为空", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                return;
                            } else {
                                object.put("ExitReason", list.get(i).getExitReason());
                            }
                        }

                        if (list.get(i).getBirthWeight() == null) {
                            object.put("BirthWeight", "");
                        } else {
                            object.put("BirthWeight", list.get(i).getBirthWeight());
                        }
                        // getIsOrNoByString gives "1" for "否" and "0" for any other text; the
                        // calf's flags must not be null, since equals is called on them.
                        object.put("SexedSemen", getIsOrNoByString(list.get(i).getSexedSemen()));
                        object.put("CloneSemen", getIsOrNoByString(list.get(i).getCloneSemen()));
                        if (list.get(i).getRemark() == null) {
                            object.put("Remark", "");
                        } else {
                            object.put("Remark", list.get(i).getRemark());
                        }
                        InfoList.put(object);
                    }
                    map.put("InfoList", InfoList.toString());
                    String result;
                    // A blocking post; the reply text is then sorted into a handler message code.
                    result = HttpUtil.postRequest(url, map);

                    Log.i("hello", result);
                    // The reply is matched in this order: "保存成功" first, then "错误", then "警告". "警告"
                    // counts anywhere in the reply, including at its start.
                    if (result.contains("保存成功")) {
                        android.os.Message message = new android.os.Message();
                        message.what = 4;
                        message.getData().putString("response", result);
                        handler.sendMessage(message);
                    } else if (result.contains("错误")) {
                        android.os.Message message = new android.os.Message();
                        message.what = 6;
                        message.getData().putString("response", result);
                        handler.sendMessage(message);
                    } else if (result.indexOf("警告") >= 0) {
                        android.os.Message message = new android.os.Message();
                        message.what = 5;
                        message.getData().putString("response", result);
                        handler.sendMessage(message);
                    } else {
                        android.os.Message message = new android.os.Message();
                        message.what = 3;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        thread1.start();
    }

    /**
     * Returns "1" only for a Spinner whose selected item reads "否". Any other selection, or a view
     * that is not a Spinner, gives "0".
     */
    public static String getIsOrNo(View view) {
        String value = "0";
        if (view instanceof Spinner) {
            if (((Spinner) view).getSelectedItem().toString().equals("否")) {
                value = "1";
            } else {
                value = "0";
            }
        }
        return value;
    }

    /**
     * Same mapping as getIsOrNo for a plain string: "否" gives "1" and anything else gives "0". s
     * must not be null.
     */
    public static String getIsOrNoByString(String s) {
        String value = "0";

        if (s.equals("否")) {
            value = "1";
        } else {
            value = "0";
        }

        return value;
    }

    /**
     * Allows ASCII letters, digits, "-" and common CJK characters from U+4E00 to U+9FA5. For
     * example, "A-12" passes, while "A 12" fails because of the space, and full-width digits fail
     * too. The pattern uses "*", so an empty ear number also passes.
     */
    private boolean isValidEarNum(String earNum) {
        // 定义正则表达式，要求耳号由数字、字母、汉字或-组成，并且数字及字母须为半角字符
        String regex = "^[a-zA-Z0-9-\u4E00-\u9FA5]*$";
        // The pattern is compiled again on every call; matches() needs the whole string to fit,
        // not just a part of it.
        return Pattern.compile(regex).matcher(earNum).matches();
    }

    /**
     * Shows the server's warning text with a question added. Confirming resends the form with
     * MarkID "1"; cancelling just closes the dialog and saves nothing.
     */
    private void confirmSave(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(message + "确定要保存吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveCalving("1");
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Shows the server's error text with only a cancel button, so the user must change the form
     * and save again.
     */
    private void showErrorDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Builds the view action that onStart begins and onStop ends for this page; both calls build
     * it the same way.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Calving Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The client is connected before the indexing action starts, and onStop ends the action
        // before disconnecting, in the reverse order.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }


    /**
     * Short toast used by the save checks; it works the same as the Toast calls elsewhere in this
     * class.
     */
    public void DisplayToast(String str) {
        Toast toast = Toast.makeText(CalvingActivity.this, str,
                Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * The string passed in is stored under "cattlenums", which prepareData reads as the mother's
     * ear number to fill the form and load her details.
     */
    public static void actionStart(Context context, String calvingdate) {
        Intent intent = new Intent(context, CalvingActivity.class);
        intent.putExtra("cattlenums", calvingdate);
        context.startActivity(intent);
    }
}
