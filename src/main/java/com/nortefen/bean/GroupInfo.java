/*
 * Plain holder for a group's id, code, name, type and amount, all as Strings. It is built either
 * empty and filled through the setters, or in one step through the five-argument constructor;
 * toString prints all five fields for debugging.
 */
package com.nortefen.bean;

public class GroupInfo {
	private String Group_Id;
	private String Group_Code;
	private String Group_Name;
	private String Group_Type;
	private String Amount;
	
	public GroupInfo() {
		super();
	}

	/**
	 * Arguments map to fields in declaration order. Because all five share the String type,
	 * passing them in a different order compiles and silently stores values in the wrong fields.
	 */
	public GroupInfo(String group_Id, String group_Code, String group_Name,
					 String group_Type, String amount) {
		super();
		Group_Id = group_Id;
		Group_Code = group_Code;
		Group_Name = group_Name;
		Group_Type = group_Type;
		Amount = amount;
	}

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

	public String getAmount() {
		return Amount;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	@Override
	public String toString() {
		return "GroupInfo [Group_Id=" + Group_Id + ", Group_Code="
				+ Group_Code + ", Group_Name=" + Group_Name + ", Group_Type="
				+ Group_Type + ", Amount=" + Amount + "]";
	}


	
}
