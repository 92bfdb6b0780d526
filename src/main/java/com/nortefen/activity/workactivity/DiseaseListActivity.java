/*
 * Shows a one-level pick list of disease types, disease names or prescriptions, picked by the
 * "whichText" intent extra, and hands the tapped item back to the caller through setResult, with
 * the level constant as result code, before finishing. Types and names are read first from LitePal
 * storage and fetched through TaskRunner only when storage has none; prescriptions always come
 * from the server. Server replies arrive in onCallbackFromThread, which re-reads storage for types
 * and names but shows the returned rows directly for prescriptions. Every list starts with a blank
 * row, paired with a null entry in its backing list, that returns a placeholder object named
 * "null". initContent reads currentText, listView and adapter, so it needs prepareData and
 * initVariable to have run first.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import basic.BasicActivity;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.Chufang;
import com.nortefen.bean.DiseaseName;
import com.nortefen.bean.DiseaseType;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.xnzn2017.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.TaskRunner;

import org.litepal.crud.DataSupport;

import widget.TitleLayout;

public class DiseaseListActivity extends BasicActivity implements ThreadCallBack{

    /**
     * These three codes serve both as the values of currentLevel and as the result codes passed to
     * setResult, so the caller can tell which kind of item came back.
     */
    public static final int DISEASETYPE = 770;
    public static final int DISEASENAME = 771;
    public static final int CHUFANG = 772;
    /**
     * Stays 0 when whichText matches none of the three texts, and then item clicks do nothing.
     */
    private int currentLevel;
    private String currentText;
    private DiseaseType selectedDiseaseType;
    private DiseaseName selectedDiseaseName;
    private Chufang selectedChuFang;
    private List<DiseaseType> diseaseTypeList;
    private List<DiseaseName> diseaseNameList;
    /**
     * The adapter wraps this very list, so the show methods change it in place and then call
     * notifyDataSetChanged; its rows line up index by index with the backing list of the current
     * level.
     */
    private List<String> dataList = new ArrayList<>();
    private List<Chufang> chufangList;
    private ArrayAdapter<String> adapter;
    private ProgressDialog progressDialog;
    private SwipeRefreshLayout refresh;
    private TitleLayout title;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_diseaselist_layout);
        init();
    }

    @Override
    protected void prepareData() {
        // The caller must pass whichText; a missing extra makes the equals calls here and in
        // initContent fail.
        currentText = getIntent().getStringExtra("whichText");
        if (currentText.equals("DiseaseType")){
            TitleLayout.setTitle("疾病种类");
            currentLevel = DISEASETYPE;
        }else if (currentText.equals("DiseaseName")){
            TitleLayout.setTitle("疾病名称");
            currentLevel = DISEASENAME;
            // The name level needs the chosen type, because both showDiseaseNames and
            // fetchDiseaseNameList read its id.
            selectedDiseaseType = (DiseaseType)getIntent().getSerializableExtra("diseaseType");
        }else if (currentText.equals("ChuFang")){
            TitleLayout.setTitle("处方用药");
            currentLevel = CHUFANG;
            // When no diseaseName extra is passed, this stays null and fetchChuFangList asks for
            // the prescriptions of every disease.
            selectedDiseaseName = (DiseaseName)getIntent().getSerializableExtra("diseaseName");
        }
    }

    @Override
    protected void initVariable() {
        refresh = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh);
        title = (TitleLayout) findViewById(R.id.diseaselist_tile);
        listView = (ListView)findViewById(R.id.diseaselist_recyclerlist);
    }

    @Override
    protected void initContent() {
        adapter = new ArrayAdapter<>(this,android.R.layout.simple_list_item_1,dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the backing list directly because both lists hold the
                // placeholder at index 0; with stored types A and B the rows are "", A, B and
                // diseaseTypeList is null, A, B, so tapping position 2 returns B.
                if (currentLevel == DISEASETYPE){
                    // Row 0 matches the null backing entry, so a new object with the name "null"
                    // is returned in its place.
                    if (position == 0){
                        selectedDiseaseType = new DiseaseType();
                        selectedDiseaseType.setDiseaseType_Name("null");
                        Intent intent1 = new Intent();
                        intent1.putExtra("diseaseType",selectedDiseaseType);
                        setResult(DISEASETYPE,intent1);
                    }else {
                        selectedDiseaseType = diseaseTypeList.get(position);
                        Intent intent1 = new Intent();
                        intent1.putExtra("diseaseType",selectedDiseaseType);
                        setResult(DISEASETYPE,intent1);
                    }
                    finish();
                }else if (currentLevel == DISEASENAME){
                    if (position == 0){
                        selectedDiseaseName = new DiseaseName();
                        selectedDiseaseName.setDiseaseName("null");
                        Intent intent2 = new Intent();
                        intent2.putExtra("diseaseName",selectedDiseaseName);
                        setResult(DISEASENAME,intent2);
                    }else {
                        selectedDiseaseName = diseaseNameList.get(position);
                        Intent intent2 = new Intent();
                        intent2.putExtra("diseaseName",selectedDiseaseName);
                        setResult(DISEASENAME,intent2);
                    }
                    finish();
                }else if (currentLevel == CHUFANG){
                    if (position == 0){
                        selectedChuFang = new Chufang();
                        selectedChuFang.setChufangName("null");
                        // Unlike the other two levels, the result goes into the launching intent
                        // itself, so the returned intent also carries the original extras such as
                        // whichText and diseaseName.
                        Intent intent3 = getIntent();
                        intent3.putExtra("chuFang",selectedChuFang);
                        setResult(CHUFANG,intent3);
                    }else {
                        selectedChuFang = chufangList.get(position);
                        Intent intent3 = getIntent();
                        intent3.putExtra("chuFang",selectedChuFang);
                        setResult(CHUFANG,intent3);
                    }
                    finish();
                }
            }
        });

        // The first load reads storage for types and names and goes straight to the server for
        // prescriptions.
        if (currentText.equals("DiseaseType")){
            showDiseaseTypes();
        }else if (currentText.equals("DiseaseName")){
            showDiseaseNames();
        }else if (currentText.equals("ChuFang")){
            fetchChuFangList();
        }
    }

    @Override
    protected void initEvent() {
        // A pull always asks the server, even when storage already holds types or names; the
        // callback then re-reads storage and stops the spinner.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (currentText.equals("DiseaseType")){
                    fetchDiseaseTypeList();
                }else if (currentText.equals("DiseaseName")){
                    fetchDiseaseNameList();
                }else if (currentText.equals("ChuFang")){
                    fetchChuFangList();
                }
            }
        });
    }

    private void fetchChuFangList(){
        String url = APIContants.API_BASE + "GetX6TableManagerV2.ashx?";
        HashMap<String,String> content = new HashMap<>();
        content.put("Farm_Id",APIContants.Curren_FarmInfo.getFarmID());
        content.put("TableName","DairyCow_DiseaseChufang");
        content.put("Column","Chufang_Id,Chufang_Name,Disease_Id");
        content.put("PageIndex","1");
        content.put("PageSize","1000");
        // Asks for the enabled prescriptions of the chosen disease (of every disease when none is
        // chosen) on the current farm, up to 1000 on a single page.
        content.put("where",selectedDiseaseName == null ? "Enable=1"
                : "Enable=1 and Disease_Id='" + selectedDiseaseName.getDisease_Id() + "'");
        content.put("ISwhereSql","1");
        content.put("Logkey",APIContants.loginKey);
        // The request codes GETDISEASETYPE, GETDISEASENAME and GETCHUFANG must match the cases in onCallbackFromThread.
        TaskRunner.execute(this,APIContants.GETCHUFANG,content,url,true);
    }

    private void fetchDiseaseNameList(){
        String url = APIContants.API_BASE + "DropDown/GetDiseaseByDiseaseType.ashx?";
        HashMap<String,String> content = new HashMap<>();
        content.put("Farm_Id",APIContants.Curren_FarmInfo.getFarmID());
        // Needs selectedDiseaseType from the intent; it is only set at the name level.
        content.put("DiseaseType_Id",selectedDiseaseType.getDiseaseType_Id());
        TaskRunner.execute(this,APIContants.GETDISEASENAME,content,url,true);
    }

    private void fetchDiseaseTypeList(){
        String url = APIContants.API_BASE + "DropDown/DropDowntable.ashx?";
        // Sends the same dropdown id and form as the fallback in showDiseaseTypes, so both are
        // handled by the GETDISEASETYPE case of the callback.
        requestDropDownTable(url,APIContants.GETDISEASETYPE,"1869","Core");
    }

    @Override
    protected Context getContext() {
        return null;
    }

    @Override
    protected Activity getActivity() {
        return null;
    }

    private void showDiseaseTypes(){
        // The GETDISEASETYPE callback calls this method again instead of reading the response
        // rows, so the list shown after a fetch is whatever storage then holds; if storage is
        // still empty, another request is sent.
        diseaseTypeList = DataSupport.findAll(DiseaseType.class);
        if (diseaseTypeList.size() > 0){
            dataList.clear();
            for (DiseaseType d:diseaseTypeList){
                dataList.add(d.getDiseaseType_Name());
            }
            // The blank row and the null entry are inserted together after the loop so every index
            // stays shared by both lists.
            dataList.add(0,"");
            diseaseTypeList.add(0,null);
            Log.i("hello","dataListSize == " + dataList.size());
            adapter.notifyDataSetChanged();
            currentLevel = DISEASETYPE;
        }else {
            String url = APIContants.API_BASE + "DropDown/DropDowntable.ashx?";
            requestDropDownTable(url,APIContants.GETDISEASETYPE,"1869","Core");
        }
    }

    private void showDiseaseNames(){
        // Only names whose stored DiseaseType_Id equals the chosen type's id are listed; none
        // found sends a server request.
        diseaseNameList = DataSupport.where("DiseaseType_Id = ?",
                String.valueOf(selectedDiseaseType.getDiseaseType_Id())).find(DiseaseName.class);
        if (diseaseNameList.size() > 0){
            dataList.clear();
            for (DiseaseName n:diseaseNameList){
                dataList.add(n.getDiseaseName());
            }
            dataList.add(0,"");
            diseaseNameList.add(0,null);
            adapter.notifyDataSetChanged();
            currentLevel = DISEASENAME;
        }else {
            fetchDiseaseNameList();
        }
    }

    /**
     * The list comes raw from the response and every element is cast to Chufang in the loop; the
     * null placeholder added below goes into that same list object.
     */
    private void showChuFangList(ArrayList chufangList){
        this.chufangList = chufangList;
        if (this.chufangList.size() > 0){
            dataList.clear();
            for (Chufang chufang:this.chufangList){
                dataList.add(chufang.getChufangName());
            }
            dataList.add(0,"");
            this.chufangList.add(0,null);
            adapter.notifyDataSetChanged();
            currentLevel = CHUFANG;
        }else {
            fetchChuFangList();//请求处方用药
        }
    }

    /**
     * 字典表
     */
    private void requestDropDownTable(String url,int requestCode,String dropdownId,String form){
        // Without a current farm no request is sent, so no callback follows and a running refresh
        // spinner is not stopped here.
        if (APIContants.Curren_FarmInfo != null) {
            final HashMap<String, String> content = new HashMap<String, String>();
            content.put("Farm_Id", APIContants.Curren_FarmInfo.getFarmID());
            content.put("Dropdown_Id", dropdownId);
            content.put("Form", form);
            TaskRunner.execute(this, requestCode, content, url, true);
        }
    }

    private void dismissProgressDialog(){
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }
    @Override
    public void onCallbackFromThread(ResultData resultData, int requestCode) {
        // A null result means the request produced no data; only the spinner is stopped and the
        // list keeps its rows.
        if (resultData!=null){
            switch (requestCode){
                case APIContants.GETDISEASETYPE://获取疾病种类
                    ArrayList mlist = resultData.getArrayList();
                    // Only the size of the reply is checked here; the rows shown come from storage
                    // through showDiseaseTypes.
                    if (mlist.size() > 0){
                        dismissProgressDialog();
                        showDiseaseTypes();
                    }else {
                        Toast.makeText(this,"获取疾病种类暂无",Toast.LENGTH_SHORT).show();
                    }
                    // Stops the swipe spinner whether or not the response had rows.
                    refresh.setRefreshing(false);
                    break;
                case APIContants.GETDISEASENAME://获取疾病名称
                    ArrayList nList = resultData.getArrayList();
                    if (nList.size() > 0){
                        dismissProgressDialog();
                        // As with types, the rows shown are re-read from storage by type id, not
                        // taken from nList.
                        showDiseaseNames();
                    }else {
                        Toast.makeText(this,"获取疾病名称暂无",Toast.LENGTH_SHORT).show();
                    }
                    refresh.setRefreshing(false);
                    break;
                case APIContants.GETCHUFANG://获取处方列表
                    ArrayList chufangList = resultData.getArrayList();
                    // An empty reply leaves the earlier list on screen and only shows a toast.
                    if (chufangList.size() > 0){
                        dismissProgressDialog();
                        showChuFangList(chufangList);
                    }else {
                        Toast.makeText(this,"暂无此疾病处方",Toast.LENGTH_SHORT).show();
                    }
                    refresh.setRefreshing(false);
                    break;
            }
        }else {
            refresh.setRefreshing(false);
        }
    }

}
