/*
 * Holds one result set of records: a ResultBean with two count strings and a List of ListBean
 * rows. Every field is a String or a list of beans, reached through plain getters and setters that
 * check and convert nothing, so each starts as null until set. Nothing links the two parts, so the
 * counts in ResultBean are never derived from the size of the list and may disagree with it.
 */
package com.nortefen.bean;

/**
 * Top-level container; a bean built without calling the setters returns null from both getResult
 * and getList, so readers must check for null before use.
 */
public class BaseYield {

    /**
     * Kept apart from List; nothing in this class ties these counts to the list's size.
     */
    private ResultBean Result;
    /**
     * java.util is not imported in this file, so the type is written fully qualified here and in
     * the accessors below.
     */
    private java.util.List<ListBean> List;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every other holder of this bean.
     */
    public java.util.List<ListBean> getList() {
        return List;
    }

    /**
     * Stores the given reference as is; null and an empty list are both accepted, and later
     * changes to the caller's list show through getList.
     */
    public void setList(java.util.List<ListBean> List) {
        this.List = List;
    }

    /**
     * Static nested class, so it can be created without a BaseYield instance. Both counts are
     * Strings, so a caller wanting numbers must parse them: Integer.parseInt on "12" gives 12, but
     * on null or "" it throws NumberFormatException.
     */
    public static class ResultBean {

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
     * One record row; all fields are Strings with plain accessors, so dates, amounts and counts
     * arrive as text and none is checked, trimmed or converted here.
     */
    public static class ListBean {
        private String Yield_Id;
        private String Company_Id;
        private String Farm_Id;
        private String EarNum;
        private String Cow_Id;
        private String Group_Id;
        private String Dept_Id;
        /**
         * MilkDate, CalvingDate, CreateDate, ModifyDate and AuditDate are held as plain text, so
         * their format is whatever the setter was given and comparing them as strings orders them
         * only if every value uses the same fixed-width layout.
         */
        private String MilkDate;
        private String Pedometer;
        private String MilkDay;
        private String FertilityStatus;
        /**
         * Six separate fields rather than an array, so code that walks them must call each of
         * getSeason1 to getSeason6 by name.
         */
        private String Season1;
        private String Season2;
        private String Season3;
        private String Season4;
        private String Season5;
        private String Season6;
        /**
         * DayYield and DifferFromLastDay are set independently; nothing here derives one from the
         * other, so changing one leaves the other as it was.
         */
        private String DayYield;
        private String DifferFromLastDay;
        private String Remark;
        private String Creator;
        private String CreateDate;
        private String Modifier;
        private String ModifyDate;
        private String DeleteBy;
        /**
         * Enable and IsValid are Strings, not booleans; Boolean.parseBoolean on them gives true
         * only for "true" in any letter case, and false for null, "1" or "Y".
         */
        private String Enable;
        private String IsValid;
        private String Msg;
        private String Farm_Name;
        private String Company_Name;
        private String Dept_Name;
        private String Company_Code;
        private String CalvingDate;
        private String LactationNumber;
        private String MilkingDuration;
        private String Conductivity;
        private String Auditor;
        private String Auditing;
        private String AuditDate;
        private String Data_AfterCalvingDay;
        /**
         * Stored exactly as given, like every other field here; no getter computes it from other
         * fields.
         */
        private String NL305;
        private String ZNL;
        private String Group_Code;
        private String Group_Name;

        public String getYield_Id() {
            return Yield_Id;
        }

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

        /**
         * The parameter differs from the field only in the case of its first letter, so the bare
         * name on the left is the field; renaming the parameter to Farm_Code without adding this.
         * would assign the parameter to itself and leave the field unchanged.
         */
        public void setFarm_Code(String farm_Code) {
            Farm_Code = farm_Code;
        }

        /**
         * Declared after the accessors that use it rather than in the block above; Java allows a
         * field to be used before its declaration inside methods, so this order changes nothing at
         * run time.
         */
        private String Farm_Code;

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

        /**
         * Same case-only naming as setFarm_Code: the lower-case parameter is what makes this
         * assignment reach the field.
         */
        public void setSeason1(String season1) {
            Season1 = season1;
        }

        public String getSeason2() {
            return Season2;
        }

        public void setSeason2(String season2) {
            Season2 = season2;
        }

        public String getSeason3() {
            return Season3;
        }

        public void setSeason3(String season3) {
            Season3 = season3;
        }

        public String getSeason4() {
            return Season4;
        }

        public void setSeason4(String season4) {
            Season4 = season4;
        }

        public String getSeason5() {
            return Season5;
        }

        public void setSeason5(String season5) {
            Season5 = season5;
        }

        public String getSeason6() {
            return Season6;
        }

        public void setSeason6(String season6) {
            Season6 = season6;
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

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        public String getAuditor() {
            return Auditor;
        }

        /**
         * Auditor, Auditing and AuditDate are three independent strings; setting one does not fill
         * or clear the others.
         */
        public void setAuditor(String auditor) {
            Auditor = auditor;
        }

        public String getAuditing() {
            return Auditing;
        }

        public void setAuditing(String auditing) {
            Auditing = auditing;
        }

        public String getAuditDate() {
            return AuditDate;
        }

        public void setAuditDate(String auditDate) {
            AuditDate = auditDate;
        }

        public String getData_AfterCalvingDay() {
            return Data_AfterCalvingDay;
        }

        public void setData_AfterCalvingDay(String data_AfterCalvingDay) {
            Data_AfterCalvingDay = data_AfterCalvingDay;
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

        /**
         * Lower-case parameter again keeps the bare field name on the left side pointing at the
         * field.
         */
        public void setConductivity(String conductivity) {
            Conductivity = conductivity;
        }

        public String getMilkingDuration() {
            return MilkingDuration;
        }

        /**
         * Last setter; like the others it stores null or empty text without complaint.
         */
        public void setMilkingDuration(String milkingDuration) {
            MilkingDuration = milkingDuration;
        }
    }
}
