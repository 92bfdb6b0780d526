/*
 * Holds one paged response of records: a ResultBean with the total record and page counts, and a
 * list of ListBean rows, each row a flat set of String fields whose names cover company, farm,
 * cow, disease, medicine, audit and recovery data. Every member is a plain field with a getter and
 * a setter, so the classes keep no rules of their own, and any checking, parsing or linking of
 * fields falls to the code that fills or reads them. All three classes implement Serializable, so
 * the whole response can be serialized as one object graph, provided the list instance held in it
 * is serializable too.
 */
package com.nortefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or renaming a field changes that value, and previously serialized instances then fail to
 * deserialize with InvalidClassException.
 */
public class RecoverBean implements Serializable {

    /**
     * Paging totals for the response; it stays null until setResult is called, so readers must
     * check it before calling its getters.
     */
    private ResultBean Result;
    /**
     * The field is named List, the same as its type; Java keeps type names and variable names
     * apart, so List<ListBean> still resolves to java.util.List, while a bare List used as an
     * expression inside this class means this field.
     */
    private List<ListBean> List;

    public ResultBean getResult() {
        return Result;
    }

    /**
     * Stores the given object by reference; passing null clears the paging totals.
     */
    public void setResult(ResultBean ResultBean) {
        this.Result = ResultBean;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the returned
     * list changes this bean; the result is null if setList was never called.
     */
    public List<ListBean> getList() {
        return List;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here; serializing the bean then requires that list's class to be serializable, as ArrayList
     * is.
     */
    public void setList(List<ListBean> ListBeanX) {
        this.List = ListBeanX;
    }

    /**
     * Static nested, so it carries no reference to an enclosing RecoverBean and can be created or
     * serialized on its own.
     */
    public static class ResultBean implements Serializable {

        /**
         * Both counts are kept as text; code that needs numbers must parse them, and
         * Integer.parseInt throws NumberFormatException on null or non-numeric text, so a missing
         * count has to be handled before parsing.
         */
        private String TotalCount;
        /**
         * Nothing here checks that this value agrees with TotalCount or with the size of the list
         * on the enclosing bean.
         */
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
     * One row of the list, also static nested and serializable. Every field is a String that
     * starts as null and each setter simply overwrites it, so a field that was never set cannot be
     * told apart from one explicitly set to null.
     */
    public static class ListBean implements Serializable {

        /**
         * Status is held as an ID and a display text side by side; setting one does not update the
         * other, so callers must keep the pair consistent.
         */
        private String StatusID;
        private String StatusText;

        /**
         * These accessors appear before the field they use; Java allows a field to be declared
         * anywhere in the class body, so this order has no effect on behaviour.
         */
        public String getDiseaseZhu_ID() {
            return DiseaseZhu_ID;
        }

        public void setDiseaseZhu_ID(String DiseaseZhu_ID) {
            this.DiseaseZhu_ID = DiseaseZhu_ID;
        }

        private String DiseaseZhu_ID;
        /**
         * Company, farm and department are each described by several loose strings (id, code,
         * name); nothing ties them together, so changing Farm_Id, for example, leaves Farm_Code
         * and Farm_Name as they were.
         */
        private String Company_Id;
        private String Company_Code;
        private String Company_Name;
        private String Farm_Id;
        private String Farm_Code;
        private String Farm_Name;
        private String Dept_Id;
        private String Dept_Name;
        /**
         * Cow_Id and EarNum are two separate identifier strings for the row, each set
         * independently of the other.
         */
        private String Cow_Id;
        private String EarNum;
        /**
         * Counts and ages such as LactationNumber and the Data_ values below are text as well, so
         * arithmetic or ordering needs parsing first; compared as strings, "10" sorts before "9".
         */
        private String LactationNumber;
        private String Group_Id;
        private String Group_Code;
        private String Group_Name;
        private String Group_Type;
        /**
         * Dates here and in CreateDate, ModifyDate, AuditDate, LastMedicineDate and RecoveryDate
         * are unparsed strings in whatever format the producer sent, so comparing or ordering them
         * needs parsing with a matching pattern.
         */
        private String DiseaseDate;
        /**
         * Disease type and disease each use an id, code and name trio, again with no link enforced
         * inside a trio or between the type and the disease.
         */
        private String DiseaseType_Id;
        private String DiseaseType_Code;
        private String DiseaseType;
        private String Disease_Id;
        private String Disease_Code;
        private String DiseaseName;
        private String DiseaseVirusType;
        private String DiseaseVet;
        private String DiseaseFindManner;
        private String DiseaseFinder;
        private String DiseasePosition;
        private String Severity;
        private String Symptom;
        /**
         * The Data_ fields are values stored with the row; nothing here recomputes them from
         * DiseaseDate or from any other field.
         */
        private String Data_DayAge;
        private String Data_MonthAge;
        private String Data_MilkDay;
        private String Data_FertilityStatus;
        private String Data_GrowthStatus;
        private String Data_Yield;
        private String Data_HealthStatus;
        private String Remark;
        /**
         * Record bookkeeping: who created or modified the row and when, plus deletion, enable and
         * validity markers, all kept as text.
         */
        private String CreateID;
        /**
         * Unlike its neighbours this field begins in lowercase, while its accessors are
         * getModifyID and setModifyID; code that matches names against fields rather than
         * accessors sees the name modifyID.
         */
        private String modifyID;
        private String Creator;
        private String CreateDate;
        private String Modifier;
        private String ModifyDate;
        private String DeleteBy;
        /**
         * Enable and IsValid are strings, not booleans; callers decide which text counts as true
         * and compare it themselves, and calling equals on a constant rather than on the field
         * keeps a null value from throwing.
         */
        private String Enable;
        private String IsValid;
        private String Msg;
        private String Auditor;
        private String Auditing;
        private String AuditDate;
        private String LastMedicineDate;
        /**
         * MedicineCost is text; for exact amounts parse it into BigDecimal rather than double,
         * since new BigDecimal("0.1") holds that value exactly while the double 0.1 does not.
         */
        private String MedicineCost;
        private String MedicineTimes;
        /**
         * TreatmentPeriod, WithdrawalPeriod and EndWithdrawalPeriod are stored separately; nothing
         * here derives the end of a period from its start and length.
         */
        private String TreatmentPeriod;
        private String WithdrawalPeriod;
        private String ExpectedOutHospital;
        private String IsDry;
        private String RecoveryDate;
        private String RecoveryVet;
        private String Sequelae;
        /**
         * DeadteadAmount and DeadteadLocation are two more plain text fields, stored and returned
         * under exactly these names.
         */
        private String DeadteadAmount;
        private String DeadteadLocation;
        private String EndWithdrawalPeriod;
        /**
         * beiyong1 to beiyong5 are five extra text slots; the class only stores and returns them,
         * with no rule on what they hold.
         */
        private String beiyong1;
        private String beiyong2;
        private String beiyong3;
        private String beiyong4;
        private String beiyong5;

        public String getStatusID() {
            return StatusID;
        }

        /**
         * As in every setter of these classes, the parameter has the field's name and shadows it,
         * so the this. prefix is what makes the assignment reach the field; without it the
         * parameter would be assigned to itself and the field would stay null.
         */
        public void setStatusID(String StatusID) {
            this.StatusID = StatusID;
        }

        public String getStatusText() {
            return StatusText;
        }

        public void setStatusText(String StatusText) {
            this.StatusText = StatusText;
        }

        /**
         * The getter and setter pairs from here on all follow one pattern: the getter returns the
         * field unchanged and the setter overwrites it, with no trimming, validation or null
         * check.
         */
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

        public String getLactationNumber() {
            return LactationNumber;
        }

        public void setLactationNumber(String LactationNumber) {
            this.LactationNumber = LactationNumber;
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

        public String getGroup_Type() {
            return Group_Type;
        }

        public void setGroup_Type(String Group_Type) {
            this.Group_Type = Group_Type;
        }

        public String getDiseaseDate() {
            return DiseaseDate;
        }

        public void setDiseaseDate(String DiseaseDate) {
            this.DiseaseDate = DiseaseDate;
        }

        public String getDiseaseType_Id() {
            return DiseaseType_Id;
        }

        public void setDiseaseType_Id(String DiseaseType_Id) {
            this.DiseaseType_Id = DiseaseType_Id;
        }

        public String getDiseaseType_Code() {
            return DiseaseType_Code;
        }

        public void setDiseaseType_Code(String DiseaseType_Code) {
            this.DiseaseType_Code = DiseaseType_Code;
        }

        public String getDiseaseType() {
            return DiseaseType;
        }

        public void setDiseaseType(String DiseaseType) {
            this.DiseaseType = DiseaseType;
        }

        public String getDisease_Id() {
            return Disease_Id;
        }

        public void setDisease_Id(String Disease_Id) {
            this.Disease_Id = Disease_Id;
        }

        public String getDisease_Code() {
            return Disease_Code;
        }

        public void setDisease_Code(String Disease_Code) {
            this.Disease_Code = Disease_Code;
        }

        public String getDiseaseName() {
            return DiseaseName;
        }

        public void setDiseaseName(String DiseaseName) {
            this.DiseaseName = DiseaseName;
        }

        public String getDiseaseVirusType() {
            return DiseaseVirusType;
        }

        public void setDiseaseVirusType(String DiseaseVirusType) {
            this.DiseaseVirusType = DiseaseVirusType;
        }

        public String getDiseaseVet() {
            return DiseaseVet;
        }

        public void setDiseaseVet(String DiseaseVet) {
            this.DiseaseVet = DiseaseVet;
        }

        public String getDiseaseFindManner() {
            return DiseaseFindManner;
        }

        public void setDiseaseFindManner(String DiseaseFindManner) {
            this.DiseaseFindManner = DiseaseFindManner;
        }

        public String getDiseaseFinder() {
            return DiseaseFinder;
        }

        public void setDiseaseFinder(String DiseaseFinder) {
            this.DiseaseFinder = DiseaseFinder;
        }

        public String getDiseasePosition() {
            return DiseasePosition;
        }

        public void setDiseasePosition(String DiseasePosition) {
            this.DiseasePosition = DiseasePosition;
        }

        public String getSeverity() {
            return Severity;
        }

        public void setSeverity(String Severity) {
            this.Severity = Severity;
        }

        public String getSymptom() {
            return Symptom;
        }

        public void setSymptom(String Symptom) {
            this.Symptom = Symptom;
        }

        public String getData_DayAge() {
            return Data_DayAge;
        }

        public void setData_DayAge(String Data_DayAge) {
            this.Data_DayAge = Data_DayAge;
        }

        public String getData_MonthAge() {
            return Data_MonthAge;
        }

        public void setData_MonthAge(String Data_MonthAge) {
            this.Data_MonthAge = Data_MonthAge;
        }

        public String getData_MilkDay() {
            return Data_MilkDay;
        }

        public void setData_MilkDay(String Data_MilkDay) {
            this.Data_MilkDay = Data_MilkDay;
        }

        public String getData_FertilityStatus() {
            return Data_FertilityStatus;
        }

        public void setData_FertilityStatus(String Data_FertilityStatus) {
            this.Data_FertilityStatus = Data_FertilityStatus;
        }

        public String getData_GrowthStatus() {
            return Data_GrowthStatus;
        }

        public void setData_GrowthStatus(String Data_GrowthStatus) {
            this.Data_GrowthStatus = Data_GrowthStatus;
        }

        public String getData_Yield() {
            return Data_Yield;
        }

        public void setData_Yield(String Data_Yield) {
            this.Data_Yield = Data_Yield;
        }

        public String getData_HealthStatus() {
            return Data_HealthStatus;
        }

        public void setData_HealthStatus(String Data_HealthStatus) {
            this.Data_HealthStatus = Data_HealthStatus;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getCreateID() {
            return CreateID;
        }

        public void setCreateID(String CreateID) {
            this.CreateID = CreateID;
        }

        public String getModifyID() {
            return modifyID;
        }

        /**
         * Here the parameter is ModifyID and the field modifyID, so the names differ in case and
         * this. is not needed to tell them apart, unlike the other setters, where parameter and
         * field share a name.
         */
        public void setModifyID(String ModifyID) {
            this.modifyID = ModifyID;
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

        public String getLastMedicineDate() {
            return LastMedicineDate;
        }

        public void setLastMedicineDate(String LastMedicineDate) {
            this.LastMedicineDate = LastMedicineDate;
        }

        public String getMedicineCost() {
            return MedicineCost;
        }

        public void setMedicineCost(String MedicineCost) {
            this.MedicineCost = MedicineCost;
        }

        public String getMedicineTimes() {
            return MedicineTimes;
        }

        public void setMedicineTimes(String MedicineTimes) {
            this.MedicineTimes = MedicineTimes;
        }

        public String getTreatmentPeriod() {
            return TreatmentPeriod;
        }

        public void setTreatmentPeriod(String TreatmentPeriod) {
            this.TreatmentPeriod = TreatmentPeriod;
        }

        public String getWithdrawalPeriod() {
            return WithdrawalPeriod;
        }

        public void setWithdrawalPeriod(String WithdrawalPeriod) {
            this.WithdrawalPeriod = WithdrawalPeriod;
        }

        public String getExpectedOutHospital() {
            return ExpectedOutHospital;
        }

        public void setExpectedOutHospital(String ExpectedOutHospital) {
            this.ExpectedOutHospital = ExpectedOutHospital;
        }

        public String getIsDry() {
            return IsDry;
        }

        public void setIsDry(String IsDry) {
            this.IsDry = IsDry;
        }

        public String getRecoveryDate() {
            return RecoveryDate;
        }

        public void setRecoveryDate(String RecoveryDate) {
            this.RecoveryDate = RecoveryDate;
        }

        public String getRecoveryVet() {
            return RecoveryVet;
        }

        public void setRecoveryVet(String RecoveryVet) {
            this.RecoveryVet = RecoveryVet;
        }

        public String getSequelae() {
            return Sequelae;
        }

        public void setSequelae(String Sequelae) {
            this.Sequelae = Sequelae;
        }

        public String getDeadteadAmount() {
            return DeadteadAmount;
        }

        public void setDeadteadAmount(String DeadteadAmount) {
            this.DeadteadAmount = DeadteadAmount;
        }

        public String getDeadteadLocation() {
            return DeadteadLocation;
        }

        public void setDeadteadLocation(String DeadteadLocation) {
            this.DeadteadLocation = DeadteadLocation;
        }

        public String getEndWithdrawalPeriod() {
            return EndWithdrawalPeriod;
        }

        public void setEndWithdrawalPeriod(String EndWithdrawalPeriod) {
            this.EndWithdrawalPeriod = EndWithdrawalPeriod;
        }

        /**
         * The beiyong accessors follow the bean naming pattern, so getBeiyong1 and setBeiyong1
         * pair with the lowercase field beiyong1.
         */
        public String getBeiyong1() {
            return beiyong1;
        }

        public void setBeiyong1(String beiyong1) {
            this.beiyong1 = beiyong1;
        }

        public String getBeiyong2() {
            return beiyong2;
        }

        public void setBeiyong2(String beiyong2) {
            this.beiyong2 = beiyong2;
        }

        public String getBeiyong3() {
            return beiyong3;
        }

        public void setBeiyong3(String beiyong3) {
            this.beiyong3 = beiyong3;
        }

        public String getBeiyong4() {
            return beiyong4;
        }

        public void setBeiyong4(String beiyong4) {
            this.beiyong4 = beiyong4;
        }

        public String getBeiyong5() {
            return beiyong5;
        }

        public void setBeiyong5(String beiyong5) {
            this.beiyong5 = beiyong5;
        }
    }
}
