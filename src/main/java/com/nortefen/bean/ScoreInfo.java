/*
 * Stores an ID, a name and an optional code as strings, set through constructors or setters.
 */
package com.nortefen.bean;

public class ScoreInfo {
	private String ID;
	private String Name;
	private String Code;

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public ScoreInfo() {

	}

	/**
	 * Leaves Code null, which toString shows as Code=null.
	 */
	public ScoreInfo(String id, String name) {
		ID = id;
		Name = name;
	}

	public ScoreInfo(String id, String name, String code) {
		ID = id;
		Name = name;
		Code = code;
	}

	/**
	 * new ScoreInfo("1", "A", "x") prints ScoreInfo [ID=1, Name=A, Code=x].
	 */
	@Override
	public String toString() {
		return "ScoreInfo [ID=" + ID + ", Name=" + Name + ", Code=" + Code + "]";
	}

}
