/*
 * Holds one page of cows in a group: Result gives the total row and page counts and List gives one
 * CowInfo per cow. Each CowInfo keeps the ear number, group name, growth and fertility status,
 * lactation number, month age, milking days, insemination count and days since insemination, all
 * as Strings, so callers parse any number they need. Both nested classes are Serializable, so the
 * whole bean can go through Java serialization as long as the list set in List is serializable
 * too.
 */
package com.nortefen.bean;

import java.io.Serializable;

public class CowForGroupBean implements Serializable {

    private ResultBean Result;
    private java.util.List<CowInfo> List;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public java.util.List<CowInfo> getList() {
        return List;
    }

    public void setList(java.util.List<CowInfo> List) {
        this.List = List;
    }

    /**
     * Same shape as CalfList.ResultBean but a separate class, so one cannot be assigned to the
     * other.
     */
    public static class ResultBean implements Serializable {

        private String TotalCount;
        private String TotalPageCount;

        public String getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(String TotalCount) {
            this.TotalCount = TotalCount;
        }

        public String getTotalPageCount() {
            return TotalPageCount;
        }

        public void setTotalPageCount(String TotalPageCount) {
            this.TotalPageCount = TotalPageCount;
        }
    }

    /**
     * Every field starts as null until its setter runs, so an unset value reads back null rather
     * than an empty string. Nothing checks that MonthAge, MilkDay or AfterInsemDay hold digits.
     */
    public static class CowInfo implements Serializable {

        private String EarNum;
        private String Group_Name;
        private String GrowStatus;
        private String LactationNumber;
        private String MonthAge;
        private String MilkDay;
        private String FertilityStatus;
        private String InscminationNumber;
        private String AfterInsemDay;

        public String getGrowStatus() {
            return GrowStatus;
        }

        public void setGrowStatus(String value) {
            GrowStatus = value;
        }

        public String getLactationNumber() {
            return LactationNumber;
        }

        public void setLactationNumber(String value) {
            LactationNumber = value;
        }

        public String getMonthAge() {
            return MonthAge;
        }

        public void setMonthAge(String value) {
            MonthAge = value;
        }

        public String getMilkDay() {
            return MilkDay;
        }

        public void setMilkDay(String value) {
            MilkDay = value;
        }

        public String getFertilityStatus() {
            return FertilityStatus;
        }

        public void setFertilityStatus(String value) {
            FertilityStatus = value;
        }

        public String getInscminationNumber() {
            return InscminationNumber;
        }

        public void setInscminationNumber(String value) {
            InscminationNumber = value;
        }

        public String getAfterInsemDay() {
            return AfterInsemDay;
        }

        public void setAfterInsemDay(String value) {
            AfterInsemDay = value;
        }

        public String getEarNum() {
            return EarNum;
        }

        public void setEarNum(String value) {
            EarNum = value;
        }

        public String getGroup_Name() {
            return Group_Name;
        }

        public void setGroup_Name(String value) {
            Group_Name = value;
        }
    }
}
