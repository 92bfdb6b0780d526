/*
 * Carries a status text, a message text, a total count and a list of ListBean entries that each
 * hold a single id; accessors store and return fields unchanged.
 */
package com.nortefen.bean;

import java.io.Serializable;
import java.util.List;

public class MsgDataBean implements Serializable {

	private String IsSuccess;
	private String Msg;
	private String TotalCount;// 存的数量；

	public String getTotalCount() {
		return TotalCount;
	}

	public void setTotalCount(String totalCount) {
		TotalCount = totalCount;
	}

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

	public List<ListBean> getList() {
		return List;
	}

	public void setList(List<ListBean> list) {
		List = list;
	}

	/**
	 * The field is named List like its type; Java keeps type names and field names apart, so
	 * getList returns this field.
	 */
	private List<ListBean> List;

	public static class ListBean implements Serializable {
		private String MsgBoxUser_Id;

		public String getMsgBoxUser_Id() {
			return MsgBoxUser_Id;
		}

		public void setMsgBoxUser_Id(String msgBoxUser_Id) {
			MsgBoxUser_Id = msgBoxUser_Id;
		}
	}
}
