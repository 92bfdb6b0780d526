/*
 * Lets the user pick the current farm from a searchable list. The global farm list is copied into
 * a local SQLite table, and each search or filter change runs a LIKE query on name and code,
 * optionally limited to farms whose JYStatus is 准入 or 正常, and shows the result through
 * FarmAdapter, whose check boxes do the actual switching. The query needs the database opened in
 * prepareData and the search box bound in initVariable, so both must run before initContent. The
 * database is closed in onDestroy.
 */
package com.nortefen.activity.mineactivity.changefarm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import basic.BasicActivity;

import com.nortefen.activity.mineactivity.FarmAdapter;
import com.nortefen.bean.APIContants;
import com.nortefen.bean.CFarmInfo;
import com.nortefen.bean.ResultData;
import com.nortefen.bean.ThreadCallBack;
import com.xnzn2017.R;

import java.util.ArrayList;

public class ChangeFarmActivity extends BasicActivity implements View.OnClickListener, ThreadCallBack{

    private TextView back;
    private TextView title;
    private Switch isShow;
    ListView listView;
    private EditText changefarm_content;
    private Button changefarm_finish;
    private TextView cancle;
    FarmAdapter adapter;
    private SQLiteDatabase db;
    /**
     * Rows currently shown; reassigned by each query, and at first the same list object as
     * APIContants.FarmList.
     */
    private ArrayList<CFarmInfo> mData;
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changefarm_popupview);
        init();
    }

    @Override
    protected void prepareData() {
        mData = APIContants.FarmList;
        // The table is dropped and rebuilt on every call, so it mirrors the farm list as it is now
        // rather than as it was on an earlier run.
        db = SQLiteDatabase.openOrCreateDatabase(getFilesDir().toString() + "/myfarm.db", null);
        db.execSQL("DROP TABLE IF EXISTS farmlist");
        db.execSQL("create table  farmlist(FarmID varchar(255)  , FarmCode varchar(255),FarmName varchar(255),JYStatus varchar(255))");
        // All inserts share one transaction, committed only because setTransactionSuccessful runs
        // after the whole loop.
        db.beginTransaction();
        for(int i = 0;i<mData.size();i++){
            String FarmID = mData.get(i).getFarmID();
            String FarmCode = mData.get(i).getFarmCode();
            String FarmName = mData.get(i).getFarmName();
            String JYStatus = mData.get(i).getJYStatus();
            insertFarm(db,FarmID,FarmCode,FarmName,JYStatus);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private synchronized void insertFarm(SQLiteDatabase db, String farmid, String farmcode, String farmname, String JYstatus) {
        // Values are bound in table column order FarmID, FarmCode, FarmName, JYStatus;
        // String.valueOf turns a null field into the text null rather than a SQL NULL.
        String sql = "insert into farmlist values (?,?,?,?)";
        db.execSQL(sql, new Object[]{String.valueOf(farmid), String.valueOf(farmcode), String.valueOf(farmname), String.valueOf(JYstatus)});
    }

    @Override
    protected void initVariable() {
        back = (TextView) findViewById(R.id.titleBack);
        title = (TextView)findViewById(R.id.titlename);
        title.setText("切换农场");
        changefarm_content = (EditText) findViewById(R.id.changefarm_content);
        changefarm_finish = (Button) findViewById(R.id.changefarm_finish);
        isShow = (Switch) findViewById(R.id.isshow);
    }

    @Override
    protected void initContent() {
        // Starts with the status filter on, showing only 准入 or 正常 farms, which matches an
        // unchecked switch.
        mData = queryFarms(false);
        adapter=new FarmAdapter(this,mData);
        listView = (ListView) findViewById(R.id.listview_popup_changelist);
        // Lets focusable children such as the row check boxes take focus inside the list rows.
        listView.setItemsCanFocus(true);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listView.setAdapter(adapter);
    }

    // isshow 为 false 时只查询准入或正常状态的农场
    private ArrayList<CFarmInfo> queryFarms(boolean isshow) {
        // Also reassigns the mData field as a side effect, besides returning the new list.
        mData = new ArrayList<>();
        String sql = "";
        Cursor cursor;
        String query = changefarm_content.getText().toString();
        // The search text is wrapped in % on both sides, so typing 12 gives %12% and matches names
        // or codes containing 12 anywhere; empty text gives %% and matches every non-null name or
        // code.
        String pattern = "%" + query + "%";
        if(isshow){
            sql = "SELECT * FROM farmlist WHERE FarmName LIKE ? or FarmCode LIKE ?";
            cursor = db.rawQuery(sql, new String[]{pattern, pattern});
            while(cursor.moveToNext()){
                CFarmInfo farm = new CFarmInfo();
                // Column indexes 0 to 3 follow the create-table order FarmID, FarmCode, FarmName,
                // JYStatus.
                farm.FarmID = cursor.getString(0);
                Log.i("hello",cursor.getString(0));
                farm.FarmCode = cursor.getString(1);
                Log.i("hello",cursor.getString(1));
                farm.FarmName = cursor.getString(2);
                Log.i("hello",cursor.getString(2));
                farm.JYStatus = cursor.getString(3);
                mData.add(farm);
            }
        }else{
            // The text conditions are grouped in parentheses so the status test applies to both
            // LIKE alternatives.
            sql = "SELECT * FROM farmlist WHERE (FarmName LIKE ? or FarmCode LIKE ?) and (JYStatus='准入' or JYStatus='正常')";
            cursor = db.rawQuery(sql, new String[]{pattern, pattern});
            while(cursor.moveToNext()){
                CFarmInfo farm = new CFarmInfo();
                farm.FarmID = cursor.getString(0);
                Log.i("hello",cursor.getString(0));
                farm.FarmCode = cursor.getString(1);
                Log.i("hello",cursor.getString(1));
                farm.FarmName = cursor.getString(2);
                Log.i("hello",cursor.getString(2));
                farm.JYStatus = cursor.getString(3);
                mData.add(farm);
            }
        }

        cursor.close();
        return mData;
    }

    @Override
    protected void initEvent() {
        back.setOnClickListener(this);
        isShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    mData = queryFarms(isChecked);
                    // The existing adapter keeps its reference to the old list until setFarmList
                    // swaps in the new one; the notify below then redraws the rows.
                    adapter.setFarmList(mData);
                }else{
                    mData = queryFarms(isChecked);
                    adapter.setFarmList(mData);
                }
                adapter.notifyDataSetChanged();
            }
        });
        changefarm_content.addTextChangedListener(new TextWatcher() {
            private String query;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Repeats the queryFarms logic, reading the switch state directly, then replaces the
            // adapter instead of updating the existing one, so the adapter field afterwards points
            // at the new instance.
            @Override
            public void afterTextChanged(Editable s) {
                Cursor cursor;
                String sql;
                mData = new ArrayList<>();
                query = changefarm_content.getText().toString();
                String pattern = "%" + query + "%";
                if(isShow.isChecked()){
                    sql = "SELECT * FROM farmlist WHERE FarmName LIKE ? or FarmCode LIKE ?";
                    cursor = db.rawQuery(sql, new String[]{pattern, pattern});
                    while(cursor.moveToNext()){
                        CFarmInfo farm = new CFarmInfo();
                        farm.FarmID = cursor.getString(0);
                        Log.i("hello",cursor.getString(0));
                        farm.FarmCode = cursor.getString(1);
                        Log.i("hello",cursor.getString(1));
                        farm.FarmName = cursor.getString(2);
                        Log.i("hello",cursor.getString(2));
                        farm.JYStatus = cursor.getString(3);
                        mData.add(farm);
                    }
                } else{
                    sql = "SELECT * FROM farmlist WHERE (FarmName LIKE ? or FarmCode LIKE ?) and (JYStatus='准入' or JYStatus='正常')";
                    cursor = db.rawQuery(sql, new String[]{pattern, pattern});
                    while(cursor.moveToNext()){
                        CFarmInfo farm = new CFarmInfo();
                        farm.FarmID = cursor.getString(0);
                        Log.i("hello",cursor.getString(0));
                        farm.FarmCode = cursor.getString(1);
                        Log.i("hello",cursor.getString(1));
                        farm.FarmName = cursor.getString(2);
                        Log.i("hello",cursor.getString(2));
                        farm.JYStatus = cursor.getString(3);
                        mData.add(farm);
                    }
                }
                cursor.close();
                adapter = new FarmAdapter(ChangeFarmActivity.this,mData);
                listView.setAdapter(adapter);
            }
        });
        changefarm_finish.setOnClickListener(this);
    }

    @Override
    protected Context getContext() {
        return null;
    }

    @Override
    public void onCallbackFromThread(ResultData result, int RequestCode) {

    }

    @Override
    public void onClick(View v) {
        // The finish and back controls both only close the screen; the farm switch itself has
        // already happened in the adapter when a box was ticked.
        switch(v.getId()){
            case R.id.changefarm_finish:
                finish();
                break;
            case R.id.titleBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where prepareData never opened the database.
        if(db!= null && db.isOpen()){
            db.close();
        }
    }

    @Override
    protected Activity getActivity() {
        return null;
    }
}
