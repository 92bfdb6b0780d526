/*
 * Holds the same sixteen String fields as YieldCalf, namely the Msg text, the yield row and the V_
 * cow details, but has no selection flag, so every property it offers is text. Values are stored
 * exactly as passed to the setters, with no parsing or checks, and unset fields remain null. Java
 * object serialization can write any instance, since all fields are Strings.
 */
package com.nortefen.bean;

import java.io.Serializable;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field starts
 * null.
 */
public class YieldCalf2 implements Serializable {
    private String Msg; // 有异常的时候的数据
    private String EarNum; // "耳号": "425082269",
    /**
     * MilkDate is stored as text, so its format depends on the source, and ordering rows by it
     * compares strings, not dates.
     */
    private String MilkDate; //"日期": "8/12/2017 12:00:00 AM",
    private String Group_NameExcel; //"分组": "后备 故障",
    private String Season; //"班次": "上午",
    /**
     * Yield is text as well; a caller summing yields must parse it, and Double.parseDouble throws
     * NumberFormatException on an empty value and NullPointerException on null.
     */
    private String Yield; //"产量": "161.1",
    private String Remark; //"备注": "hahao",
    private String Farm_Name; //所属牧场 "Farm_Name": "国营农场",
    private String V_Group_Name; //奶牛分组 "V_Group_Name": "后备",
    private String V_GrowStatus; //生产/非生产。"V_GrowStatus": "青年牛",
    private String V_MonthAge; //"V_MonthAge": "8",
    private String V_LactationNumber; // 泌乳胎次 "V_LactationNumber": "",
    private String V_MilkDay; // 产奶天数 "V_MilkDay": "",
    private String V_Fertility; // 繁殖状态 "V_Fertility": "",
    private String V_InseminationNum; //参配次数 "V_InseminationNum": "",
    /**
     * The V_ fields are not linked to EarNum or MilkDate here; the class neither relates nor
     * recomputes them.
     */
    private String V_AfterInsemDay; //"空怀天数": "V_AfterInsemDay": "",


    @Override
    public String toString() {
        // The text starts with the same "YieldCalf{" prefix as YieldCalf.toString and lists the
        // same fields in the same order, so the output alone does not show which of the two
        // classes produced it.
        return "YieldCalf{" +
                "Msg='" + Msg + '\'' +
                ", EarNum='" + EarNum + '\'' +
                ", MilkDate='" + MilkDate + '\'' +
                ", Group_NameExcel='" + Group_NameExcel + '\'' +
                ", Season='" + Season + '\'' +
                ", Yield='" + Yield + '\'' +
                ", Remark='" + Remark + '\'' +
                ", Farm_Name='" + Farm_Name + '\'' +
                ", V_Group_Name='" + V_Group_Name + '\'' +
                ", V_GrowStatus='" + V_GrowStatus + '\'' +
                ", V_MonthAge='" + V_MonthAge + '\'' +
                ", V_LactationNumber='" + V_LactationNumber + '\'' +
                ", V_MilkDay='" + V_MilkDay + '\'' +
                ", V_Fertility='" + V_Fertility + '\'' +
                ", V_InseminationNum='" + V_InseminationNum + '\'' +
                ", V_AfterInsemDay='" + V_AfterInsemDay + '\'' +
                '}';
    }

    public String getMsg() {
        return Msg;
    }

    /**
     * Setters overwrite without checks; null and empty strings are accepted and later printed by
     * toString as 'null' and ''.
     */
    public void setMsg(String msg) {
        Msg = msg;
    }

    public String getEarNum() {
        return EarNum;
    }

    public void setEarNum(String earNum) {
        EarNum = earNum;
    }

    public String getMilkDate() {
        return MilkDate;
    }

    public void setMilkDate(String milkDate) {
        MilkDate = milkDate;
    }

    public String getGroup_NameExcel() {
        return Group_NameExcel;
    }

    public void setGroup_NameExcel(String group_NameExcel) {
        Group_NameExcel = group_NameExcel;
    }

    public String getSeason() {
        return Season;
    }

    public void setSeason(String season) {
        Season = season;
    }

    public String getYield() {
        return Yield;
    }

    public void setYield(String yield) {
        Yield = yield;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getFarm_Name() {
        return Farm_Name;
    }

    public void setFarm_Name(String farm_Name) {
        Farm_Name = farm_Name;
    }

    public String getV_Group_Name() {
        return V_Group_Name;
    }

    public void setV_Group_Name(String v_Group_Name) {
        V_Group_Name = v_Group_Name;
    }

    public String getV_GrowStatus() {
        return V_GrowStatus;
    }

    public void setV_GrowStatus(String v_GrowStatus) {
        V_GrowStatus = v_GrowStatus;
    }

    public String getV_MonthAge() {
        return V_MonthAge;
    }

    public void setV_MonthAge(String v_MonthAge) {
        V_MonthAge = v_MonthAge;
    }

    public String getV_LactationNumber() {
        return V_LactationNumber;
    }

    public void setV_LactationNumber(String v_LactationNumber) {
        V_LactationNumber = v_LactationNumber;
    }

    public String getV_MilkDay() {
        return V_MilkDay;
    }

    public void setV_MilkDay(String v_MilkDay) {
        V_MilkDay = v_MilkDay;
    }

    public String getV_Fertility() {
        return V_Fertility;
    }

    public void setV_Fertility(String v_Fertility) {
        V_Fertility = v_Fertility;
    }

    public String getV_InseminationNum() {
        return V_InseminationNum;
    }

    public void setV_InseminationNum(String v_InseminationNum) {
        V_InseminationNum = v_InseminationNum;
    }

    public String getV_AfterInsemDay() {
        return V_AfterInsemDay;
    }

    public void setV_AfterInsemDay(String v_AfterInsemDay) {
        V_AfterInsemDay = v_AfterInsemDay;
    }
}
