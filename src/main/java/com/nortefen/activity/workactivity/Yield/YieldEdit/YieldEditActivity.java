/*
 * Edit screen for a single yield record, received as a YieldCalf in the intent extra "CalfSingle".
 * initData builds a YieldEditPresenter, which registers itself here through setPresenter, and
 * setupViews relies on that presenter to fill the fields and load the seasons. The modify button
 * passes the current field values to the presenter, which returns the updated record through
 * onSaveResult. There the screen either asks for a season or hands the record back to its caller.
 */
package com.nortefen.activity.workactivity.Yield.YieldEdit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import basic.BasicCompactActivity;

import com.nortefen.bean.YieldCalf;
import com.nortefen.picker.DatePickerPopup;
import com.xnzn2017.R;

import java.util.List;

import widget.TitleLayout;

/**
 * 修改此model，应从列表请求过来，只能显示选定的一条数据
 */

public class YieldEditActivity extends BasicCompactActivity implements View.OnClickListener, YieldEditContract.View2 {

    YieldCalf calf;
    private EditText dateEdit, earNumEdit, yieldEdit, remarkEdit;
    private Spinner seasonSpinner;
    private Button modifyButton;
    private TitleLayout titleLayout;
    private ArrayAdapter<String> seasonAdapter;
    private YieldEditContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yield_edit);
        init();
    }

    @Override
    protected void initData() {
        // A missing extra leaves calf null, and the presenter's start() then dereferences it.
        calf = (YieldCalf) getIntent().getSerializableExtra("CalfSingle");
        // The instance is kept only through the setPresenter call its constructor makes.
        new YieldEditPresenter(this, calf);
    }

    @Override
    protected void initViews() {
        titleLayout = (TitleLayout) findViewById(R.id.yieldEdit_titlelayout);
        dateEdit = (EditText) findViewById(R.id.edt_yieldedit_date);
        seasonSpinner = (Spinner) findViewById(R.id.edt_Season);
        earNumEdit = (EditText) findViewById(R.id.edt_yieldearnum);
        yieldEdit = (EditText) findViewById(R.id.edt_yieldweight);
        remarkEdit = (EditText) findViewById(R.id.edt_yieldremark);
        modifyButton = (Button) findViewById(R.id.btn_yieldmodify);
    }

    @Override
    protected void setupViews() {
        titleLayout.setTitle("编辑奶量");
        // start() fills date, ear number and yield; loadSeasons() fills the spinner and selects
        // the record's season.
        presenter.start();
        presenter.loadSeasons();
        dateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onDateClick(YieldEditActivity.this, v);
            }
        });
    }

    @Override
    protected void initListeners() {
        modifyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yieldmodify:
                // Once loadSeasons has run, the spinner holds seven entries, so getSelectedItem()
                // is not null. Choosing the blank entry sends an empty season.
                presenter.saveYield(dateEdit.getText().toString(),
                        seasonSpinner.getSelectedItem().toString(),
                        earNumEdit.getText().toString(),
                        yieldEdit.getText().toString(),
                        remarkEdit.getText().toString());

                break;
        }
    }

    @Override
    public void setPresenter(YieldEditContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setDate(String milkDate) {
        dateEdit.setText(milkDate);
    }

    @Override
    public void setSeasonSelection(int season) {
        // The index equals the season number because the list starts with an empty entry at
        // position 0.
        seasonSpinner.setSelection(season);
    }

    @Override
    public void setEarNum(String earNum) {
        earNumEdit.setText(earNum);
    }

    @Override
    public void setYield(String yield) {
        yieldEdit.setText(yield);
    }

    @Override
    public void onSaveResult(YieldCalf calf) {
        // An empty season, from the blank spinner entry, keeps the screen open with a prompt to
        // choose a shift.
        if (TextUtils.isEmpty(calf.getSeason())) {
            Toast.makeText(YieldEditActivity.this, "请选择班次", Toast.LENGTH_SHORT).show();
        } else {
            // Result code 4 and the "editYield" extra carry the edited record back to the caller.
            setResult(4, getIntent().putExtra("editYield", calf));
            finish();
        }

    }

    @Override
    public void setMilkDate(String date) {
        // start() uses setDate and the date picker uses this method; both write the same field.
        dateEdit.setText(date);
    }

    @Override
    public void showDatePicker(View v, final DatePickerPopup popup) {
        //向上弹出，且从底部开始，默认为中间居中弹出
        popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void setSeasonList(List<String> data) {
        fillSeasonSpinner(data, seasonSpinner);
    }

    /**
     * A new adapter is built on each call, replacing any previous one along with its selection.
     */
    public void fillSeasonSpinner(List<String> seasonlist, Spinner spinner) {
        seasonAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                seasonlist);
        seasonAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(seasonAdapter);
    }
}
