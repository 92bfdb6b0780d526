/*
 * Holds one worker record as mutable String properties covering identity, company, farm and
 * department, personal and contact details, picture URLs, audit fields and work type. Nothing is
 * parsed or checked: dates, yes/no values and the graduation year stay as whatever text the setter
 * received, and unset fields stay null. Callers either start from the no-argument constructor and
 * fill fields through setters, or use the six-argument constructor, which sets only the worker
 * identity and work-type fields. Java object serialization can write any instance, since every
 * field is a String.
 */
package com.nortefen.bean;

import java.io.Serializable;

/**
 * Each field has one getter and one setter that read or replace it directly, with no trimming or
 * validation; a setter called with null simply clears the field.
 */
public class WorkerInfo  implements Serializable{
	private String Address;
	/**
	 * Birthday, CreateDate, ModifyDate and StartWorkDate are plain Strings, so their format is
	 * whatever the source supplied, and comparing them compares text, not dates.
	 */
	private String Birthday;
	private String Company_Code;
	private String Company_Id;
	private String Company_Name;
	private String CreateDate;
	private String Creator;
	private String DeleteBy;
	private String Dept_Id;
	private String Dept_Name;
	private String Education;
	/**
	 * Enable, IsMarried and IsWork are Strings rather than booleans, so any encoding of yes or no
	 * passes through unchanged and no value is treated as true here.
	 */
	private String Enable;
	private String Farm_Code;
	private String Farm_Id;
	private String Farm_Name;
	private String GraduateYear;
	private String HomeAddress;
	private String HomeTel;
	private String IDCard;
	private String IsMarried;
	private String IsWork;
	private String Modifier;
	private String ModifyDate;
	private String OrderId;
	private String PersonalPictureURL;
	private String PictureURL1;
	private String PictureURL2;
	private String PictureURL3;
	private String Remark;
	private String School;
	private String Sex;
	private String StartWorkDate;
	private String Tel;
	private String University;
	//现场ID
	private String Worker_Id;
	//拼音简码
	private String PinYinCode;
	//现场编号
	private String Worker_Code;
	/**
	 * Set by the six-argument constructor together with Worker_Id, Worker_Code, PinYinCode and the
	 * two work-type fields, and one of the six values that toString prints.
	 */
	private String Worker;
	//专业类型编号
	private String WorkType_Id;
	//专业类型
	private String WorkType;
	public String getSchool() {
		return School;
	}
	/**
	 * Field names begin with a capital letter and parameter names with a lower-case one, so the
	 * unqualified assignment reaches the field; giving a parameter the field's exact name would
	 * turn it into a self-assignment and leave the field unchanged.
	 */
	public void setSchool(String school) {
		School = school;
	}
	public String getUniversity() {
		return University;
	}
	public void setUniversity(String university) {
		University = university;
	}
	public String getGraduateYear() {
		return GraduateYear;
	}
	public void setGraduateYear(String graduateYear) {
		GraduateYear = graduateYear;
	}
	public String getPictureURL1() {
		return PictureURL1;
	}
	public void setPictureURL1(String pictureURL1) {
		PictureURL1 = pictureURL1;
	}
	public String getPictureURL2() {
		return PictureURL2;
	}
	public void setPictureURL2(String pictureURL2) {
		PictureURL2 = pictureURL2;
	}
	public String getPictureURL3() {
		return PictureURL3;
	}
	public void setPictureURL3(String pictureURL3) {
		PictureURL3 = pictureURL3;
	}
	public String getPersonalPictureURL() {
		return PersonalPictureURL;
	}
	public void setPersonalPictureURL(String personalPictureURL) {
		PersonalPictureURL = personalPictureURL;
	}
	public String getFarm_Id() {
		return Farm_Id;
	}
	public void setFarm_Id(String farm_Id) {
		Farm_Id = farm_Id;
	}
	public String getFarm_Code() {
		return Farm_Code;
	}
	public void setFarm_Code(String farm_Code) {
		Farm_Code = farm_Code;
	}
	public String getFarm_Name() {
		return Farm_Name;
	}
	public void setFarm_Name(String farm_Name) {
		Farm_Name = farm_Name;
	}
	public String getCompany_Id() {
		return Company_Id;
	}
	public void setCompany_Id(String company_Id) {
		Company_Id = company_Id;
	}
	public String getCompany_Code() {
		return Company_Code;
	}
	public void setCompany_Code(String company_Code) {
		Company_Code = company_Code;
	}
	public String getCompany_Name() {
		return Company_Name;
	}
	public void setCompany_Name(String company_Name) {
		Company_Name = company_Name;
	}
	public String getDept_Id() {
		return Dept_Id;
	}
	public void setDept_Id(String dept_Id) {
		Dept_Id = dept_Id;
	}
	public String getDept_Name() {
		return Dept_Name;
	}
	public void setDept_Name(String dept_Name) {
		Dept_Name = dept_Name;
	}
	public String getSex() {
		return Sex;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public String getIsWork() {
		return IsWork;
	}
	public void setIsWork(String isWork) {
		IsWork = isWork;
	}
	public String getBirthday() {
		return Birthday;
	}
	public void setBirthday(String birthday) {
		Birthday = birthday;
	}
	public String getIDCard() {
		return IDCard;
	}
	public void setIDCard(String iDCard) {
		IDCard = iDCard;
	}
	public String getEducation() {
		return Education;
	}
	public void setEducation(String education) {
		Education = education;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public String getStartWorkDate() {
		return StartWorkDate;
	}
	public void setStartWorkDate(String startWorkDate) {
		StartWorkDate = startWorkDate;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getHomeAddress() {
		return HomeAddress;
	}
	public void setHomeAddress(String homeAddress) {
		HomeAddress = homeAddress;
	}
	public String getHomeTel() {
		return HomeTel;
	}
	public void setHomeTel(String homeTel) {
		HomeTel = homeTel;
	}
	public String getIsMarried() {
		return IsMarried;
	}
	public void setIsMarried(String isMarried) {
		IsMarried = isMarried;
	}
	public String getOrderId() {
		return OrderId;
	}
	public void setOrderId(String orderId) {
		OrderId = orderId;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getCreator() {
		return Creator;
	}
	public void setCreator(String creator) {
		Creator = creator;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getModifier() {
		return Modifier;
	}
	public void setModifier(String modifier) {
		Modifier = modifier;
	}
	public String getModifyDate() {
		return ModifyDate;
	}
	public void setModifyDate(String modifyDate) {
		ModifyDate = modifyDate;
	}
	public String getDeleteBy() {
		return DeleteBy;
	}
	public void setDeleteBy(String deleteBy) {
		DeleteBy = deleteBy;
	}
	public String getEnable() {
		return Enable;
	}
	public void setEnable(String enable) {
		Enable = enable;
	}
	public String getWorker_Id() {
		return Worker_Id;
	}
	public void setWorker_Id(String worker_Id) {
		Worker_Id = worker_Id;
	}
	public String getPinYinCode() {
		return PinYinCode;
	}
	public void setPinYinCode(String pinYinCode) {
		PinYinCode = pinYinCode;
	}
	public String getWorker_Code() {
		return Worker_Code;
	}
	public void setWorker_Code(String worker_Code) {
		Worker_Code = worker_Code;
	}
	public String getWorker() {
		return Worker;
	}
	public void setWorker(String worker) {
		Worker = worker;
	}
	public String getWorkType_Id() {
		return WorkType_Id;
	}
	public void setWorkType_Id(String workType_Id) {
		WorkType_Id = workType_Id;
	}
	public String getWorkType() {
		return WorkType;
	}
	public void setWorkType(String workType) {
		WorkType = workType;
	}
	/**
	 * Fills only the six worker and work-type fields; Company_Id, Farm_Id, Dept_Id and every other
	 * field stay null until their setters run. All arguments are Strings taken by position, so
	 * swapping two of them still compiles.
	 */
	public WorkerInfo(String worker_Id, String pinYinCode, String worker_Code, String worker, String workType_Id,
			String workType) {
		super();
		Worker_Id = worker_Id;
		PinYinCode = pinYinCode;
		Worker_Code = worker_Code;
		Worker = worker;
		WorkType_Id = workType_Id;
		WorkType = workType;
	}
	/**
	 * Leaves every field null, for records filled piece by piece through setters.
	 */
	public WorkerInfo() {
		super();
	}
	@Override
	public String toString() {
		// Prints only the six fields the second constructor sets, so contact, organisation and
		// picture values never appear here; a null prints as the word null, e.g. new
		// WorkerInfo("7", null, "W07", "a", "2", "b") gives "WorkerInfo [Worker_Id=7,
		// PinYinCode=null, Worker_Code=W07, Worker=a, WorkType_Id=2, WorkType=b]".
		return "WorkerInfo [Worker_Id=" + Worker_Id + ", PinYinCode=" + PinYinCode + ", Worker_Code=" + Worker_Code
				+ ", Worker=" + Worker + ", WorkType_Id=" + WorkType_Id + ", WorkType=" + WorkType + "]";
	}
}
