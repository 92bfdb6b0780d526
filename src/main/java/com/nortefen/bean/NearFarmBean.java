/*
 * Carries a reply listing farms: status and message texts, a list of TableBean rows each with a
 * farm id, code and name, and a separate NearestFarm_Id. Serializable, with accessors that only
 * store and return fields.
 */
package com.nortefen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取最近的牧场实体类
 * 
 */
public class NearFarmBean implements Serializable {

	private String IsSuccess;
	private String Msg;
	private List<TableBean> Table;
	/**
	 * Kept apart from Table; nothing here checks that this id matches a Farm_Id in any row, so
	 * callers look it up themselves.
	 */
	private String NearestFarm_Id;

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

	public List<TableBean> getTable() {
		return Table;
	}

	public void setTable(List<TableBean> table) {
		Table = table;
	}

	public String getNearestFarm_Id() {
		return NearestFarm_Id;
	}

	public void setNearestFarm_Id(String nearestFarm_Id) {
		NearestFarm_Id = nearestFarm_Id;
	}

	public static class TableBean implements Serializable {
		private String Farm_Id;
		private String Farm_Code;
		private String Farm_Name;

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
	}
}
