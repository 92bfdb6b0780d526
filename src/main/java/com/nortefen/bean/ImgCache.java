/*
 * Holds the details of one image: the links it points to (ImageUrl, postimgurl), the ear number
 * and cow id it belongs to, body part, title, photographer, date, place, user and farm, plus
 * status flags for success, saving, draft and selection. It extends LitePal's DataSupport, so an
 * instance can be saved to and read back from the app's local database through inherited methods,
 * with its fields stored as columns. Serializable lets the whole object travel between components,
 * and each accessor only reads or writes its own field, with no checks.
 */
package com.nortefen.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class ImgCache extends DataSupport implements Serializable {

	/**
	 * A plain int, so it reads 0 until setID is called; nothing in this class assigns it.
	 */
	private int ID;
	private String ImgEarNo;
	private String ImgType;
	private String ImageUrl;
	/**
	 * Ages, lactation number, date and coordinates are all held as text, so callers parse them,
	 * and no range or format is checked here.
	 */
	private String MonthAge;
	private String LactationNumber;
	private String DayAge;
	private String Imgpart;
	private String Imgtitle;
	private String Imgphotouser;
	private String ImgDescript;
	private String ImgRemark;
	private String ImgDate;
	private String UserID;
	private String UserTrueName;
	private String Farm_Id;
	private String Longitude;
	private String Latitude;
	/**
	 * The outcome flags differ in type: isSuccess, draft and isSelect are booleans that start
	 * false, while isSave is a String that stays null until set, so any check on it must compare
	 * text.
	 */
	private boolean isSuccess;
	private String ImgCowId;
	/**
	 * Kept apart from ImageUrl; no accessor copies one into the other, so each must be set on its
	 * own.
	 */
	private String postimgurl;
	private String isSave;
	private boolean draft;
	private boolean isSelect;
	private String target;

	public String getPostimgurl() {
		return postimgurl;
	}

	public void setPostimgurl(String postimgurl) {
		this.postimgurl = postimgurl;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getIsSave() {
		return isSave;
	}

	public void setIsSave(String isSave) {
		this.isSave = isSave;
	}

	public String getImgCowId() {
		return ImgCowId;
	}

	public void setImgCowId(String imgCowId) {
		ImgCowId = imgCowId;
	}

	public int getID() {
		return ID;
	}

	public void setID(int id) {
		ID = id;
	}

	/**
	 * The getter keeps the field's name while the setter drops the is prefix, so the pair is
	 * isSuccess() and setSuccess(boolean).
	 */
	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getImgEarNo() {
		return ImgEarNo;
	}

	public void setImgEarNo(String imgEarNo) {
		ImgEarNo = imgEarNo;
	}

	public String getImgType() {
		return ImgType;
	}

	public void setImgType(String imgType) {
		ImgType = imgType;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getMonthAge() {
		return MonthAge;
	}

	public void setMonthAge(String monthAge) {
		MonthAge = monthAge;
	}

	public String getLactationNumber() {
		return LactationNumber;
	}

	public void setLactationNumber(String lactationNumber) {
		LactationNumber = lactationNumber;
	}

	public String getDayAge() {
		return DayAge;
	}

	public void setDayAge(String dayAge) {
		DayAge = dayAge;
	}

	public String getImgpart() {
		return Imgpart;
	}

	public void setImgpart(String imgpart) {
		Imgpart = imgpart;
	}

	public String getImgtitle() {
		return Imgtitle;
	}

	public void setImgtitle(String imgtitle) {
		Imgtitle = imgtitle;
	}

	public String getImgphotouser() {
		return Imgphotouser;
	}

	public void setImgphotouser(String imgphotouser) {
		Imgphotouser = imgphotouser;
	}

	public String getImgDescript() {
		return ImgDescript;
	}

	public void setImgDescript(String imgDescript) {
		ImgDescript = imgDescript;
	}

	public String getImgRemark() {
		return ImgRemark;
	}

	public void setImgRemark(String imgRemark) {
		ImgRemark = imgRemark;
	}

	public String getImgDate() {
		return ImgDate;
	}

	public void setImgDate(String imgDate) {
		ImgDate = imgDate;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	public String getUserTrueName() {
		return UserTrueName;
	}

	public void setUserTrueName(String userTrueName) {
		UserTrueName = userTrueName;
	}

	public String getFarm_Id() {
		return Farm_Id;
	}

	public void setFarm_Id(String farmId) {
		Farm_Id = farmId;
	}

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public boolean isDraft() {
		return draft;
	}

	public void setDraft(boolean draft) {
		this.draft = draft;
	}

}
