/*
 * Wraps one page of group statistics: Result carries the page and row totals, and List carries one
 * ListBean per group row. Every count, average and rate is a String stored as given with no
 * arithmetic, so totals, averages and the capacity rate are neither recomputed nor checked against
 * each other here. Both nested classes are static and Serializable, so the whole report, including
 * its list, can be serialized together.
 */
package com.nortefen.bean;

import java.io.Serializable;
import java.util.List;

public class GroupReportBean implements Serializable {

    /**
     * Result stays null until it is set, and it is not filled from the list, so TotalCount need
     * not match the size of List.
     */
    private ResultBean Result;
    /**
     * The field is named List, the same as its type. Java keeps field and type names apart, so
     * List<ListBean> still means java.util.List, but in an expression such as List.size() inside
     * this class the name refers to this field, not to the interface.
     */
    private List<ListBean> List;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this report; returns null
     * when no list was set.
     */
    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * TotalPageCount and TotalCount are independent strings. For example, a TotalCount of 45 does
     * not make TotalPageCount 3 unless whoever sets them does so.
     */
    public static class ResultBean implements Serializable {
        private String TotalPageCount;
        private String TotalCount;

        public String getTotalPageCount() {
            return TotalPageCount;
        }

        public void setTotalPageCount(String TotalPageCount) {
            this.TotalPageCount = TotalPageCount;
        }

        public String getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(String TotalCount) {
            this.TotalCount = TotalCount;
        }
    }

    public static class ListBean implements Serializable {
        /**
         * The fields ending in Avg hold averages as text, and none is calculated from the count
         * fields below; for example, MilkDayAvg does not change when MilkCow is updated.
         */
        private String FirstInsemDaysAvg;
        private String PdInseminationAvg;
        private String FirstInsemMonthAvg;
        private String PdInsemMonthAvg;
        private String AfterCalvingDaysAvg;
        private String MilkDayAvg;
        private String InseminationTimesAvg;
        private String LactationNumberAvg;
        private String NoPregnantDaysAvg;
        private String MonthAgeAvg;
        private String Group_Id;
        private String Group_Name;
        private String Group_Type;
        /**
         * CowCount is kept separately from the category counts that follow, so nothing here
         * ensures that MilkCow, DryMilkCow and the heifer and calf counts add up to it.
         */
        private String CowCount;
        private String MilkCow;
        private String DryMilkCow;
        private String BigHeifer;
        private String SmallHeifer;
        private String CalfOnMilk;
        private String CalfWeaned;
        private String MaleCalf;
        /**
         * The Pd1 and Pd2 positive and negative counts are four separate strings, with no link to
         * each other or to InsemedAndNoPd.
         */
        private String Pd2Positive;
        private String Pd2Negative;
        private String Pd1Positive;
        private String Pd1Negative;
        private String Abortion;
        private String InsemedAndNoPd;
        private String Heat;
        private String NoInsemed;
        private String Forbid;
        /**
         * Group_MaxAmount and Group_MaxAmountRate are stored side by side, but the rate is never
         * derived here. With a maximum of 200 and a CowCount of 150, the rate is whatever string
         * was set, not 75 or 0.75 computed by this class.
         */
        private String Group_MaxAmount;
        private String Group_MaxAmountRate;
        /**
         * RptDate is free text; no date format is applied or checked.
         */
        private String RptDate;

        /**
         * These three setters take lowercase parameter names and assign without this. That works
         * because Java is case-sensitive, so group_MaxAmountRate and Group_MaxAmountRate are
         * distinct names. The other setters reuse the field's exact spelling and therefore need
         * this. to reach the field.
         */
        public String getGroup_MaxAmountRate() {
            return Group_MaxAmountRate;
        }

        public void setGroup_MaxAmountRate(String group_MaxAmountRate) {
            Group_MaxAmountRate = group_MaxAmountRate;
        }

        public String getGroup_MaxAmount() {
            return Group_MaxAmount;
        }

        public void setGroup_MaxAmount(String group_MaxAmount) {
            Group_MaxAmount = group_MaxAmount;
        }

        public String getRptDate() {
            return RptDate;
        }

        public void setRptDate(String rptDate) {
            RptDate = rptDate;
        }

        public String getGroup_Id() {
            return Group_Id;
        }

        public void setGroup_Id(String Group_Id) {
            this.Group_Id = Group_Id;
        }

        public String getGroup_Name() {
            return Group_Name;
        }

        public void setGroup_Name(String Group_Name) {
            this.Group_Name = Group_Name;
        }

        public String getGroup_Type() {
            return Group_Type;
        }

        public void setGroup_Type(String Group_Type) {
            this.Group_Type = Group_Type;
        }

        public String getCowCount() {
            return CowCount;
        }

        public void setCowCount(String CowCount) {
            this.CowCount = CowCount;
        }

        public String getMilkCow() {
            return MilkCow;
        }

        public void setMilkCow(String MilkCow) {
            this.MilkCow = MilkCow;
        }

        public String getDryMilkCow() {
            return DryMilkCow;
        }

        public void setDryMilkCow(String DryMilkCow) {
            this.DryMilkCow = DryMilkCow;
        }

        public String getBigHeifer() {
            return BigHeifer;
        }

        public void setBigHeifer(String BigHeifer) {
            this.BigHeifer = BigHeifer;
        }

        public String getSmallHeifer() {
            return SmallHeifer;
        }

        public void setSmallHeifer(String SmallHeifer) {
            this.SmallHeifer = SmallHeifer;
        }

        public String getCalfOnMilk() {
            return CalfOnMilk;
        }

        public void setCalfOnMilk(String CalfOnMilk) {
            this.CalfOnMilk = CalfOnMilk;
        }

        public String getCalfWeaned() {
            return CalfWeaned;
        }

        public void setCalfWeaned(String CalfWeaned) {
            this.CalfWeaned = CalfWeaned;
        }

        public String getMaleCalf() {
            return MaleCalf;
        }

        public void setMaleCalf(String MaleCalf) {
            this.MaleCalf = MaleCalf;
        }

        public String getPd2Positive() {
            return Pd2Positive;
        }

        public void setPd2Positive(String Pd2Positive) {
            this.Pd2Positive = Pd2Positive;
        }

        public String getPd2Negative() {
            return Pd2Negative;
        }

        public void setPd2Negative(String Pd2Negative) {
            this.Pd2Negative = Pd2Negative;
        }

        public String getPd1Positive() {
            return Pd1Positive;
        }

        public void setPd1Positive(String Pd1Positive) {
            this.Pd1Positive = Pd1Positive;
        }

        public String getPd1Negative() {
            return Pd1Negative;
        }

        public void setPd1Negative(String Pd1Negative) {
            this.Pd1Negative = Pd1Negative;
        }

        public String getAbortion() {
            return Abortion;
        }

        public void setAbortion(String Abortion) {
            this.Abortion = Abortion;
        }

        public String getInsemedAndNoPd() {
            return InsemedAndNoPd;
        }

        public void setInsemedAndNoPd(String InsemedAndNoPd) {
            this.InsemedAndNoPd = InsemedAndNoPd;
        }

        public String getHeat() {
            return Heat;
        }

        public void setHeat(String Heat) {
            this.Heat = Heat;
        }

        public String getNoInsemed() {
            return NoInsemed;
        }

        public void setNoInsemed(String NoInsemed) {
            this.NoInsemed = NoInsemed;
        }

        public String getForbid() {
            return Forbid;
        }

        public void setForbid(String Forbid) {
            this.Forbid = Forbid;
        }

        public String getAfterCalvingDaysAvg() {
            return AfterCalvingDaysAvg;
        }

        public void setAfterCalvingDaysAvg(String AfterCalvingDaysAvg) {
            this.AfterCalvingDaysAvg = AfterCalvingDaysAvg;
        }

        public String getMilkDayAvg() {
            return MilkDayAvg;
        }

        public void setMilkDayAvg(String MilkDayAvg) {
            this.MilkDayAvg = MilkDayAvg;
        }

        public String getInseminationTimesAvg() {
            return InseminationTimesAvg;
        }

        public void setInseminationTimesAvg(String InseminationTimesAvg) {
            this.InseminationTimesAvg = InseminationTimesAvg;
        }

        public String getLactationNumberAvg() {
            return LactationNumberAvg;
        }

        public void setLactationNumberAvg(String LactationNumberAvg) {
            this.LactationNumberAvg = LactationNumberAvg;
        }

        public String getNoPregnantDaysAvg() {
            return NoPregnantDaysAvg;
        }

        public void setNoPregnantDaysAvg(String NoPregnantDaysAvg) {
            this.NoPregnantDaysAvg = NoPregnantDaysAvg;
        }

        public String getMonthAgeAvg() {
            return MonthAgeAvg;
        }

        public void setMonthAgeAvg(String MonthAgeAvg) {
            this.MonthAgeAvg = MonthAgeAvg;
        }

        public String getFirstInsemDaysAvg() {
            return FirstInsemDaysAvg;
        }

        public void setFirstInsemDaysAvg(String FirstInsemDaysAvg) {
            this.FirstInsemDaysAvg = FirstInsemDaysAvg;
        }

        public String getPdInseminationAvg() {
            return PdInseminationAvg;
        }

        public void setPdInseminationAvg(String PdInseminationAvg) {
            this.PdInseminationAvg = PdInseminationAvg;
        }

        public String getFirstInsemMonthAvg() {
            return FirstInsemMonthAvg;
        }

        public void setFirstInsemMonthAvg(String FirstInsemMonthAvg) {
            this.FirstInsemMonthAvg = FirstInsemMonthAvg;
        }

        public String getPdInsemMonthAvg() {
            return PdInsemMonthAvg;
        }

        public void setPdInsemMonthAvg(String PdInsemMonthAvg) {
            this.PdInsemMonthAvg = PdInsemMonthAvg;
        }
    }
}
