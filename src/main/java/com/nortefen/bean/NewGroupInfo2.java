/*
 * Holds the same four group fields as NewGroupInfo but has only the default constructor, so values
 * come in through setters.
 */
package com.nortefen.bean;

import java.io.Serializable;

public class NewGroupInfo2 implements Serializable {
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

	@Override
	public String toString() {
		// Wraps each value in single quotes: NewGroupInfo2{Group_Id='1', Group_Code='A',
		// Group_Name='Pen', Group_Type='2'}; a null field prints as 'null'.
		return "NewGroupInfo2{" + "Group_Id='" + Group_Id + '\'' + ", Group_Code='" + Group_Code + '\''
				+ ", Group_Name='" + Group_Name + '\'' + ", Group_Type='" + Group_Type + '\'' + '}';
	}
}
