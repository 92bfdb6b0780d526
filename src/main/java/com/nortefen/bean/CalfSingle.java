/*
 * Holds one animal's record as a flat serializable bean. It has 167 text fields covering identity,
 * farm and group placement, breeding, pregnancy checks, disease, scoring, milk yield and exit
 * details, plus one boolean flag. Callers fill it through the setters and read it back through the
 * getters. Each setter writes only its own field and each getter reads only its own, so no value
 * is checked, parsed or derived from another. Every text field starts as null and the flag as
 * false, and no call order is required. toString prints all text fields in declaration order and
 * leaves the flag out.
 */
package com.nortefen.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or renaming a field or non-private method changes that value, and a stream
 * written before the change then fails to read back with an InvalidClassException. No constructor
 * is declared, so only the implicit no-argument one exists. equals and hashCode come from Object,
 * so two instances holding identical values compare as different and act as distinct keys in
 * hash-based collections.
 */
public class CalfSingle implements Serializable {

    /**
     * Every field from here down to PD2Number is typed String and starts as null. That includes
     * numeric-looking ones such as weights, prices, counts and day spans. Nothing in the class
     * parses, trims or validates them, so null, empty text and text that is not a number are all
     * stored and returned unchanged.
     */
    private String Cow_Id;
    /**
     * Company id, code and name are three independent fields. Setting one leaves the other two as
     * they were, so the caller has to keep all three describing the same company.
     */
    private String Company_Id;
    private String Company_Code;
    private String Company_Name;
    /**
     * Farm id, code and name follow the same pattern: no setter cross-checks the others or fills
     * them in.
     */
    private String Farm_Id;
    private String Farm_Code;
    private String Farm_Name;
    /**
     * Department id and name are likewise stored separately, with no link kept between them.
     */
    private String Dept_Id;
    private String Dept_Name;
    /**
     * Entry type, source and date are free text. The date is not parsed, so whatever format the
     * caller supplies is kept exactly as given.
     */
    private String EntryType;
    private String EntrySource;
    private String EntryDate;
    /**
     * Three separate ear identifiers are kept, each with its own setter, and none is derived from
     * another. Updating one leaves the other two holding their earlier values.
     */
    private String EarNum;
    private String EarNumImmuine;
    private String EarNumRFID;
    /**
     * Gender is held as text and is not limited to any fixed set of values.
     */
    private String Gender;
    private String Pedometer;
    private String RegID;
    private String RegDate;
    /**
     * BirthDate and BirthWeight are text. The age fields further down are not computed from
     * BirthDate anywhere in this class.
     */
    private String BirthDate;
    private String BirthWeight;
    private String Color;
    /**
     * Group id, code, name and type are stored independently. Changing the group through one
     * setter leaves the other three describing the old group.
     */
    private String Group_Id;
    private String Group_Code;
    private String Group_Name;
    private String Group_Type;
    private String Breed;
    /**
     * Sire and dam each have an id and an ear number held in separate fields. There is no lookup
     * or consistency check between the two halves of each pair.
     */
    private String SireCow_Id;
    private String SireEarNum;
    private String DamCow_Id;
    private String DamEarNum;
    /**
     * The five numbered remarks are distinct from the single Reamrk field below. Writing one never
     * affects the others.
     */
    private String Remark1;
    private String Remark2;
    private String Remark3;
    private String Remark4;
    private String Remark5;
    /**
     * Status is a general text status, kept apart from the milking, fertility, growth and health
     * status fields that follow.
     */
    private String Status;
    private String Reamrk;
    /**
     * MonthAge, DayAge and YearAge are stored values, not calculations. They keep whatever was
     * last set even if BirthDate changes, and nothing checks that, for example, a DayAge of "400"
     * agrees with a MonthAge of "13".
     */
    private String MonthAge;
    private String DayAge;
    private String YearAge;
    /**
     * Milking status, lactation stage, fertility status and growth status are four free-text
     * fields with no shared state.
     */
    private String MilkingStatus;
    private String LactationStage;
    private String FertilityStatus;
    private String GrowStatus;
    private String CowType;
    /**
     * LactationNumber is text, so comparing two values as strings puts "10" before "9". Any
     * numeric comparison has to parse the values first.
     */
    private String LactationNumber;
    /**
     * InscminationNumber carries the same Javadoc label as InscminationNumber1 further down, yet
     * they are separate fields with separate accessors. Setting one leaves the other unchanged.
     */
    private String InscminationNumber;
    /**
     * Yes/no attributes such as IsForbid and IsClose are text rather than boolean. The class does
     * not fix what represents true or false, so every reader and writer has to agree on the
     * encoding.
     */
    private String IsForbid;
    private String ForbidReason;
    private String IsClose;
    /**
     * HealthStatus and IsOnFarm are text as well. IsOnFarm is not tied to the exit fields, so
     * setting an exit date does not change it.
     */
    private String HealthStatus;
    private String IsOnFarm;
    /**
     * Calving date, offspring amount and calving ease are independent. LastCalvingDate and
     * LactationSpan further down are not updated when CalvingDate changes.
     */
    private String CalvingDate;
    private String OffspringAmount;
    private String CalvingEase;
    /**
     * AfterCalvingDay and MilkDay are stored day counts. They hold whatever number was last set
     * and are not counted from CalvingDate when read.
     */
    private String AfterCalvingDay;
    private String MilkDay;
    private String PregantDays;
    /**
     * PlanDryDate and BeforeDryDay sit side by side without any link. Changing the planned date
     * does not move the day count.
     */
    private String PlanDryDate;
    private String BeforeDryDay;
    private String DryDate;
    private String DryDays;
    /**
     * Heat date, days after heat, heat count and not-inseminated count are stored separately. The
     * setters only replace text, so incrementing a count means reading it, parsing it, adding one
     * and setting the new text.
     */
    private String HeatDate;
    private String AfterHeatDay;
    private String HeatTimes;
    private String NotInseminatedTimes;
    /**
     * This second insemination count is printed by toString under its own name. When it differs
     * from InscminationNumber, both values appear in the output.
     */
    private String InscminationNumber1;
    /**
     * Insemination date and days after insemination are separate fields, and AfterInsemDay is not
     * derived from InsemDate.
     */
    private String InsemDate;
    private String AfterInsemDay;
    /**
     * Insemtor, SpermCode and SpermType describe one insemination but are set one at a time, with
     * no grouping or all-or-nothing update.
     */
    private String Insemtor;
    private String SpermCode;
    private String SpermType;
    /**
     * PlanCalvingDate and BeforeCalvingDay are independent stored values, like the dry-off pair
     * above.
     */
    private String PlanCalvingDate;
    private String BeforeCalvingDay;
    /**
     * Abortion date, pregnancy day at abortion, days after abortion and inseminations after
     * abortion are four independent texts. AbortionTimes is not incremented when AbortionDate is
     * set.
     */
    private String AbortionDate;
    private String AbortionPregnancyDay;
    private String AfterAbortionDay;
    private String AfterAbortionInsemTimes;
    /**
     * The first pregnancy-check fields have no underscore (PD1Date), while the second check uses
     * PD2_Date and PD2_Result. The accessor names copy that difference exactly, so code written
     * against one naming style does not find the other pair.
     */
    private String PD1Date;
    private String PD1Result;
    private String AfterPD1Day;
    private String PD2_Date;
    private String PD2_Result;
    private String AbortionTimes;
    /**
     * Disease date, name and vet hold a single disease entry. Setting new values overwrites the
     * previous ones, since no list or history is kept here.
     */
    private String DiseaseDate;
    private String DiseaseName;
    private String DiseaseVet;
    /**
     * There is one ScoreDate shared by five score fields, so the record cannot hold a separate
     * date for each score.
     */
    private String ScoreDate;
    private String DryScore;
    private String CalvingScore;
    private String InsemScore;
    private String TwoHundredDayScore;
    private String BeforeDryScore;
    /**
     * HormoneDate and HormoneDay are another date and day-count pair with no calculation between
     * them.
     */
    private String HormoneDate;
    private String HormoneDay;
    /**
     * TotalProgenyCount is not checked against FemaleProgenyCount plus maleProgenyCount. With
     * female "1" and male "1", a total of "3" is stored and returned without complaint.
     */
    private String TotalProgenyCount;
    private String FemaleProgenyCount;
    /**
     * maleProgenyCount starts with a lower-case letter, unlike its neighbours, so reflection over
     * field names sees "maleProgenyCount". Its accessors are still named getMaleProgenyCount and
     * setMaleProgenyCount, as for the others.
     */
    private String maleProgenyCount;
    /**
     * First-calving and first-insemination ages are stored values. They are not derived from
     * BirthDate or from the calving and insemination dates.
     */
    private String FirstCalvingMonthAge;
    private String FirstCalvingDayAge;
    private String FirstInseminationMonthAge;
    /**
     * TurnGroupCount is plain text, and the group setters do not bump it when the group changes.
     */
    private String TurnGroupCount;
    private String InsePregantMonthAge;
    private String FirstInseminationDays;
    private String PreLactationSpan;
    /**
     * Creator, creation date, modifier, modification date and DeleteBy change only through their
     * own setters. No other setter stamps them, so editing any other field leaves Modifier and
     * ModifyDate as they were.
     */
    private String Creator;
    private String CreateDate;
    private String Modifier;
    private String ModifyDate;
    private String DeleteBy;
    /**
     * Enable and IsValid are text flags with no encoding fixed by this class. They are separate
     * from the boolean flag field.
     */
    private String Enable;
    private String IsValid;
    /**
     * Msg is a free-text field that toString prints like any other value.
     */
    private String Msg;
    /**
     * Markers and Entry_Id are stored as given. Entry_Id is not tied to EntryDate, EntryType or
     * EntrySource.
     */
    private String Markers;
    private String Entry_Id;
    private String DryType;
    /**
     * IsCloneSemen, IsSexedSemen and IsGoodCow are text, not boolean, like the other Is-prefixed
     * fields.
     */
    private String IsCloneSemen;
    private String IsSexedSemen;
    private String IsGoodCow;
    /**
     * LastEventDate is not refreshed by any setter, so writing a new event into other fields
     * leaves it unchanged.
     */
    private String LastEventDate;
    private String WeanDate;
    private String PDInsemination;
    /**
     * HeatSpan, AfterMammitisDay and NoInsemReason keep no relation to the heat and insemination
     * fields above.
     */
    private String HeatSpan;
    private String AfterMammitisDay;
    private String NoInsemReason;
    private String MilkDate;
    /**
     * Season1 through Season6 are six parallel text slots with identical getter and setter shapes,
     * and toString prints them in numeric order. They are separate fields, not an array, so code
     * cannot loop over them.
     */
    private String Season1;
    private String Season2;
    private String Season3;
    private String Season4;
    private String Season5;
    private String Season6;
    /**
     * DayYield and ExitDayYield are separate. Filling the exit fields does not copy DayYield into
     * ExitDayYield.
     */
    private String DayYield;
    private String ExitDayYield;
    /**
     * The exit block, from ExitDate to ExitTruckNum, is a set of independent texts. Filling it
     * changes no other field, including IsOnFarm and Status.
     */
    private String ExitDate;
    /**
     * ExitType1 and ExitType are two separate fields with their own accessors. The class keeps no
     * rule about which one is filled or whether both must agree.
     */
    private String ExitType1;
    private String ExitType;
    private String ExitReason;
    private String ExitReasonDetail;
    private String ExitApprovedBy;
    private String ExitDealManner;
    private String ExitDestination;
    private String ExitOperator;
    /**
     * PDResult stands apart from PD1Result and PD2_Result, and none of the three is copied into
     * another.
     */
    private String PDResult;
    /**
     * ExitPrice and ExitWeight are text, so any arithmetic needs parsing first. "12.5" times "400"
     * only gives 5000 after both are converted, and a non-numeric value surfaces only at that
     * parse.
     */
    private String ExitPrice;
    private String ExitWeight;
    private String ExitTruckNum;
    /**
     * Veterinarian is separate from DiseaseVet, and no method in this class copies one into the
     * other.
     */
    private String Veterinarian;
    private String QuarantineLicense;
    /**
     * DeadteadAmount and DeadteadLocation are free text, like the rest of the exit details.
     */
    private String DeadteadAmount;
    private String DeadteadLocation;
    /**
     * CalvingType, LastCalvingDate and LactationSpan are stored independently of CalvingDate and
     * PreLactationSpan.
     */
    private String CalvingType;
    private String LastCalvingDate;
    private String LactationSpan;
    /**
     * XpPhotoCount is not checked against AllPhotoCount, so an Xp count of "5" with a total of "2"
     * is accepted.
     */
    private String XpPhotoCount;
    private String AllPhotoCount;
    /**
     * The four Deadteat fields are parallel slots, one per suffix, each with its own accessors and
     * no combined view.
     */
    private String Deadteat_LH;
    private String Deadteat_RH;
    private String Deadteat_LB;
    private String Deadteat_RB;
    /**
     * The five day-yield fields start with a lower-case letter. Their setters name the parameter
     * after the field, which is why those setters rely on this. to reach the field.
     */
    private String the1stDayYield;
    private String the2ndDayYield;
    private String the3rdDayYield;
    private String the4thDayYield;
    private String the5thDayYield;
    /**
     * PD2Number is separate from InscminationNumber and InscminationNumber1, and none of them is
     * copied into it.
     */
    private String PD2Number;

    /**
     * flag is the only field that is not a String. As a primitive boolean it starts false and
     * cannot be null. It is written by serialization but left out of toString, so two printed
     * records can look identical while their flags differ.
     */
    private boolean flag;

    /**
     * Uses the is prefix allowed for boolean getters, unlike the get prefix on every other
     * accessor here.
     */
    public boolean isFlag() {
        return flag;
    }

    /**
     * The parameter shadows the field, so this. is what makes the assignment land on the field
     * rather than on the parameter.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Returns the stored reference as is: null when never set, otherwise the same String instance
     * last passed in. Since String is immutable, callers cannot alter the record through the
     * returned value.
     */
    public String getCow_Id() {
        return Cow_Id;
    }

    /**
     * Stores the argument without trimming or checking. Passing null clears the value; passing an
     * empty string keeps it, and toString then prints Cow_Id='' instead of Cow_Id='null'.
     */
    public void setCow_Id(String value) {
        this.Cow_Id = value;
    }


    /**
     * 企业编号
     *
     * @return
     */
    public String getCompany_Id() {
        // Reads only Company_Id and does not fall back to Company_Code or Company_Name when this
        // one is null.
        return Company_Id;
    }

    public void setCompany_Id(String value) {
        // Replaces only the id; code and name keep their earlier values.
        this.Company_Id = value;
    }


    /**
     * 企业CODE
     *
     * @return
     */
    public String getCompany_Code() {
        return Company_Code;
    }

    public void setCompany_Code(String value) {
        this.Company_Code = value;
    }


    /**
     * 企业名称
     *
     * @return
     */
    public String getCompany_Name() {
        return Company_Name;
    }

    public void setCompany_Name(String value) {
        this.Company_Name = value;
    }


    /**
     * 牧场编号
     *
     * @return
     */
    public String getFarm_Id() {
        return Farm_Id;
    }

    public void setFarm_Id(String value) {
        this.Farm_Id = value;
    }


    /**
     * 牧场CODE
     *
     * @return
     */
    public String getFarm_Code() {
        return Farm_Code;
    }

    public void setFarm_Code(String value) {
        this.Farm_Code = value;
    }


    /**
     * 牧场名称
     *
     * @return
     */
    public String getFarm_Name() {
        return Farm_Name;
    }

    public void setFarm_Name(String value) {
        this.Farm_Name = value;
    }


    /**
     * 班组编号
     *
     * @return
     */
    public String getDept_Id() {
        return Dept_Id;
    }

    public void setDept_Id(String value) {
        this.Dept_Id = value;
    }


    /**
     * 班组名称
     *
     * @return
     */
    public String getDept_Name() {
        return Dept_Name;
    }

    public void setDept_Name(String value) {
        this.Dept_Name = value;
    }


    /**
     * 入群类型
     *
     * @return
     */
    public String getEntryType() {
        return EntryType;
    }

    public void setEntryType(String value) {
        this.EntryType = value;
    }


    /**
     * 来源类型
     *
     * @return
     */
    public String getEntrySource() {
        return EntrySource;
    }

    public void setEntrySource(String value) {
        this.EntrySource = value;
    }


    /**
     * 入群日期
     *
     * @return
     */
    public String getEntryDate() {
        return EntryDate;
    }

    public void setEntryDate(String value) {
        this.EntryDate = value;
    }


    /**
     * 耳缺号
     *
     * @return
     */
    public String getEarNum() {
        return EarNum;
    }

    public void setEarNum(String value) {
        // Only EarNum changes; EarNumImmuine and EarNumRFID keep their current values.
        this.EarNum = value;
    }


    /**
     * 免疫耳标号
     *
     * @return
     */
    public String getEarNumImmuine() {
        return EarNumImmuine;
    }

    public void setEarNumImmuine(String value) {
        this.EarNumImmuine = value;
    }


    /**
     * RFID
     *
     * @return
     */
    public String getEarNumRFID() {
        return EarNumRFID;
    }

    public void setEarNumRFID(String value) {
        this.EarNumRFID = value;
    }


    /**
     * 性别
     *
     * @return
     */
    public String getGender() {
        return Gender;
    }

    public void setGender(String value) {
        this.Gender = value;
    }


    /**
     * 计步器编号
     *
     * @return
     */
    public String getPedometer() {
        return Pedometer;
    }

    public void setPedometer(String value) {
        this.Pedometer = value;
    }


    /**
     * 登记号
     *
     * @return
     */
    public String getRegID() {
        return RegID;
    }

    public void setRegID(String value) {
        this.RegID = value;
    }


    /**
     * 登记日期
     *
     * @return
     */
    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String value) {
        this.RegDate = value;
    }


    /**
     * 出生日期
     *
     * @return
     */
    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String value) {
        // Does not recompute MonthAge, DayAge, YearAge or the first-calving and first-insemination
        // ages. A caller changing the birth date has to set those too to keep the record
        // consistent.
        this.BirthDate = value;
    }


    /**
     * 出生体重
     *
     * @return
     */
    public String getBirthWeight() {
        return BirthWeight;
    }

    public void setBirthWeight(String value) {
        this.BirthWeight = value;
    }


    /**
     * 被毛颜色
     *
     * @return
     */
    public String getColor() {
        return Color;
    }

    public void setColor(String value) {
        this.Color = value;
    }


    /**
     * 牛群编号
     *
     * @return
     */
    public String getGroup_Id() {
        return Group_Id;
    }

    public void setGroup_Id(String value) {
        // Group code, name and type are left as they were, and TurnGroupCount is not incremented.
        this.Group_Id = value;
    }


    /**
     * 牛群CODE
     *
     * @return
     */
    public String getGroup_Code() {
        return Group_Code;
    }

    public void setGroup_Code(String value) {
        this.Group_Code = value;
    }


    /**
     * 牛群名称
     *
     * @return
     */
    public String getGroup_Name() {
        return Group_Name;
    }

    public void setGroup_Name(String value) {
        this.Group_Name = value;
    }


    /**
     * 牛群类型
     *
     * @return
     */
    public String getGroup_Type() {
        return Group_Type;
    }

    public void setGroup_Type(String value) {
        this.Group_Type = value;
    }


    /**
     * 品种编码
     *
     * @return
     */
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
        // SireEarNum is neither looked up nor changed here.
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


    /**
     * 备注1
     *
     * @return
     */
    public String getRemark1() {
        return Remark1;
    }

    public void setRemark1(String value) {
        this.Remark1 = value;
    }


    /**
     * 备注2
     *
     * @return
     */
    public String getRemark2() {
        return Remark2;
    }

    public void setRemark2(String value) {
        this.Remark2 = value;
    }


    /**
     * 备注3
     *
     * @return
     */
    public String getRemark3() {
        return Remark3;
    }

    public void setRemark3(String value) {
        this.Remark3 = value;
    }


    /**
     * 备注4
     *
     * @return
     */
    public String getRemark4() {
        return Remark4;
    }

    public void setRemark4(String value) {
        this.Remark4 = value;
    }


    /**
     * 备注5
     *
     * @return
     */
    public String getRemark5() {
        return Remark5;
    }

    public void setRemark5(String value) {
        this.Remark5 = value;
    }


    /**
     * 状态
     *
     * @return
     */
    public String getStatus() {
        return Status;
    }

    public void setStatus(String value) {
        this.Status = value;
    }


    /**
     * 备注
     *
     * @return
     */
    public String getReamrk() {
        return Reamrk;
    }

    public void setReamrk(String value) {
        // Writes only Reamrk; Remark1 to Remark5 are untouched.
        this.Reamrk = value;
    }


    /**
     * 月龄
     *
     * @return
     */
    public String getMonthAge() {
        return MonthAge;
    }

    public void setMonthAge(String value) {
        this.MonthAge = value;
    }


    /**
     * 天龄
     *
     * @return
     */
    public String getDayAge() {
        return DayAge;
    }

    public void setDayAge(String value) {
        this.DayAge = value;
    }


    /**
     * 年龄
     *
     * @return
     */
    public String getYearAge() {
        return YearAge;
    }

    public void setYearAge(String value) {
        this.YearAge = value;
    }


    /**
     * 泌乳状态
     *
     * @return
     */
    public String getMilkingStatus() {
        return MilkingStatus;
    }

    public void setMilkingStatus(String value) {
        this.MilkingStatus = value;
    }


    /**
     * 泌乳阶段
     *
     * @return
     */
    public String getLactationStage() {
        return LactationStage;
    }

    public void setLactationStage(String value) {
        this.LactationStage = value;
    }


    /**
     * 繁殖状态
     *
     * @return
     */
    public String getFertilityStatus() {
        return FertilityStatus;
    }

    public void setFertilityStatus(String value) {
        this.FertilityStatus = value;
    }


    /**
     * 生长阶段
     *
     * @return
     */
    public String getGrowStatus() {
        return GrowStatus;
    }

    public void setGrowStatus(String value) {
        this.GrowStatus = value;
    }


    /**
     * 牛只类型
     *
     * @return
     */
    public String getCowType() {
        return CowType;
    }

    public void setCowType(String value) {
        this.CowType = value;
    }


    /**
     * 胎次
     *
     * @return
     */
    public String getLactationNumber() {
        return LactationNumber;
    }

    public void setLactationNumber(String value) {
        // The value is not parsed, so "2" and "02" are both kept as given and compare unequal as
        // strings.
        this.LactationNumber = value;
    }


    /**
     * 配次
     *
     * @return
     */
    public String getInscminationNumber() {
        return InscminationNumber;
    }

    public void setInscminationNumber(String value) {
        // InscminationNumber1 and PD2Number stay as they were.
        this.InscminationNumber = value;
    }


    /**
     * 是否屏蔽
     *
     * @return
     */
    public String getIsForbid() {
        return IsForbid;
    }

    public void setIsForbid(String value) {
        this.IsForbid = value;
    }


    /**
     * 屏蔽原因
     *
     * @return
     */
    public String getForbidReason() {
        return ForbidReason;
    }

    public void setForbidReason(String value) {
        this.ForbidReason = value;
    }


    /**
     * 是否封群
     *
     * @return
     */
    public String getIsClose() {
        return IsClose;
    }

    public void setIsClose(String value) {
        this.IsClose = value;
    }


    /**
     * 健康状态
     *
     * @return
     */
    public String getHealthStatus() {
        return HealthStatus;
    }

    public void setHealthStatus(String value) {
        this.HealthStatus = value;
    }


    /**
     * 是否在场
     *
     * @return
     */
    public String getIsOnFarm() {
        return IsOnFarm;
    }

    public void setIsOnFarm(String value) {
        this.IsOnFarm = value;
    }


    /**
     * 产犊日期
     *
     * @return
     */
    public String getCalvingDate() {
        return CalvingDate;
    }

    public void setCalvingDate(String value) {
        // AfterCalvingDay, LastCalvingDate and LactationSpan are not touched.
        this.CalvingDate = value;
    }


    /**
     * 产犊数量
     *
     * @return
     */
    public String getOffspringAmount() {
        return OffspringAmount;
    }

    public void setOffspringAmount(String value) {
        this.OffspringAmount = value;
    }


    /**
     * 产犊难易
     *
     * @return
     */
    public String getCalvingEase() {
        return CalvingEase;
    }

    public void setCalvingEase(String value) {
        this.CalvingEase = value;
    }


    /**
     * 产后天数
     *
     * @return
     */
    public String getAfterCalvingDay() {
        return AfterCalvingDay;
    }

    public void setAfterCalvingDay(String value) {
        this.AfterCalvingDay = value;
    }


    /**
     * 产奶天数
     *
     * @return
     */
    public String getMilkDay() {
        return MilkDay;
    }

    public void setMilkDay(String value) {
        this.MilkDay = value;
    }


    /**
     * 怀孕天数
     *
     * @return
     */
    public String getPregantDays() {
        return PregantDays;
    }

    public void setPregantDays(String value) {
        this.PregantDays = value;
    }


    /**
     * 计划干奶日期
     *
     * @return
     */
    public String getPlanDryDate() {
        return PlanDryDate;
    }

    public void setPlanDryDate(String value) {
        // BeforeDryDay keeps its old count after the planned date moves.
        this.PlanDryDate = value;
    }


    /**
     * 距干奶时间（天）
     *
     * @return
     */
    public String getBeforeDryDay() {
        return BeforeDryDay;
    }

    public void setBeforeDryDay(String value) {
        this.BeforeDryDay = value;
    }


    /**
     * 干奶日期
     *
     * @return
     */
    public String getDryDate() {
        return DryDate;
    }

    public void setDryDate(String value) {
        this.DryDate = value;
    }


    /**
     * 干奶天数
     *
     * @return
     */
    public String getDryDays() {
        return DryDays;
    }

    public void setDryDays(String value) {
        this.DryDays = value;
    }


    /**
     * 发情日期
     *
     * @return
     */
    public String getHeatDate() {
        return HeatDate;
    }

    public void setHeatDate(String value) {
        this.HeatDate = value;
    }


    /**
     * 发情后天数
     *
     * @return
     */
    public String getAfterHeatDay() {
        return AfterHeatDay;
    }

    public void setAfterHeatDay(String value) {
        this.AfterHeatDay = value;
    }


    /**
     * 发情次数
     *
     * @return
     */
    public String getHeatTimes() {
        return HeatTimes;
    }

    public void setHeatTimes(String value) {
        this.HeatTimes = value;
    }


    /**
     * 发情未输精次数
     *
     * @return
     */
    public String getNotInseminatedTimes() {
        return NotInseminatedTimes;
    }

    public void setNotInseminatedTimes(String value) {
        this.NotInseminatedTimes = value;
    }


    /**
     * 配次
     *
     * @return
     */
    public String getInscminationNumber1() {
        return InscminationNumber1;
    }

    public void setInscminationNumber1(String value) {
        this.InscminationNumber1 = value;
    }


    /**
     * 输精日期
     *
     * @return
     */
    public String getInsemDate() {
        return InsemDate;
    }

    public void setInsemDate(String value) {
        // AfterInsemDay, InscminationNumber and InscminationNumber1 keep their old values.
        this.InsemDate = value;
    }


    /**
     * 输精后天数
     *
     * @return
     */
    public String getAfterInsemDay() {
        return AfterInsemDay;
    }

    public void setAfterInsemDay(String value) {
        this.AfterInsemDay = value;
    }


    /**
     * 输精员
     *
     * @return
     */
    public String getInsemtor() {
        return Insemtor;
    }

    public void setInsemtor(String value) {
        this.Insemtor = value;
    }


    /**
     * 精液号
     *
     * @return
     */
    public String getSpermCode() {
        return SpermCode;
    }

    public void setSpermCode(String value) {
        this.SpermCode = value;
    }


    /**
     * 精液类型
     *
     * @return
     */
    public String getSpermType() {
        return SpermType;
    }

    public void setSpermType(String value) {
        this.SpermType = value;
    }


    /**
     * 预产期
     *
     * @return
     */
    public String getPlanCalvingDate() {
        return PlanCalvingDate;
    }

    public void setPlanCalvingDate(String value) {
        // BeforeCalvingDay is not recalculated from the new date.
        this.PlanCalvingDate = value;
    }


    /**
     * 距预产天数
     *
     * @return
     */
    public String getBeforeCalvingDay() {
        return BeforeCalvingDay;
    }

    public void setBeforeCalvingDay(String value) {
        this.BeforeCalvingDay = value;
    }


    /**
     * 流产日期
     *
     * @return
     */
    public String getAbortionDate() {
        return AbortionDate;
    }

    public void setAbortionDate(String value) {
        // AbortionTimes is not incremented, and AfterAbortionDay is not reset.
        this.AbortionDate = value;
    }


    /**
     * 流产时妊娠天数
     *
     * @return
     */
    public String getAbortionPregnancyDay() {
        return AbortionPregnancyDay;
    }

    public void setAbortionPregnancyDay(String value) {
        this.AbortionPregnancyDay = value;
    }


    /**
     * 流产后天数
     *
     * @return
     */
    public String getAfterAbortionDay() {
        return AfterAbortionDay;
    }

    public void setAfterAbortionDay(String value) {
        this.AfterAbortionDay = value;
    }


    /**
     * 流产后输精次数
     *
     * @return
     */
    public String getAfterAbortionInsemTimes() {
        return AfterAbortionInsemTimes;
    }

    public void setAfterAbortionInsemTimes(String value) {
        this.AfterAbortionInsemTimes = value;
    }


    /**
     * 第一次妊检日期
     *
     * @return
     */
    public String getPD1Date() {
        return PD1Date;
    }

    public void setPD1Date(String value) {
        this.PD1Date = value;
    }


    /**
     * 第一次妊检结果
     *
     * @return
     */
    public String getPD1Result() {
        return PD1Result;
    }

    public void setPD1Result(String value) {
        this.PD1Result = value;
    }


    /**
     * 第一次妊检后天数
     *
     * @return
     */
    public String getAfterPD1Day() {
        return AfterPD1Day;
    }

    public void setAfterPD1Day(String value) {
        this.AfterPD1Day = value;
    }


    /**
     * 第二次妊检日期
     *
     * @return
     */
    public String getPD2_Date() {
        return PD2_Date;
    }

    public void setPD2_Date(String value) {
        // The underscore in this setter's name mirrors the field; there is no setPD2Date alias.
        this.PD2_Date = value;
    }


    /**
     * 第二次妊检结果
     *
     * @return
     */
    public String getPD2_Result() {
        return PD2_Result;
    }

    public void setPD2_Result(String value) {
        this.PD2_Result = value;
    }


    /**
     * 流产次数
     *
     * @return
     */
    public String getAbortionTimes() {
        return AbortionTimes;
    }

    public void setAbortionTimes(String value) {
        this.AbortionTimes = value;
    }


    /**
     * 疾病日期
     *
     * @return
     */
    public String getDiseaseDate() {
        return DiseaseDate;
    }

    public void setDiseaseDate(String value) {
        // Overwrites the single stored disease date; DiseaseName and DiseaseVet are unchanged.
        this.DiseaseDate = value;
    }


    /**
     * 疾病名称
     *
     * @return
     */
    public String getDiseaseName() {
        return DiseaseName;
    }

    public void setDiseaseName(String value) {
        this.DiseaseName = value;
    }


    /**
     * 主诊兽医
     *
     * @return
     */
    public String getDiseaseVet() {
        return DiseaseVet;
    }

    public void setDiseaseVet(String value) {
        this.DiseaseVet = value;
    }


    /**
     * 评分日期
     *
     * @return
     */
    public String getScoreDate() {
        return ScoreDate;
    }

    public void setScoreDate(String value) {
        this.ScoreDate = value;
    }


    /**
     * 干奶评分
     *
     * @return
     */
    public String getDryScore() {
        return DryScore;
    }

    public void setDryScore(String value) {
        this.DryScore = value;
    }


    /**
     * 产犊评分
     *
     * @return
     */
    public String getCalvingScore() {
        return CalvingScore;
    }

    public void setCalvingScore(String value) {
        this.CalvingScore = value;
    }


    /**
     * 输精评分
     *
     * @return
     */
    public String getInsemScore() {
        return InsemScore;
    }

    public void setInsemScore(String value) {
        this.InsemScore = value;
    }


    /**
     * 200天评分
     *
     * @return
     */
    public String getTwoHundredDayScore() {
        return TwoHundredDayScore;
    }

    public void setTwoHundredDayScore(String value) {
        this.TwoHundredDayScore = value;
    }


    /**
     * 干奶前评分
     *
     * @return
     */
    public String getBeforeDryScore() {
        return BeforeDryScore;
    }

    public void setBeforeDryScore(String value) {
        this.BeforeDryScore = value;
    }


    /**
     * 激素注射日期
     *
     * @return
     */
    public String getHormoneDate() {
        return HormoneDate;
    }

    public void setHormoneDate(String value) {
        this.HormoneDate = value;
    }


    /**
     * 激素注射后天数
     *
     * @return
     */
    public String getHormoneDay() {
        return HormoneDay;
    }

    public void setHormoneDay(String value) {
        this.HormoneDay = value;
    }


    /**
     * 总后代数
     *
     * @return
     */
    public String getTotalProgenyCount() {
        return TotalProgenyCount;
    }

    public void setTotalProgenyCount(String value) {
        // Accepts any text, including a total smaller than the female and male counts combined.
        this.TotalProgenyCount = value;
    }


    /**
     * 母后代数
     *
     * @return
     */
    public String getFemaleProgenyCount() {
        return FemaleProgenyCount;
    }

    public void setFemaleProgenyCount(String value) {
        this.FemaleProgenyCount = value;
    }


    /**
     * 公后代数
     *
     * @return
     */
    public String getMaleProgenyCount() {
        return maleProgenyCount;
    }

    public void setMaleProgenyCount(String maleProgenyCount) {
        // The parameter shares the field's name, so this. is required. Without it, the assignment
        // would write the parameter to itself and the field would stay null.
        this.maleProgenyCount = maleProgenyCount;
    }


    /**
     * 初次产犊月龄
     *
     * @return
     */
    public String getFirstCalvingMonthAge() {
        return FirstCalvingMonthAge;
    }

    public void setFirstCalvingMonthAge(String value) {
        this.FirstCalvingMonthAge = value;
    }


    /**
     * 初次产犊日龄
     *
     * @return
     */
    public String getFirstCalvingDayAge() {
        return FirstCalvingDayAge;
    }

    public void setFirstCalvingDayAge(String value) {
        this.FirstCalvingDayAge = value;
    }


    /**
     * 初次配种月龄
     *
     * @return
     */
    public String getFirstInseminationMonthAge() {
        return FirstInseminationMonthAge;
    }

    public void setFirstInseminationMonthAge(String value) {
        this.FirstInseminationMonthAge = value;
    }


    /**
     * 转群次数
     *
     * @return
     */
    public String getTurnGroupCount() {
        return TurnGroupCount;
    }

    public void setTurnGroupCount(String value) {
        this.TurnGroupCount = value;
    }


    /**
     * 初次受孕月龄
     *
     * @return
     */
    public String getInsePregantMonthAge() {
        return InsePregantMonthAge;
    }

    public void setInsePregantMonthAge(String value) {
        this.InsePregantMonthAge = value;
    }


    /**
     * 初次配种天数
     *
     * @return
     */
    public String getFirstInseminationDays() {
        return FirstInseminationDays;
    }

    public void setFirstInseminationDays(String value) {
        this.FirstInseminationDays = value;
    }


    /**
     * 上一泌乳期间隔
     *
     * @return
     */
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
        // Changes only when called directly; no other setter updates it.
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

    public String getIsValid() {
        return IsValid;
    }

    public void setIsValid(String value) {
        // Stored as given, with no conversion to or from boolean.
        this.IsValid = value;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String value) {
        this.Msg = value;
    }


    /**
     * 标识
     *
     * @return
     */
    public String getMarkers() {
        return Markers;
    }

    public void setMarkers(String value) {
        this.Markers = value;
    }


    /**
     * 入场事件ID
     *
     * @return
     */
    public String getEntry_Id() {
        return Entry_Id;
    }

    public void setEntry_Id(String value) {
        this.Entry_Id = value;
    }


    /**
     * 干奶类型
     *
     * @return
     */
    public String getDryType() {
        return DryType;
    }

    public void setDryType(String value) {
        this.DryType = value;
    }


    /**
     * 是否克隆精液
     *
     * @return
     */
    public String getIsCloneSemen() {
        return IsCloneSemen;
    }

    public void setIsCloneSemen(String value) {
        this.IsCloneSemen = value;
    }


    /**
     * 是否性控精液
     *
     * @return
     */
    public String getIsSexedSemen() {
        return IsSexedSemen;
    }

    public void setIsSexedSemen(String value) {
        this.IsSexedSemen = value;
    }


    /**
     * 是否核心牛
     *
     * @return
     */
    public String getIsGoodCow() {
        return IsGoodCow;
    }

    public void setIsGoodCow(String value) {
        this.IsGoodCow = value;
    }


    /**
     * 最近事件时间
     *
     * @return
     */
    public String getLastEventDate() {
        return LastEventDate;
    }

    public void setLastEventDate(String value) {
        // Must be called explicitly; setting event dates elsewhere in the record does not refresh
        // it.
        this.LastEventDate = value;
    }


    /**
     * 断奶日期
     *
     * @return
     */
    public String getWeanDate() {
        return WeanDate;
    }

    public void setWeanDate(String value) {
        this.WeanDate = value;
    }


    /**
     * PDInsemination
     *
     * @return
     */
    public String getPDInsemination() {
        return PDInsemination;
    }

    public void setPDInsemination(String value) {
        this.PDInsemination = value;
    }


    /**
     * 发情间隔
     *
     * @return
     */
    public String getHeatSpan() {
        return HeatSpan;
    }

    public void setHeatSpan(String value) {
        this.HeatSpan = value;
    }


    /**
     * AfterMammitisDay
     *
     * @return
     */
    public String getAfterMammitisDay() {
        return AfterMammitisDay;
    }

    public void setAfterMammitisDay(String value) {
        this.AfterMammitisDay = value;
    }


    /**
     * NoInsemReason
     *
     * @return
     */
    public String getNoInsemReason() {
        return NoInsemReason;
    }

    public void setNoInsemReason(String value) {
        this.NoInsemReason = value;
    }


    /**
     * 挤奶日期
     *
     * @return
     */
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
        // Writes only this slot; the other five seasons are unaffected.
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


    /**
     * 日产奶量
     *
     * @return
     */
    public String getDayYield() {
        return DayYield;
    }

    public void setDayYield(String value) {
        // ExitDayYield is not updated from this value.
        this.DayYield = value;
    }

    public String getExitDayYield() {
        return ExitDayYield;
    }

    public void setExitDayYield(String value) {
        this.ExitDayYield = value;
    }


    /**
     * 淘汰日期
     *
     * @return
     */
    public String getExitDate() {
        return ExitDate;
    }

    public void setExitDate(String value) {
        // IsOnFarm and Status keep their values when an exit date is recorded.
        this.ExitDate = value;
    }

    public String getExitType1() {
        return ExitType1;
    }

    public void setExitType1(String value) {
        // ExitType is not changed by this setter, and ExitType1 is not changed by the ExitType
        // setter.
        this.ExitType1 = value;
    }


    /**
     * 淘汰类型
     *
     * @return
     */
    public String getExitType() {
        return ExitType;
    }

    public void setExitType(String value) {
        this.ExitType = value;
    }


    /**
     * 淘汰原因
     *
     * @return
     */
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


    /**
     * EXIT_APPROVED_BY
     *
     * @return
     */
    public String getExitApprovedBy() {
        return ExitApprovedBy;
    }

    public void setExitApprovedBy(String value) {
        this.ExitApprovedBy = value;
    }


    /**
     * EXIT_DEAL_MANNER
     *
     * @return
     */
    public String getExitDealManner() {
        return ExitDealManner;
    }

    public void setExitDealManner(String value) {
        this.ExitDealManner = value;
    }


    /**
     * 去向
     *
     * @return
     */
    public String getExitDestination() {
        return ExitDestination;
    }

    public void setExitDestination(String value) {
        this.ExitDestination = value;
    }


    /**
     * 操作员
     *
     * @return
     */
    public String getExitOperator() {
        return ExitOperator;
    }

    public void setExitOperator(String value) {
        this.ExitOperator = value;
    }


    /**
     * 妊检结果
     *
     * @return
     */
    public String getPDResult() {
        return PDResult;
    }

    public void setPDResult(String value) {
        this.PDResult = value;
    }


    /**
     * 单价
     *
     * @return
     */
    public String getExitPrice() {
        return ExitPrice;
    }

    public void setExitPrice(String value) {
        // No numeric check is made, so "abc" is stored just as "12.5" would be.
        this.ExitPrice = value;
    }


    /**
     * 淘汰时体重
     *
     * @return
     */
    public String getExitWeight() {
        return ExitWeight;
    }

    public void setExitWeight(String value) {
        this.ExitWeight = value;
    }


    /**
     * 运输车辆号
     *
     * @return
     */
    public String getExitTruckNum() {
        return ExitTruckNum;
    }

    public void setExitTruckNum(String value) {
        this.ExitTruckNum = value;
    }


    /**
     * 兽医
     *
     * @return
     */
    public String getVeterinarian() {
        return Veterinarian;
    }

    public void setVeterinarian(String value) {
        this.Veterinarian = value;
    }


    /**
     * 检疫证编码
     *
     * @return
     */
    public String getQuarantineLicense() {
        return QuarantineLicense;
    }

    public void setQuarantineLicense(String value) {
        this.QuarantineLicense = value;
    }


    /**
     * 死淘数量
     *
     * @return
     */
    public String getDeadteadAmount() {
        return DeadteadAmount;
    }

    public void setDeadteadAmount(String value) {
        this.DeadteadAmount = value;
    }


    /**
     * 死淘地点
     *
     * @return
     */
    public String getDeadteadLocation() {
        return DeadteadLocation;
    }

    public void setDeadteadLocation(String value) {
        this.DeadteadLocation = value;
    }


    /**
     * 产犊类型
     *
     * @return
     */
    public String getCalvingType() {
        return CalvingType;
    }

    public void setCalvingType(String value) {
        this.CalvingType = value;
    }


    /**
     * 上次产犊时间
     *
     * @return
     */
    public String getLastCalvingDate() {
        return LastCalvingDate;
    }

    public void setLastCalvingDate(String value) {
        this.LastCalvingDate = value;
    }


    /**
     * 产犊间隔
     *
     * @return
     */
    public String getLactationSpan() {
        return LactationSpan;
    }

    public void setLactationSpan(String value) {
        this.LactationSpan = value;
    }


    /**
     * Xp照片数
     *
     * @return
     */
    public String getXpPhotoCount() {
        return XpPhotoCount;
    }

    public void setXpPhotoCount(String value) {
        this.XpPhotoCount = value;
    }


    /**
     * 全部照片数
     *
     * @return
     */
    public String getAllPhotoCount() {
        return AllPhotoCount;
    }

    public void setAllPhotoCount(String value) {
        this.AllPhotoCount = value;
    }


    /**
     * 左前乳头
     *
     * @return
     */
    public String getDeadteat_LH() {
        return Deadteat_LH;
    }

    public void setDeadteat_LH(String value) {
        // The other three Deadteat fields are unchanged.
        this.Deadteat_LH = value;
    }


    /**
     * 右前乳头
     *
     * @return
     */
    public String getDeadteat_RH() {
        return Deadteat_RH;
    }

    public void setDeadteat_RH(String value) {
        this.Deadteat_RH = value;
    }


    /**
     * 左后乳头
     *
     * @return
     */
    public String getDeadteat_LB() {
        return Deadteat_LB;
    }

    public void setDeadteat_LB(String value) {
        this.Deadteat_LB = value;
    }


    /**
     * 右后乳头
     *
     * @return
     */
    public String getDeadteat_RB() {
        return Deadteat_RB;
    }

    public void setDeadteat_RB(String value) {
        this.Deadteat_RB = value;
    }


    /**
     * 产奶第1天
     *
     * @return
     */
    public String getThe1stDayYield() {
        return the1stDayYield;
    }

    public void setThe1stDayYield(String the1stDayYield) {
        // Days two to five are unaffected. Since the days are separate fields rather than an
        // array, a further day would need its own field, accessors and toString entry.
        this.the1stDayYield = the1stDayYield;
    }


    /**
     * 产奶第2天
     *
     * @return
     */
    public String getThe2ndDayYield() {
        return the2ndDayYield;
    }

    public void setThe2ndDayYield(String the2ndDayYield) {
        this.the2ndDayYield = the2ndDayYield;
    }


    /**
     * 产奶第3天
     *
     * @return
     */
    public String getThe3rdDayYield() {
        return the3rdDayYield;
    }

    public void setThe3rdDayYield(String the3rdDayYield) {
        this.the3rdDayYield = the3rdDayYield;
    }


    /**
     * 产奶第4天
     *
     * @return
     */
    public String getThe4thDayYield() {
        return the4thDayYield;
    }

    public void setThe4thDayYield(String the4thDayYield) {
        this.the4thDayYield = the4thDayYield;
    }


    /**
     * 产奶第5天
     *
     * @return
     */
    public String getThe5thDayYield() {
        return the5thDayYield;
    }

    public void setThe5thDayYield(String the5thDayYield) {
        this.the5thDayYield = the5thDayYield;
    }


    /**
     * 第二次妊检配次
     */
    public String getPD2Number() {
        // Returns null until setPD2Number is called.
        return PD2Number;
    }

    public void setPD2Number(String value) {
        this.PD2Number = value;
    }

    /**
     * Makes the compiler check that this overrides Object.toString, so a misspelt signature fails
     * the build instead of adding an unrelated method.
     */
    @Override
    public String toString() {
        // Concatenates each text field as Name='value' in declaration order, separated by ", " and
        // wrapped in CalfSingle{...}. String concatenation turns a null field into the text null.
        // With only Cow_Id set to "A1", the output begins CalfSingle{Cow_Id='A1',
        // Company_Id='null', so a stored literal "null" cannot be told apart from an unset field.
        // Values are inserted without escaping, so a quote inside a remark appears unchanged. A
        // newly added field is not printed until it is added here by hand.
        return "CalfSingle{" +
                "Cow_Id='" + Cow_Id + '\'' +
                ", Company_Id='" + Company_Id + '\'' +
                ", Company_Code='" + Company_Code + '\'' +
                ", Company_Name='" + Company_Name + '\'' +
                ", Farm_Id='" + Farm_Id + '\'' +
                ", Farm_Code='" + Farm_Code + '\'' +
                ", Farm_Name='" + Farm_Name + '\'' +
                ", Dept_Id='" + Dept_Id + '\'' +
                ", Dept_Name='" + Dept_Name + '\'' +
                ", EntryType='" + EntryType + '\'' +
                ", EntrySource='" + EntrySource + '\'' +
                ", EntryDate='" + EntryDate + '\'' +
                ", EarNum='" + EarNum + '\'' +
                ", EarNumImmuine='" + EarNumImmuine + '\'' +
                ", EarNumRFID='" + EarNumRFID + '\'' +
                ", Gender='" + Gender + '\'' +
                ", Pedometer='" + Pedometer + '\'' +
                ", RegID='" + RegID + '\'' +
                ", RegDate='" + RegDate + '\'' +
                ", BirthDate='" + BirthDate + '\'' +
                ", BirthWeight='" + BirthWeight + '\'' +
                ", Color='" + Color + '\'' +
                ", Group_Id='" + Group_Id + '\'' +
                ", Group_Code='" + Group_Code + '\'' +
                ", Group_Name='" + Group_Name + '\'' +
                ", Group_Type='" + Group_Type + '\'' +
                ", Breed='" + Breed + '\'' +
                ", SireCow_Id='" + SireCow_Id + '\'' +
                ", SireEarNum='" + SireEarNum + '\'' +
                ", DamCow_Id='" + DamCow_Id + '\'' +
                ", DamEarNum='" + DamEarNum + '\'' +
                ", Remark1='" + Remark1 + '\'' +
                ", Remark2='" + Remark2 + '\'' +
                ", Remark3='" + Remark3 + '\'' +
                ", Remark4='" + Remark4 + '\'' +
                ", Remark5='" + Remark5 + '\'' +
                ", Status='" + Status + '\'' +
                ", Reamrk='" + Reamrk + '\'' +
                ", MonthAge='" + MonthAge + '\'' +
                ", DayAge='" + DayAge + '\'' +
                ", YearAge='" + YearAge + '\'' +
                ", MilkingStatus='" + MilkingStatus + '\'' +
                ", LactationStage='" + LactationStage + '\'' +
                ", FertilityStatus='" + FertilityStatus + '\'' +
                ", GrowStatus='" + GrowStatus + '\'' +
                ", CowType='" + CowType + '\'' +
                ", LactationNumber='" + LactationNumber + '\'' +
                ", InscminationNumber='" + InscminationNumber + '\'' +
                ", IsForbid='" + IsForbid + '\'' +
                ", ForbidReason='" + ForbidReason + '\'' +
                ", IsClose='" + IsClose + '\'' +
                ", HealthStatus='" + HealthStatus + '\'' +
                ", IsOnFarm='" + IsOnFarm + '\'' +
                ", CalvingDate='" + CalvingDate + '\'' +
                ", OffspringAmount='" + OffspringAmount + '\'' +
                ", CalvingEase='" + CalvingEase + '\'' +
                ", AfterCalvingDay='" + AfterCalvingDay + '\'' +
                ", MilkDay='" + MilkDay + '\'' +
                ", PregantDays='" + PregantDays + '\'' +
                ", PlanDryDate='" + PlanDryDate + '\'' +
                ", BeforeDryDay='" + BeforeDryDay + '\'' +
                ", DryDate='" + DryDate + '\'' +
                ", DryDays='" + DryDays + '\'' +
                ", HeatDate='" + HeatDate + '\'' +
                ", AfterHeatDay='" + AfterHeatDay + '\'' +
                ", HeatTimes='" + HeatTimes + '\'' +
                ", NotInseminatedTimes='" + NotInseminatedTimes + '\'' +
                ", InscminationNumber1='" + InscminationNumber1 + '\'' +
                ", InsemDate='" + InsemDate + '\'' +
                ", AfterInsemDay='" + AfterInsemDay + '\'' +
                ", Insemtor='" + Insemtor + '\'' +
                ", SpermCode='" + SpermCode + '\'' +
                ", SpermType='" + SpermType + '\'' +
                ", PlanCalvingDate='" + PlanCalvingDate + '\'' +
                ", BeforeCalvingDay='" + BeforeCalvingDay + '\'' +
                ", AbortionDate='" + AbortionDate + '\'' +
                ", AbortionPregnancyDay='" + AbortionPregnancyDay + '\'' +
                ", AfterAbortionDay='" + AfterAbortionDay + '\'' +
                ", AfterAbortionInsemTimes='" + AfterAbortionInsemTimes + '\'' +
                ", PD1Date='" + PD1Date + '\'' +
                ", PD1Result='" + PD1Result + '\'' +
                ", AfterPD1Day='" + AfterPD1Day + '\'' +
                ", PD2_Date='" + PD2_Date + '\'' +
                ", PD2_Result='" + PD2_Result + '\'' +
                ", AbortionTimes='" + AbortionTimes + '\'' +
                ", DiseaseDate='" + DiseaseDate + '\'' +
                ", DiseaseName='" + DiseaseName + '\'' +
                ", DiseaseVet='" + DiseaseVet + '\'' +
                ", ScoreDate='" + ScoreDate + '\'' +
                ", DryScore='" + DryScore + '\'' +
                ", CalvingScore='" + CalvingScore + '\'' +
                ", InsemScore='" + InsemScore + '\'' +
                ", TwoHundredDayScore='" + TwoHundredDayScore + '\'' +
                ", BeforeDryScore='" + BeforeDryScore + '\'' +
                ", HormoneDate='" + HormoneDate + '\'' +
                ", HormoneDay='" + HormoneDay + '\'' +
                ", TotalProgenyCount='" + TotalProgenyCount + '\'' +
                ", FemaleProgenyCount='" + FemaleProgenyCount + '\'' +
                ", maleProgenyCount='" + maleProgenyCount + '\'' +
                ", FirstCalvingMonthAge='" + FirstCalvingMonthAge + '\'' +
                ", FirstCalvingDayAge='" + FirstCalvingDayAge + '\'' +
                ", FirstInseminationMonthAge='" + FirstInseminationMonthAge + '\'' +
                ", TurnGroupCount='" + TurnGroupCount + '\'' +
                ", InsePregantMonthAge='" + InsePregantMonthAge + '\'' +
                ", FirstInseminationDays='" + FirstInseminationDays + '\'' +
                ", PreLactationSpan='" + PreLactationSpan + '\'' +
                ", Creator='" + Creator + '\'' +
                ", CreateDate='" + CreateDate + '\'' +
                ", Modifier='" + Modifier + '\'' +
                ", ModifyDate='" + ModifyDate + '\'' +
                ", DeleteBy='" + DeleteBy + '\'' +
                ", Enable='" + Enable + '\'' +
                ", IsValid='" + IsValid + '\'' +
                ", Msg='" + Msg + '\'' +
                ", Markers='" + Markers + '\'' +
                ", Entry_Id='" + Entry_Id + '\'' +
                ", DryType='" + DryType + '\'' +
                ", IsCloneSemen='" + IsCloneSemen + '\'' +
                ", IsSexedSemen='" + IsSexedSemen + '\'' +
                ", IsGoodCow='" + IsGoodCow + '\'' +
                ", LastEventDate='" + LastEventDate + '\'' +
                ", WeanDate='" + WeanDate + '\'' +
                ", PDInsemination='" + PDInsemination + '\'' +
                ", HeatSpan='" + HeatSpan + '\'' +
                ", AfterMammitisDay='" + AfterMammitisDay + '\'' +
                ", NoInsemReason='" + NoInsemReason + '\'' +
                ", MilkDate='" + MilkDate + '\'' +
                ", Season1='" + Season1 + '\'' +
                ", Season2='" + Season2 + '\'' +
                ", Season3='" + Season3 + '\'' +
                ", Season4='" + Season4 + '\'' +
                ", Season5='" + Season5 + '\'' +
                ", Season6='" + Season6 + '\'' +
                ", DayYield='" + DayYield + '\'' +
                ", ExitDayYield='" + ExitDayYield + '\'' +
                ", ExitDate='" + ExitDate + '\'' +
                ", ExitType1='" + ExitType1 + '\'' +
                ", ExitType='" + ExitType + '\'' +
                ", ExitReason='" + ExitReason + '\'' +
                ", ExitReasonDetail='" + ExitReasonDetail + '\'' +
                ", ExitApprovedBy='" + ExitApprovedBy + '\'' +
                ", ExitDealManner='" + ExitDealManner + '\'' +
                ", ExitDestination='" + ExitDestination + '\'' +
                ", ExitOperator='" + ExitOperator + '\'' +
                ", PDResult='" + PDResult + '\'' +
                ", ExitPrice='" + ExitPrice + '\'' +
                ", ExitWeight='" + ExitWeight + '\'' +
                ", ExitTruckNum='" + ExitTruckNum + '\'' +
                ", Veterinarian='" + Veterinarian + '\'' +
                ", QuarantineLicense='" + QuarantineLicense + '\'' +
                ", DeadteadAmount='" + DeadteadAmount + '\'' +
                ", DeadteadLocation='" + DeadteadLocation + '\'' +
                ", CalvingType='" + CalvingType + '\'' +
                ", LastCalvingDate='" + LastCalvingDate + '\'' +
                ", LactationSpan='" + LactationSpan + '\'' +
                ", XpPhotoCount='" + XpPhotoCount + '\'' +
                ", AllPhotoCount='" + AllPhotoCount + '\'' +
                ", Deadteat_LH='" + Deadteat_LH + '\'' +
                ", Deadteat_RH='" + Deadteat_RH + '\'' +
                ", Deadteat_LB='" + Deadteat_LB + '\'' +
                ", Deadteat_RB='" + Deadteat_RB + '\'' +
                ", the1stDayYield='" + the1stDayYield + '\'' +
                ", the2ndDayYield='" + the2ndDayYield + '\'' +
                ", the3rdDayYield='" + the3rdDayYield + '\'' +
                ", the4thDayYield='" + the4thDayYield + '\'' +
                ", the5thDayYield='" + the5thDayYield + '\'' +
                ", PD2Number='" + PD2Number + '\'' +
                '}';
    }
}
