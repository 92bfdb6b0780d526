/*
 * Shows the figures of one group, taken from a serialized GroupReportBean.ListBean in the
 * launching intent, and links to GroupDetailActivity for that group. prepareData reads the bean
 * and sets the title. initVariable finds the right-hand title view and hides it for group ids
 * below 1. initContent copies counts verbatim and averages through formatTwoDecimals into the
 * bound TextViews. initEvent makes the title view open the detail screen. listBean is written only
 * in prepareData, so that hook must run before the others.
 */
package com.nortefen.activity.workactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import basic.BasicActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortefen.bean.GroupReportBean;
import com.xnzn2017.R;

import java.text.DecimalFormat;

import widget.TitleLayout;

public class GroupRotDetailActivity extends BasicActivity {

    @Bind(R.id.rot_detail_cowcount)
    TextView rotDetailCowcount;
    @Bind(R.id.rot_detail_milkcow)
    TextView rotDetailMilkcow;
    @Bind(R.id.rot_detail_drymilkcow)
    TextView rotDetailDrymilkcow;
    @Bind(R.id.rot_detail_BigHeifer)
    TextView rotDetailBigHeifer;
    @Bind(R.id.rot_detail_SmallHeifer)
    TextView rotDetailSmallHeifer;
    @Bind(R.id.rot_detail_CalfOnMilk)
    TextView rotDetailCalfOnMilk;
    @Bind(R.id.rot_detail_CalfWeaned)
    TextView rotDetailCalfWeaned;
    @Bind(R.id.rot_detail_MaleCalf)
    TextView rotDetailMaleCalf;
    @Bind(R.id.rot_detail_NoInsemed)
    TextView rotDetailNoInsemed;
    @Bind(R.id.rot_detail_Heat)
    TextView rotDetailHeat;
    @Bind(R.id.rot_detail_InsemedAndNoPd)
    TextView rotDetailInsemedAndNoPd;
    @Bind(R.id.rot_detail_Abortion)
    TextView rotDetailAbortion;
    @Bind(R.id.rot_detail_Forbid)
    TextView rotDetailForbid;
    @Bind(R.id.rot_detail_Pd1Positive)
    TextView rotDetailPd1Positive;
    @Bind(R.id.rot_detail_Pd1Negative)
    TextView rotDetailPd1Negative;
    @Bind(R.id.rot_detail_Pd2Positive)
    TextView rotDetailPd2Positive;
    @Bind(R.id.rot_detail_Pd2Negative)
    TextView rotDetailPd2Negative;
    @Bind(R.id.rot_detail_AfterCalvingDaysAvg)
    TextView rotDetailAfterCalvingDaysAvg;
    @Bind(R.id.rot_detail_MilkDayAvg)
    TextView rotDetailMilkDayAvg;
    @Bind(R.id.rot_detail_InseminationTimesAvg)
    TextView rotDetailInseminationTimesAvg;
    @Bind(R.id.rot_detail_LactationNumberAvg)
    TextView rotDetailLactationNumberAvg;
    @Bind(R.id.rot_detail_NoPregnantDaysAvg)
    TextView rotDetailNoPregnantDaysAvg;
    @Bind(R.id.rot_detail_MonthAgeAvg)
    TextView rotDetailMonthAgeAvg;
    @Bind(R.id.rot_detail_FirstInsemDaysAvg)
    TextView rotDetailFirstInsemDaysAvg;
    @Bind(R.id.rot_detail_PdInseminationAvg)
    TextView rotDetailPdInseminationAvg;
    @Bind(R.id.rot_detail_FirstInsemMonthAvg)
    TextView rotDetailFirstInsemMonthAvg;
    @Bind(R.id.rot_detail_PdInsemMonthAvg)
    TextView rotDetailPdInsemMonthAvg;
    @Bind(R.id.rot_detail_GroupMaxAmount)
    TextView rotDetailGroupMaxAmount;
    @Bind(R.id.rot_detail_MaxAmountRate)
    TextView rotDetailMaxAmountRate;

    /**
     * Assigned once, in prepareData, and read by every later hook and by the click handler.
     */
    private GroupReportBean.ListBean listBean;
    /**
     * Looked up by id in initVariable rather than bound. initEvent dereferences it, so
     * initVariable must run first.
     */
    private TextView rightTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which searches it for the views. bind
        // must come before init() so that code run from there sees the bound fields.
        setContentView(R.layout.activity_group_rot_detail);
        ButterKnife.bind(this);
        init();

    }

    @Override
    protected Context getContext() {
        return GroupRotDetailActivity.this;
    }

    @Override
    protected Activity getActivity() {
        return GroupRotDetailActivity.this;
    }

    @Override
    protected void prepareData() {
        // The launching intent must carry a "listbean" extra. Without it, listBean is null and the
        // log call on the next line throws a NullPointerException.
        listBean = (GroupReportBean.ListBean) getIntent().getSerializableExtra("listbean");

        Log.d("tag1", listBean.getGroup_Id());
        // When the type is null or empty, the title is the group name alone. Otherwise the type
        // follows in parentheses: name "A" and type "B" give "A(B)".
        if(TextUtils.isEmpty(listBean.getGroup_Type())){
            TitleLayout.setTitle(listBean.getGroup_Name());
        }else {
            TitleLayout.setTitle(listBean.getGroup_Name()+"("+listBean.getGroup_Type()+")");
        }
        TitleLayout.setRight("牛只信息");
    }

    @Override
    protected void initVariable() {
        rightTitleView = ((TextView) findViewById(R.id.titleLayout_tv_right));
        // Integer.parseInt throws NumberFormatException for a null or non-numeric id. An id of "0"
        // hides the label while "3" leaves it visible; the click listener is attached in either
        // case.
        if (Integer.parseInt(listBean.getGroup_Id())<1){
            rightTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initContent() {
        // Counts go to setText unchanged; only the averages below pass through formatTwoDecimals.
        rotDetailCowcount.setText(listBean.getCowCount());
        rotDetailGroupMaxAmount.setText(listBean.getGroup_MaxAmount());
        rotDetailMaxAmountRate.setText(listBean.getGroup_MaxAmountRate());
        rotDetailMilkcow.setText(listBean.getMilkCow());
        rotDetailDrymilkcow.setText(listBean.getDryMilkCow());
        rotDetailBigHeifer.setText(listBean.getBigHeifer());
        rotDetailSmallHeifer.setText(listBean.getSmallHeifer());
        rotDetailCalfOnMilk.setText(listBean.getCalfOnMilk());
        rotDetailCalfWeaned.setText(listBean.getCalfWeaned());
        rotDetailMaleCalf.setText(listBean.getMaleCalf());
        rotDetailNoInsemed.setText(listBean.getNoInsemed());
        rotDetailHeat.setText(listBean.getHeat());
        rotDetailInsemedAndNoPd.setText(listBean.getInsemedAndNoPd());
        rotDetailAbortion.setText(listBean.getAbortion());
        rotDetailForbid.setText(listBean.getForbid());
        rotDetailPd1Positive.setText(listBean.getPd1Positive());
        rotDetailPd1Negative.setText(listBean.getPd1Negative());
        rotDetailPd2Positive.setText(listBean.getPd2Positive());
        rotDetailPd2Negative.setText(listBean.getPd2Negative());
        rotDetailAfterCalvingDaysAvg.setText(formatTwoDecimals(listBean.getAfterCalvingDaysAvg()));
        rotDetailMilkDayAvg.setText(formatTwoDecimals(listBean.getMilkDayAvg()));
        rotDetailInseminationTimesAvg.setText(formatTwoDecimals(listBean.getInseminationTimesAvg()));
        rotDetailLactationNumberAvg.setText(formatTwoDecimals(listBean.getLactationNumberAvg()));
        rotDetailNoPregnantDaysAvg.setText(formatTwoDecimals(listBean.getNoPregnantDaysAvg()));
        rotDetailMonthAgeAvg.setText(formatTwoDecimals(listBean.getMonthAgeAvg()));
        rotDetailFirstInsemDaysAvg.setText(formatTwoDecimals(listBean.getFirstInsemDaysAvg()));
        rotDetailPdInseminationAvg.setText(formatTwoDecimals(listBean.getPdInseminationAvg()));
        rotDetailFirstInsemMonthAvg.setText(formatTwoDecimals(listBean.getFirstInsemMonthAvg()));
        rotDetailPdInsemMonthAvg.setText(formatTwoDecimals(listBean.getPdInsemMonthAvg()));
    }

    /**
     * Returns null or empty input as given. Otherwise it parses the text as a double and renders
     * exactly two decimals with "0.00": "3" becomes "3.00" and "0.5" becomes "0.50". Non-numeric
     * text throws NumberFormatException, and the decimal separator follows the default locale.
     */
    public String formatTwoDecimals(String value) {
        if (!TextUtils.isEmpty(value)) {
            Double dou = Double.parseDouble(value);
            DecimalFormat df = new DecimalFormat("0.00");
            value = df.format(dou);
        }
        return value;
    }
    @Override
    protected void initEvent() {
        rightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the group id and name as separate "group_id" and "group_name" extras
                // rather than the whole bean, reading both from listBean when the click happens.
                Intent intent = new Intent(GroupRotDetailActivity.this, GroupDetailActivity.class);
                intent.putExtra("group_id", listBean.getGroup_Id());
                intent.putExtra("group_name", listBean.getGroup_Name());
                startActivity(intent);
            }
        });
    }

}
