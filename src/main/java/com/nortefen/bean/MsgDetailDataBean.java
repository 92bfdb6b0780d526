/*
 * Holds one message's detail in flat form: status and message texts alongside its type, format,
 * title and detail, with no nested list. Every field is a String that stays null until set, the
 * accessors add no checks, and the class is Serializable.
 */
package com.nortefen.bean;

import java.io.Serializable;

public class MsgDetailDataBean implements Serializable {

	private String IsSuccess;
	private String Msg;
	private String Type;
	private String Format;
	private String Title;
	private String Detail;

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

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getFormat() {
		return Format;
	}

	public void setFormat(String format) {
		Format = format;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getDetail() {
		return Detail;
	}

	public void setDetail(String detail) {
		Detail = detail;
	}
}
