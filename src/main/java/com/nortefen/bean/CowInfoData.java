/*
 * Holds one flat record of text values as a mutable bean: every field is a private String that
 * starts as null, and each has a public getter that returns it and a public setter that replaces
 * it. No constructor is declared, so Java supplies the public no-argument one. A caller creates an
 * empty instance and fills it through setters in any order, because no setter reads or changes any
 * field but its own. Nothing here parses, checks, trims or defaults a value, so dates, counts and
 * flags leave exactly as they were stored, null included. No equals, hashCode or toString is
 * overridden, so two instances with identical values are still unequal, and printing one shows the
 * class name and a hash.
 */
package com.nortefen.bean;

/**
 * 牛只详细信息
 *
 */
public class CowInfoData {
    /**
     * This field, like every field below, is null until its setter runs, so a getter called first
     * returns null. Callers must handle that case before comparing or parsing the value.
     */
    private String Company_Id;
    private String Company_Code;
    private String Company_Name;
    /**
     * These three are stored separately from the Company_ fields, and nothing checks that the two
     * sets agree. A caller can set a Farm_Id under any Company_Id, or leave one set null while the
     * other is filled.
     */
    private String Farm_Id;
    private String Farm_Code;
    private String Farm_Name;
    /**
     * Dept_Id and Dept_Name are independent strings. Setting one never fills in or clears the
     * other, so keeping an id and its name consistent is the caller's job.
     */
    private String Dept_Id;
    private String Dept_Name;
    private String EntryType;
    private String EntrySource;
    /**
     * EntryDate, like every date-named field in this class, is a plain String. No format is
     * enforced, and an empty string, a null or free text is accepted as readily as a well-formed
     * date, so any code that compares or sorts dates must parse them itself.
     */
    private String EntryDate;
    private String CalvingDate;
    private String DryDate;
    /**
     * ExitType here and ExitType1 further down are two unrelated fields with separate accessors.
     * Writing one leaves the other untouched, so code that reads one must not expect a value that
     * was set on the other.
     */
    private String ExitType;
    /**
     * The three ear-number fields are kept apart. Setting EarNum does not copy anything into
     * EarNumImmuine or EarNumRFID, and no lookup here goes from one of them to another.
     */
    private String EarNum;
    private String EarNumImmuine;
    private String EarNumRFID;
    private String Gender;
    private String Pedometer;
    private String RegID;
    private String RegDate;
    private String BirthDate;
    /**
     * BirthWeight is stored as text, so arithmetic on it needs an explicit parse. A value such as
     * "38.5" must go through Double.parseDouble, and that call throws NumberFormatException on
     * null, on an empty string or on a unit suffix.
     */
    private String BirthWeight;
    private String Color;
    /**
     * The four Group_ fields are independent strings with no link between id, code, name and type.
     * Changing Group_Id does not clear a stale Group_Name.
     */
    private String Group_Id;
    private String Group_Code;
    private String Group_Name;
    private String Group_Type;
    private String Breed;
    /**
     * Parentage is kept only as id and ear-number strings. The object never holds a reference to
     * another CowInfoData instance, so resolving a sire or dam to its full record has to happen
     * outside this class.
     */
    private String SireCow_Id;
    private String SireEarNum;
    private String DamCow_Id;
    private String DamEarNum;
    /**
     * Remark1 to Remark5 are five fixed, separately named slots rather than a list. Together with
     * Reamrk below they make six independent text values, and none of them is ever merged into
     * another.
     */
    private String Remark1;
    private String Remark2;
    private String Remark3;
    private String Remark4;
    private String Remark5;
    private String Status;
    /**
     * Reamrk has its own accessors, getReamrk and setReamrk, and shares nothing with the numbered
     * Remark fields above.
     */
    private String Reamrk;
    /**
     * The three age fields are not derived from BirthDate or from each other. For example, setting
     * DayAge to "400" leaves MonthAge and YearAge as they were, which is null if they were never
     * set, so whoever fills one must fill the others.
     */
    private String MonthAge;
    private String DayAge;
    private String YearAge;
    /**
     * These status values are free text. No set of allowed values is checked, so any string,
     * including an empty one, is stored as given.
     */
    private String MilkingStatus;
    private String LactationStage;
    private String FertilityStatus;
    private String GrowStatus;
    private String CowType;
    /**
     * Counts such as LactationNumber are held as text, so String.equals treats "3" and "03" as
     * different values. Compare the counts numerically after parsing when the exact text may vary.
     */
    private String LactationNumber;
    private String InscminationNumber;
    /**
     * The Is-prefixed flags are Strings, not booleans. No value is interpreted as true or false
     * here, so the reader decides whether a value such as "1", "Y" or "true" means set, and null
     * means the flag was never filled.
     */
    private String IsForbid;
    private String ForbidReason;
    private String IsClose;
    private String HealthStatus;
    private String IsOnFarm;
    /**
     * Cow_Id is declared here but its accessors come first in the class. Declaration order has no
     * effect on behaviour, and reordering fields or methods does not change how values are stored.
     */
    private String Cow_Id;
    private String OffspringAmount;
    private String CalvingEase;
    /**
     * The day-count fields after this one are stored values, not computed ones. Updating
     * CalvingDate, HeatDate or InsemDate does not refresh AfterCalvingDay, AfterHeatDay or
     * AfterInsemDay, so a stale count stays until its own setter is called.
     */
    private String AfterCalvingDay;
    private String MilkDay;
    private String PregantDays;
    private String PlanDryDate;
    private String BeforeDryDay;
    private String DryDays;
    private String HeatDate;
    private String AfterHeatDay;
    private String HeatTimes;
    private String NotInseminatedTimes;
    /**
     * InscminationNumber1 is a field of its own, distinct from InscminationNumber above. Each has
     * its own getter and setter, and neither mirrors the other.
     */
    private String InscminationNumber1;
    private String InsemDate;
    private String AfterInsemDay;
    private String Insemtor;
    private String SpermCode;
    private String SpermType;
    private String PlanCalvingDate;
    private String BeforeCalvingDay;
    private String AbortionDate;
    private String AbortionPregnancyDay;
    private String AfterAbortionDay;
    private String AfterAbortionInsemTimes;
    /**
     * The PD1 and PD2_ groups, PDResult, PDInsemination and PD2Number are all separate strings.
     * Setting PD2_Result, for example, does not change PDResult, so a reader must pick the
     * specific field it needs.
     */
    private String PD1Date;
    private String PD1Result;
    private String AfterPD1Day;
    private String PD2_Date;
    private String PD2_Result;
    private String AbortionTimes;
    private String DiseaseDate;
    private String DiseaseName;
    private String DiseaseVet;
    /**
     * Each score is plain text kept beside ScoreDate. Nothing ties a score to that date or checks
     * that the score is numeric.
     */
    private String ScoreDate;
    private String DryScore;
    private String CalvingScore;
    private String InsemScore;
    private String TwoHundredDayScore;
    private String BeforeDryScore;
    private String HormoneDate;
    private String HormoneDay;
    /**
     * TotalProgenyCount is not computed from FemaleProgenyCount and maleProgenyCount. With female
     * "2" and male "1", the total stays whatever was last set, null if never set, rather than "3".
     */
    private String TotalProgenyCount;
    private String FemaleProgenyCount;
    private String FirstCalvingMonthAge;
    private String FirstCalvingDayAge;
    private String FirstInseminationMonthAge;
    private String TurnGroupCount;
    private String InsePregantMonthAge;
    private String FirstInseminationDays;
    private String PreLactationSpan;
    /**
     * The audit-style fields Creator to DeleteBy are ordinary properties. This class never stamps
     * them on creation or change, so they hold only what a caller writes.
     */
    private String Creator;
    private String CreateDate;
    private String Modifier;
    private String ModifyDate;
    private String DeleteBy;
    /**
     * Enable and IsValid are strings like the other flags. Setting one has no effect on whether
     * any other field can be read or written.
     */
    private String Enable;
    private String IsValid;
    /**
     * Msg and Markers are free text with no structure imposed. A caller that packs several values
     * into Markers must split them itself.
     */
    private String Msg;
    private String Markers;
    private String Entry_Id;
    private String DryType;
    private String IsCloneSemen;
    private String IsSexedSemen;
    private String IsGoodCow;
    private String LastEventDate;
    private String WeanDate;
    private String PDInsemination;
    private String HeatSpan;
    private String AfterMammitisDay;
    private String NoInsemReason;
    private String MilkDate;
    /**
     * Season1 to Season6 are six positional slots with no array behind them. A seventh value
     * cannot be added without a new field and a new accessor pair.
     */
    private String Season1;
    private String Season2;
    private String Season3;
    private String Season4;
    private String Season5;
    private String Season6;
    /**
     * DayYield and ExitDayYield are independent text values. Recording an exit does not copy
     * DayYield into ExitDayYield.
     */
    private String DayYield;
    private String ExitDayYield;
    private String ExitDate;
    /**
     * ExitType1 sits among the exit fields but is distinct from ExitType, which is declared near
     * the top of the class. The two can hold different values at once.
     */
    private String ExitType1;
    private String ExitReason;
    private String ExitReasonDetail;
    private String ExitApprovedBy;
    private String ExitDealManner;
    private String ExitDestination;
    private String ExitOperator;
    private String PDResult;
    private String ExitPrice;
    private String ExitWeight;
    private String ExitTruckNum;
    private String Veterinarian;
    private String QuarantineLicense;
    /**
     * DeadteadAmount is not counted from the four Deadteat_ fields below. Setting Deadteat_LH does
     * not change DeadteadAmount or DeadteadLocation.
     */
    private String DeadteadAmount;
    private String DeadteadLocation;
    private String CalvingType;
    private String LastCalvingDate;
    private String LactationSpan;
    private String XpPhotoCount;
    private String AllPhotoCount;
    private String Deadteat_LH;
    private String Deadteat_RH;
    private String Deadteat_LB;
    private String Deadteat_RB;
    /**
     * This is the only field in the first block that starts with a lowercase letter. Its accessors
     * are still getMaleProgenyCount and setMaleProgenyCount.
     */
    private String maleProgenyCount;

    /**
     * Five fixed slots for successive values, each a separate String rather than an element of a
     * collection. Reading them in order needs five getter calls, and each value that holds a
     * number must be parsed on its own.
     */
    private String the1stDayYield;
    private String the2ndDayYield;
    private String the3rdDayYield;
    private String the4thDayYield;
    private String the5thDayYield;



    /**
     * PD2Number is unrelated to PD2_Date and PD2_Result despite the shared prefix. Its accessors
     * come last in the class and touch only this field.
     */
    private String PD2Number;

    /**
     * Under JavaBeans naming, which java.beans.Introspector applies, this getter defines the
     * property "cow_Id". The first letter is lowercased because the second character, 'o', is
     * lowercase, so any tool that binds by property name sees "cow_Id", not the field name
     * "Cow_Id".
     */
    public String getCow_Id() {
        return Cow_Id;
    }

    /**
     * The value is stored as given, with no check. Passing null clears the field, and passing an
     * empty string stores an empty string. Because String is immutable, the caller cannot later
     * alter the stored text through the reference it passed in.
     */
    public void setCow_Id(String value) {
        this.Cow_Id = value;
    }

    public String getCompany_Id() {
        return Company_Id;
    }

    public void setCompany_Id(String value) {
        this.Company_Id = value;
    }

    public String getCompany_Code() {
        return Company_Code;
    }

    public void setCompany_Code(String value) {
        this.Company_Code = value;
    }

    public String getCompany_Name() {
        return Company_Name;
    }

    public void setCompany_Name(String value) {
        this.Company_Name = value;
    }

    public String getFarm_Id() {
        return Farm_Id;
    }

    public void setFarm_Id(String value) {
        this.Farm_Id = value;
    }

    public String getFarm_Code() {
        return Farm_Code;
    }

    public void setFarm_Code(String value) {
        this.Farm_Code = value;
    }

    public String getFarm_Name() {
        return Farm_Name;
    }

    public void setFarm_Name(String value) {
        this.Farm_Name = value;
    }

    public String getDept_Id() {
        return Dept_Id;
    }

    public void setDept_Id(String value) {
        this.Dept_Id = value;
    }

    public String getDept_Name() {
        return Dept_Name;
    }

    public void setDept_Name(String value) {
        this.Dept_Name = value;
    }

    public String getEntryType() {
        return EntryType;
    }

    public void setEntryType(String value) {
        this.EntryType = value;
    }

    public String getEntrySource() {
        return EntrySource;
    }

    public void setEntrySource(String value) {
        this.EntrySource = value;
    }

    public String getEntryDate() {
        return EntryDate;
    }

    public void setEntryDate(String value) {
        this.EntryDate = value;
    }

    public String getEarNum() {
        return EarNum;
    }

    public void setEarNum(String value) {
        this.EarNum = value;
    }

    public String getEarNumImmuine() {
        return EarNumImmuine;
    }

    public void setEarNumImmuine(String value) {
        this.EarNumImmuine = value;
    }

    public String getEarNumRFID() {
        return EarNumRFID;
    }

    public void setEarNumRFID(String value) {
        this.EarNumRFID = value;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String value) {
        this.Gender = value;
    }

    public String getPedometer() {
        return Pedometer;
    }

    public void setPedometer(String value) {
        this.Pedometer = value;
    }

    /**
     * Introspection turns this getter into the property "regID". Only the first letter is
     * lowercased, so the trailing capitals stay as they are.
     */
    public String getRegID() {
        return RegID;
    }

    public void setRegID(String value) {
        this.RegID = value;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String value) {
        this.RegDate = value;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String value) {
        this.BirthDate = value;
    }

    public String getBirthWeight() {
        return BirthWeight;
    }

    public void setBirthWeight(String value) {
        this.BirthWeight = value;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String value) {
        this.Color = value;
    }

    public String getGroup_Id() {
        return Group_Id;
    }

    public void setGroup_Id(String value) {
        this.Group_Id = value;
    }

    public String getGroup_Code() {
        return Group_Code;
    }

    public void setGroup_Code(String value) {
        this.Group_Code = value;
    }

    public String getGroup_Name() {
        return Group_Name;
    }

    public void setGroup_Name(String value) {
        this.Group_Name = value;
    }

    public String getGroup_Type() {
        return Group_Type;
    }

    public void setGroup_Type(String value) {
        this.Group_Type = value;
    }

    public String getBreed() {
        return Breed;
    }

    public void setBreed(String value) {
        this.Breed = value;
    }

    public String getSireCow_Id() {
        return SireCow_Id;
    }

    public void setSireCow_Id(String value) {
        this.SireCow_Id = value;
    }

    public String getSireEarNum() {
        return SireEarNum;
    }

    public void setSireEarNum(String value) {
        this.SireEarNum = value;
    }

    public String getDamCow_Id() {
        return DamCow_Id;
    }

    public void setDamCow_Id(String value) {
        this.DamCow_Id = value;
    }

    public String getDamEarNum() {
        return DamEarNum;
    }

    public void setDamEarNum(String value) {
        this.DamEarNum = value;
    }

    public String getRemark1() {
        return Remark1;
    }

    public void setRemark1(String value) {
        this.Remark1 = value;
    }

    public String getRemark2() {
        return Remark2;
    }

    public void setRemark2(String value) {
        this.Remark2 = value;
    }

    public String getRemark3() {
        return Remark3;
    }

    public void setRemark3(String value) {
        this.Remark3 = value;
    }

    public String getRemark4() {
        return Remark4;
    }

    public void setRemark4(String value) {
        this.Remark4 = value;
    }

    public String getRemark5() {
        return Remark5;
    }

    public void setRemark5(String value) {
        this.Remark5 = value;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String value) {
        this.Status = value;
    }

    public String getReamrk() {
        return Reamrk;
    }

    public void setReamrk(String value) {
        this.Reamrk = value;
    }

    public String getMonthAge() {
        return MonthAge;
    }

    public void setMonthAge(String value) {
        this.MonthAge = value;
    }

    public String getDayAge() {
        return DayAge;
    }

    public void setDayAge(String value) {
        this.DayAge = value;
    }

    public String getYearAge() {
        return YearAge;
    }

    public void setYearAge(String value) {
        this.YearAge = value;
    }

    public String getMilkingStatus() {
        return MilkingStatus;
    }

    public void setMilkingStatus(String value) {
        this.MilkingStatus = value;
    }

    public String getLactationStage() {
        return LactationStage;
    }

    public void setLactationStage(String value) {
        this.LactationStage = value;
    }

    public String getFertilityStatus() {
        return FertilityStatus;
    }

    public void setFertilityStatus(String value) {
        this.FertilityStatus = value;
    }

    public String getGrowStatus() {
        return GrowStatus;
    }

    public void setGrowStatus(String value) {
        this.GrowStatus = value;
    }

    public String getCowType() {
        return CowType;
    }

    public void setCowType(String value) {
        this.CowType = value;
    }

    public String getLactationNumber() {
        return LactationNumber;
    }

    public void setLactationNumber(String value) {
        this.LactationNumber = value;
    }

    public String getInscminationNumber() {
        return InscminationNumber;
    }

    public void setInscminationNumber(String value) {
        this.InscminationNumber = value;
    }

    public String getIsForbid() {
        return IsForbid;
    }

    public void setIsForbid(String value) {
        this.IsForbid = value;
    }

    public String getForbidReason() {
        return ForbidReason;
    }

    public void setForbidReason(String value) {
        this.ForbidReason = value;
    }

    public String getIsClose() {
        return IsClose;
    }

    public void setIsClose(String value) {
        this.IsClose = value;
    }

    public String getHealthStatus() {
        return HealthStatus;
    }

    public void setHealthStatus(String value) {
        this.HealthStatus = value;
    }

    public String getIsOnFarm() {
        return IsOnFarm;
    }

    public void setIsOnFarm(String value) {
        this.IsOnFarm = value;
    }

    public String getCalvingDate() {
        return CalvingDate;
    }

    public void setCalvingDate(String value) {
        this.CalvingDate = value;
    }

    public String getOffspringAmount() {
        return OffspringAmount;
    }

    public void setOffspringAmount(String value) {
        this.OffspringAmount = value;
    }

    public String getCalvingEase() {
        return CalvingEase;
    }

    public void setCalvingEase(String value) {
        this.CalvingEase = value;
    }

    public String getAfterCalvingDay() {
        return AfterCalvingDay;
    }

    public void setAfterCalvingDay(String value) {
        this.AfterCalvingDay = value;
    }

    public String getMilkDay() {
        return MilkDay;
    }

    public void setMilkDay(String value) {
        this.MilkDay = value;
    }

    public String getPregantDays() {
        return PregantDays;
    }

    public void setPregantDays(String value) {
        this.PregantDays = value;
    }

    public String getPlanDryDate() {
        return PlanDryDate;
    }

    public void setPlanDryDate(String value) {
        this.PlanDryDate = value;
    }

    public String getBeforeDryDay() {
        return BeforeDryDay;
    }

    public void setBeforeDryDay(String value) {
        this.BeforeDryDay = value;
    }

    public String getDryDate() {
        return DryDate;
    }

    public void setDryDate(String value) {
        this.DryDate = value;
    }

    public String getDryDays() {
        return DryDays;
    }

    public void setDryDays(String value) {
        this.DryDays = value;
    }

    public String getHeatDate() {
        return HeatDate;
    }

    public void setHeatDate(String value) {
        this.HeatDate = value;
    }

    public String getAfterHeatDay() {
        return AfterHeatDay;
    }

    public void setAfterHeatDay(String value) {
        this.AfterHeatDay = value;
    }

    public String getHeatTimes() {
        return HeatTimes;
    }

    public void setHeatTimes(String value) {
        this.HeatTimes = value;
    }

    public String getNotInseminatedTimes() {
        return NotInseminatedTimes;
    }

    public void setNotInseminatedTimes(String value) {
        this.NotInseminatedTimes = value;
    }

    public String getInscminationNumber1() {
        return InscminationNumber1;
    }

    public void setInscminationNumber1(String value) {
        this.InscminationNumber1 = value;
    }

    public String getInsemDate() {
        return InsemDate;
    }

    public void setInsemDate(String value) {
        this.InsemDate = value;
    }

    public String getAfterInsemDay() {
        return AfterInsemDay;
    }

    public void setAfterInsemDay(String value) {
        this.AfterInsemDay = value;
    }

    public String getInsemtor() {
        return Insemtor;
    }

    public void setInsemtor(String value) {
        this.Insemtor = value;
    }

    public String getSpermCode() {
        return SpermCode;
    }

    public void setSpermCode(String value) {
        this.SpermCode = value;
    }

    public String getSpermType() {
        return SpermType;
    }

    public void setSpermType(String value) {
        this.SpermType = value;
    }

    public String getPlanCalvingDate() {
        return PlanCalvingDate;
    }

    public void setPlanCalvingDate(String value) {
        this.PlanCalvingDate = value;
    }

    public String getBeforeCalvingDay() {
        return BeforeCalvingDay;
    }

    public void setBeforeCalvingDay(String value) {
        this.BeforeCalvingDay = value;
    }

    public String getAbortionDate() {
        return AbortionDate;
    }

    public void setAbortionDate(String value) {
        this.AbortionDate = value;
    }

    public String getAbortionPregnancyDay() {
        return AbortionPregnancyDay;
    }

    public void setAbortionPregnancyDay(String value) {
        this.AbortionPregnancyDay = value;
    }

    public String getAfterAbortionDay() {
        return AfterAbortionDay;
    }

    public void setAfterAbortionDay(String value) {
        this.AfterAbortionDay = value;
    }

    public String getAfterAbortionInsemTimes() {
        return AfterAbortionInsemTimes;
    }

    public void setAfterAbortionInsemTimes(String value) {
        this.AfterAbortionInsemTimes = value;
    }

    /**
     * Because the first two characters after "get" are both uppercase, JavaBeans decapitalization
     * leaves the name unchanged and the property is "PD1Date". Renaming this method to one such as
     * getPd1Date would change that property name to "pd1Date".
     */
    public String getPD1Date() {
        return PD1Date;
    }

    public void setPD1Date(String value) {
        this.PD1Date = value;
    }

    public String getPD1Result() {
        return PD1Result;
    }

    public void setPD1Result(String value) {
        this.PD1Result = value;
    }

    public String getAfterPD1Day() {
        return AfterPD1Day;
    }

    public void setAfterPD1Day(String value) {
        this.AfterPD1Day = value;
    }

    public String getPD2_Date() {
        return PD2_Date;
    }

    public void setPD2_Date(String value) {
        this.PD2_Date = value;
    }

    public String getPD2_Result() {
        return PD2_Result;
    }

    public void setPD2_Result(String value) {
        this.PD2_Result = value;
    }

    public String getAbortionTimes() {
        return AbortionTimes;
    }

    public void setAbortionTimes(String value) {
        this.AbortionTimes = value;
    }

    public String getDiseaseDate() {
        return DiseaseDate;
    }

    public void setDiseaseDate(String value) {
        this.DiseaseDate = value;
    }

    public String getDiseaseName() {
        return DiseaseName;
    }

    public void setDiseaseName(String value) {
        this.DiseaseName = value;
    }

    public String getDiseaseVet() {
        return DiseaseVet;
    }

    public void setDiseaseVet(String value) {
        this.DiseaseVet = value;
    }

    public String getScoreDate() {
        return ScoreDate;
    }

    public void setScoreDate(String value) {
        this.ScoreDate = value;
    }

    public String getDryScore() {
        return DryScore;
    }

    public void setDryScore(String value) {
        this.DryScore = value;
    }

    public String getCalvingScore() {
        return CalvingScore;
    }

    public void setCalvingScore(String value) {
        this.CalvingScore = value;
    }

    public String getInsemScore() {
        return InsemScore;
    }

    public void setInsemScore(String value) {
        this.InsemScore = value;
    }

    public String getTwoHundredDayScore() {
        return TwoHundredDayScore;
    }

    public void setTwoHundredDayScore(String value) {
        this.TwoHundredDayScore = value;
    }

    public String getBeforeDryScore() {
        return BeforeDryScore;
    }

    public void setBeforeDryScore(String value) {
        this.BeforeDryScore = value;
    }

    public String getHormoneDate() {
        return HormoneDate;
    }

    public void setHormoneDate(String value) {
        this.HormoneDate = value;
    }

    public String getHormoneDay() {
        return HormoneDay;
    }

    public void setHormoneDay(String value) {
        this.HormoneDay = value;
    }

    public String getTotalProgenyCount() {
        return TotalProgenyCount;
    }

    public void setTotalProgenyCount(String value) {
        this.TotalProgenyCount = value;
    }

    public String getFemaleProgenyCount() {
        return FemaleProgenyCount;
    }

    public void setFemaleProgenyCount(String value) {
        this.FemaleProgenyCount = value;
    }

    /**
     * The property name derived from this getter is "maleProgenyCount", which matches the
     * lowercase field. Most other getters derive a name whose first letter differs in case from
     * their field.
     */
    public String getMaleProgenyCount() {
        return maleProgenyCount;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is required. Without it
     * the assignment would copy the parameter onto itself and the field would stay null.
     */
    public void setMaleProgenyCount(String maleProgenyCount) {
        this.maleProgenyCount = maleProgenyCount;
    }

    public String getFirstCalvingMonthAge() {
        return FirstCalvingMonthAge;
    }

    public void setFirstCalvingMonthAge(String value) {
        this.FirstCalvingMonthAge = value;
    }

    public String getFirstCalvingDayAge() {
        return FirstCalvingDayAge;
    }

    public void setFirstCalvingDayAge(String value) {
        this.FirstCalvingDayAge = value;
    }

    public String getFirstInseminationMonthAge() {
        return FirstInseminationMonthAge;
    }

    public void setFirstInseminationMonthAge(String value) {
        this.FirstInseminationMonthAge = value;
    }

    public String getTurnGroupCount() {
        return TurnGroupCount;
    }

    public void setTurnGroupCount(String value) {
        this.TurnGroupCount = value;
    }

    public String getInsePregantMonthAge() {
        return InsePregantMonthAge;
    }

    public void setInsePregantMonthAge(String value) {
        this.InsePregantMonthAge = value;
    }

    public String getFirstInseminationDays() {
        return FirstInseminationDays;
    }

    public void setFirstInseminationDays(String value) {
        this.FirstInseminationDays = value;
    }

    public String getPreLactationSpan() {
        return PreLactationSpan;
    }

    public void setPreLactationSpan(String value) {
        this.PreLactationSpan = value;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String value) {
        this.Creator = value;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String value) {
        this.CreateDate = value;
    }

    public String getModifier() {
        return Modifier;
    }

    public void setModifier(String value) {
        this.Modifier = value;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String value) {
        this.ModifyDate = value;
    }

    public String getDeleteBy() {
        return DeleteBy;
    }

    public void setDeleteBy(String value) {
        this.DeleteBy = value;
    }

    public String getEnable() {
        return Enable;
    }

    public void setEnable(String value) {
        this.Enable = value;
    }

    /**
     * The return type is String, so the boolean "is" accessor rule does not apply. The property
     * comes from the full getter name and is "isValid", and a tool that expects a property "valid"
     * will not find it.
     */
    public String getIsValid() {
        return IsValid;
    }

    public void setIsValid(String value) {
        this.IsValid = value;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String value) {
        this.Msg = value;
    }

    public String getMarkers() {
        return Markers;
    }

    public void setMarkers(String value) {
        this.Markers = value;
    }

    public String getEntry_Id() {
        return Entry_Id;
    }

    public void setEntry_Id(String value) {
        this.Entry_Id = value;
    }

    public String getDryType() {
        return DryType;
    }

    public void setDryType(String value) {
        this.DryType = value;
    }

    public String getIsCloneSemen() {
        return IsCloneSemen;
    }

    public void setIsCloneSemen(String value) {
        this.IsCloneSemen = value;
    }

    public String getIsSexedSemen() {
        return IsSexedSemen;
    }

    public void setIsSexedSemen(String value) {
        this.IsSexedSemen = value;
    }

    public String getIsGoodCow() {
        return IsGoodCow;
    }

    public void setIsGoodCow(String value) {
        this.IsGoodCow = value;
    }

    public String getLastEventDate() {
        return LastEventDate;
    }

    public void setLastEventDate(String value) {
        this.LastEventDate = value;
    }

    public String getWeanDate() {
        return WeanDate;
    }

    public void setWeanDate(String value) {
        this.WeanDate = value;
    }

    public String getPDInsemination() {
        return PDInsemination;
    }

    public void setPDInsemination(String value) {
        this.PDInsemination = value;
    }

    public String getHeatSpan() {
        return HeatSpan;
    }

    public void setHeatSpan(String value) {
        this.HeatSpan = value;
    }

    public String getAfterMammitisDay() {
        return AfterMammitisDay;
    }

    public void setAfterMammitisDay(String value) {
        this.AfterMammitisDay = value;
    }

    public String getNoInsemReason() {
        return NoInsemReason;
    }

    public void setNoInsemReason(String value) {
        this.NoInsemReason = value;
    }

    public String getMilkDate() {
        return MilkDate;
    }

    public void setMilkDate(String value) {
        this.MilkDate = value;
    }

    public String getSeason1() {
        return Season1;
    }

    public void setSeason1(String value) {
        this.Season1 = value;
    }

    public String getSeason2() {
        return Season2;
    }

    public void setSeason2(String value) {
        this.Season2 = value;
    }

    public String getSeason3() {
        return Season3;
    }

    public void setSeason3(String value) {
        this.Season3 = value;
    }

    public String getSeason4() {
        return Season4;
    }

    public void setSeason4(String value) {
        this.Season4 = value;
    }

    public String getSeason5() {
        return Season5;
    }

    public void setSeason5(String value) {
        this.Season5 = value;
    }

    public String getSeason6() {
        return Season6;
    }

    public void setSeason6(String value) {
        this.Season6 = value;
    }

    public String getDayYield() {
        return DayYield;
    }

    public void setDayYield(String value) {
        this.DayYield = value;
    }

    public String getExitDayYield() {
        return ExitDayYield;
    }

    public void setExitDayYield(String value) {
        this.ExitDayYield = value;
    }

    public String getExitDate() {
        return ExitDate;
    }

    public void setExitDate(String value) {
        this.ExitDate = value;
    }

    /**
     * Reads only ExitType1. To read the other exit-type field, use getExitType, which returns a
     * value stored separately.
     */
    public String getExitType1() {
        return ExitType1;
    }

    public void setExitType1(String value) {
        this.ExitType1 = value;
    }

    /**
     * Returns the field declared near the top of the class, not ExitType1, even though their
     * accessors sit next to each other here.
     */
    public String getExitType() {
        return ExitType;
    }

    public void setExitType(String value) {
        this.ExitType = value;
    }

    public String getExitReason() {
        return ExitReason;
    }

    public void setExitReason(String value) {
        this.ExitReason = value;
    }

    public String getExitReasonDetail() {
        return ExitReasonDetail;
    }

    public void setExitReasonDetail(String value) {
        this.ExitReasonDetail = value;
    }

    public String getExitApprovedBy() {
        return ExitApprovedBy;
    }

    public void setExitApprovedBy(String value) {
        this.ExitApprovedBy = value;
    }

    public String getExitDealManner() {
        return ExitDealManner;
    }

    public void setExitDealManner(String value) {
        this.ExitDealManner = value;
    }

    public String getExitDestination() {
        return ExitDestination;
    }

    public void setExitDestination(String value) {
        this.ExitDestination = value;
    }

    public String getExitOperator() {
        return ExitOperator;
    }

    public void setExitOperator(String value) {
        this.ExitOperator = value;
    }

    /**
     * Yields the property "PDResult", since the first two characters are uppercase and
     * decapitalization leaves them unchanged. It reads a value independent of PD1Result and
     * PD2_Result.
     */
    public String getPDResult() {
        return PDResult;
    }

    public void setPDResult(String value) {
        this.PDResult = value;
    }

    public String getExitPrice() {
        return ExitPrice;
    }

    public void setExitPrice(String value) {
        this.ExitPrice = value;
    }

    public String getExitWeight() {
        return ExitWeight;
    }

    public void setExitWeight(String value) {
        this.ExitWeight = value;
    }

    public String getExitTruckNum() {
        return ExitTruckNum;
    }

    public void setExitTruckNum(String value) {
        this.ExitTruckNum = value;
    }

    public String getVeterinarian() {
        return Veterinarian;
    }

    public void setVeterinarian(String value) {
        this.Veterinarian = value;
    }

    public String getQuarantineLicense() {
        return QuarantineLicense;
    }

    public void setQuarantineLicense(String value) {
        this.QuarantineLicense = value;
    }

    public String getDeadteadAmount() {
        return DeadteadAmount;
    }

    public void setDeadteadAmount(String value) {
        this.DeadteadAmount = value;
    }

    public String getDeadteadLocation() {
        return DeadteadLocation;
    }

    public void setDeadteadLocation(String value) {
        this.DeadteadLocation = value;
    }

    public String getCalvingType() {
        return CalvingType;
    }

    public void setCalvingType(String value) {
        this.CalvingType = value;
    }

    public String getLastCalvingDate() {
        return LastCalvingDate;
    }

    public void setLastCalvingDate(String value) {
        this.LastCalvingDate = value;
    }

    public String getLactationSpan() {
        return LactationSpan;
    }

    public void setLactationSpan(String value) {
        this.LactationSpan = value;
    }

    /**
     * Decapitalization yields "xpPhotoCount". AllPhotoCount is stored separately, so nothing keeps
     * it at or above this count.
     */
    public String getXpPhotoCount() {
        return XpPhotoCount;
    }

    public void setXpPhotoCount(String value) {
        this.XpPhotoCount = value;
    }

    public String getAllPhotoCount() {
        return AllPhotoCount;
    }

    public void setAllPhotoCount(String value) {
        this.AllPhotoCount = value;
    }

    public String getDeadteat_LH() {
        return Deadteat_LH;
    }

    public void setDeadteat_LH(String value) {
        this.Deadteat_LH = value;
    }

    public String getDeadteat_RH() {
        return Deadteat_RH;
    }

    public void setDeadteat_RH(String value) {
        this.Deadteat_RH = value;
    }

    public String getDeadteat_LB() {
        return Deadteat_LB;
    }

    public void setDeadteat_LB(String value) {
        this.Deadteat_LB = value;
    }

    public String getDeadteat_RB() {
        return Deadteat_RB;
    }

    public void setDeadteat_RB(String value) {
        this.Deadteat_RB = value;
    }

    /**
     * The property name derived here is "the1stDayYield", which matches the field. Renaming the
     * field alone would not change the property name, because the name comes from this method.
     */
    public String getThe1stDayYield() {
        return the1stDayYield;
    }

    /**
     * As with setMaleProgenyCount, the parameter shadows the field, so dropping this. would leave
     * the field unchanged.
     */
    public void setThe1stDayYield(String the1stDayYield) {
        this.the1stDayYield = the1stDayYield;
    }

    public String getThe2ndDayYield() {
        return the2ndDayYield;
    }

    public void setThe2ndDayYield(String the2ndDayYield) {
        this.the2ndDayYield = the2ndDayYield;
    }

    public String getThe3rdDayYield() {
        return the3rdDayYield;
    }

    public void setThe3rdDayYield(String the3rdDayYield) {
        this.the3rdDayYield = the3rdDayYield;
    }

    public String getThe4thDayYield() {
        return the4thDayYield;
    }

    public void setThe4thDayYield(String the4thDayYield) {
        this.the4thDayYield = the4thDayYield;
    }

    public String getThe5thDayYield() {
        return the5thDayYield;
    }

    public void setThe5thDayYield(String the5thDayYield) {
        this.the5thDayYield = the5thDayYield;
    }

    public String getPD2Number() {
        return PD2Number;
    }

    /**
     * Like every setter in the class, this replaces only its own field and returns nothing, so a
     * sequence of setter calls cannot be chained on one expression.
     */
    public void setPD2Number(String value) {
        this.PD2Number = value;
    }
}
