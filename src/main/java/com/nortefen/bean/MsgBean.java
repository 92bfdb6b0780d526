/*
 * Wraps a reply that lists messages: a status text, a message text and a list of MsgInfoBean
 * entries, each with ids, title, outline, type, format, time and per-user marks such as favourite,
 * visit and delete. Both classes are Serializable and their accessors only store and return
 * fields, so a filled bean can be handed between components as one object.
 */
package com.nortefen.bean;

import java.io.Serializable;
import java.util.List;

public class MsgBean implements Serializable {

	/**
	 * IsSuccess is text, not a boolean, so callers compare its value as a string; the class never
	 * interprets it.
	 */
	private String IsSuccess;
	private String Msg;

	public String getIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		IsSuccess = isSuccess;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	/**
	 * Null until setInfo runs; the setter keeps the caller's list itself, so later edits to that
	 * list show here.
	 */
	private List<MsgInfoBean> Info;

	public List<MsgInfoBean> getInfo() {
		return Info;
	}

	public void setInfo(List<MsgInfoBean> info) {
		Info = info;
	}

	public static class MsgInfoBean implements Serializable {

		private String Id;
		private String User_ID;
		private String Msg_ID;
		private String Title;
		private String Outline;
		private String MsgType;
		private String Format;
		private String MsgTime;
		private String Favourite;
		/**
		 * Favourite, Visit and IsDelete are text rather than booleans, so their meaning rests on
		 * the values callers write.
		 */
		private String Visit;
		private String IsDelete;
		private String IMEI;

		public String getId() {
			return Id;
		}

		public void setId(String id) {
			Id = id;
		}

		public String getUser_ID() {
			return User_ID;
		}

		public void setUser_ID(String user_ID) {
			User_ID = user_ID;
		}

		public String getMsg_ID() {
			return Msg_ID;
		}

		public void setMsg_ID(String msg_ID) {
			Msg_ID = msg_ID;
		}

		public String getTitle() {
			return Title;
		}

		public void setTitle(String title) {
			Title = title;
		}

		public String getOutline() {
			return Outline;
		}

		public void setOutline(String outline) {
			Outline = outline;
		}

		public String getMsgType() {
			return MsgType;
		}

		public void setMsgType(String msgType) {
			MsgType = msgType;
		}

		public String getFormat() {
			return Format;
		}

		public void setFormat(String format) {
			Format = format;
		}

		public String getMsgTime() {
			return MsgTime;
		}

		public void setMsgTime(String msgTime) {
			MsgTime = msgTime;
		}

		public String getFavourite() {
			return Favourite;
		}

		public void setFavourite(String favourite) {
			Favourite = favourite;
		}

		public String getVisit() {
			return Visit;
		}

		public void setVisit(String visit) {
			Visit = visit;
		}

		public String getIsDelete() {
			return IsDelete;
		}

		public void setIsDelete(String isDelete) {
			IsDelete = isDelete;
		}

		public String getIMEI() {
			return IMEI;
		}

		public void setIMEI(String IMEI) {
			this.IMEI = IMEI;
		}
	}
}
