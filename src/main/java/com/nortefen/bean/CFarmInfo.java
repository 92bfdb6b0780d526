/*
 * Describes one farm as serializable public fields, each with a matching getter and setter.
 */
package com.nortefen.bean;

import java.io.Serializable;

public class CFarmInfo  implements Serializable{


  /**
   * FarmID starts as "0" while the other strings start empty, so an unset farm reads as ID "0"
   * rather than blank.
   */
  public String FarmID = "0";
  public String FarmCode = "";
  public String FarmName = "";
  public String JYStatus = "";

  /**
   * IsSelect is a boxed Boolean defaulting to false. setIsSelect accepts null, and unboxing that
   * null later would throw a NullPointerException.
   */
  public Boolean IsSelect = false;

  public String getFarmID() {
    return FarmID;
  }

  public void setFarmID(String farmID) {
    this.FarmID = farmID;
  }

  public String getFarmCode() {
    return FarmCode;
  }

  public void setFarmCode(String farmCode) {
    this.FarmCode = farmCode;
  }

  public String getFarmName() {
    return FarmName;
  }

  public void setFarmName(String farmName) {
    this.FarmName = farmName;
  }

  public Boolean getIsSelect() {
    return IsSelect;
  }

  public void setIsSelect(Boolean isSelect) {
    this.IsSelect = isSelect;
  }
  public String getJYStatus() {
    return JYStatus;
  }

  public void setJYStatus(String jYStatus) {
    this.JYStatus = jYStatus;
  }

}
