/*
 * Shows a searchable list of choices for one form field and hands the tapped row back to the
 * activity that started it. prepareData reads the field_type extra, sets the title and starts a
 * loader; each network loader posts a form to the server on a new thread, parses the reply into
 * result or secondResult and sends the handler a message whose what code picks the row type. The
 * handler runs on the main thread, copies the parsed list into the matching field and installs a
 * fresh adapter. A row tap reads that same list by position, packs the choice into an Intent with
 * a per-field result code and finishes; the search button reruns the loader with the typed key.
 */
package com.nortefen.cattle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import basic.BasicActivity;

import com.nortefen.activity.otheractivity.CattleAlertDetialActivity2;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.AlartInfo;
import com.nortefen.bean.BreedingProductCodeInfo;
import com.nortefen.bean.Customer;
import com.nortefen.bean.EnterGoods;
import com.nortefen.bean.Goods;
import com.nortefen.bean.NewGroupInfo;
import com.nortefen.bean.OutListData;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ScoreInfo;
import com.nortefen.bean.SwarmData;
import com.nortefen.bean.WorkerInfo;
import com.xnzn2017.R;

import network.HttpUtil;
import network.ResultParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import widget.TitleLayout;

/**
 *字段选项列表界面
 */
 public class TableFragment extends BasicActivity implements android.view.View.OnClickListener {
    /**
     * The handler dismisses this at the start of every message if it exists and is still showing,
     * so a dialog shown before a load closes when that load's list arrives.
     */
    ProgressDialog progressDialog;
    /**
     * This is the only list on screen. Each handler case replaces its adapter wholesale rather
     * than updating the old one, so a reload or a search swaps all rows in one step.
     */
    private ListView listView;
    /**
     * onClick reads this text only when the search button is pressed. Only the worker, group,
     * goods, out-goods, enter-goods, sperm-code and insurance branches pass it on; the
     * dropdown-code branches ignore it.
     */
    private EditText searchEdit;
    private Button searchButton;
    /**
     * prepareData hides this for add_swarm, yujing, heat_reason and forbid_reason. None of those
     * four has a branch in onClick.
     */
    private LinearLayout searchBar;
    /**
     * Filled by handler case 1 from result. Every worker-type field reads the tapped row from
     * here, so the list stays null until a worker load has succeeded.
     */
    private ArrayList<WorkerInfo> workers;
    /**
     * Shared by cases 3, 9, 10, 441, 442 and 443, which all display ScoreInfo rows. Whichever of
     * those ran last owns the contents. The click branches for reason, heat-type, exit-chain,
     * station, school and major fields all index it.
     */
    private ArrayList<ScoreInfo> scores;
    /**
     * Set by cases 1098, 123123 and 123124. The three customer-style lists differ only in which
     * getters fill the row, and the click handler returns the whole Customer object.
     */
    private ArrayList<Customer> customers;
    /**
     * Filled by case 123125. Diseasedetail_Goods_Name and cmyy1 to cmyy3 read the tapped row from
     * here.
     */
    private ArrayList<Goods> goods;
    /**
     * Filled by case 7 and read by both ToneGroup_NewGroup_Name and childcalving_NewGroup_Name
     * taps.
     */
    private ArrayList<NewGroupInfo> newGroups;
    /**
     * Filled by case 123127 from result.getArrayList() and read by the add_swarm tap.
     */
    private ArrayList<SwarmData> swarms;
    /**
     * Filled by case 2 from secondResult, which loadSpermCodes sets, and read by the
     * Breeding_Product_Code tap.
     */
    private ArrayList<BreedingProductCodeInfo> breedingCodes;
    /**
     * Read from the field_type extra in prepareData, then compared by string equality in
     * prepareData, onItemClick and onClick. The three chains must use the same spellings, or a
     * field loads one list and a tap reads another that may still be null.
     */
    private String fieldType;

    //结果获封装的结构
    private ResultData result = null;
    //第二结果
    private ResultData secondResult = null;


    /**
     * Both overrides return this activity, so base-class code asking for a context or an activity
     * gets the list screen itself.
     */
    @Override
    protected Context getContext() {
        return TableFragment.this;
    }

    @Override
    protected Activity getActivity() {
        return TableFragment.this;
    }

    /**
     * Binds the view fields first and calls init() last. Any hook run from init() therefore finds
     * listView, searchEdit, searchButton and searchBar already set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_groupname);
        listView = (ListView) findViewById(R.id.lvEdit);
        searchEdit = (EditText) findViewById(R.id.groupname_EtSearchKey);
        searchButton = (Button) findViewById(R.id.groupname_search);
        // The search bar id comes from the com.facebook.R class rather than the app's R class.
        // findViewById still searches this activity's own inflated layout for that id.
        searchBar = (LinearLayout) findViewById(com.facebook.R.id.search_bar);
        init();
    }

    /**
     * Gives the search box focus, then schedules a one-shot task 500 ms later that shows the soft
     * keyboard for it.
     */
    @Override
    protected void initVariable() {
        // Both focus flags are set before requestFocus. A view that is not focusable in touch mode
        // does not take focus while the device is in touch mode.
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        // A fresh Timer is created on each call. Its background thread stays alive until cancel is
        // called, which the task below does on its first run.
        final Timer timer = new Timer();
        //弹出输入法
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling first makes the timer one-shot and lets its thread end. The rest of
                // run() still executes, because Timer.cancel does not stop a task that is already
                // running.
                timer.cancel();
                // The InputMethodManager is fetched through the edit text's own context, which is
                // this activity.
                InputMethodManager inputManager = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEdit, 0);
            }
        }, 500);
    }

    /**
     * Dispatches on fieldType to set the title and start the first load with an empty search key.
     * Person fields use loadWorkers with 788, group fields use loadNewGroups with 791, and coded
     * choices use loadReasonsByCode with their own ids. A value that matches no branch leaves the
     * title unchanged and the list empty.
     */
    @Override
    protected void prepareData() {
        // getStringExtra returns null when the extra is absent, and the first equals call below
        // would then throw a NullPointerException. Every caller must therefore supply field_type.
        fieldType = getIntent().getStringExtra("field_type");
        if (fieldType.equals("bsc_Scorer")) {
            TitleLayout.setTitle("编辑评分员");
            // bsc_Scorer and bsc_Recorder load the same worker list. The tap returns 123 for the
            // scorer and 124 for the recorder, and that code is the only difference between them.
            loadWorkers("788", "");
        } else if (fieldType.equals("bsc_Recorder")) {
            TitleLayout.setTitle("编辑记录员");
            loadWorkers("788", "");
        } else if (fieldType.equals("Breeding_Product_Code")) {
            TitleLayout.setTitle("编辑冻精编号");
            // Sperm codes travel through secondResult and message 2, not through result. A
            // sperm-code list and a worker list therefore land in different fields.
            loadSpermCodes("");
        } else if (fieldType.equals("InitialSurvey_PD1Checker")) {
            TitleLayout.setTitle("编辑初检员");
            loadWorkers("788", "");
        } else if (fieldType.equals("InitialSurvey_PD1Way")) {
            TitleLayout.setTitle("编辑初检方式");
            // Coded choices are fetched by dropdown id only, with no search text. Typing a key
            // never narrows these lists.
            loadReasonsByCode("1563");
        } else if (fieldType.equals("InitialSurvey_ConceiveSide")) {
            TitleLayout.setTitle("编辑孕侧");
            loadReasonsByCode("1659");
        } else if (fieldType.equals("InitialSurvey_PD1Assistant")) {
            TitleLayout.setTitle("编辑初检协助人");
            loadWorkers("788", "");
        } else if (fieldType.equals("Disease_DiseaseVet")) {
            TitleLayout.setTitle("编辑兽医");
            loadWorkers("788", "");
        } else if (fieldType.equals("DiseaseFinder")) {
            TitleLayout.setTitle("疾病发现人");
            loadWorkers("788", "");
        } else if (fieldType.equals("recheck_PD2_Cheke")) {
            TitleLayout.setTitle("编辑复检员");
            loadWorkers("788", "");
        } else if (fieldType.equals("recheck_PD2_Assistant")) {
            TitleLayout.setTitle("编辑复检协助人");
            loadWorkers("788", "");
        } else if (fieldType.equals("ToneGroup_NewGroup_Name")) {
            TitleLayout.setTitle("编辑新栋舍");
            // Both new-group fields go through loadNewGroups, which asks the server to sort by
            // Group_Name. The two fields differ only in what the tap returns.
            loadNewGroups("791", "");
        } else if (fieldType.equals("childcalving_NewGroup_Name")) {
            TitleLayout.setTitle("栋舍");
            loadNewGroups("791", "");
        } else if (fieldType.equals("Diseasedetail_Goods_Name")) {
            TitleLayout.setTitle("兽药名称");
            // Drug-name fields use loadGoods with 1957. cmyy1 to cmyy3 below reuse the same call
            // and differ only in the extra key the tap returns.
            loadGoods("1957", "");
        } else if (fieldType.equals("gaea_Goods_Name")) {
            TitleLayout.setTitle("物资名称");
            // gaea_Goods_Name and gaea_CheckGoods_Name both load through loadOutGoods with 1856,
            // and both return result code 123126 on a tap. Only the extra key tells the caller
            // which field was edited.
            loadOutGoods("1856", "");
        } else if (fieldType.equals("add_swarm")) {
            TitleLayout.setTitle("分群");
            // Hiding the bar matches onClick, which has no add_swarm branch.
            searchBar.setVisibility(View.GONE);
            // Swarm types come from their own endpoint, which takes only the dropdown id and no
            // search key.
            loadSwarmTypes("1942");
        } else if (fieldType.equals("ToneGroup_TurnGroupOperator")) {
            TitleLayout.setTitle("编辑调群执行人");
            loadWorkers("788", "");
        } else if (fieldType.equals("ToneGroup_TurnGroupAssistant")) {
            TitleLayout.setTitle("编辑调群协助人");
            loadWorkers("788", "");
        } else if (fieldType.equals("DryMilk_DryOperator")) {
            TitleLayout.setTitle("编辑干奶员");
            loadWorkers("788", "");
        } else if (fieldType.equals("DryMilk_CMTResultZQ")) {
            TitleLayout.setTitle("编辑隐乳左前");
            loadReasonsByCode("1606");
        } else if (fieldType.equals("DryMilk_CMTResultZH")) {
            TitleLayout.setTitle("编辑隐乳左后");
            loadReasonsByCode("1606");
        } else if (fieldType.equals("DryMilk_CMTResultYQ")) {
            TitleLayout.setTitle("编辑隐乳右前");
            loadReasonsByCode("1606");
        } else if (fieldType.equals("DryMilk_CMTResultYH")) {
            TitleLayout.setTitle("编辑隐乳右后");
            loadReasonsByCode("1606");
        } else if (fieldType.equals("miscarry_AbortionReason")) {
            TitleLayout.setTitle("编辑流产原因");
            loadReasonsByCode("1576");
        } else if (fieldType.equals("miscarry_OffspringType")) {
            TitleLayout.setTitle("编辑胎儿类型");
            loadReasonsByCode("1578");
        } else if (fieldType.equals("miscarry_AbortionReporter")) {
            TitleLayout.setTitle("编辑发现人");
            loadWorkers("788", "");
        } else if (fieldType.equals("miscarry_AbortionFindManner")) {
            TitleLayout.setTitle("编辑发现方式");
            loadReasonsByCode("1579");
        } else if (fieldType.equals("miscarry_AbortionRechecker")) {
            TitleLayout.setTitle("编辑核实人");
            loadWorkers("788", "");
        } else if (fieldType.equals("miscarry_AbortionWitness")) {
            TitleLayout.setTitle("编辑流产证人");
            loadWorkers("788", "");
        } else if (fieldType.equals("HeatInseminated_Checker")) {
            TitleLayout.setTitle("编辑审核员");
            loadWorkers("788", "");
        } else if (fieldType.equals("HeatInseminated_HeatReporter")) {
            TitleLayout.setTitle("编辑发现人");
            loadWorkers("788", "");
        } else if (fieldType.equals("HeatInseminated_ReasonNotInseminated")) {
            TitleLayout.setTitle("编辑未配原因");
            loadReasonsByCode("1557");
        } else if (fieldType.equals("Stray_ExitApprovedBy")) {
            TitleLayout.setTitle("编辑离群批准人");
            loadWorkers("788", "");
        } else if (fieldType.equals("Stray_ExitOperator")) {
            TitleLayout.setTitle("编辑离群执行人");
            loadWorkers("788", "");
        } else if (fieldType.equals("Calving_ExitApprovedBy")) {
            TitleLayout.setTitle("编辑接产执行人");
            loadWorkers("788", "");
        } else if (fieldType.equals("Calving_Assistants")) {
            TitleLayout.setTitle("编辑接产助手");
            loadWorkers("788", "");
        } else if (fieldType.equals("stray_ExitType1")) {
            TitleLayout.setTitle("编辑离群类别");
            loadReasonsByCode("1823");
        } else if (fieldType.equals("stray_ExitType")) {
            TitleLayout.setTitle("编辑离群原因");
            // The three stray_ fields below form a chain. Each endpoint is filtered by the value
            // chosen one level up, passed in as the intent extra stray_ExitType1, stray_ExitType
            // or stray_ExitReason. The top level, stray_ExitType1, is the coded list 1823.
            loadExitTypes();
        } else if (fieldType.equals("stray_ExitReason")) {
            TitleLayout.setTitle("编辑离群原因分类");
            loadExitReasons();
        } else if (fieldType.equals("stray_ExitReasonDetail")) {
            TitleLayout.setTitle("编辑离群疾病明细");
            loadExitReasonDetails();
        } else if (fieldType.equals("breeding_HeatType")) {
            TitleLayout.setTitle("编辑发情类型");
            loadHeatTypes();
        } else if (fieldType.equals("breeding_FindManner")) {
            TitleLayout.setTitle("编辑发现方式");
            loadFindManners();
        } else if (fieldType.equals("ManagerFarmInnerUserEditActivity_worker")) {
            TitleLayout.setTitle("员工姓名");
            loadWorkers("788", "");
        } else if (fieldType.equals("farmWorkerStation")) {
            TitleLayout.setTitle("牧场岗位");
            // The three farmWorker lists use loadWorkerStations, loadWorkerSchools and
            // loadWorkerMajors with form All instead of Core. They parse into ScoreInfo rows and
            // arrive as messages 441, 442 and 443.
            loadWorkerStations("30041", "All");

        } else if (fieldType.equals("farmWorkerSchool")) {
            TitleLayout.setTitle("员工院校");
            loadWorkerSchools("30042", "All");
        } else if (fieldType.equals("farmWorkerUniversity")) {
            TitleLayout.setTitle("员工专业");
            loadWorkerMajors("30043", "All");
        } else if (fieldType.equals("Stray_Customer_Name")) {
            TitleLayout.setTitle("经销商");
            // The dealer, to-farm and insurance lists all parse into Customer rows. They reach the
            // handler under different codes (123123, 123124 and 1098), and the code decides which
            // text each row shows.
            loadCustomerNames("1940", "");
        } else if (fieldType.equals("Stray_ToFarm")) {
            TitleLayout.setTitle("转入牧场");
            loadToFarmCustomers("1939", "");
        } else if (fieldType.equals("stray_InsuranceCompany")) {
            TitleLayout.setTitle("保险公司");
            loadInsuranceCompanies("1941","");
        } else if (fieldType.equals("gaea_EnterGoods_Name")) {
            TitleLayout.setTitle("物资");
            // Enter-goods use 1855 and message 123128, kept apart from the out-goods list at 1856.
            loadEnterGoods("1855", "");
        } else if (fieldType.equals("gaea_CheckGoods_Name")) {
            TitleLayout.setTitle("盘点");
            loadOutGoods("1856", "");
        } else if (fieldType.equals("recoverpeople")) {
            TitleLayout.setTitle("康复兽医");
            loadWorkers("788", "");
        } else if (fieldType.equals("yujing")) {
            TitleLayout.setTitle("预警列表");
            // The alert list is not fetched from the network. loadAlarms shows
            // APIContants.alarmlist exactly as it is held in memory.
            searchBar.setVisibility(View.GONE);
            loadAlarms();
        } else if (fieldType.equals("heat_shenhe")) {
            TitleLayout.setTitle("审核人");
            loadWorkers("788", "");
        } else if (fieldType.equals("heat_faxian")) {
            TitleLayout.setTitle("发现人");
            loadWorkers("788", "");
        } else if (fieldType.equals("heat_reason")) {
            TitleLayout.setTitle("未配原因");
            loadReasonsByCode("1557");
            // heat_reason uses the same coded list as HeatInseminated_ReasonNotInseminated (1557).
            // Its tap returns the pick under key reason with result code 993.
            searchBar.setVisibility(View.GONE);
        } else if (fieldType.equals("trim_doctor")) {
            TitleLayout.setTitle("修蹄兽医");
            loadWorkers("788", "");
        } else if (fieldType.equals("wean_people")) {
            TitleLayout.setTitle("断奶执行人");
            loadWorkers("788", "");
        } else if (fieldType.equals("twren")) {
            TitleLayout.setTitle("体温测量人");
            loadWorkers("788", "");
        } else if (fieldType.equals("xtren")) {
            TitleLayout.setTitle("血酮检测人");
            loadWorkers("788", "");
        } else if (fieldType.equals("zgren")) {
            TitleLayout.setTitle("子宫检查人");
            loadWorkers("788", "");
        } else if (fieldType.equals("chdren")) {
            TitleLayout.setTitle("产道情况检查人");
            loadWorkers("788", "");
        } else if (fieldType.equals("tyren")) {
            TitleLayout.setTitle("胎衣报告人");
            loadWorkers("788", "");
        } else if (fieldType.equals("rfren")) {
            TitleLayout.setTitle("乳房检查人");
            loadWorkers("788", "");
        } else if (fieldType.equals("cchren")) {
            TitleLayout.setTitle("测产人");
            loadWorkers("788", "");
        } else if (fieldType.equals("syren")) {
            TitleLayout.setTitle("食欲检查人");
            loadWorkers("788", "");
        } else if (fieldType.equals("fbren")) {
            TitleLayout.setTitle("粪便检查人");
            loadWorkers("788", "");
        } else if (fieldType.equals("gfren")) {
            TitleLayout.setTitle("灌服人");
            loadWorkers("788", "");
        } else if (fieldType.equals("kfren")) {
            TitleLayout.setTitle("产后康复确认人");
            loadWorkers("788", "");
        } else if (fieldType.equals("cmyy1")) {
            TitleLayout.setTitle("灌服用药");
            loadGoods("1957", "");
        } else if (fieldType.equals("cmyy2")) {
            TitleLayout.setTitle("灌服用药");
            loadGoods("1957", "");
        } else if (fieldType.equals("cmyy3")) {
            TitleLayout.setTitle("灌服用药");
            loadGoods("1957", "");
        } else if (fieldType.equals("forbid_shenqing")) {
            TitleLayout.setTitle("禁配申请人");
            loadWorkers("788", "");
        } else if (fieldType.equals("forbid_jueding")) {
            TitleLayout.setTitle("决定人");
            loadWorkers("788", "");
        } else if (fieldType.equals("forbid_reason")) {
            TitleLayout.setTitle("禁配原因");
            // forbid_reason goes through loadBreedingFindManners, which sends message 10. Its rows
            // therefore show each entry's ID rather than its name, and the tap returns that ID
            // too.
            loadBreedingFindManners("1580");
            searchBar.setVisibility(View.GONE);
        } else if (fieldType.equals("cforbid_shenqing")) {
            TitleLayout.setTitle("解禁申请人");
            loadWorkers("788", "");
        } else if (fieldType.equals("cforbid_jueding")) {
            TitleLayout.setTitle("决定人");
            loadWorkers("788", "");
        } else if (fieldType.equals("deadteat_baogao")) {
            TitleLayout.setTitle("报告人");
            loadWorkers("788", "");
        } else if (fieldType.equals("teatrecover_fuze")) {
            TitleLayout.setTitle("负责人");
            loadWorkers("788", "");
        } else if (fieldType.equals("change_caozuo")) {
            TitleLayout.setTitle("操作人");
            loadWorkers("788", "");
        }
    }

    /**
     * Builds an adapter directly over the static APIContants.alarmlist without copying it.
     * getCount and getView read that list each time the rows are drawn.
     */
    private void loadAlarms() {
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return APIContants.alarmlist.size();
            }

            @Override
            public Object getItem(int i) {
                // getItem returns null and getItemId returns 0, as in the other simple adapters
                // here. The click handler looks rows up by position instead.
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Each call inflates a new row instead of reusing convertView. The row shows the
                // alert's project name and its amount.
                AlartInfo info = APIContants.alarmlist.get(i);
                View v = View.inflate(TableFragment.this, R.layout.list_group_item1, null);
                TextView name = (TextView) v.findViewById(R.id.tv_jidi_name);
                TextView no = (TextView) v.findViewById(R.id.tv_jidi_no);
                // trim() removes leading and trailing spaces from the project name. A null name
                // would throw a NullPointerException at this call.
                name.setText(info.getProjectName().trim());
                no.setText(info.getAmount());
                return v;
            }
        });
    }

    /**
     * 物资出入列表
     */
    private ArrayList<OutListData> outListData = new ArrayList<>();
    /**
     * Holds the rows of the last enter-goods load. It starts as an empty list and case 123128
     * replaces it with the parser's list.
     */
    private ArrayList<EnterGoods> enterGoods = new ArrayList<>();

    /**
     * Posts Farm_Id, Dropdown_Id and Logkey to the swarm-type endpoint on a new thread and parses
     * the reply into result. On success it sends message 123127; any exception is printed and the
     * list on screen stays as it was.
     */
    private void loadSwarmTypes(final String code) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    String url = APIContants.API_BASE + "DropDown/GetcomboxDeptGroupTypeNameX6ALL.ashx?";
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    map.put("Dropdown_Id", code);
                    map.put("Logkey", APIContants.loginKey);
                    String response = HttpUtil.postRequest(url, map);
                    // The parsed value is stored in the shared result field before the message is
                    // sent. The handler reads the field, not the message, so the message carries
                    // no payload and the field must be set first.
                    result = ResultParser.parseSwarmDataList(response);
                    // Both checks gate the message. A null parse result, or a reply equal to the
                    // literal NETWORKERR, sends nothing, which leaves the previous list and any
                    // progress dialog in place.
                    if (result != null && !response.equals("NETWORKERR")) {
                        Message msg = new Message();
                        msg.what = 123127;
                        handler.sendMessage(msg);
                    }
                    Log.i("hello", "Bsc" + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Sends the same request shape as loadGoods to DropDowntable.ashx, but parses it with
     * parseEnterGoodsList and reports under 123128. run() has no try/catch here, so an exception
     * from the request or the parser propagates out of the thread.
     */
    private void loadEnterGoods(final String code, final String search) {
        new Thread(new Runnable() {
            public void run() {
                String url = APIContants.API_BASE + "DropDown/DropDowntable.ashx?";
                HashMap<String, String> map = new HashMap<>();
                map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                map.put("Dropdown_Id", code);
                map.put("SearchKey", search);
                map.put("Logkey", APIContants.loginKey);
                String response = HttpUtil.postRequest(url, map);
                result = ResultParser.parseEnterGoodsList(response);
                if (result != null && !response.equals("NETWORKERR")) {
                    Message msg = new Message();
                    msg.what = 123128;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Loads goods rows for the given dropdown id, filtered by the search key. On success it sends
     * 123125, which builds the holder-based goods adapter.
     */
    private void loadGoods(final String code, final String search) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    String url = APIContants.API_BASE + "DropDown/DropDowntable.ashx?";
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    map.put("Dropdown_Id", code);
                    map.put("SearchKey", search);
                    map.put("Logkey", APIContants.loginKey);
                    String response = HttpUtil.postRequest(url, map);
                    result = ResultParser.parseGoodsList(response);
                    if (result != null && !response.equals("NETWORKERR")) {
                        Message msg = new Message();
                        msg.what = 123125;
                        handler.sendMessage(msg);
                    }
                    Log.i("hello", "Bsc" + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Created in a field initializer while the activity is constructed on the main thread, so it
     * binds to the main looper and handleMessage may touch views. Each case copies a parsed list
     * from result or secondResult into a field, which the click handler later indexes, and sets a
     * new adapter over it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This check runs before the switch, so a message whose code has no case still closes
            // the dialog.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            // Codes map to lists as follows: 1 is workers, 2 is breeding codes, 3, 9, 10, 441, 442
            // and 443 are ScoreInfo rows, 7 is groups, 1098, 123123 and 123124 are customers,
            // 123125 is goods, 123126 is out-goods, 123127 is swarms and 123128 is enter-goods.
            // Cases 2, 3 and 10 read secondResult and the rest read result, so each loader must
            // fill the field its code expects.
            switch (msg.what) {
                case 1:
                    // The adapter calls workers.size(), so the parser must supply a non-null list
                    // here. Case 123126 is the only case that substitutes an empty list for a null
                    // one.
                    workers = result.getArrayList3();
                    listView.setAdapter(new BaseAdapter() {

                        @Override
                        public int getCount() {
                            return workers.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            return null;
                        }

                        @Override
                        public long getItemId(int position) {
                            return 0;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            WorkerInfo worker = workers.get(position);
                            // Rows are inflated fresh on every getView call. The second text view
                            // carries a job prefix: a work type of A is shown as 职务:A.
                            View view = View.inflate(TableFragment.this, R.layout.list_group_item, null);
                            TextView nameText = (TextView) view.findViewById(R.id.tv_jidi_name);
                            TextView codeText = (TextView) view.findViewById(R.id.tv_jidi_no);
                            nameText.setText(worker.getWorker());
                            codeText.setText("职务:" + worker.getWorkType());

                            return view;
                        }
                    });
                    break;
                case 2:
                    // Reads secondResult, which loadSpermCodes filled. Each row shows the sperm
                    // code on top and its type below.
                    breedingCodes = secondResult.getArrayList3();
                    listView.setAdapter(new BaseAdapter() {

                        @Override
                        public int getCount() {
                            return breedingCodes.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            return null;
                        }

                        @Override
                        public long getItemId(int position) {
                            return 0;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            BreedingProductCodeInfo code = breedingCodes.get(position);
                            View view = View.inflate(TableFragment.this, R.layout.list_group_item, null);
                            TextView nameText = (TextView) view.findViewById(R.id.tv_jidi_name);
                            TextView codeText = (TextView) view.findViewById(R.id.tv_jidi_no);
                            nameText.setText(code.getSperm_Code());
                            codeText.setText(code.getSperm_Type());

                            return view;
                        }
                    });
                    break;
                case 3:
                    // Case 3 serves every loader that sends 3: loadReasonsByCode and the three
                    // stray exit-chain loaders. All of them fill secondResult, and all of their
                    // click branches read scores by position.
                    scores = secondResult.getArrayList3();
                    listView.setAdapter(new BaseAdapter() {

                        @Override
                        public int getCount() {
                            return scores.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            return null;
                        }

                        @Override
                        public long getItemId(int position) {
                            return 0;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            ScoreInfo score = scores.get(position);
                            View view = View.inflate(TableFragment.this, R.layout.list_group_item, null);
                            TextView nameText = (TextView) view.findViewById(R.id.tv_jidi_name);
                            TextView codeText = (TextView) view.findViewById(R.id.tv_jidi_no);
                            // Only the name is set. codeText is looked up but keeps whatever text
                            // the layout defines.
                            nameText.setText(score.getName());

                            return view;
                        }
                    });
                    break;
                // Cases 441, 442 and 443 build the same name-only rows as case 3. They differ from
                // it only in reading result, which the station, school and major loaders fill.
                case 441:
                    scores = result.getArrayList3();
                    listView.setAdapter(new BaseAdapter() {

                        @Override
                        public int getCount() {
                            return scores.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            return null;
                        }

                        @Override
                        public long getItemId(int position) {
                            return 0;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            ScoreInfo score = scores.get(position);
                            View view = View.inflate(TableFragment.this, R.layout.list_group_item, null);
                            TextView nameText = (TextView) view.findViewById(R.id.tv_jidi_name);
                            TextView codeText = (TextView) view.findViewById(R.id.tv_jidi_no);
                            nameText.setText(score.getName());
                            return view;
                        }
                    });
                    break;
                case 442:
                    scores = result.getArrayList3();
                    listView.setAdapter(new BaseAdapter() {

                        @Override
                        public int getCount() {
                            return scores.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            return null;
                        }

                        @Override
                        public long getItemId(int position) {
                            return 0;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            ScoreInfo score = scores.get(position);
                            View view = View.inflate(TableFragment.this, R.layout.list_group_item, null);
                            TextView nameText = (TextView) view.findViewById(R.id.tv_jidi_name);
                            TextView codeText = (TextView) view.findViewById(R.id.tv_jidi_no);
                            nameText.setText(score.getName());
                            return view;
                        }
                    });
                    break;
                case 443:
                    scores = result.getArrayList3();
                    listView.setAdapter(new BaseAdapter() {

                        @Override
                        public int getCount() {
                            return scores.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            return null;
                        }

                        @Override
                        public long getItemId(int position) {
                            return 0;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            ScoreInfo score = scores.get(position);
                            View view = View.inflate(TableFragment.this, R.layout.list_group_item, null);
                            TextView nameText = (TextView) view.findViewById(R.id.tv_jidi_name);
                            TextView codeText = (TextView) view.findViewById(R.id.tv_jidi_no);
                            nameText.setText(score.getName());
                            return view;
                        }
                    });
                    break;
                case 7:
                    // Reads result, which loadNewGroups filled with NewGroupInfo rows already
                    // sorted by group name.
                    newGroups = result.getArrayList3();
                    listView.setAdapter(new BaseAdapter() {

                        @Override
                        public int getCount() {
                            return newGroups.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            return null;
                        }

                        @Override
                        public long getItemId(int position) {
                            return 0;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            NewGroupInfo score = newGroups.get(position);
                            View view = View.inflate(TableFragment.this, R.layout.list_group_item, null);
                            TextView nameText = (TextView) view.findViewById(R.id.tv_jidi_name);
                            TextView codeText = (TextView) view.findViewById(R.id.tv_jidi_no);
                            nameText.setText(score.getGroup_Name());
                            // The group type follows a 类型: prefix, so a type of B is shown as
                            // 类型:B. The tap returns the whole NewGroupInfo object.
                            codeText.setText("类型:" + score.getGroup_Type());
                            return view;
                        }
                    });
                    break;
                // Case 9 is shared by loadHeatTypes and loadFindManners. Both fill result with
                // ScoreInfo rows, so the two fields show the same kind of name-only list.
                case 9:
                    scores = result.getArrayList3();
                    listView.setAdapter(new BaseAdapter() {

                        @Override
                        public int getCount() {
                            return scores.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            return null;
                        }

                        @Override
                        public long getItemId(int position) {
                            return 0;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            ScoreInfo score = scores.get(position);
                            View view = View.inflate(TableFragment.this, R.layout.list_group_item, null);
                            TextView nameText = (TextView) view.findViewById(R.id.tv_jidi_name);
                            TextView codeText = (TextView) view.findViewById(R.id.tv_jidi_no);
                            nameText.setText(score.getName());
                            return view;
                        }
                    });
                    break;
                case 10:
                    // Reads secondResult like case 3, but labels each row with getID() instead of
                    // the name. The forbid_reason tap returns that same ID.
                    scores = secondResult.getArrayList3();
                    listView.setAdapter(new BaseAdapter() {

                        @Override
                        public int getCount() {
                            return scores.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            return null;
                        }

                        @Override
                        public long getItemId(int position) {
                            return 0;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            ScoreInfo score = scores.get(position);
                            View view = View.inflate(TableFragment.this, R.layout.list_group_item, null);
                            TextView nameText = (TextView) view.findViewById(R.id.tv_jidi_name);
                            TextView codeText = (TextView) view.findViewById(R.id.tv_jidi_no);
                            nameText.setText(score.getID());
                            return view;
                        }
                    });
                    break;
                case 1098:
                    // Insurance-company rows come from loadInsuranceCompanies. They show the name,
                    // code and id in three text views, with tv_jidi_area holding the id.
                    customers = result.getArrayList3();
                    listView.setAdapter(new BaseAdapter() {

                        @Override
                        public int getCount() {
                            return customers.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            return null;
                        }

                        @Override
                        public long getItemId(int position) {
                            return 0;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            Customer score = customers.get(position);
                            View view = View.inflate(TableFragment.this, R.layout.list_group_item, null);
                            TextView nameText = (TextView) view.findViewById(R.id.tv_jidi_name);
                            TextView codeText = (TextView) view.findViewById(R.id.tv_jidi_no);
                            TextView idText = (TextView) view.findViewById(R.id.tv_jidi_area);
                            nameText.setText(score.getCustomer_Name());
                            codeText.setText(score.getCustomer_Code());
                            idText.setText(score.getCustomer_Id());
                            return view;
                        }
                    });
                    break;
                // Builds the same three-column Customer row as case 1098, for lists from
                // loadCustomerNames. The two cases differ only in their message code.
                case 123123:
                    customers = result.getArrayList3();
                    listView.setAdapter(new BaseAdapter() {

                        @Override
                        public int getCount() {
                            return customers.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            return null;

                        }

                        @Override
                        public long getItemId(int position) {
                            return 0;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            Customer score = customers.get(position);
                            View view = View.inflate(TableFragment.this, R.layout.list_group_item, null);
                            TextView nameText = (TextView) view.findViewById(R.id.tv_jidi_name);
                            TextView codeText = (TextView) view.findViewById(R.id.tv_jidi_no);
                            TextView idText = (TextView) view.findViewById(R.id.tv_jidi_area);
                            nameText.setText(score.getCustomer_Name());
                            codeText.setText(score.getCustomer_Code());
                            idText.setText(score.getCustomer_Id());
                            return view;
                        }
                    });
                    break;
                case 123124:
                    customers = result.getArrayList3();
                    listView.setAdapter(new BaseAdapter() {

                        @Override
                        public int getCount() {
                            return customers.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            return null;

                        }

                        @Override
                        public long getItemId(int position) {
                            return 0;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            Customer score = customers.get(position);
                            View view = View.inflate(TableFragment.this, R.layout.list_group_item, null);
                            TextView nameText = (TextView) view.findViewById(R.id.tv_jidi_name);
                            TextView codeText = (TextView) view.findViewById(R.id.tv_jidi_no);
                            // To-farm rows use the ToFarm getters instead of the customer name and
                            // code, and leave the third text view untouched.
                            nameText.setText(score.getToFarm());
                            codeText.setText(score.getToFarmCode());
                            return view;
                        }
                    });
                    break;
                // Goods rows use the item_outlist layout with a view holder, so a recycled row
                // skips the fourteen findViewById calls.
                case 123125:
                    goods = result.getArrayList3();
                    listView.setAdapter(new BaseAdapter() {
                        @Override
                        public int getCount() {
                            return goods.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            // Unlike the simple adapters, getItem here returns the actual row
                            // object.
                            return goods.get(position);
                        }

                        @Override
                        public long getItemId(int position) {
                            return 0;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {

                            final ItemHolder holder;
                            // A null convertView means a new row: it is inflated, every child is
                            // looked up once and the holder is stored in the view's tag. Otherwise
                            // the tag from that earlier inflation is reused. This works because
                            // the ListView hands back only rows this adapter created, and each of
                            // those carries an ItemHolder.
                            if (convertView == null) {

                                convertView = View.inflate(TableFragment.this, R.layout.item_outlist, null);
                                holder = new ItemHolder();
                                holder.goodsName = (TextView) convertView.findViewById(R.id.outlist_goodsname);
                                holder.supplierName = (TextView) convertView.findViewById(R.id.outlist_supiner);
                                holder.goodsSpec = (TextView) convertView.findViewById(R.id.outlist_spec);
                                holder.goodsType = (TextView) convertView.findViewById(R.id.outlist_goodstype);
                                holder.goodsNum = (TextView) convertView.findViewById(R.id.outlist_goodsnum);
                                holder.goodsUnit = (TextView) convertView.findViewById(R.id.outlist_danwei);
                                holder.outerCode = (TextView) convertView.findViewById(R.id.outlist_outer_code);
                                holder.goodsCode = (TextView) convertView.findViewById(R.id.outlist_goodscode);
                                holder.outDate = (TextView) convertView.findViewById(R.id.outlist_outdate);
                                holder.state = (TextView) convertView.findViewById(R.id.state);
                                holder.batchNum = (TextView) convertView.findViewById(R.id.outlist_butchnum);
                                holder.productDate = (TextView) convertView.findViewById(R.id.outlist_ProductDate);
                                holder.productDateText = (TextView) convertView.findViewById(R.id.outlist_txt_productdate);
                                holder.checkBox = (CheckBox) convertView.findViewById(R.id.outlist_item_cb);

                                convertView.setTag(holder);
                            } else {
                                holder = (ItemHolder) convertView.getTag();
                            }

                            // The fields set below are rewritten on every bind, so a reused row
                            // drops the previous item's values. goodsType, outerCode, outDate and
                            // the product-date views are not touched in this case.
                            Goods item = goods.get(position);

                            holder.goodsName.setText(item.getGoods_Name());
                            holder.supplierName.setText(item.getSupplier_Name());
                            holder.goodsSpec.setText(item.getGoods_Spec());
                            holder.goodsNum.setText(item.getPosition_Num());
                            holder.goodsUnit.setText(item.getGoods_Unit());
                            // Hiding the state label and the checkbox on each bind keeps them out
                            // of the picker, even when a row is reused.
                            holder.state.setVisibility(View.GONE);
                            holder.goodsCode.setText(item.getGoods_Code());
                            holder.batchNum.setText(item.getBatchNum());

                            holder.checkBox.setVisibility(View.GONE);
                            return convertView;
                        }

                        // The holder class is local to this adapter, and each of the three goods
                        // cases declares an identical one. Tags are read back only from rows that
                        // the same adapter inflated.
                        class ItemHolder {
                            public TextView goodsName;
                            public TextView supplierName;
                            public TextView goodsSpec;
                            public TextView goodsType;
                            public TextView goodsNum;
                            public TextView goodsUnit;
                            public TextView outerCode;
                            public TextView goodsCode;
                            public TextView outDate;
                            public TextView state;
                            public TextView batchNum;
                            public TextView productDate;
                            public TextView productDateText;
                            public CheckBox checkBox;
                        }
                    });
                    break;
                case 123126:
                    outListData = result.getArrayList();
                    // If getArrayList gives null, an empty list is swapped in. getCount then
                    // returns 0, and a later tap on a gaea goods field does not read a null list.
                    if (outListData == null) {
                        outListData = new ArrayList<>();
                    }
                    listView.setAdapter(new BaseAdapter() {
                        @Override
                        public int getCount() {

                            return outListData.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            return outListData.get(position);
                        }

                        @Override
                        public long getItemId(int position) {
                            return 0;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            final ItemHolder holder;
                            if (convertView == null) {
                                convertView = View.inflate(TableFragment.this, R.layout.item_outlist, null);
                                holder = new ItemHolder();
                                holder.goodsName = (TextView) convertView.findViewById(R.id.outlist_goodsname);
                                holder.supplierName = (TextView) convertView.findViewById(R.id.outlist_supiner);
                                holder.goodsSpec = (TextView) convertView.findViewById(R.id.outlist_spec);
                                holder.goodsType = (TextView) convertView.findViewById(R.id.outlist_goodstype);
                                holder.goodsNum = (TextView) convertView.findViewById(R.id.outlist_goodsnum);
                                holder.goodsUnit = (TextView) convertView.findViewById(R.id.outlist_danwei);
                                holder.outerCode = (TextView) convertView.findViewById(R.id.outlist_outer_code);
                                holder.goodsCode = (TextView) convertView.findViewById(R.id.outlist_goodscode);
                                holder.outDate = (TextView) convertView.findViewById(R.id.outlist_outdate);
                                holder.state = (TextView) convertView.findViewById(R.id.state);
                                holder.batchNum = (TextView) convertView.findViewById(R.id.outlist_butchnum);
                                holder.productDate = (TextView) convertView.findViewById(R.id.outlist_ProductDate);
                                holder.productDateText = (TextView) convertView.findViewById(R.id.outlist_txt_productdate);
                                holder.checkBox = (CheckBox) convertView.findViewById(R.id.outlist_item_cb);
                                convertView.setTag(holder);
                            } else {
                                holder = (ItemHolder) convertView.getTag();
                            }
                            OutListData item = outListData.get(position);
                            holder.goodsName.setText(item.getGoodsName());
                            holder.supplierName.setText(item.getSupplierName());
                            holder.goodsSpec.setText(item.getGoodsSpec());
                            holder.goodsType.setText(item.getGoodstypeName());
                            holder.goodsNum.setText(item.getOuternum());
                            holder.goodsUnit.setText(item.getGoodsUnit());
                            holder.state.setVisibility(View.GONE);
                            holder.goodsCode.setText(item.getGoodsCode());
                            holder.batchNum.setText(item.getBatchnum());
                            // The product date and its label are hidden here and in case 123128,
                            // but not in case 123125.
                            holder.productDate.setVisibility(View.GONE);
                            holder.productDateText.setVisibility(View.GONE);
                            holder.checkBox.setVisibility(View.GONE);
                            return convertView;
                        }

                        class ItemHolder {
                            public TextView goodsName;
                            public TextView supplierName;
                            public TextView goodsSpec;
                            public TextView goodsType;
                            public TextView goodsNum;
                            public TextView goodsUnit;
                            public TextView outerCode;
                            public TextView goodsCode;
                            public TextView outDate;
                            public TextView state;
                            public TextView batchNum;
                            public TextView productDate;
                            public TextView productDateText;
                            public CheckBox checkBox;
                        }
                    });
                    break;
                case 123127:
                    // Swarm rows come from getArrayList rather than getArrayList3, and they get no
                    // empty-list fallback.
                    swarms = result.getArrayList();
                    listView.setAdapter(new BaseAdapter() {
                        @Override
                        public int getCount() {

                            return swarms.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            return swarms.get(position);
                        }

                        @Override
                        public long getItemId(int position) {
                            return 0;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            SwarmData item = swarms.get(position);
                            View view = View.inflate(TableFragment.this, R.layout.list_group_item, null);
                            TextView nameText = (TextView) view.findViewById(R.id.tv_jidi_name);
                            TextView codeText = (TextView) view.findViewById(R.id.tv_jidi_no);
                            TextView areaText = (TextView) view.findViewById(R.id.tv_jidi_area);
                            TextView createText = (TextView) view.findViewById(R.id.tv_jidi_createtime);
                            nameText.setText(item.getDeptGroupType_Name());
                            // The id follows a leading space and label, so group type id 5 appears
                            // as " Id: 5". The area and create-time views are hidden.
                            codeText.setText(" Id: "  + item.getGroupType_Id());
                            areaText.setVisibility(View.GONE);
                            createText.setVisibility(View.GONE);
                            return view;
                        }
                    });
                    break;
                case 123128:
                    // Replaces the initial empty list from the field declaration with the parser's
                    // list, which the enter-goods tap then indexes.
                    enterGoods = result.getArrayList3();
                    listView.setAdapter(new BaseAdapter() {
                        @Override
                        public int getCount() {

                            return enterGoods.size();
                        }

                        @Override
                        public Object getItem(int position) {
                            return enterGoods.get(position);
                        }

                        @Override
                        public long getItemId(int position) {
                            return 0;
                        }

                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            final ItemHolder holder;
                            if (convertView == null) {
                                convertView = View.inflate(TableFragment.this, R.layout.item_outlist, null);
                                holder = new ItemHolder();
                                holder.goodsName = (TextView) convertView.findViewById(R.id.outlist_goodsname);
                                holder.supplierName = (TextView) convertView.findViewById(R.id.outlist_supiner);
                                holder.goodsSpec = (TextView) convertView.findViewById(R.id.outlist_spec);
                                holder.goodsType = (TextView) convertView.findViewById(R.id.outlist_goodstype);
                                holder.goodsNum = (TextView) convertView.findViewById(R.id.outlist_goodsnum);
                                holder.goodsUnit = (TextView) convertView.findViewById(R.id.outlist_danwei);
                                holder.outerCode = (TextView) convertView.findViewById(R.id.outlist_outer_code);
                                holder.goodsCode = (TextView) convertView.findViewById(R.id.outlist_goodscode);
                                holder.outDate = (TextView) convertView.findViewById(R.id.outlist_outdate);
                                holder.state = (TextView) convertView.findViewById(R.id.state);
                                holder.batchNum = (TextView) convertView.findViewById(R.id.outlist_butchnum);
                                holder.productDate = (TextView) convertView.findViewById(R.id.outlist_ProductDate);
                                holder.productDateText = (TextView) convertView.findViewById(R.id.outlist_txt_productdate);
                                holder.checkBox = (CheckBox) convertView.findViewById(R.id.outlist_item_cb);
                                convertView.setTag(holder);
                            } else {
                                holder = (ItemHolder) convertView.getTag();
                            }

                            // Calls enterGoods.get(position) once per field instead of holding the
                            // item in a local variable. The count shown comes from getEnterNum.
                            holder.goodsName.setText(enterGoods.get(position).getGoods_Name());
                            holder.supplierName.setText(enterGoods.get(position).getSupplier_Name());
                            holder.goodsSpec.setText(enterGoods.get(position).getGoods_Spec());
                            holder.goodsType.setText(enterGoods.get(position).getGoodsType_Name());
                            holder.goodsNum.setText(enterGoods.get(position).getEnterNum());
                            holder.goodsUnit.setText(enterGoods.get(position).getGoods_Unit());
                            holder.state.setVisibility(View.GONE);
                            holder.goodsCode.setText(enterGoods.get(position).getGoods_Code());
                            holder.batchNum.setText(enterGoods.get(position).getBatchNum());
                            holder.productDate.setVisibility(View.GONE);
                            holder.productDateText.setVisibility(View.GONE);
                            holder.checkBox.setVisibility(View.GONE);
                            return convertView;
                        }

                        class ItemHolder {
                            public TextView goodsName;
                            public TextView supplierName;
                            public TextView goodsSpec;
                            public TextView goodsType;
                            public TextView goodsNum;
                            public TextView goodsUnit;
                            public TextView outerCode;
                            public TextView goodsCode;
                            public TextView outDate;
                            public TextView state;
                            public TextView batchNum;
                            public TextView productDate;
                            public TextView productDateText;
                            public CheckBox checkBox;
                        }
                    });
                    break;
            }
        }
    };

    /**
     * 加载牧场
     */
    private void loadToFarmCustomers(final String code, final String search) {
        // Fetches to-farm customers for the given dropdown id, filtered by the search key. It
        // reports under 123124, the code whose rows show ToFarm and ToFarmCode.
        new Thread(new Runnable() {
            public void run() {
                try {
                    String url = APIContants.API_BASE + "DropDown/DropDowntable.ashx?";
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    map.put("Dropdown_Id", code);
                    map.put("SearchKey", search);
                    map.put("Logkey", APIContants.loginKey);
                    String response = HttpUtil.postRequest(url, map);
                    result = ResultParser.parseFarmCustomerList(response);
                    if (result != null && !response.equals("NETWORKERR")) {
                        Message msg = new Message();
                        msg.what = 123124;
                        handler.sendMessage(msg);
                    }
                    Log.i("hello", "Bsc" + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Insurance companies report under message 1098. The reply is logged twice, once before
     * parsing and once after.
     */
    private void loadInsuranceCompanies(final String code, final String search) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    String url = APIContants.API_BASE + "DropDown/DropDowntable.ashx?";
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    map.put("Dropdown_Id", code);
                    map.put("SearchKey", search);
                    map.put("Logkey", APIContants.loginKey);
                    String response = HttpUtil.postRequest(url, map);

                    Log.i("hello", "insuranceCompany_response = " + response);

                    result = ResultParser.parseInsuranceCompanyList(response);
                    if (result != null && !response.equals("NETWORKERR")) {
                        Message msg = new Message();
                        msg.what = 1098;
                        handler.sendMessage(msg);
                    }
                    Log.i("hello", "Bsc" + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 加载经销商
     */
    private void loadCustomerNames(final String code, final String search) {
        // Fetches dealer customers filtered by the search key and reports under 123123, which
        // shows the name, code and id columns.
        new Thread(new Runnable() {
            public void run() {
                try {
                    String url = APIContants.API_BASE + "DropDown/DropDowntable.ashx?";
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    map.put("Dropdown_Id", code);
                    map.put("SearchKey", search);
                    map.put("Logkey", APIContants.loginKey);
                    String response = HttpUtil.postRequest(url, map);
                    result = ResultParser.parseCustomerList(response);
                    if (result != null && !response.equals("NETWORKERR")) {
                        Message msg = new Message();
                        msg.what = 123123;
                        handler.sendMessage(msg);
                    }
                    Log.i("hello", "Bsc" + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }



    /**
     * Posts the dropdown id and the form value to Getcombox.ashx, parses ScoreInfo rows into
     * result and sends 443. loadWorkerSchools and loadWorkerStations use the same body with codes
     * 442 and 441, and none of the three catches exceptions inside run().
     */
    private void loadWorkerMajors(final String code, final String form) {
        new Thread(new Runnable() {
            public void run() {
                String url = APIContants.API_BASE + "/DropDown/Getcombox.ashx?";
                HashMap<String, String> map = new HashMap<>();
                map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                map.put("Dropdown_Id", code);
                map.put("Form", form);
                map.put("Logkey", APIContants.loginKey);
                String response = HttpUtil.postRequest(url, map);
                Log.i("hello", "?????????????????????????" + response);
                result = ResultParser.parseScoreInfoList(response);
                if (result != null && !response.equals("NETWORKERR")) {
                    Message msg = new Message();
                    msg.what = 443;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Identical to loadWorkerMajors except that it sends message 442.
     */
    private void loadWorkerSchools(final String code, final String form) {
        new Thread(new Runnable() {
            public void run() {
                String url = APIContants.API_BASE + "/DropDown/Getcombox.ashx?";
                HashMap<String, String> map = new HashMap<>();
                map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                map.put("Dropdown_Id", code);
                map.put("Form", form);
                map.put("Logkey", APIContants.loginKey);
                String response = HttpUtil.postRequest(url, map);
                Log.i("hello", "?????????????????????????" + response);
                result = ResultParser.parseScoreInfoList(response);
                if (result != null && !response.equals("NETWORKERR")) {
                    Message msg = new Message();
                    msg.what = 442;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Identical to loadWorkerMajors except that it sends message 441.
     */
    private void loadWorkerStations(final String code, final String form) {
        new Thread(new Runnable() {
            public void run() {
                String url = APIContants.API_BASE + "/DropDown/Getcombox.ashx?";
                HashMap<String, String> map = new HashMap<>();
                map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                map.put("Dropdown_Id", code);
                map.put("Form", form);
                map.put("Logkey", APIContants.loginKey);
                String response = HttpUtil.postRequest(url, map);
                Log.i("hello", "?????????????????????????" + response);
                result = ResultParser.parseScoreInfoList(response);
                if (result != null && !response.equals("NETWORKERR")) {
                    Message msg = new Message();
                    msg.what = 441;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Sends a fixed request with dropdown id 1559 and form Core, taking no parameters. The rows
     * are shown by case 9.
     */
    private void loadHeatTypes() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    String url = APIContants.API_BASE + "/DropDown/Getcombox.ashx?";
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    map.put("Dropdown_Id", "1559");
                    map.put("Form", "Core");
                    map.put("Logkey", APIContants.loginKey);
                    String response = HttpUtil.postRequest(url, map);
                    Log.i("hello", "?????????????????????????" + response);
                    result = ResultParser.parseScoreInfoList(response);
                    if (result != null && !response.equals("NETWORKERR")) {
                        Message msg = new Message();
                        msg.what = 9;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 查询发现方式
     */
    private void loadFindManners() {
        // Sends the same request as loadHeatTypes but for dropdown id 1558. It also reports under
        // case 9, so it shares the scores list and the name-only rows.
        new Thread(new Runnable() {
            public void run() {
                try {
                    String url = APIContants.API_BASE + "/DropDown/Getcombox.ashx?";
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    map.put("Dropdown_Id", "1558");
                    map.put("Form", "Core");
                    map.put("Logkey", APIContants.loginKey);
                    String response = HttpUtil.postRequest(url, map);
                    Log.i("hello", "?????????????????????????" + response);
                    result = ResultParser.parseScoreInfoList(response);
                    if (result != null && !response.equals("NETWORKERR")) {
                        Message msg = new Message();
                        msg.what = 9;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 加载离群疾病名称
     */
    private void loadExitReasonDetails() {
        // Third level of the stray exit chain. It sends the stray_ExitReason intent extra as
        // ExitReason, so the caller must put the reason chosen at the previous level into the
        // launching intent.
        new Thread(new Runnable() {
            public void run() {
                try {
                    String url = APIContants.API_BASE + "/DropDown/GetExitReasonDetail3.ashx?";
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    map.put("ExitReason", getIntent().getStringExtra("stray_ExitReason"));
                    map.put("Logkey", APIContants.loginKey);
                    String response = HttpUtil.postRequest(url, map);
                    Log.i("hello", "??????" + response);
                    // Parses into secondResult and sends message 3, the same path that
                    // loadReasonsByCode uses.
                    secondResult = ResultParser.parseScoreInfoList(response);
                    if (secondResult != null && !response.equals("NETWORKERR")) {
                        Message msg = new Message();
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 加载离群原因分类
     */
    private void loadExitReasons() {
        // Second level of the chain, filtered by the stray_ExitType extra sent as ExitType.
        new Thread(new Runnable() {
            public void run() {
                try {
                    String url = APIContants.API_BASE + "/DropDown/GetExitReasonType2.ashx?";
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    map.put("ExitType", getIntent().getStringExtra("stray_ExitType"));
                    map.put("Logkey", APIContants.loginKey);
                    String response = HttpUtil.postRequest(url, map);
                    Log.i("hello", "??????" + response);
                    secondResult = ResultParser.parseScoreInfoList(response);
                    if (secondResult != null && !response.equals("NETWORKERR")) {
                        Message msg = new Message();
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 加载离群原因
     */
    private void loadExitTypes() {
        // First level below stray_ExitType1, filtered by that extra sent as ExitType1.
        new Thread(new Runnable() {
            public void run() {
                try {
                    String url = APIContants.API_BASE + "/DropDown/GetExitReason1.ashx?";
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    map.put("ExitType1", getIntent().getStringExtra("stray_ExitType1"));
                    map.put("Logkey", APIContants.loginKey);
                    String response = HttpUtil.postRequest(url, map);
                    Log.i("hello", "??????" + response);
                    secondResult = ResultParser.parseScoreInfoList(response);
                    if (secondResult != null && !response.equals("NETWORKERR")) {
                        Message msg = new Message();
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Adds OrderBy Group_Name ASC, so the server returns groups sorted by name. The rows are shown
     * by case 7.
     */
    private void loadNewGroups(final String code, final String search) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    String url = APIContants.API_BASE + "DropDown/DropDowntable.ashx?";
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    map.put("Dropdown_Id", code);
                    map.put("SearchKey", search);
                    map.put("Logkey", APIContants.loginKey);
                    map.put("OrderBy", "Group_Name ASC");
                    String response = HttpUtil.postRequest(url, map);
                    result = ResultParser.parseNewGroupList(response);
                    if (result != null && !response.equals("NETWORKERR")) {
                        Message msg = new Message();
                        msg.what = 7;
                        handler.sendMessage(msg);
                    }
                    Log.i("hello", "Bsc" + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 根据dropdownId加载下拉选项
     */
    private void loadReasonsByCode(final String dropdownId) {
        // Generic coded-choice loader. It posts the dropdown id with form Core and no search key,
        // parses into secondResult and sends message 3.
        new Thread(new Runnable() {
            public void run() {
                try {
                    String url = APIContants.API_BASE + "DropDown/Getcombox.ashx?";
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    map.put("Dropdown_Id", dropdownId);
                    map.put("Form", "Core");
                    map.put("Logkey", APIContants.loginKey);
                    String response = HttpUtil.postRequest(url, map);
                    Log.i("hello", "Breeding" + response);
                    secondResult = ResultParser.parseScoreInfoList(response);
                    if (secondResult != null && !response.equals("NETWORKERR")) {
                        Message msg = new Message();
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 根据dropdownId加载下拉选项（列表显示ID）
     */
    private void loadBreedingFindManners(final String dropdownId) {
        // Sends the same request as loadReasonsByCode. The only difference is message 10, which
        // makes the list show and return getID() rather than getName().
        new Thread(new Runnable() {
            public void run() {
                try {
                    String url = APIContants.API_BASE + "DropDown/Getcombox.ashx?";
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    map.put("Dropdown_Id", dropdownId);
                    map.put("Form", "Core");
                    map.put("Logkey", APIContants.loginKey);
                    String response = HttpUtil.postRequest(url, map);
                    Log.i("hello", "Breeding" + response);
                    secondResult = ResultParser.parseScoreInfoList(response);
                    if (secondResult != null && !response.equals("NETWORKERR")) {
                        Message msg = new Message();
                        msg.what = 10;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Loads dropdown 1822 filtered by the search key and ordered by Sperm_Code. It parses with
     * parseSpermCodeList into secondResult and sends message 2.
     */
    private void loadSpermCodes(final String search) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    String url = APIContants.API_BASE + "DropDown/DropDowntable.ashx?";
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    map.put("Dropdown_Id", "1822");
                    map.put("SearchKey", search);
                    map.put("Logkey", APIContants.loginKey);
                    map.put("OrderBy", "Sperm_Code ASC");
                    String response = HttpUtil.postRequest(url, map);
                    Log.i("hello", "Breeding" + response);
                    secondResult = ResultParser.parseSpermCodeList(response);
                    if (secondResult != null && !response.equals("NETWORKERR")) {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Installs the row-tap handler. It branches on fieldType, takes the row at the tapped position
     * from the list that field's loader fills, and sets a result code with extras. Every field
     * other than yujing then finishes the activity, which returns that result to the caller; a
     * field with no branch finishes with no result set, which Android reports as RESULT_CANCELED.
     */
    @Override
    protected void initContent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // bsc_Scorer is tested in its own if, ahead of the else-if chain. No later test
                // matches that string, so only its branch runs.
                if (fieldType.equals("bsc_Scorer")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("Worker_Id", worker.getWorker_Id());
                    intent.putExtra("Worker", worker.getWorker());
                    intent.putExtra("WorkType", worker.getWorkType());
                    // The result code tells the caller which field was picked. For example,
                    // tapping row 2 as bsc_Scorer returns 123 with the Worker_Id, Worker and
                    // WorkType of workers.get(2).
                    setResult(123, intent);
                }
                if (fieldType.equals("bsc_Recorder")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("Worker_Id", worker.getWorker_Id());
                    intent.putExtra("Worker", worker.getWorker());
                    intent.putExtra("WorkType", worker.getWorkType());
                    setResult(124, intent);
                } else if (fieldType.equals("InitialSurvey_PD1Checker")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    // This branch stores the worker under the Sperm_Name and Sperm_Type keys.
                    // Callers reading result 224 must use those keys.
                    intent.putExtra("Sperm_Name", worker.getWorker());
                    intent.putExtra("Sperm_Type", worker.getWorkType());
                    setResult(224, intent);
                } else if (fieldType.equals("Breeding_Product_Code")) {
                    BreedingProductCodeInfo worker = breedingCodes.get(position);
                    Intent intent = new Intent();
                    // The whole BreedingProductCodeInfo object is put as an extra, so its type
                    // must be Serializable or Parcelable for putExtra to accept it. The same
                    // applies to the NewGroupInfo, Customer, Goods, OutListData, EnterGoods and
                    // SwarmData extras below.
                    intent.putExtra("Sper_jio", worker);
                    setResult(222, intent);
                } else if (fieldType.equals("InitialSurvey_PD1Way")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("InitialSurvey_PD1Way_Name", worker.getName());
                    setResult(225, intent);
                } else if (fieldType.equals("InitialSurvey_ConceiveSide")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("InitialSurvey_ConceiveSide", worker.getName());
                    setResult(226, intent);
                } else if (fieldType.equals("InitialSurvey_PD1Assistant")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("PD1Assistant_Name", worker.getWorker());
                    intent.putExtra("PD1Assistant_Type", worker.getWorkType());
                    setResult(227, intent);
                } else if (fieldType.equals("Disease_DiseaseVet")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("DiseaseVet_Name", worker.getWorker());
                    intent.putExtra("DiseaseVet_Type", worker.getWorkType());
                    setResult(256, intent);
                } else if (fieldType.equals("DiseaseFinder")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("DiseaseFinder_Name", worker.getWorker());
                    intent.putExtra("DiseaseFinder_Type", worker.getWorkType());
                    setResult(257, intent);
                } else if (fieldType.equals("recheck_PD2_Cheke")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("PD2_Cheke_Name", worker.getWorker());
                    intent.putExtra("PD2_Cheke_Type", worker.getWorkType());
                    setResult(228, intent);
                } else if (fieldType.equals("recheck_PD2_Assistant")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("PD2_Assistant_Name", worker.getWorker());
                    intent.putExtra("PD2_Assistant_Type", worker.getWorkType());
                    setResult(229, intent);
                } else if (fieldType.equals("ToneGroup_NewGroup_Name")) {
                    NewGroupInfo worker = newGroups.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("NewGroupName_Group_jio", worker);
                    setResult(230, intent);
                } else if (fieldType.equals("childcalving_NewGroup_Name")) {
                    NewGroupInfo worker = newGroups.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("NewGroupName_jio", worker);
                    // The childcalving field returns the object itself and also its code, id, name
                    // and type as separate extras, under result code 259.
                    intent.putExtra("NewGroupName_Group_Code", worker.getGroup_Code());
                    intent.putExtra("NewGroupName_Group_Group_Id", worker.getGroup_Id());
                    intent.putExtra("NewGroupName_Group_Group_Name", worker.getGroup_Name());
                    intent.putExtra("NewGroupName_Group_Group_Type", worker.getGroup_Type());
                    setResult(259, intent);
                } else if (fieldType.equals("ToneGroup_TurnGroupOperator")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("TurnGroupOperator_Name", worker.getWorker());
                    intent.putExtra("TurnGroupOperator_Type", worker.getWorkType());
                    setResult(231, intent);
                } else if (fieldType.equals("ToneGroup_TurnGroupAssistant")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("TurnGroupAssistant_Name", worker.getWorker());
                    intent.putExtra("TurnGroupAssistant_Type", worker.getWorkType());
                    setResult(232, intent);
                } else if (fieldType.equals("DryMilk_DryOperator")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("DryOperator_Name", worker.getWorker());
                    intent.putExtra("DryOperator_Type", worker.getWorkType());
                    setResult(233, intent);
                } else if (fieldType.equals("DryMilk_DryOperator")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("DryOperator_Name", worker.getWorker());
                    intent.putExtra("DryOperator_Type", worker.getWorkType());
                    setResult(233, intent);
                } else if (fieldType.equals("DryMilk_CMTResultZQ")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("DryMilk_CMTResultZQ", worker.getName());
                    setResult(234, intent);
                } else if (fieldType.equals("DryMilk_CMTResultZH")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("DryMilk_CMTResultZH", worker.getName());
                    setResult(235, intent);
                } else if (fieldType.equals("DryMilk_CMTResultYQ")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("DryMilk_CMTResultYQ", worker.getName());
                    setResult(236, intent);
                } else if (fieldType.equals("DryMilk_CMTResultYH")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("DryMilk_CMTResultYH", worker.getName());
                    setResult(237, intent);
                } else if (fieldType.equals("miscarry_AbortionReason")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("miscarry_AbortionReason", worker.getName());
                    setResult(238, intent);
                } else if (fieldType.equals("miscarry_OffspringType")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("miscarry_OffspringType", worker.getName());
                    setResult(239, intent);
                } else if (fieldType.equals("miscarry_AbortionReporter")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("AbortionReporter_Name", worker.getWorker());
                    intent.putExtra("AbortionReporter_Type", worker.getWorkType());
                    setResult(240, intent);
                } else if (fieldType.equals("miscarry_AbortionFindManner")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("miscarry_AbortionFindManner", worker.getName());
                    setResult(241, intent);
                } else if (fieldType.equals("miscarry_AbortionWitness")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("AbortionWitness_Name", worker.getWorker());
                    intent.putExtra("AbortionWitness_Type", worker.getWorkType());
                    setResult(243, intent);
                } else if (fieldType.equals("miscarry_AbortionRechecker")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("AbortionRechecker_Name", worker.getWorker());
                    intent.putExtra("AbortionRechecker_Type", worker.getWorkType());
                    setResult(244, intent);
                } else if (fieldType.equals("HeatInseminated_Checker")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("HeatInseminated_Checker_Name", worker.getWorker());
                    intent.putExtra("HeatInseminated_Checker_Type", worker.getWorkType());
                    setResult(245, intent);
                } else if (fieldType.equals("HeatInseminated_HeatReporter")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("HeatInseminated_HeatReporter_Name", worker.getWorker());
                    intent.putExtra("HeatInseminated_HeatReporter_Type", worker.getWorkType());
                    setResult(246, intent);
                } else if (fieldType.equals("HeatInseminated_ReasonNotInseminated")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("HeatInseminated_ReasonNotInseminated_Name", worker.getName());
                    setResult(247, intent);
                } else if (fieldType.equals("Stray_ExitApprovedBy")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("Stray_ExitApprovedBy_Name", worker.getWorker());
                    intent.putExtra("Stray_ExitApprovedBy_Type", worker.getWorkType());
                    setResult(248, intent);
                } else if (fieldType.equals("Stray_ExitOperator")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("Stray_ExitOperator_Name", worker.getWorker());
                    intent.putExtra("Stray_ExitOperator_Type", worker.getWorkType());
                    setResult(249, intent);
                } else if (fieldType.equals("Calving_ExitApprovedBy")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("Calving_ExitApprovedBy_Name", worker.getWorker());
                    intent.putExtra("Calving_ExitApprovedBy_Type", worker.getWorkType());
                    // The calving fields use result codes 349 and 350, outside the 2xx range that
                    // the neighbouring breeding fields use.
                    setResult(349, intent);
                } else if (fieldType.equals("Calving_Assistants")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("Calving_Assistants_Name", worker.getWorker());
                    intent.putExtra("Calving_Assistants_Type", worker.getWorkType());
                    setResult(350, intent);
                } else if (fieldType.equals("stray_ExitType1")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("stray_ExitType1_Name", worker.getName());
                    setResult(250, intent);
                } else if (fieldType.equals("stray_ExitType")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("stray_ExitType_Name", worker.getName());
                    setResult(251, intent);
                } else if (fieldType.equals("stray_ExitReason")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("stray_ExitReason_Name", worker.getName());
                    setResult(252, intent);
                } else if (fieldType.equals("stray_ExitReasonDetail")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("stray_ExitReasonDetail_Name", worker.getName());
                    setResult(253, intent);
                } else if (fieldType.equals("breeding_HeatType")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("breeding_HeatType_Name", worker.getName());
                    setResult(254, intent);
                } else if (fieldType.equals("breeding_FindManner")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("breeding_FindManner_Name", worker.getName());
                    setResult(255, intent);
                } else if (fieldType.equals("ManagerFarmInnerUserEditActivity_worker")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("username", worker.getWorker());
                    setResult(501, intent);
                } else if (fieldType.equals("farmWorkerStation")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("farmWorkerStation_username", worker.getName());
                    setResult(502, intent);
                } else if (fieldType.equals("farmWorkerSchool")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("farmWorkerSchool_username", worker.getName());
                    setResult(503, intent);
                } else if (fieldType.equals("farmWorkerUniversity")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("farmWorkerUniversity_username", worker.getName());
                    setResult(504, intent);
                } else if (fieldType.equals("Stray_Customer_Name")) {

                    Customer worker = customers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("Stray_Customer_Name", worker);
                    // The dealer and to-farm picks reuse their handler message codes, 123123 and
                    // 123124, as result codes. The goods, out-goods, enter-goods and swarm picks
                    // do the same.
                    setResult(123123, intent);
                } else if (fieldType.equals("Stray_ToFarm")) {

                    Customer worker = customers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("Stray_ToFarm", worker);
                    setResult(123124, intent);
                } else if (fieldType.equals("Diseasedetail_Goods_Name")) {
                    Goods worker = goods.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("Diseasedetail_Goods_Name", worker);
                    setResult(123125, intent);
                } else if (fieldType.equals("stray_InsuranceCompany")) {
                    Customer worker = customers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("stray_InsuranceCompany", worker);
                    // stray_InsuranceCompany returns result code 664, even though its list arrived
                    // as message 1098.
                    setResult(664, intent);
                } else if (fieldType.equals("gaea_Goods_Name")) {
                    OutListData worker = outListData.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("gaea_Goods_Name", worker);
                    // Both gaea goods fields return 123126, so the caller tells them apart by the
                    // extra key.
                    setResult(123126, intent);
                } else if (fieldType.equals("gaea_CheckGoods_Name")) {
                    OutListData worker = outListData.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("gaea_CheckGoods_Name", worker);
                    setResult(123126, intent);
                } else if (fieldType.equals("gaea_EnterGoods_Name")) {
                    EnterGoods worker = enterGoods.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("gaea_EnterGoods_Name", worker);
                    setResult(123128, intent);
                } else if (fieldType.equals("add_swarm")) {
                    SwarmData worker = swarms.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("add_swarm", worker);
                    setResult(123127, intent);
                } else if (fieldType.equals("recoverpeople")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("Recover_People_Name", worker.getWorker());
                    intent.putExtra("Recover_People_Type", worker.getWorkType());
                    setResult(1002, intent);
                } else if (fieldType.equals("yujing")) {
                    // yujing opens the alert detail screen and passes the tapped position, which
                    // is an index into APIContants.alarmlist.
                    Intent intent = new Intent(getActivity(), CattleAlertDetialActivity2.class);
                    intent.putExtra("position", position);
                    startActivity(intent);
                } else if (fieldType.equals("heat_shenhe")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("shenhe", worker.getWorker());
                    // The Id-named extras here and in the next three branches are filled from
                    // getWorkType().
                    intent.putExtra("shenheId", worker.getWorkType());
                    setResult(991, intent);
                } else if (fieldType.equals("heat_faxian")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("faxian", worker.getWorker());
                    intent.putExtra("faxianId", worker.getWorkType());
                    setResult(992, intent);
                } else if (fieldType.equals("heat_reason")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("reason", worker.getName());
                    setResult(993, intent);
                } else if (fieldType.equals("trim_doctor")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("doctor", worker.getWorker());
                    intent.putExtra("doctorId", worker.getWorkType());
                    setResult(994, intent);
                } else if (fieldType.equals("wean_people")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("wean_peo", worker.getWorker());
                    intent.putExtra("wean_peoId", worker.getWorkType());
                    setResult(995, intent);
                } else if (fieldType.equals("twren")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("twren", worker.getWorker());
                    // The check-person fields twren through kfren all return result code 996 and
                    // differ only in extra key. A caller must check which key is present to know
                    // which field was picked.
                    setResult(996, intent);
                } else if (fieldType.equals("xtren")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("xtren", worker.getWorker());
                    setResult(996, intent);
                } else if (fieldType.equals("zgren")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("zgren", worker.getWorker());
                    setResult(996, intent);
                } else if (fieldType.equals("chdren")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("chdren", worker.getWorker());
                    setResult(996, intent);
                } else if (fieldType.equals("tyren")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("tyren", worker.getWorker());
                    setResult(996, intent);
                } else if (fieldType.equals("rfren")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("rfren", worker.getWorker());
                    setResult(996, intent);
                } else if (fieldType.equals("cchren")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("cchren", worker.getWorker());
                    setResult(996, intent);
                } else if (fieldType.equals("syren")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("syren", worker.getWorker());
                    setResult(996, intent);
                } else if (fieldType.equals("fbren")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("fbren", worker.getWorker());
                    setResult(996, intent);
                } else if (fieldType.equals("gfren")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("gfren", worker.getWorker());
                    setResult(996, intent);
                } else if (fieldType.equals("kfren")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("kfren", worker.getWorker());
                    setResult(996, intent);
                } else if (fieldType.equals("cmyy1")) {
                    Goods worker = goods.get(position);
                    Intent intent = new Intent();
                    // cmyy1 to cmyy3 also return 996, each carrying the whole Goods object under
                    // its own key.
                    intent.putExtra("cmyy1", worker);
                    setResult(996, intent);
                } else if (fieldType.equals("cmyy2")) {
                    Goods worker = goods.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("cmyy2", worker);
                    setResult(996, intent);
                } else if (fieldType.equals("cmyy3")) {
                    Goods worker = goods.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("cmyy3", worker);
                    setResult(996, intent);
                } else if (fieldType.equals("forbid_shenqing")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("forbid_shenqing", worker.getWorker());
                    setResult(997, intent);
                } else if (fieldType.equals("forbid_jueding")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("forbid_jueding", worker.getWorker());
                    setResult(997, intent);
                } else if (fieldType.equals("forbid_reason")) {
                    ScoreInfo worker = scores.get(position);
                    Intent intent = new Intent();
                    // forbid_reason returns the ID, which matches case 10, where the rows are
                    // labelled by ID.
                    intent.putExtra("forbid_reason", worker.getID());
                    setResult(997, intent);
                } else if (fieldType.equals("cforbid_shenqing")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("cforbid_shenqing", worker.getWorker());
                    setResult(998, intent);
                } else if (fieldType.equals("cforbid_jueding")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("cforbid_jueding", worker.getWorker());
                    setResult(998, intent);
                } else if (fieldType.equals("deadteat_baogao")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("deadteat_baogao", worker.getWorker());
                    setResult(999, intent);
                } else if (fieldType.equals("teatrecover_fuze")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("teatrecover_fuze", worker.getWorker());
                    setResult(1000, intent);
                } else if (fieldType.equals("change_caozuo")) {
                    WorkerInfo worker = workers.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("change_caozuo", worker.getWorker());
                    setResult(1001, intent);
                }
                // yujing is left out here, so this screen stays open under the detail screen. All
                // other fields end here, whether or not a branch matched.
                if (!fieldType.equals("yujing")) {
                    finish();
                }
            }
        });
    }

    /**
     * Only the search button is wired here; row taps are set up in initContent.
     */
    @Override
    protected void initEvent() {
        searchButton.setOnClickListener(this);
    }

    /**
     * Reruns the current field's loader, passing the typed key where that loader takes one. Coded
     * lists and the exit chain reload unchanged. Fields with no branch here, such as
     * DiseaseFinder, Calving_Assistants, farmWorkerStation, farmWorkerUniversity,
     * Stray_Customer_Name, Stray_ToFarm and heat_reason, do nothing on search.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.groupname_search:
                // The key is read from searchEdit on each press. An empty box sends the same empty
                // key as the first load in prepareData.
                if (fieldType.equals("bsc_Scorer")) {
                    loadWorkers("788", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("bsc_Recorder")) {
                    loadWorkers("788", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("Breeding_Product_Code")) {
                    loadSpermCodes(searchEdit.getText().toString());
                } else if (fieldType.equals("InitialSurvey_PD1Checker")) {
                    loadWorkers("788", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("InitialSurvey_PD1Way")) {
                    loadReasonsByCode("1563");
                } else if (fieldType.equals("InitialSurvey_ConceiveSide")) {
                    loadReasonsByCode("1659");
                } else if (fieldType.equals("InitialSurvey_PD1Assistant")) {
                    loadWorkers("788", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("Disease_DiseaseVet")) {
                    loadWorkers("788", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("recheck_PD2_Cheke")) {
                    loadWorkers("788", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("recheck_PD2_Assistant")) {
                    loadWorkers("788", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("ToneGroup_NewGroup_Name")) {
                    loadNewGroups("791", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("ManagerFarmInnerUserEditActivity_worker")) {
                    loadWorkers("788", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("childcalving_NewGroup_Name")) {
                    loadNewGroups("791", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("ToneGroup_TurnGroupOperator")) {
                    loadWorkers("788", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("ToneGroup_TurnGroupAssistant")) {
                    loadWorkers("788", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("DryMilk_DryOperator")) {
                    loadWorkers("788", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("DryMilk_CMTResultZQ")) {
                    loadReasonsByCode("1606");
                } else if (fieldType.equals("DryMilk_CMTResultZH")) {
                    loadReasonsByCode("1606");
                } else if (fieldType.equals("DryMilk_CMTResultYQ")) {
                    loadReasonsByCode("1606");
                } else if (fieldType.equals("DryMilk_CMTResultYH")) {
                    loadReasonsByCode("1606");
                } else if (fieldType.equals("miscarry_AbortionReason")) {
                    loadReasonsByCode("1576");
                } else if (fieldType.equals("miscarry_OffspringType")) {
                    loadReasonsByCode("1578");
                } else if (fieldType.equals("miscarry_AbortionReporter")) {
                    loadWorkers("788", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("miscarry_AbortionFindManner")) {
                    loadReasonsByCode("1579");
                } else if (fieldType.equals("miscarry_AbortionRechecker")) {
                    loadWorkers("788", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("miscarry_AbortionWitness")) {
                    loadWorkers("788", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("HeatInseminated_Checker")) {
                    loadWorkers("788", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("HeatInseminated_HeatReporter")) {
                    loadWorkers("788", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("HeatInseminated_ReasonNotInseminated")) {
                    loadReasonsByCode("1557");
                } else if (fieldType.equals("Stray_ExitApprovedBy")) {
                    loadWorkers("788", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("Stray_ExitOperator")) {
                    loadWorkers("788", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("Calving_ExitApprovedBy")) {
                    loadWorkers("788", searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("stray_ExitType1")) {
                    loadReasonsByCode("1823");
                } else if (fieldType.equals("stray_ExitType")) {
                    loadExitTypes();
                } else if (fieldType.equals("stray_ExitReason")) {
                    loadExitReasons();
                } else if (fieldType.equals("stray_ExitReasonDetail")) {
                    loadExitReasonDetails();
                } else if (fieldType.equals("farmWorkerSchool")) {
                    // farmWorkerSchool reloads with form All and no key. The station and major
                    // fields have no search branch at all.
                    loadWorkerSchools("30042",
                            "All");
                } else if (fieldType.equals("stray_InsuranceCompany")) {
                    loadInsuranceCompanies("1941",
                            searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("Diseasedetail_Goods_Name")) {
                    loadGoods("1957",
                            searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("gaea_Goods_Name")) {
                    loadOutGoods("1856",
                            searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("gaea_CheckGoods_Name")) {
                    loadOutGoods("1856",
                            searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("gaea_EnterGoods_Name")) {
                    loadEnterGoods("1855",
                            searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("recoverpeople")) {
                    loadWorkers("788",
                            searchEdit.getText()
                            .toString());
                } else if (fieldType.equals("heat_shenhe")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("heat_faxian")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("trim_doctor")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("wean_people")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("twren")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("xtren")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("zgren")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("chdren")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("tyren")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("rfren")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("cchren")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("syren")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("fbren")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("gfren")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("kfren")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("cmyy1")) {
                    loadGoods("1957",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("cmyy2")) {
                    loadGoods("1957",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("cmyy3")) {
                    loadGoods("1957",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("forbid_shenqing")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("forbid_jueding")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("cforbid_shenqing")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("cforbid_jueding")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("deadteat_baogao")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("teatrecover_fuze")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                } else if (fieldType.equals("change_caozuo")) {
                    loadWorkers("788",
                            searchEdit.getText()
                                    .toString());
                }
                break;
        }
    }

    /**
     * 根据dropdownId或添加的耗材名称（过滤处理）
     *
     * @param dropdownId 下拉列表编码
     */
    private void loadOutGoods(final String dropdownId, final String searchKey) {
        // Adds ISwhereSql=1 to the out-goods request and trims the reply before logging it,
        // parsing it and comparing it with NETWORKERR. On success it sends 123126, which falls
        // back to an empty list when parsing gives none.
        new Thread(new Runnable() {
            public void run() {
                try {
                    String url = APIContants.API_BASE + "DropDown/DropDowntable.ashx?";
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    map.put("Dropdown_Id", dropdownId);
                    map.put("SearchKey", searchKey);
                    map.put("ISwhereSql", "1");
                    map.put("Logkey", APIContants.loginKey);

                    // trim() is called on the reply directly. A null reply would throw here, and
                    // the catch below would print the exception.
                    String response = HttpUtil.postRequest(url, map).trim();
                    Log.d("tag1", response);

                    result = ResultParser.parseOutListDataList(response);
                    if (result != null && !response.equals("NETWORKERR")) {
                        Message msg = new Message();
                        msg.what = 123126;
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * 根据dropdownId和搜索关键字加载员工列表
     *
     * @param dropdownId 下拉列表编码
     */
    private void loadWorkers(final String dropdownId, final String searchKey) {
        // Every person field uses this loader, and all callers pass 788. It posts the search key,
        // asks for OrderBy Worker ASC, parses WorkerInfo rows into result and sends message 1.
        new Thread(new Runnable() {
            public void run() {
                try {
                    String url = APIContants.API_BASE + "DropDown/DropDowntable.ashx?";
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Farm_Id", APIContants.Curren_FarmInfo.FarmID);
                    map.put("Dropdown_Id", dropdownId);
                    map.put("SearchKey", searchKey);
                    map.put("Logkey", APIContants.loginKey);
                    // The server does the sorting, so row positions follow the order of the reply.
                    // Taps index that order directly.
                    map.put("OrderBy", "Worker ASC");
                    String response = HttpUtil.postRequest(url, map);
                    result = ResultParser.parseWorkerList(response);
                    if (result != null && !response.equals("NETWORKERR")) {
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                    Log.i("hello", "Bsc" + response);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }
}
