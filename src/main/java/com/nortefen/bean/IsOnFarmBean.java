/*
 * Holds one cow's record as a flat set of String fields covering company, farm and group
 * placement, identity and pedigree, reproduction, health, scoring, exit details and audit data,
 * with one get/set pair per field. No method reads or writes more than its own field, so nothing
 * is computed, validated or kept consistent between related fields. Callers fill and interpret
 * every value as text, including those the field comments describe as dates, counts or flags. An
 * instance starts with every field null through the implicit no-arg constructor and stays mutable
 * with no synchronization. Because equals and hashCode are not overridden, two beans holding
 * identical values still compare unequal and cannot serve as content-based map keys.
 */
package com.nortefen.bean;

/// <summary>
/// 在场牛只
/// </summary>
public class IsOnFarmBean
{
	/**
	* 表Id
	*/
	private String Cow_Id;
	/**
	* 集团Id
	*/
	private String Company_Id;
	/**
	* 集团编码
	*/
	private String Company_Code;
	/**
	* 集团名称
	*/
	private String Company_Name;
	/**
	* 场Id
	*/
	private String Farm_Id;
	/**
	* 场编码
	*/
	private String Farm_Code;
	/**
	* 场名称
	*/
	private String Farm_Name;
	/**
	* 养殖小区Id
	*/
	private String Dept_Id;
	/**
	* 养殖小区名称
	*/
	private String Dept_Name;
	/**
	* 记录类型
	*/
	private String EntryType;
	/**
	* 来源方式
	*/
	private String EntrySource;
	/**
	* 入场日期
	*/
	private String EntryDate;
	/**
	* 耳号
	*/
	private String EarNum;
	/**
	* 防伪耳标
	*/
	private String EarNumImmuine;
	/**
	* RFID耳标号
	*/
	private String EarNumRFID;
	/**
	* 牛的性别
	*/
	private String Gender;
	/**
	* 是否有计步器
	*/
	private String Pedometer;
	/**
	* 系统配号，与系谱牛档案的RegID相同
	*/
	private String RegID;
	/**
	* 登记日期
	*/
	private String RegDate;
	/**
	* 出生日期
	*/
	private String BirthDate;
	/**
	* 出生体重
	*/
	private String BirthWeight;
	/**
	* 毛色
	*/
	private String Color;
	/**
	* 小组Id
	*/
	private String Group_Id;
	/**
	* 小组码
	*/
	private String Group_Code;
	/**
	* 小组名称
	*/
	private String Group_Name;
	/**
	* 小组类型
	*/
	private String Group_Type;
	/**
	* 品种
	*/
	private String Breed;
	/**
	* 父亲Id，与系谱牛档案的RegID相同
	*/
	private String SireCow_Id;
	/**
	* 父亲耳号
	*/
	private String SireEarNum;
	/**
	* 母亲Id，与系谱牛档案的RegID相同
	*/
	private String DamCow_Id;
	/**
	* 母亲耳号
	*/
	private String DamEarNum;
	/**
	* 备用1
	*/
	private String Remark1;
	/**
	* 备用2
	*/
	private String Remark2;
	/**
	* 备用3
	*/
	private String Remark3;
	/**
	* 备用4
	*/
	private String Remark4;
	/**
	* 备用5
	*/
	private String Remark5;
	/**
	* 牛的状态
	*/
	private String Status;
	/**
	* 说明
	*/
	private String Reamrk;
	/**
	* 月龄
	*/
	private String MonthAge;
	/**
	* 日龄
	*/
	private String DayAge;
	/**
	* 年龄
	*/
	private String YearAge;
	/**
	* 泌乳状态
	*/
	private String MilkingStatus;
	/**
	* 泌乳阶段
	*/
	private String LactationStage;
	/**
	* 繁殖状态
	*/
	private String FertilityStatus;
	/**
	* 生长状态
	*/
	private String GrowStatus;
	/**
	* 牛只类别
	*/
	private String CowType;
	/**
	* 胎次
	*/
	private String LactationNumber;
	/**
	* 配种次数
	*/
	private String InscminationNumber;
	/**
	* 是否禁配
	*/
	private String IsForbid;
	/**
	* 禁配原因
	*/
	private String ForbidReason;
	/**
	* 是否淘汰
	*/
	private String IsClose;
	/**
	* 健康状态
	*/
	private String HealthStatus;
	/**
	* 是否在场
	*/
	private String IsOnFarm;
	/**
	* 分娩日期
	*/
	private String CalvingDate;
	/**
	* 产仔数
	*/
	private String OffspringAmount;
	/**
	* 分娩难易度
	*/
	private String CalvingEase;
	/**
	* 产后天数（DIM）
	*/
	private String AfterCalvingDay;
	/**
	* 产奶天数
	*/
	private String MilkDay;
	/**
	* 怀孕天数
	*/
	private String PregantDays;
	/**
	* 预计干奶日期
	*/
	private String PlanDryDate;
	/**
	* 距干奶天数（空怀时，显示为空）
	*/
	private String BeforeDryDay;
	/**
	* 干奶日期
	*/
	private String DryDate;
	/**
	* 干奶天数
	*/
	private String DryDays;
	/**
	* 上次发情日期
	*/
	private String HeatDate;
	/**
	* 上次发情后天数
	*/
	private String AfterHeatDay;
	/**
	* 发情次数
	*/
	private String HeatTimes;
	/**
	* 未参配次数
	*/
	private String NotInseminatedTimes;
	/**
	* 参配次数
	*/
	private String InscminationNumber1;
	/**
	* 上次配种日期
	*/
	private String InsemDate;
	/**
	* 上次配种后天数
	*/
	private String AfterInsemDay;
	/**
	* 配种员
	*/
	private String Insemtor;
	/**
	* 公牛耳号
	*/
	private String SpermCode;
	/**
	* 精液类型：常规冻精，性控冻精，性控液态柔等
	*/
	private String SpermType;
	/**
	* 预计分娩日期
	*/
	private String PlanCalvingDate;
	/**
	* 距分娩天数
	*/
	private String BeforeCalvingDay;
	/**
	* 流产日期
	*/
	private String AbortionDate;
	/**
	* 流产后怀孕天数
	*/
	private String AbortionPregnancyDay;
	/**
	* 流产后天数
	*/
	private String AfterAbortionDay;
	/**
	* 流产后配种次数
	*/
	private String AfterAbortionInsemTimes;
	/**
	* 查孕日期
	*/
	private String PD1Date;
	/**
	* 查孕结果
	*/
	private String PD1Result;
	/**
	* 查孕后天数（距查孕时间间隔天数）
	*/
	private String AfterPD1Day;
	/**
	* 复检日期
	*/
	private String PD2_Date;
	/**
	* 复检结果
	*/
	private String PD2_Result;
	/**
	* 流产次数
	*/
	private String AbortionTimes;
	/**
	* 患病日期
	*/
	private String DiseaseDate;
	/**
	* 疾病名称
	*/
	private String DiseaseName;
	/**
	* 治疗兽医
	*/
	private String DiseaseVet;
	/**
	* 评分日期
	*/
	private String ScoreDate;
	/**
	* 干奶评分
	*/
	private String DryScore;
	/**
	* 分娩评分
	*/
	private String CalvingScore;
	/**
	* 配种评分
	*/
	private String InsemScore;
	/**
	* 200天评分
	*/
	private String TwoHundredDayScore;
	/**
	* 干奶前评分
	*/
	private String BeforeDryScore;
	/**
	* 促孕激素使用日期
	*/
	private String HormoneDate;
	/**
	* 促孕激素使用距今天数
	*/
	private String HormoneDay;
	/**
	* 存活后代数
	*/
	private String TotalProgenyCount;
	/**
	* 母后代数
	*/
	private String FemaleProgenyCount;
	/**
	* 公后代数
	*/
	private String maleProgenyCount;
	/**
	* 1胎分娩月龄
	*/
	private String FirstCalvingMonthAge;
	/**
	* 1胎分娩日龄
	*/
	private String FirstCalvingDayAge;
	/**
	* 1胎配种月龄
	*/
	private String FirstInseminationMonthAge;
	/**
	* 转群次数
	*/
	private String TurnGroupCount;
	/**
	* 1胎怀孕月龄
	*/
	private String InsePregantMonthAge;
	/**
	* 1胎怀孕配种天数
	*/
	private String FirstInseminationDays;
	/**
	* 分娩前泌乳时长
	*/
	private String PreLactationSpan;
	/**
	* 创建人
	*/
	private String Creator;
	/**
	* 创建时间
	*/
	private String CreateDate;
	/**
	* 修改人
	*/
	private String Modifier;
	/**
	* 修改时间
	*/
	private String ModifyDate;
	/**
	* 删除人
	*/
	private String DeleteBy;
	/**
	* 启用
	*/
	private String Enable;
	/**
	* 有效
	*/
	private String IsValid;
	/**
	 * Like every other field, this is a plain String that only setMsg writes and only getMsg
	 * reads, so it stays null on a new instance until a caller sets it.
	 */
	private String Msg;
	/**
	* 标签Id
	*/
	private String Markers;

	/**
	* 入场记录Id
	*/
	private String Entry_Id;
	/**
	* 干奶方式
	*/
	private String DryType;
	/**
	* 是否使用克隆精液
	*/
	private String IsCloneSemen;
	/**
	* 是否使用性控精液
	*/
	private String IsSexedSemen;
	/**
	* 是否生成优良牛档案
	*/
	private String IsGoodCow;
	/**
	* 上次事件日期
	*/
	private String LastEventDate;
	/**
	* 预计断奶日期
	*/
	private String WeanDate;
	/**
	* 胚胎数
	*/
	private String PDInsemination;
	/**
	* 发情周期
	*/
	private String HeatSpan;
	/**
	* 末次乳房炎后天数
	*/
	private String AfterMammitisDay;
	/**
	* 不适配原因
	*/
	private String NoInsemReason;
	/**
	* 采奶日期
	*/
	private String MilkDate;
	/**
	* 夏季干奶副群（乳房炎）
	*/
	private String Season1;
	/**
	* 夏季干奶副群（体细胞）
	*/
	private String Season2;
	/**
	* 夏季干奶副群（繁殖）
	*/
	private String Season3;
	/**
	* 夏季干奶副群（健康）
	*/
	private String Season4;
	/**
	* 冬季干奶副群（体细胞）
	*/
	private String Season5;
	/**
	* 冬季干奶副群（其他）
	*/
	private String Season6;
	/**
	* 当前奶量（松解）
	*/
	private String DayYield;
	/**
	* 离场当日奶量
	*/
	private String ExitDayYield;
	/**
	* 离场日期
	*/
	private String ExitDate;
	/**
	* 离场类别1
	*/
	private String ExitType1;
	/**
	* 离场类型：死、泌乳、活流、与住场牛号
	*/
	private String ExitType;
	/**
	* 离场原因
	*/
	private String ExitReason;
	/**
	* 离场原因详细
	*/
	private String ExitReasonDetail;
	/**
	* 呈报人 或负责人
	*/
	private String ExitApprovedBy;
	/**
	* 死亡原因 或 处置方式
	*/
	private String ExitDealManner;
	/**
	* 目的地
	*/
	private String ExitDestination;
	/**
	* 离场操作人
	*/
	private String ExitOperator;
	/**
	* 妊检结果
	*/
	private String PDResult;
	/**
	* 离场价格
	*/
	private String ExitPrice;
	/**
	* 离场体重
	*/
	private String ExitWeight;
	/**
	* 离场车牌号
	*/
	private String ExitTruckNum;
	/**
	* 兽医师
	*/
	private String Veterinarian;
	/**
	* 检疫部 检疫证
	*/
	private String QuarantineLicense;
	/**
	* 同时淘汰的乳头数
	*/
	private String DeadteadAmount;
	/**
	* 乳头位置
	*/
	private String DeadteadLocation;
	/**
	* 分娩顺产/难产
	*/
	private String CalvingType;
	/**
	* 末次分娩日期
	*/
	private String LastCalvingDate;
	/**
	* 泌乳时长
	*/
	private String LactationSpan;
	/**
	* 当天拍摄照片数量
	*/
	private String XpPhotoCount;
	/**
	* 当天拍摄照片总数
	*/
	private String AllPhotoCount;
	/**
	* 左前是否缺乳头
	*/
	private String Deadteat_LH;
	/**
	* 右前是否缺乳头
	*/
	private String Deadteat_RH;
	/**
	* 左后是否缺乳头
	*/
	private String Deadteat_LB;
	/**
	* 右后是否缺乳头
	*/
	private String Deadteat_RB;

	/**
	 * These five fields start with a lowercase letter, unlike most of their siblings, yet their
	 * accessors are still named getThe1stDayYield and so on. A caller must use those exact
	 * accessor names.
	 */
	private String the1stDayYield;

	private String the2ndDayYield;

	private String the3rdDayYield;

	private String the4thDayYield;

	private String the5thDayYield;

	/**
	 * This field is separate from PD2_Date and PD2_Result and has no underscore, so its accessors
	 * are getPD2Number and setPD2Number rather than following the PD2_ pattern.
	 */
	private String PD2Number;

	/**
	 * Each getter in this class returns its field exactly as last stored, with no default,
	 * trimming or copying. It returns null until the matching setter has run, so callers must
	 * handle null for every field.
	 */
	public String getCow_Id()
	{
		return Cow_Id;
	}
	/**
	 * Each setter stores the given reference without any check, so null, an empty string or any
	 * text is accepted and later returned unchanged by the matching getter.
	 */
	public void setCow_Id(String value)
	{
		Cow_Id = value;
	}
	/**
	 * The Id, Code and Name of the company are three independent fields. Setting Company_Id leaves
	 * Company_Code and Company_Name as they were, so a caller that changes one must set the other
	 * two itself to keep them matching.
	 */
	public String getCompany_Id()
	{
		return Company_Id;
	}
	public void setCompany_Id(String value)
	{
		Company_Id = value;
	}
	public String getCompany_Code()
	{
		return Company_Code;
	}
	public void setCompany_Code(String value)
	{
		Company_Code = value;
	}
	public String getCompany_Name()
	{
		return Company_Name;
	}
	public void setCompany_Name(String value)
	{
		Company_Name = value;
	}
	/**
	 * Nothing ties Farm_Id to Company_Id. A farm id from one company can sit beside the id of
	 * another, because neither setter looks at the other field.
	 */
	public String getFarm_Id()
	{
		return Farm_Id;
	}
	public void setFarm_Id(String value)
	{
		Farm_Id = value;
	}
	public String getFarm_Code()
	{
		return Farm_Code;
	}
	public void setFarm_Code(String value)
	{
		Farm_Code = value;
	}
	public String getFarm_Name()
	{
		return Farm_Name;
	}
	public void setFarm_Name(String value)
	{
		Farm_Name = value;
	}
	/**
	 * Unlike company and farm, the breeding area has only an Id and a Name with no code field.
	 * Updating Dept_Id alone leaves the old Dept_Name in place.
	 */
	public String getDept_Id()
	{
		return Dept_Id;
	}
	public void setDept_Id(String value)
	{
		Dept_Id = value;
	}
	public String getDept_Name()
	{
		return Dept_Name;
	}
	public void setDept_Name(String value)
	{
		Dept_Name = value;
	}
	public String getEntryType()
	{
		return EntryType;
	}
	public void setEntryType(String value)
	{
		EntryType = value;
	}
	public String getEntrySource()
	{
		return EntrySource;
	}
	public void setEntrySource(String value)
	{
		EntrySource = value;
	}
	/**
	 * Dates are stored as whatever text the caller gives, with no format enforced. Ordering
	 * records by comparing these strings only works if every writer uses the same fixed-width
	 * pattern; mixed widths sort wrongly as text.
	 */
	public String getEntryDate()
	{
		return EntryDate;
	}
	public void setEntryDate(String value)
	{
		EntryDate = value;
	}
	/**
	 * EarNum, EarNumImmuine and EarNumRFID are three separate identifiers, and no setter checks
	 * that they belong to the same animal or are unique across beans.
	 */
	public String getEarNum()
	{
		return EarNum;
	}
	public void setEarNum(String value)
	{
		EarNum = value;
	}
	public String getEarNumImmuine()
	{
		return EarNumImmuine;
	}
	public void setEarNumImmuine(String value)
	{
		EarNumImmuine = value;
	}
	public String getEarNumRFID()
	{
		return EarNumRFID;
	}
	public void setEarNumRFID(String value)
	{
		EarNumRFID = value;
	}
	public String getGender()
	{
		return Gender;
	}
	public void setGender(String value)
	{
		Gender = value;
	}
	public String getPedometer()
	{
		return Pedometer;
	}
	public void setPedometer(String value)
	{
		Pedometer = value;
	}
	/**
	 * Setting RegID does not touch SireCow_Id or DamCow_Id, even though the field comments
	 * describe all three as sharing the pedigree RegID scheme.
	 */
	public String getRegID()
	{
		return RegID;
	}
	public void setRegID(String value)
	{
		RegID = value;
	}
	public String getRegDate()
	{
		return RegDate;
	}
	public void setRegDate(String value)
	{
		RegDate = value;
	}
	public String getBirthDate()
	{
		return BirthDate;
	}
	public void setBirthDate(String value)
	{
		BirthDate = value;
	}
	/**
	 * Numeric values such as this weight are kept as text, so callers must parse them.
	 * Double.parseDouble on an empty string or null throws, so a blank value needs a check before
	 * parsing.
	 */
	public String getBirthWeight()
	{
		return BirthWeight;
	}
	public void setBirthWeight(String value)
	{
		BirthWeight = value;
	}
	public String getColor()
	{
		return Color;
	}
	public void setColor(String value)
	{
		Color = value;
	}
	public String getGroup_Id()
	{
		return Group_Id;
	}
	public void setGroup_Id(String value)
	{
		Group_Id = value;
	}
	public String getGroup_Code()
	{
		return Group_Code;
	}
	public void setGroup_Code(String value)
	{
		Group_Code = value;
	}
	public String getGroup_Name()
	{
		return Group_Name;
	}
	public void setGroup_Name(String value)
	{
		Group_Name = value;
	}
	public String getGroup_Type()
	{
		return Group_Type;
	}
	public void setGroup_Type(String value)
	{
		Group_Type = value;
	}
	public String getBreed()
	{
		return Breed;
	}
	public void setBreed(String value)
	{
		Breed = value;
	}
	/**
	 * Each parent has an id field and an ear-number field set independently. Changing SireCow_Id
	 * leaves SireEarNum pointing at whatever was stored before.
	 */
	public String getSireCow_Id()
	{
		return SireCow_Id;
	}
	public void setSireCow_Id(String value)
	{
		SireCow_Id = value;
	}
	public String getSireEarNum()
	{
		return SireEarNum;
	}
	public void setSireEarNum(String value)
	{
		SireEarNum = value;
	}
	public String getDamCow_Id()
	{
		return DamCow_Id;
	}
	public void setDamCow_Id(String value)
	{
		DamCow_Id = value;
	}
	public String getDamEarNum()
	{
		return DamEarNum;
	}
	public void setDamEarNum(String value)
	{
		DamEarNum = value;
	}
	/**
	 * Remark1 to Remark5 are five fixed, unrelated slots rather than a list. Nothing shifts values
	 * between them, and adding another slot means adding a field and its accessor pair.
	 */
	public String getRemark1()
	{
		return Remark1;
	}
	public void setRemark1(String value)
	{
		Remark1 = value;
	}
	public String getRemark2()
	{
		return Remark2;
	}
	public void setRemark2(String value)
	{
		Remark2 = value;
	}
	public String getRemark3()
	{
		return Remark3;
	}
	public void setRemark3(String value)
	{
		Remark3 = value;
	}
	public String getRemark4()
	{
		return Remark4;
	}
	public void setRemark4(String value)
	{
		Remark4 = value;
	}
	public String getRemark5()
	{
		return Remark5;
	}
	public void setRemark5(String value)
	{
		Remark5 = value;
	}
	public String getStatus()
	{
		return Status;
	}
	public void setStatus(String value)
	{
		Status = value;
	}
	/**
	 * The accessor names follow the field spelling exactly, so callers must use getReamrk and
	 * setReamrk. This value is distinct from Remark1 to Remark5.
	 */
	public String getReamrk()
	{
		return Reamrk;
	}
	public void setReamrk(String value)
	{
		Reamrk = value;
	}
	/**
	 * The ages are stored, not derived. Setting BirthDate or DayAge to a new value, say a DayAge
	 * of 400, leaves MonthAge and YearAge returning whatever was set before, so the caller must
	 * update all of them together.
	 */
	public String getMonthAge()
	{
		return MonthAge;
	}
	public void setMonthAge(String value)
	{
		MonthAge = value;
	}
	public String getDayAge()
	{
		return DayAge;
	}
	public void setDayAge(String value)
	{
		DayAge = value;
	}
	public String getYearAge()
	{
		return YearAge;
	}
	public void setYearAge(String value)
	{
		YearAge = value;
	}
	public String getMilkingStatus()
	{
		return MilkingStatus;
	}
	public void setMilkingStatus(String value)
	{
		MilkingStatus = value;
	}
	public String getLactationStage()
	{
		return LactationStage;
	}
	public void setLactationStage(String value)
	{
		LactationStage = value;
	}
	public String getFertilityStatus()
	{
		return FertilityStatus;
	}
	public void setFertilityStatus(String value)
	{
		FertilityStatus = value;
	}
	public String getGrowStatus()
	{
		return GrowStatus;
	}
	public void setGrowStatus(String value)
	{
		GrowStatus = value;
	}
	public String getCowType()
	{
		return CowType;
	}
	public void setCowType(String value)
	{
		CowType = value;
	}
	public String getLactationNumber()
	{
		return LactationNumber;
	}
	public void setLactationNumber(String value)
	{
		LactationNumber = value;
	}
	/**
	 * InscminationNumber and InscminationNumber1 are separate fields with separate accessors.
	 * Writing one never changes the other, so both can hold different counts at once.
	 */
	public String getInscminationNumber()
	{
		return InscminationNumber;
	}
	public void setInscminationNumber(String value)
	{
		InscminationNumber = value;
	}
	public String getIsForbid()
	{
		return IsForbid;
	}
	public void setIsForbid(String value)
	{
		IsForbid = value;
	}
	public String getForbidReason()
	{
		return ForbidReason;
	}
	public void setForbidReason(String value)
	{
		ForbidReason = value;
	}
	public String getIsClose()
	{
		return IsClose;
	}
	public void setIsClose(String value)
	{
		IsClose = value;
	}
	public String getHealthStatus()
	{
		return HealthStatus;
	}
	public void setHealthStatus(String value)
	{
		HealthStatus = value;
	}
	/**
	 * The flag is a String, so the accessor is getIsOnFarm rather than a boolean isOnFarm. Callers
	 * compare the text against whatever encoding the writer used, and null means it was never set.
	 */
	public String getIsOnFarm()
	{
		return IsOnFarm;
	}
	public void setIsOnFarm(String value)
	{
		IsOnFarm = value;
	}
	public String getCalvingDate()
	{
		return CalvingDate;
	}
	public void setCalvingDate(String value)
	{
		CalvingDate = value;
	}
	public String getOffspringAmount()
	{
		return OffspringAmount;
	}
	public void setOffspringAmount(String value)
	{
		OffspringAmount = value;
	}
	public String getCalvingEase()
	{
		return CalvingEase;
	}
	public void setCalvingEase(String value)
	{
		CalvingEase = value;
	}
	/**
	 * AfterCalvingDay and MilkDay are both stored values. Neither is recomputed from CalvingDate,
	 * so they only reflect the date the caller had when setting them.
	 */
	public String getAfterCalvingDay()
	{
		return AfterCalvingDay;
	}
	public void setAfterCalvingDay(String value)
	{
		AfterCalvingDay = value;
	}
	public String getMilkDay()
	{
		return MilkDay;
	}
	public void setMilkDay(String value)
	{
		MilkDay = value;
	}
	public String getPregantDays()
	{
		return PregantDays;
	}
	public void setPregantDays(String value)
	{
		PregantDays = value;
	}
	public String getPlanDryDate()
	{
		return PlanDryDate;
	}
	public void setPlanDryDate(String value)
	{
		PlanDryDate = value;
	}
	/**
	 * The setter does not enforce the empty-when-open rule in the field comment. A reader may get
	 * null, an empty string or a number and should treat the first two alike if that rule matters.
	 */
	public String getBeforeDryDay()
	{
		return BeforeDryDay;
	}
	public void setBeforeDryDay(String value)
	{
		BeforeDryDay = value;
	}
	public String getDryDate()
	{
		return DryDate;
	}
	public void setDryDate(String value)
	{
		DryDate = value;
	}
	public String getDryDays()
	{
		return DryDays;
	}
	public void setDryDays(String value)
	{
		DryDays = value;
	}
	public String getHeatDate()
	{
		return HeatDate;
	}
	public void setHeatDate(String value)
	{
		HeatDate = value;
	}
	public String getAfterHeatDay()
	{
		return AfterHeatDay;
	}
	public void setAfterHeatDay(String value)
	{
		AfterHeatDay = value;
	}
	public String getHeatTimes()
	{
		return HeatTimes;
	}
	public void setHeatTimes(String value)
	{
		HeatTimes = value;
	}
	public String getNotInseminatedTimes()
	{
		return NotInseminatedTimes;
	}
	public void setNotInseminatedTimes(String value)
	{
		NotInseminatedTimes = value;
	}
	/**
	 * This second insemination count is independent of InscminationNumber, and neither setter
	 * updates the other.
	 */
	public String getInscminationNumber1()
	{
		return InscminationNumber1;
	}
	public void setInscminationNumber1(String value)
	{
		InscminationNumber1 = value;
	}
	public String getInsemDate()
	{
		return InsemDate;
	}
	public void setInsemDate(String value)
	{
		InsemDate = value;
	}
	public String getAfterInsemDay()
	{
		return AfterInsemDay;
	}
	public void setAfterInsemDay(String value)
	{
		AfterInsemDay = value;
	}
	public String getInsemtor()
	{
		return Insemtor;
	}
	public void setInsemtor(String value)
	{
		Insemtor = value;
	}
	public String getSpermCode()
	{
		return SpermCode;
	}
	public void setSpermCode(String value)
	{
		SpermCode = value;
	}
	public String getSpermType()
	{
		return SpermType;
	}
	public void setSpermType(String value)
	{
		SpermType = value;
	}
	public String getPlanCalvingDate()
	{
		return PlanCalvingDate;
	}
	public void setPlanCalvingDate(String value)
	{
		PlanCalvingDate = value;
	}
	public String getBeforeCalvingDay()
	{
		return BeforeCalvingDay;
	}
	public void setBeforeCalvingDay(String value)
	{
		BeforeCalvingDay = value;
	}
	public String getAbortionDate()
	{
		return AbortionDate;
	}
	public void setAbortionDate(String value)
	{
		AbortionDate = value;
	}
	public String getAbortionPregnancyDay()
	{
		return AbortionPregnancyDay;
	}
	public void setAbortionPregnancyDay(String value)
	{
		AbortionPregnancyDay = value;
	}
	public String getAfterAbortionDay()
	{
		return AfterAbortionDay;
	}
	public void setAfterAbortionDay(String value)
	{
		AfterAbortionDay = value;
	}
	public String getAfterAbortionInsemTimes()
	{
		return AfterAbortionInsemTimes;
	}
	public void setAfterAbortionInsemTimes(String value)
	{
		AfterAbortionInsemTimes = value;
	}
	/**
	 * The first and second pregnancy checks use different accessor spellings, PD1Date without an
	 * underscore and PD2_Date with one. A caller mapping both must use each name as it stands.
	 */
	public String getPD1Date()
	{
		return PD1Date;
	}
	public void setPD1Date(String value)
	{
		PD1Date = value;
	}
	public String getPD1Result()
	{
		return PD1Result;
	}
	public void setPD1Result(String value)
	{
		PD1Result = value;
	}
	public String getAfterPD1Day()
	{
		return AfterPD1Day;
	}
	public void setAfterPD1Day(String value)
	{
		AfterPD1Day = value;
	}
	public String getPD2_Date()
	{
		return PD2_Date;
	}
	public void setPD2_Date(String value)
	{
		PD2_Date = value;
	}
	public String getPD2_Result()
	{
		return PD2_Result;
	}
	public void setPD2_Result(String value)
	{
		PD2_Result = value;
	}
	public String getAbortionTimes()
	{
		return AbortionTimes;
	}
	public void setAbortionTimes(String value)
	{
		AbortionTimes = value;
	}
	public String getDiseaseDate()
	{
		return DiseaseDate;
	}
	public void setDiseaseDate(String value)
	{
		DiseaseDate = value;
	}
	public String getDiseaseName()
	{
		return DiseaseName;
	}
	public void setDiseaseName(String value)
	{
		DiseaseName = value;
	}
	public String getDiseaseVet()
	{
		return DiseaseVet;
	}
	public void setDiseaseVet(String value)
	{
		DiseaseVet = value;
	}
	public String getScoreDate()
	{
		return ScoreDate;
	}
	public void setScoreDate(String value)
	{
		ScoreDate = value;
	}
	public String getDryScore()
	{
		return DryScore;
	}
	public void setDryScore(String value)
	{
		DryScore = value;
	}
	public String getCalvingScore()
	{
		return CalvingScore;
	}
	public void setCalvingScore(String value)
	{
		CalvingScore = value;
	}
	public String getInsemScore()
	{
		return InsemScore;
	}
	public void setInsemScore(String value)
	{
		InsemScore = value;
	}
	public String getTwoHundredDayScore()
	{
		return TwoHundredDayScore;
	}
	public void setTwoHundredDayScore(String value)
	{
		TwoHundredDayScore = value;
	}
	public String getBeforeDryScore()
	{
		return BeforeDryScore;
	}
	public void setBeforeDryScore(String value)
	{
		BeforeDryScore = value;
	}
	public String getHormoneDate()
	{
		return HormoneDate;
	}
	public void setHormoneDate(String value)
	{
		HormoneDate = value;
	}
	public String getHormoneDay()
	{
		return HormoneDay;
	}
	public void setHormoneDay(String value)
	{
		HormoneDay = value;
	}
	/**
	 * No check ties the total to the female and male counts. For example, values of 5, 3 and 1 are
	 * all accepted together and returned as given.
	 */
	public String getTotalProgenyCount()
	{
		return TotalProgenyCount;
	}
	public void setTotalProgenyCount(String value)
	{
		TotalProgenyCount = value;
	}
	public String getFemaleProgenyCount()
	{
		return FemaleProgenyCount;
	}
	public void setFemaleProgenyCount(String value)
	{
		FemaleProgenyCount = value;
	}
	/**
	 * The field starts with a lowercase m, but the getter still capitalizes it as
	 * getMaleProgenyCount, matching its siblings from the caller's side.
	 */
	public String getMaleProgenyCount()
	{
		return maleProgenyCount;
	}
	/**
	 * The parameter has the same name as the field, so this. is required. Without it, the
	 * assignment would write the parameter to itself and the field would stay unchanged.
	 */
	public void setMaleProgenyCount(String maleProgenyCount)
	{
		this.maleProgenyCount = maleProgenyCount;
	}
	public String getFirstCalvingMonthAge()
	{
		return FirstCalvingMonthAge;
	}
	public void setFirstCalvingMonthAge(String value)
	{
		FirstCalvingMonthAge = value;
	}
	public String getFirstCalvingDayAge()
	{
		return FirstCalvingDayAge;
	}
	public void setFirstCalvingDayAge(String value)
	{
		FirstCalvingDayAge = value;
	}
	public String getFirstInseminationMonthAge()
	{
		return FirstInseminationMonthAge;
	}
	public void setFirstInseminationMonthAge(String value)
	{
		FirstInseminationMonthAge = value;
	}
	public String getTurnGroupCount()
	{
		return TurnGroupCount;
	}
	public void setTurnGroupCount(String value)
	{
		TurnGroupCount = value;
	}
	public String getInsePregantMonthAge()
	{
		return InsePregantMonthAge;
	}
	public void setInsePregantMonthAge(String value)
	{
		InsePregantMonthAge = value;
	}
	public String getFirstInseminationDays()
	{
		return FirstInseminationDays;
	}
	public void setFirstInseminationDays(String value)
	{
		FirstInseminationDays = value;
	}
	public String getPreLactationSpan()
	{
		return PreLactationSpan;
	}
	public void setPreLactationSpan(String value)
	{
		PreLactationSpan = value;
	}
	/**
	 * Audit fields are never stamped automatically. Creator, CreateDate, Modifier and ModifyDate
	 * hold only what a caller sets, and a modification does not refresh ModifyDate on its own.
	 */
	public String getCreator()
	{
		return Creator;
	}
	public void setCreator(String value)
	{
		Creator = value;
	}
	public String getCreateDate()
	{
		return CreateDate;
	}
	public void setCreateDate(String value)
	{
		CreateDate = value;
	}
	public String getModifier()
	{
		return Modifier;
	}
	public void setModifier(String value)
	{
		Modifier = value;
	}
	public String getModifyDate()
	{
		return ModifyDate;
	}
	public void setModifyDate(String value)
	{
		ModifyDate = value;
	}
	/**
	 * DeleteBy has no companion deletion-time field in this class, so only the deleting user can
	 * be recorded here.
	 */
	public String getDeleteBy()
	{
		return DeleteBy;
	}
	public void setDeleteBy(String value)
	{
		DeleteBy = value;
	}
	/**
	 * Enable and IsValid are separate String flags. Neither setter reads the other, so a record
	 * can be enabled but not valid, or the reverse.
	 */
	public String getEnable()
	{
		return Enable;
	}
	public void setEnable(String value)
	{
		Enable = value;
	}
	public String getIsValid()
	{
		return IsValid;
	}
	public void setIsValid(String value)
	{
		IsValid = value;
	}
	public String getMsg()
	{
		return Msg;
	}
	public void setMsg(String value)
	{
		Msg = value;
	}
	/**
	 * Markers is one String. If it carries several ids, joining and splitting them is up to the
	 * callers, since nothing here parses it.
	 */
	public String getMarkers()
	{
		return Markers;
	}
	public void setMarkers(String value)
	{
		Markers = value;
	}
	/**
	 * Entry_Id is distinct from Cow_Id, and setting one never fills the other.
	 */
	public String getEntry_Id() {
		return Entry_Id;
	}
	/**
	 * The parameter entry_Id differs from the field Entry_Id only in case. Java names are
	 * case-sensitive, so the plain assignment already reaches the field without this.
	 */
	public void setEntry_Id(String entry_Id) {
		Entry_Id = entry_Id;
	}
	public String getDryType() {
		return DryType;
	}
	public void setDryType(String dryType) {
		DryType = dryType;
	}
	public String getIsCloneSemen() {
		return IsCloneSemen;
	}
	public void setIsCloneSemen(String isCloneSemen) {
		IsCloneSemen = isCloneSemen;
	}
	public String getIsSexedSemen() {
		return IsSexedSemen;
	}
	public void setIsSexedSemen(String isSexedSemen) {
		IsSexedSemen = isSexedSemen;
	}
	public String getIsGoodCow() {
		return IsGoodCow;
	}
	public void setIsGoodCow(String isGoodCow) {
		IsGoodCow = isGoodCow;
	}
	public String getLastEventDate() {
		return LastEventDate;
	}
	public void setLastEventDate(String lastEventDate) {
		LastEventDate = lastEventDate;
	}
	public String getWeanDate() {
		return WeanDate;
	}
	public void setWeanDate(String weanDate) {
		WeanDate = weanDate;
	}
	public String getPDInsemination() {
		return PDInsemination;
	}
	public void setPDInsemination(String pDInsemination) {
		PDInsemination = pDInsemination;
	}
	public String getHeatSpan() {
		return HeatSpan;
	}
	public void setHeatSpan(String heatSpan) {
		HeatSpan = heatSpan;
	}
	public String getAfterMammitisDay() {
		return AfterMammitisDay;
	}
	public void setAfterMammitisDay(String afterMammitisDay) {
		AfterMammitisDay = afterMammitisDay;
	}
	public String getNoInsemReason() {
		return NoInsemReason;
	}
	public void setNoInsemReason(String noInsemReason) {
		NoInsemReason = noInsemReason;
	}
	public String getMilkDate() {
		return MilkDate;
	}
	public void setMilkDate(String milkDate) {
		MilkDate = milkDate;
	}
	/**
	 * Season1 to Season6 are six independent values. Nothing stops several from being set at the
	 * same time or keeps them mutually exclusive.
	 */
	public String getSeason1() {
		return Season1;
	}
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
	/**
	 * DayYield and ExitDayYield are separate. Recording an exit does not copy the current yield
	 * into ExitDayYield, and the caller has to set it explicitly.
	 */
	public String getDayYield() {
		return DayYield;
	}
	public void setDayYield(String dayYield) {
		DayYield = dayYield;
	}
	public String getExitDayYield() {
		return ExitDayYield;
	}
	public void setExitDayYield(String exitDayYield) {
		ExitDayYield = exitDayYield;
	}
	public String getExitDate() {
		return ExitDate;
	}
	public void setExitDate(String exitDate) {
		ExitDate = exitDate;
	}
	/**
	 * ExitType1 and ExitType are two independent fields with separate accessors, so setting one
	 * leaves the other null or stale.
	 */
	public String getExitType1() {
		return ExitType1;
	}
	public void setExitType1(String exitType1) {
		ExitType1 = exitType1;
	}
	public String getExitType() {
		return ExitType;
	}
	public void setExitType(String exitType) {
		ExitType = exitType;
	}
	public String getExitReason() {
		return ExitReason;
	}
	public void setExitReason(String exitReason) {
		ExitReason = exitReason;
	}
	public String getExitReasonDetail() {
		return ExitReasonDetail;
	}
	public void setExitReasonDetail(String exitReasonDetail) {
		ExitReasonDetail = exitReasonDetail;
	}
	public String getExitApprovedBy() {
		return ExitApprovedBy;
	}
	public void setExitApprovedBy(String exitApprovedBy) {
		ExitApprovedBy = exitApprovedBy;
	}
	public String getExitDealManner() {
		return ExitDealManner;
	}
	public void setExitDealManner(String exitDealManner) {
		ExitDealManner = exitDealManner;
	}
	public String getExitDestination() {
		return ExitDestination;
	}
	public void setExitDestination(String exitDestination) {
		ExitDestination = exitDestination;
	}
	public String getExitOperator() {
		return ExitOperator;
	}
	public void setExitOperator(String exitOperator) {
		ExitOperator = exitOperator;
	}
	/**
	 * PDResult is stored apart from PD1Result and PD2_Result, and none of the three setters
	 * updates the others.
	 */
	public String getPDResult() {
		return PDResult;
	}
	public void setPDResult(String pDResult) {
		PDResult = pDResult;
	}
	/**
	 * The price is kept as the exact text supplied, so a value like 1200.50 keeps its trailing
	 * zero. Parsing it, for example with new BigDecimal, throws on an empty string or null.
	 */
	public String getExitPrice() {
		return ExitPrice;
	}
	public void setExitPrice(String exitPrice) {
		ExitPrice = exitPrice;
	}
	public String getExitWeight() {
		return ExitWeight;
	}
	public void setExitWeight(String exitWeight) {
		ExitWeight = exitWeight;
	}
	public String getExitTruckNum() {
		return ExitTruckNum;
	}
	public void setExitTruckNum(String exitTruckNum) {
		ExitTruckNum = exitTruckNum;
	}
	public String getVeterinarian() {
		return Veterinarian;
	}
	public void setVeterinarian(String veterinarian) {
		Veterinarian = veterinarian;
	}
	public String getQuarantineLicense() {
		return QuarantineLicense;
	}
	public void setQuarantineLicense(String quarantineLicense) {
		QuarantineLicense = quarantineLicense;
	}
	/**
	 * DeadteadAmount is not checked against the four Deadteat flags below. Three flags marking
	 * missing teats alongside an amount of 1 are accepted as given.
	 */
	public String getDeadteadAmount() {
		return DeadteadAmount;
	}
	public void setDeadteadAmount(String deadteadAmount) {
		DeadteadAmount = deadteadAmount;
	}
	public String getDeadteadLocation() {
		return DeadteadLocation;
	}
	public void setDeadteadLocation(String deadteadLocation) {
		DeadteadLocation = deadteadLocation;
	}
	public String getCalvingType() {
		return CalvingType;
	}
	public void setCalvingType(String calvingType) {
		CalvingType = calvingType;
	}
	public String getLastCalvingDate() {
		return LastCalvingDate;
	}
	public void setLastCalvingDate(String lastCalvingDate) {
		LastCalvingDate = lastCalvingDate;
	}
	public String getLactationSpan() {
		return LactationSpan;
	}
	public void setLactationSpan(String lactationSpan) {
		LactationSpan = lactationSpan;
	}
	public String getXpPhotoCount() {
		return XpPhotoCount;
	}
	public void setXpPhotoCount(String xpPhotoCount) {
		XpPhotoCount = xpPhotoCount;
	}
	public String getAllPhotoCount() {
		return AllPhotoCount;
	}
	public void setAllPhotoCount(String allPhotoCount) {
		AllPhotoCount = allPhotoCount;
	}
	/**
	 * Each teat position has its own flag with its own accessor pair, and setting one never
	 * affects the other three or the count above.
	 */
	public String getDeadteat_LH() {
		return Deadteat_LH;
	}
	public void setDeadteat_LH(String deadteat_LH) {
		Deadteat_LH = deadteat_LH;
	}
	public String getDeadteat_RH() {
		return Deadteat_RH;
	}
	public void setDeadteat_RH(String deadteat_RH) {
		Deadteat_RH = deadteat_RH;
	}
	public String getDeadteat_LB() {
		return Deadteat_LB;
	}
	public void setDeadteat_LB(String deadteat_LB) {
		Deadteat_LB = deadteat_LB;
	}
	public String getDeadteat_RB() {
		return Deadteat_RB;
	}
	public void setDeadteat_RB(String deadteat_RB) {
		Deadteat_RB = deadteat_RB;
	}
	/**
	 * The five daily-yield slots are fixed positions. Setting a new first-day value does not shift
	 * the others down, so any rolling window must be moved by the caller.
	 */
	public String getThe1stDayYield() {
		return the1stDayYield;
	}
	/**
	 * The parameter shadows the field, so this. is needed for the value to reach the field. The
	 * same holds for the other day-yield setters that follow.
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
	/**
	 * Returns the stored text unchanged, with no link to PD2_Date or PD2_Result.
	 */
	public String getPD2Number() {
		return PD2Number;
	}
	/**
	 * The parameter is spelled exactly like the field, so without this. the assignment would only
	 * reassign the parameter and the field would keep its old value.
	 */
	public void setPD2Number(String PD2Number) {
		this.PD2Number = PD2Number;
	}
}
