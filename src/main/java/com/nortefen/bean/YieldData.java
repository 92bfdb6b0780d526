/*
 * Models a paged set of daily milk-yield records: a ResultBean with total and page counts, plus a
 * list of ListBean rows. Each row holds a cow's yield for up to six shifts together with its farm,
 * group, audit and milk columns. Every value except the two per-row booleans is a String kept
 * exactly as set, so counts, yields and dates must be parsed by whoever reads them. The outer
 * class and both nested classes implement Serializable, so a whole YieldData, rows included, can
 * be written with Java object serialization as long as the list object itself is serializable. No
 * method computes, totals or checks anything.
 */
package com.nortefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 这里放的就是保存Json数据的类
 */

public class YieldData implements Serializable {

    /**
     * Both fields are null on a fresh instance; getList returns the stored list itself, so changes
     * made through it show up in this object.
     */
    private ResultBean Result;
    /**
     * The field is named List, like its type; Java keeps type names and variable names apart, so
     * List<ListBean> still means java.util.List in declarations while this.List is the field.
     */
    private List<ListBean> List;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * Static nested class, so a ResultBean can be created without an enclosing YieldData instance.
     */
    public static class ResultBean implements Serializable {
        /**
         * TotalCount : 0
         * TotalPageCount : 0
         */

        private String TotalCount;
        /**
         * TotalCount and TotalPageCount are both Strings, and neither is derived from the other or
         * from the list size here; a page count of "3" next to a list of 20 rows is stored just as
         * given.
         */
        private String TotalPageCount;

        public String getTotalCount() {
            return TotalCount;
        }

        /**
         * Integer.parseInt on these values throws NumberFormatException for null, empty or
         * non-numeric text, so code reading the counts must handle that case.
         */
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
     * Static and Serializable, so rows can live in the outer list and be serialized with it; each
     * row is a flat record with no behaviour beyond accessors.
     */
    public static class ListBean implements Serializable{
        /**
         * IsSelect and IsWhatch are primitive booleans that start false; they are the only
         * non-String fields in a row.
         */
        private boolean IsSelect;
        private boolean IsWhatch;
        private String Yield_Id;
        private String Company_Id;
        private String Company_Code;
        private String Company_Name;
        private String Farm_Id;
        private String Farm_Code;
        private String Farm_Name;
        private String Dept_Id;
        private String Dept_Name;
        private String Cow_Id;
        private String EarNum;
        private String MilkDate;
        private String LactationNumber; // 泌乳胎次
        private String CalvingDate; // 产犊日期
        private String Group_Id;    // 分组ID
        private String Group_Code;  // 分组代码
        private String Group_Name;  // 分组名称
        private String Pedometer;   // 计步器
        private String MilkDay;  // 产奶天数
        private String FertilityStatus; // 繁殖状态
        /**
         * Six fixed shift columns rather than a list, so a day with fewer shifts leaves the rest
         * null or empty, and a seventh shift has nowhere to go.
         */
        private String Season1; // 1班
        private String Season2; // 2班
        private String Season3; // 3班
        private String Season4; // 4班
        private String Season5; // 5班
        private String Season6; // 6班
        /**
         * DayYield is stored separately and never recomputed from Season1 to Season6 here; if two
         * shifts hold "10.5" and "12", nothing checks that DayYield is "22.5".
         */
        private String DayYield; // 日产
        private String DifferFromLastDay; // 同比
        private String Remark;  // 备注
        private String Creator; //  创建人
        private String CreateDate; // 创建时间
        private String Modifier; // 修改人
        private String ModifyDate; // 修改时间
        private String DeleteBy; // 删除人
        private String Enable; // 是否启用
        /**
         * IsValid and Auditing hold their flag as text, so a check must compare strings, e.g.
         * "1".equals(getAuditing()), which also yields false when the field is null.
         */
        private String IsValid; // 是否有效。有就是1 没有就是0
        private String Msg; // JSON返回的msg
        private String Auditor; // 审核人
        private String Auditing; // 是否已经审核的标志。有就是1 没有就是0
        private String AuditDate; // 审核时间
        private String Data_AfterCalvingDay; // 产后天数
        /**
         * NL305, ZNL, Conductivity and MilkingDuration are text too, with no unit recorded in this
         * class.
         */
        private String NL305;   // 鲜奶 305
        private String  ZNL 	;// 鲜奶
        private String Conductivity ;// 导电率
        private String MilkingDuration;   // 挤奶时间

        /**
         * Accessors drop the Is prefix: under JavaBeans naming, isSelect and setSelect form a
         * property called select, and isWhatch and setWhatch one called whatch, while the fields
         * keep their Is names.
         */
        public boolean isSelect() {
            return IsSelect;
        }

        /**
         * Changing the selection touches only IsSelect; no other field, and no other row in the
         * list, is affected.
         */
        public void setSelect(boolean select) {
            IsSelect = select;
        }

        public boolean isWhatch() {
            return IsWhatch;
        }

        public void setWhatch(boolean whatch) {
            IsWhatch = whatch;
        }

        public String getYield_Id() {
            return Yield_Id;
        }

        /**
         * Setters here assign through this. because each parameter has exactly the field's name;
         * without the qualifier the parameter would be assigned to itself and the field would stay
         * unchanged.
         */
        public void setYield_Id(String Yield_Id) {
            this.Yield_Id = Yield_Id;
        }

        public String getCompany_Id() {
            return Company_Id;
        }

        public void setCompany_Id(String Company_Id) {
            this.Company_Id = Company_Id;
        }

        public String getCompany_Code() {
            return Company_Code;
        }

        public void setCompany_Code(String Company_Code) {
            this.Company_Code = Company_Code;
        }

        public String getCompany_Name() {
            return Company_Name;
        }

        public void setCompany_Name(String Company_Name) {
            this.Company_Name = Company_Name;
        }

        public String getFarm_Id() {
            return Farm_Id;
        }

        public void setFarm_Id(String Farm_Id) {
            this.Farm_Id = Farm_Id;
        }

        public String getFarm_Code() {
            return Farm_Code;
        }

        public void setFarm_Code(String Farm_Code) {
            this.Farm_Code = Farm_Code;
        }

        public String getFarm_Name() {
            return Farm_Name;
        }

        public void setFarm_Name(String Farm_Name) {
            this.Farm_Name = Farm_Name;
        }

        public String getDept_Id() {
            return Dept_Id;
        }

        public void setDept_Id(String Dept_Id) {
            this.Dept_Id = Dept_Id;
        }

        public String getDept_Name() {
            return Dept_Name;
        }

        public void setDept_Name(String Dept_Name) {
            this.Dept_Name = Dept_Name;
        }

        public String getCow_Id() {
            return Cow_Id;
        }

        public void setCow_Id(String Cow_Id) {
            this.Cow_Id = Cow_Id;
        }

        public String getEarNum() {
            return EarNum;
        }

        public void setEarNum(String EarNum) {
            this.EarNum = EarNum;
        }

        public String getMilkDate() {
            return MilkDate;
        }

        public void setMilkDate(String MilkDate) {
            this.MilkDate = MilkDate;
        }

        public String getLactationNumber() {
            return LactationNumber;
        }

        public void setLactationNumber(String LactationNumber) {
            this.LactationNumber = LactationNumber;
        }

        public String getCalvingDate() {
            return CalvingDate;
        }

        public void setCalvingDate(String CalvingDate) {
            this.CalvingDate = CalvingDate;
        }

        public String getGroup_Id() {
            return Group_Id;
        }

        public void setGroup_Id(String Group_Id) {
            this.Group_Id = Group_Id;
        }

        public String getGroup_Code() {
            return Group_Code;
        }

        public void setGroup_Code(String Group_Code) {
            this.Group_Code = Group_Code;
        }

        public String getGroup_Name() {
            return Group_Name;
        }

        public void setGroup_Name(String Group_Name) {
            this.Group_Name = Group_Name;
        }

        public String getPedometer() {
            return Pedometer;
        }

        public void setPedometer(String Pedometer) {
            this.Pedometer = Pedometer;
        }

        public String getMilkDay() {
            return MilkDay;
        }

        public void setMilkDay(String MilkDay) {
            this.MilkDay = MilkDay;
        }

        public String getFertilityStatus() {
            return FertilityStatus;
        }

        public void setFertilityStatus(String FertilityStatus) {
            this.FertilityStatus = FertilityStatus;
        }

        public String getSeason1() {
            return Season1;
        }

        public void setSeason1(String Season1) {
            this.Season1 = Season1;
        }

        public String getSeason2() {
            return Season2;
        }

        public void setSeason2(String Season2) {
            this.Season2 = Season2;
        }

        public String getSeason3() {
            return Season3;
        }

        public void setSeason3(String Season3) {
            this.Season3 = Season3;
        }

        public String getSeason4() {
            return Season4;
        }

        public void setSeason4(String Season4) {
            this.Season4 = Season4;
        }

        public String getSeason5() {
            return Season5;
        }

        public void setSeason5(String Season5) {
            this.Season5 = Season5;
        }

        public String getSeason6() {
            return Season6;
        }

        public void setSeason6(String Season6) {
            this.Season6 = Season6;
        }

        public String getDayYield() {
            return DayYield;
        }

        public void setDayYield(String DayYield) {
            this.DayYield = DayYield;
        }

        public String getDifferFromLastDay() {
            return DifferFromLastDay;
        }

        public void setDifferFromLastDay(String DifferFromLastDay) {
            this.DifferFromLastDay = DifferFromLastDay;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getCreator() {
            return Creator;
        }

        public void setCreator(String Creator) {
            this.Creator = Creator;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getModifier() {
            return Modifier;
        }

        public void setModifier(String Modifier) {
            this.Modifier = Modifier;
        }

        public String getModifyDate() {
            return ModifyDate;
        }

        public void setModifyDate(String ModifyDate) {
            this.ModifyDate = ModifyDate;
        }

        public String getDeleteBy() {
            return DeleteBy;
        }

        public void setDeleteBy(String DeleteBy) {
            this.DeleteBy = DeleteBy;
        }

        public String getEnable() {
            return Enable;
        }

        public void setEnable(String Enable) {
            this.Enable = Enable;
        }

        public String getIsValid() {
            return IsValid;
        }

        public void setIsValid(String IsValid) {
            this.IsValid = IsValid;
        }

        public String getMsg() {
            return Msg;
        }

        /**
         * Msg sits in each row, so a per-row message travels with that row's data rather than with
         * the ResultBean.
         */
        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public String getAuditor() {
            return Auditor;
        }

        public void setAuditor(String Auditor) {
            this.Auditor = Auditor;
        }

        public String getAuditing() {
            return Auditing;
        }

        public void setAuditing(String Auditing) {
            this.Auditing = Auditing;
        }

        public String getAuditDate() {
            return AuditDate;
        }

        public void setAuditDate(String AuditDate) {
            this.AuditDate = AuditDate;
        }

        public String getData_AfterCalvingDay() {
            return Data_AfterCalvingDay;
        }

        public void setData_AfterCalvingDay(String Data_AfterCalvingDay) {
            this.Data_AfterCalvingDay = Data_AfterCalvingDay;
        }

        public String getNL305() {
            return NL305;
        }

        public void setNL305(String NL305) {
            this.NL305 = NL305;
        }

        public String getZNL() {
            return ZNL;
        }

        public void setZNL(String ZNL) {
            this.ZNL = ZNL;
        }

        public String getConductivity() {
            return Conductivity;
        }

        public void setConductivity(String Conductivity) {
            this.Conductivity = Conductivity;
        }

        public String getMilkingDuration() {
            return MilkingDuration;
        }

        /**
         * Like every setter in ListBean, this stores the value unchecked; with no toString
         * override, printing a row shows only the class name and hash code.
         */
        public void setMilkingDuration(String MilkingDuration) {
            this.MilkingDuration = MilkingDuration;
        }
    }
}
