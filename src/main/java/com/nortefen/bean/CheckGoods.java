/*
 * Describes a stock-check line by extending EnterGoods, so it carries every goods, farm, batch and
 * entry field of that class plus its own check header fields (code, id, date, totals) and per-line
 * counts before and after the check. All values are Strings and nothing here computes one from
 * another, so totals or the gap between the before and after counts must be worked out by the
 * caller.
 */
package com.nortefen.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CheckGoods extends EnterGoods implements Serializable {
    private String CheckDate;
    private String Check_Code; //盘点单编号
    private String Check_ID; //盘点单主表ID
    private String TotalCheckMoney; //总盘点金额
    private String TotalCheckNum; //总盘点数量
    private String BeforeCheck_Num;
    private String AfterCheck_Num;
    private String Check_Num;
    private String Check_Info;
    private String CheckReaso;

    public String getTotalCheckMoney() {
        return TotalCheckMoney;
    }

    public void setTotalCheckMoney(String value) {
        TotalCheckMoney = value;
    }

    public String getTotalCheckNum() {
        return TotalCheckNum;
    }

    public void setTotalCheckNum(String value) {
        TotalCheckNum = value;
    }

    public String getCheck_ID() {
        return Check_ID;
    }

    public void setCheck_ID(String value) {
        Check_ID = value;
    }

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String value) {
        CheckDate = value;
    }

    public String getCheck_Code() {
        return Check_Code;
    }

    public void setCheck_Code(String value) {
        Check_Code = value;
    }

    public CheckGoods() {
    }

    /**
     * Fills only the five per-line check values. The header fields stay null and every inherited
     * EnterGoods field keeps its default: null strings and isselect false. The checkReason
     * argument is stored in CheckReaso, which getCheckReaso returns.
     */
    public CheckGoods(String beforeCheckNum, String afterCheckNum, String checkNum, String checkInfo, String checkReason) {
        this.BeforeCheck_Num = beforeCheckNum;
        this.AfterCheck_Num = afterCheckNum;
        this.Check_Num = checkNum;
        this.Check_Info = checkInfo;
        this.CheckReaso = checkReason;
    }



    public String getBeforeCheck_Num() {
        return BeforeCheck_Num;
    }

    public void setBeforeCheck_Num(String value) {
        BeforeCheck_Num = value;
    }

    public String getAfterCheck_Num() {
        return AfterCheck_Num;
    }

    public void setAfterCheck_Num(String value) {
        AfterCheck_Num = value;
    }

    public String getCheck_Num() {
        return Check_Num;
    }

    public void setCheck_Num(String value) {
        Check_Num = value;
    }

    public String getCheck_Info() {
        return Check_Info;
    }

    public void setCheck_Info(String value) {
        Check_Info = value;
    }

    public String getCheckReaso() {
        return CheckReaso;
    }

    public void setCheckReaso(String value) {
        CheckReaso = value;
    }
}
