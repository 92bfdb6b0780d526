/*
 * Holds one group's id, code, name and type as text, filled either by setters after the
 * no-argument constructor or all at once through the four-argument one.
 */
package com.nortefen.bean;

import java.io.Serializable;

/**
 * 分组返回数据封装类
 */

public class NewGroupInfo implements Serializable {
	private String Group_Id;
	private String Group_Code;
	private String Group_Name;
	private String Group_Type;

	public String getGroup_Id() {
		return Group_Id;
	}

	public void setGroup_Id(String group_Id) {
		Group_Id = group_Id;
	}

	public String getGroup_Code() {
		return Group_Code;
	}

	public void setGroup_Code(String group_Code) {
		Group_Code = group_Code;
	}

	public String getGroup_Name() {
		return Group_Name;
	}

	public void setGroup_Name(String group_Name) {
		Group_Name = group_Name;
	}

	public String getGroup_Type() {
		return Group_Type;
	}

	public void setGroup_Type(String group_Type) {
		Group_Type = group_Type;
	}

	/**
	 * Leaves all four fields null.
	 */
	public NewGroupInfo() {
	}

	public NewGroupInfo(String group_Id, String group_Code, String group_Name, String group_Type) {
		Group_Id = group_Id;
		Group_Code = group_Code;
		Group_Name = group_Name;
		Group_Type = group_Type;
	}

	@Override
	public String toString() {
		// Prints each field after its name: id 1, code A, name Pen, type 2 gives NewGroupInfo
		// [Group_Id=1, Group_Code=A, Group_Name=Pen, Group_Type=2], and a null field prints as
		// null.
		return "NewGroupInfo [Group_Id=" + Group_Id +
				", Group_Code=" + Group_Code +
				", Group_Name=" + Group_Name +
				", Group_Type=" + Group_Type +
				"]";
	}
}
