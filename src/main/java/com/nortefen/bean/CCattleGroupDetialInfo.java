/*
 * A plain holder with no logic: getters return the field and setters overwrite it with the
 * argument as given, with no trimming, parsing or check. A null passed to a setter replaces the
 * empty default, so after that the matching getter can return null. Since every value is text, any
 * count or day number must be parsed by the code that reads it.
 */
package com.nortefen.bean;

import java.util.ArrayList;

/**
 * One cow row of a herd/warning list, filled field by field by network.ResultParser. Every value
 * is kept as the text the server sent. InseminationNumber has no setter: the parser puts that
 * count into InscminationNumber, so InseminationNumber stays "".
 */
public class CCattleGroupDetialInfo {

    /**
     * Has no initializer, so getTitleNameList returns null until setTitleNameList is called. The
     * setter keeps the caller's list object itself, so later changes the caller makes to that list
     * show up here too.
     */
    private ArrayList<String> TitleNameList;//列表名
    /**
     * Each String field from here down starts as an empty string, so a getter returns empty text
     * rather than null for any field the parser never set.
     */
    private String OrderNum ="";
    private String EarNum ="";
    private String EarNumRFID ="";
    private String GroupName ="";
    private String LactationNumber ="";
    private String MonthAge ="";
    private String DayAge ="";
    private String MilkDay ="";
    private String FertilityStatus ="";
    /**
     * This spelling is the one with a setter, so a value assigned in code lands here and
     * getInscminationNumber is the getter that returns it.
     */
    private String InscminationNumber ="";
    private String InseminationNumber ="";
    private String AfterInsemDay ="";
    private String AfterCalvingDay ="";
    private String GrowStatus ="";
    private String BeforeDryDay ="";
    private String BeforeCalvingDay ="";
    private String DiseaseDays ="";
    private String DeadteadAmount ="";
    private String Weight ="";
    private String LastWeightDate ="";
    private String TqOperation ="";
    private String PregantDays ="";
    private String WarningDate ="";
    /**
     * A primitive, so it starts false for every new row; unlike the text fields it is state kept
     * in the app rather than a value from the reply.
     */
    private boolean isselect;//是否选中

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list change
     * this row's list too.
     */
    public ArrayList<String> getTitleNameList() {
        return TitleNameList;
    }

    public void setTitleNameList(ArrayList<String> titleNameList) {
        TitleNameList = titleNameList;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    /**
     * Like the other setters, it overwrites the field with the argument unchanged.
     */
    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public String getEarNum() {
        return EarNum;
    }

    public void setEarNum(String earNum) {
        EarNum = earNum;
    }

    public String getEarNumRFID() {
        return EarNumRFID;
    }

    public void setEarNumRFID(String earNumRFID) {
        EarNumRFID = earNumRFID;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getLactationNumber() {
        return LactationNumber;
    }

    public void setLactationNumber(String lactationNumber) {
        LactationNumber = lactationNumber;
    }

    public String getMonthAge() {
        return MonthAge;
    }

    public void setMonthAge(String monthAge) {
        MonthAge = monthAge;
    }

    public String getDayAge() {
        return DayAge;
    }

    public void setDayAge(String dayAge) {
        DayAge = dayAge;
    }

    public String getMilkDay() {
        return MilkDay;
    }

    public void setMilkDay(String milkDay) {
        MilkDay = milkDay;
    }

    public String getFertilityStatus() {
        return FertilityStatus;
    }

    public void setFertilityStatus(String fertilityStatus) {
        FertilityStatus = fertilityStatus;
    }

    public String getInscminationNumber() {
        return InscminationNumber;
    }

    public void setInscminationNumber(String inscminationNumber) {
        InscminationNumber = inscminationNumber;
    }

    public String getInseminationNumber() {
        return InseminationNumber;
    }

    public String getAfterInsemDay() {
        return AfterInsemDay;
    }

    public void setAfterInsemDay(String afterInsemDay) {
        AfterInsemDay = afterInsemDay;
    }

    public String getAfterCalvingDay() {
        return AfterCalvingDay;
    }

    public void setAfterCalvingDay(String afterCalvingDay) {
        AfterCalvingDay = afterCalvingDay;
    }

    public String getGrowStatus() {
        return GrowStatus;
    }

    public void setGrowStatus(String growStatus) {
        GrowStatus = growStatus;
    }

    public String getBeforeDryDay() {
        return BeforeDryDay;
    }

    public void setBeforeDryDay(String beforeDryDay) {
        BeforeDryDay = beforeDryDay;
    }

    public String getBeforeCalvingDay() {
        return BeforeCalvingDay;
    }

    public void setBeforeCalvingDay(String beforeCalvingDay) {
        BeforeCalvingDay = beforeCalvingDay;
    }

    public String getDiseaseDays() {
        return DiseaseDays;
    }

    public void setDiseaseDays(String diseaseDays) {
        DiseaseDays = diseaseDays;
    }

    public String getDeadteadAmount() {
        return DeadteadAmount;
    }

    public void setDeadteadAmount(String deadteadAmount) {
        DeadteadAmount = deadteadAmount;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }

    public String getLastWeightDate() {
        return LastWeightDate;
    }

    public void setLastWeightDate(String lastWeightDate) {
        LastWeightDate = lastWeightDate;
    }

    public String getTqOperation() {
        return TqOperation;
    }

    public void setTqOperation(String tqOperation) {
        TqOperation = tqOperation;
    }

    public String getPregantDays() {
        return PregantDays;
    }

    public void setPregantDays(String pregantDays) {
        PregantDays = pregantDays;
    }

    public String getWarningDate() {
        return WarningDate;
    }

    public void setWarningDate(String warningDate) {
        WarningDate = warningDate;
    }

    /**
     * The getter is named from the field isselect with the usual "is" prefix added, hence
     * isIsselect.
     */
    public boolean isIsselect() {
        return isselect;
    }

    /**
     * Only this flag and TitleNameList are not reply text.
     */
    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
