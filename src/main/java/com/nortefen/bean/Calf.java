/*
 * Carries one calf record: ear number, birth weight, registration id, semen flags, colour, group,
 * offspring status, sex and destination, exit reason, a remark and a selection flag. Most fields
 * are public and also have getters and setters, so callers may use either route and both see the
 * same value. The group id, code and type fields are private and reachable only through their
 * accessors. Every value except the flag is a String, so any numeric meaning must be parsed by the
 * caller.
 */
package com.nortefen.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java serialization derives one from the class shape, so
 * adding, removing or retyping a member changes it and makes streams written with the earlier
 * shape unreadable.
 */
@SuppressWarnings("serial")
public class Calf implements Serializable {
    public String CloneSemen;
    public String Color;
    public String GoodCow;
    public String OffspringStatus;
    public String Remark;
    private String Group_Id;
    private String Group_Code;
    private String Group_Type;
    public String RegID;
    public String SexedSemen;
    public String EarNum;
    public String BirthWeight;
    public String Group_Name;
    public String OffspringDestination; //后裔去向
    public String ExitReason;  //退出原因
    public String OffspringSex; //后裔性别

    public String getGroup_Id() {
        return Group_Id;
    }

    public void setGroup_Id(String value) {
        Group_Id = value;
    }

    public String getGroup_Code() {
        return Group_Code;
    }

    public void setGroup_Code(String value) {
        Group_Code = value;
    }

    public String getGroup_Type() {
        return Group_Type;
    }

    public void setGroup_Type(String value) {
        Group_Type = value;
    }

    /**
     * Returns the same isselect field as isIsselect(), so the two getters are interchangeable.
     */
    public boolean isselect() {
        return isselect;
    }

    public String getOffspringDestination() {
        return OffspringDestination;
    }

    public void setOffspringDestination(String value) {
        OffspringDestination = value;
    }

    public String getOffspringSex() {
        return OffspringSex;
    }

    public void setOffspringSex(String value) {
        OffspringSex = value;
    }

    public String getExitReason() {
        return ExitReason;
    }

    public void setExitReason(String value) {
        ExitReason = value;
    }

    public String getEarNum() {
        return EarNum;
    }

    public void setEarNum(String value) {
        EarNum = value;
    }

    public String getBirthWeight() {
        return BirthWeight;
    }

    public void setBirthWeight(String value) {
        BirthWeight = value;
    }

    public String getRegID() {
        return RegID;
    }

    public void setRegID(String value) {
        RegID = value;
    }

    public String getSexedSemen() {
        return SexedSemen;
    }

    public void setSexedSemen(String value) {
        SexedSemen = value;
    }

    public String getGroup_Name() {
        return Group_Name;
    }

    public void setGroup_Name(String value) {
        Group_Name = value;
    }

    public String getCloneSemen() {
        return CloneSemen;
    }

    public void setCloneSemen(String value) {
        CloneSemen = value;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String value) {
        Color = value;
    }

    public String getGoodCow() {
        return GoodCow;
    }

    public void setGoodCow(String value) {
        GoodCow = value;
    }

    public String getOffspringStatus() {
        return OffspringStatus;
    }

    public void setOffspringStatus(String value) {
        OffspringStatus = value;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String value) {
        Remark = value;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public Calf() {
    }

    /**
     * Read by isselect() and isIsselect() and written by setIsselect(). As a primitive it is false
     * for a newly built Calf.
     */
    public boolean isselect;


}
