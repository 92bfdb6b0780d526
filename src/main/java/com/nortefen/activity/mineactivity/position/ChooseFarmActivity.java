/*
 * Lets the user pick a farm from APIContants.FarmList and returns it to the caller. prepareData
 * copies the shared list into a freshly recreated table in myfarm.db, and initVariable reads it
 * back and wires up the RecyclerView. After that, every edit of the search box queries the table
 * again by farm name or code substring and refreshes the list. The farmList field is shared state:
 * queryFarms replaces it, and the adapter reads it for the row count and row contents. Tapping a
 * row finishes the activity with result code 3232 and the chosen CFarmInfo; onDestroy closes the
 * database.
 */
package com.nortefen.activity.mineactivity.position;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortefen.bean.APIContants;
import com.nortefen.bean.AllFarmBean;
import com.nortefen.bean.CFarmInfo;
import com.xnzn2017.R;

import java.util.ArrayList;

import widget.DividerItemDecoration;
import widget.TitleLayout;

public class ChooseFarmActivity extends BasicActivity {
    @Bind(R.id.et_SearchKey)
    EditText etSearchKey;
    @Bind(R.id.bt_search)
    Button btSearch;
    @Bind(R.id.rv_current_date)
    RecyclerView rvCurrentDate;

    private AllFarmAdapter adapter;
    private ArrayList<CFarmInfo> farmList;
    private SQLiteDatabase database;
    private int pageIndex = 1;
    private int pageSize = 0;
    private String statusFilter = "JYStatus NOT IN ('终止')";
    private String keyword = "";
    ArrayList<AllFarmBean.ListBean> allFarmList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_farm);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // The database is opened only in prepareData, so the null check covers destruction before
        // that step ran.
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }

    @Override
    protected void prepareData() {
        TitleLayout.setTitle("牧场选择");
        farmList = APIContants.FarmList;

        // The table is dropped and recreated on every launch, so it holds only the current
        // contents of APIContants.FarmList and nothing from earlier runs.
        database = SQLiteDatabase.openOrCreateDatabase(this.getFilesDir().toString() + "/myfarm.db", null);
        database.execSQL("DROP TABLE IF EXISTS farmlist");//如果数据表存在则删除
        database.execSQL("create table  farmlist(FarmID varchar(255)  , FarmCode varchar(255),FarmName varchar(255),JYStatus varchar(255))");
        // All inserts commit together in one transaction. setTransactionSuccessful must be called
        // before endTransaction, or the inserts are rolled back.
        database.beginTransaction();
        for(int i=0;i<farmList.size();i++){
            String FarmID = farmList.get(i).getFarmID();
            String farmCode = farmList.get(i).getFarmCode();
            String farmName = farmList.get(i).getFarmName();
            String jYStatus = farmList.get(i).getJYStatus();
            insertFarm(database, FarmID, farmCode, farmName, jYStatus);
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }
    private synchronized void insertFarm(final SQLiteDatabase db, String FarmID, String farmCode, String farmName, String jYStatus){
        // With a String argument, String.valueOf turns a null field into the text "null" rather
        // than SQL NULL.
        db.execSQL("insert into farmlist values (?,?,?,?)", new Object[]{String.valueOf(FarmID), String.valueOf(farmCode), String.valueOf(farmName), String.valueOf(jYStatus)});
    }
    @Override
    protected void initVariable() {
        // An empty key makes both patterns "%%", which matches every row, so the list starts out
        // showing all farms.
        farmList = queryFarms("");
        rvCurrentDate.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCurrentDate.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        adapter = new AllFarmAdapter();
        rvCurrentDate.setAdapter(adapter);
    }
    //查询
    private  ArrayList<CFarmInfo> queryFarms(String et_farmSearch){
        // A new list is created rather than the old one cleared, so the adapter sees the results
        // only because this field is reassigned.
        farmList = new ArrayList<CFarmInfo>();
        // The key is bound as a parameter, so its quotes are never SQL syntax. For example, key
        // "12" becomes "%12%" and matches any farm whose name or code contains 12. Column indexes
        // 0 to 3 follow the column order in the create statement.
        Cursor cursor = database.rawQuery("SELECT * FROM farmlist WHERE (FarmName LIKE ? or FarmCode LIKE ?)", new String[]{"%" + et_farmSearch + "%", "%" + et_farmSearch + "%"});
        while (cursor.moveToNext()) {
            CFarmInfo farms = new CFarmInfo();
            farms.FarmID = cursor.getString(0);
            Log.i("hello",cursor.getString(0));
            farms.FarmCode = cursor.getString(1);
            Log.i("hello",cursor.getString(1));
            farms.FarmName = cursor.getString(2);
            Log.i("hello",cursor.getString(2));
            farms.JYStatus = cursor.getString(3);
            farmList.add(farms);
        }
        cursor.close();
        return farmList;
    }
    @Override
    protected void initContent() {
        etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, so the table is queried on each keystroke. Trimming
                // keeps leading or trailing spaces from narrowing the match.
                farmList = queryFarms(etSearchKey.getText().toString().trim());
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void initEvent() {
        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected Context getContext() {
        return ChooseFarmActivity.this;
    }

    @Override
    protected Activity getActivity() {
        return ChooseFarmActivity.this;
    }


    /**
     * The adapter has no list of its own and reads the activity's farmList on each call.
     * Reassigning that field and calling notifyDataSetChanged is therefore enough to show new
     * results.
     */
    public class AllFarmAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindFarmHolder((FarmViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createFarmHolder(parent, viewType);
        }

        public FarmViewHolder createFarmHolder(ViewGroup parent, int viewType){
            View view =LayoutInflater.from(getContext())
                    .inflate(R.layout.item_all_farm, parent, false);
            return new FarmViewHolder(view);
        }

        public void bindFarmHolder(FarmViewHolder holder, int position) {
            // farm is final so the click listener captures the CFarmInfo that was bound to this
            // row.
            final CFarmInfo farm = farmList.get(position);
            holder.farmNameView.setText(farm.getFarmName());
            holder.farmCodeView.setText("("+farm.getFarmCode()+")");
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("data", farm);
                    // The caller receives result code 3232 with the farm under the "data" key.
                    // This putExtra call compiles only because CFarmInfo is Serializable or
                    // Parcelable.
                    setResult(3232, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return farmList.size();
        }

        class FarmViewHolder extends RecyclerView.ViewHolder{

            private TextView farmCodeView;
            private TextView farmNameView;
            private LinearLayout itemLayout;

            /**
             * The row's views are looked up once per holder, so bindFarmHolder can reuse them
             * without calling findViewById again.
             */
            public FarmViewHolder(View itemView) {
                super(itemView);
                farmCodeView = (TextView) itemView.findViewById(R.id.item_tv_farmcode);
                farmNameView = (TextView) itemView.findViewById(R.id.item_tv_farmname);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_farm_item);
            }

        }
    }
}
