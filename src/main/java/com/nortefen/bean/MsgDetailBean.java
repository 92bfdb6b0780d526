/*
 * Holds a reply with a status text, a message text and a list of InfoBean entries, each giving one
 * message's id, user group, title, outline, type, format, detail and time. Neither class
 * implements Serializable, so writing one to an ObjectOutputStream fails with
 * NotSerializableException.
 */
package com.nortefen.bean;

import java.util.List;

public class MsgDetailBean {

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
	 * list are seen here.
	 */
	private List<InfoBean> Info;

	public List<InfoBean> getInfo() {
		return Info;
	}

	public void setInfo(List<InfoBean> info) {
		Info = info;
	}

	public static class InfoBean {

		private String Msg_ID;
		private String UserGroup;
		private String Title;
		private String Outline;
		private String MsgType;
		private String Format;
		private String Detail;
		private String MsgTime;

		public String getMsg_ID() {
			return Msg_ID;
		}

		public void setMsg_ID(String msg_ID) {
			Msg_ID = msg_ID;
		}

		public String getUserGroup() {
			return UserGroup;
		}

		public void setUserGroup(String userGroup) {
			UserGroup = userGroup;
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

		public String getDetail() {
			return Detail;
		}

		public void setDetail(String detail) {
			Detail = detail;
		}

		public String getMsgTime() {
			return MsgTime;
		}

		public void setMsgTime(String msgTime) {
			MsgTime = msgTime;
		}
	}
}
