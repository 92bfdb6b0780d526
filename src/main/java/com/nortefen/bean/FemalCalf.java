/*
 * Holds one animal record's attributes as plain text fields, each read and written through a
 * matching getter and setter pair with no checking or conversion. Every value, including ages, day
 * counts, dates and statuses, is a String, so callers must parse and validate numbers and dates
 * themselves, and a field that was never set stays null. toString gives a one-line text dump of
 * most fields for debugging.
 */
package com.nortefen.bean;

/**
 * No constructor is declared, so the implicit no-argument one creates an instance with every field
 * null, and values arrive only through the setters.
 */
public class FemalCalf

{

    /**
     * Group_Id and Group_Name are set and read like the other fields, but they are the only two
     * fields that toString leaves out of its output.
     */
    private String Group_Id;
    private String Group_Name;
    private String SexedSemen;
    private String CloneSemen;
    /**
     * DayAge and MonthAge are stored separately and neither is derived from the other, so setting
     * one leaves the other as it was.
     */
    private String DayAge;
    private String MonthAge;
    private String PregantDays;
    private String DryDays;
    /**
     * Product_Code and Product_Id are independent strings with no lookup linking them, so either
     * may be null while the other is set.
     */
    private String Product_Code;
    private String SemenType;
    private String Product_Id;
    private String FertilityStatus;
    private String MilkingStatus;
    private String GrowStatus;
    /**
     * CalvingDate is text in whatever format the caller supplies; no date parsing happens, so an
     * invalid date is stored as is.
     */
    private String CalvingDate;
    /**
     * IsAbnormalDry is a String, not a boolean, so any text can be stored here, including null or
     * an empty string; what it means is left to the code that reads it.
     */
    private String IsAbnormalDry;
    private String DryReason;
    private String Cow_Id;
    private String LactationNumber;


    public String getGroup_Id() {
        return Group_Id;
    }

    public void setGroup_Id(String value) {
        this.Group_Id = value;
    }

    public String getGroup_Name() {
        return Group_Name;
    }

    public void setGroup_Name(String value) {
        this.Group_Name = value;
    }



    public String getSexedSemen() {
        return SexedSemen;
    }

    public void setSexedSemen(String value) {
        this.SexedSemen = value;
    }

    public String getCloneSemen() {
        return CloneSemen;
    }

    public void setCloneSemen(String value) {
        this.CloneSemen = value;
    }



    public String getDayAge() {
        return DayAge;
    }

    public void setDayAge(String value) {
        this.DayAge = value;
    }

    public String getMonthAge() {
        return MonthAge;
    }

    public void setMonthAge(String value) {
        this.MonthAge = value;
    }

    public String getPregantDays() {
        return PregantDays;
    }

    public void setPregantDays(String value) {
        this.PregantDays = value;
    }

    public String getDryDays() {
        return DryDays;
    }

    public void setDryDays(String value) {
        this.DryDays = value;
    }

    public String getProduct_Code() {
        return Product_Code;
    }

    public void setProduct_Code(String value) {
        this.Product_Code = value;
    }

    public String getSemenType() {
        return SemenType;
    }

    public void setSemenType(String value) {
        this.SemenType = value;
    }

    public String getProduct_Id() {
        return Product_Id;
    }

    public void setProduct_Id(String value) {
        this.Product_Id = value;
    }

    public String getFertilityStatus() {
        return FertilityStatus;
    }

    public void setFertilityStatus(String value) {
        this.FertilityStatus = value;
    }

    public String getMilkingStatus() {
        return MilkingStatus;
    }

    public void setMilkingStatus(String value) {
        this.MilkingStatus = value;
    }

    public String getGrowStatus() {
        return GrowStatus;
    }

    public void setGrowStatus(String value) {
        this.GrowStatus = value;
    }

    public String getCalvingDate() {
        return CalvingDate;
    }

    public void setCalvingDate(String value) {
        this.CalvingDate = value;
    }

    public String getIsAbnormalDry() {
        return IsAbnormalDry;
    }

    public void setIsAbnormalDry(String value) {
        this.IsAbnormalDry = value;
    }

    public String getDryReason() {
        return DryReason;
    }

    public void setDryReason(String value) {
        this.DryReason = value;
    }



    public String getCow_Id() {
        return Cow_Id;
    }

    public void setCow_Id(String value) {
        this.Cow_Id = value;
    }

    public String getLactationNumber() {
        return LactationNumber;
    }

    public void setLactationNumber(String value) {
        this.LactationNumber = value;
    }

    /**
     * Builds the text by plain concatenation, so a null field prints as the word null inside
     * quotes, for example DayAge='null'. The fields appear in a different order from their
     * declarations, starting with DayAge and ending with SexedSemen.
     */
    @Override
    public String toString() {
        return "FemalCalf{" +
                "DayAge='" + DayAge + '\'' +
                ", MonthAge='" + MonthAge + '\'' +
                ", PregantDays='" + PregantDays + '\'' +
                ", DryDays='" + DryDays + '\'' +
                ", Product_Code='" + Product_Code + '\'' +
                ", SemenType='" + SemenType + '\'' +
                ", Product_Id='" + Product_Id + '\'' +
                ", FertilityStatus='" + FertilityStatus + '\'' +
                ", MilkingStatus='" + MilkingStatus + '\'' +
                ", GrowStatus='" + GrowStatus + '\'' +
                ", CalvingDate='" + CalvingDate + '\'' +
                ", IsAbnormalDry='" + IsAbnormalDry + '\'' +
                ", DryReason='" + DryReason + '\'' +
                ", Cow_Id='" + Cow_Id + '\'' +
                ", LactationNumber='" + LactationNumber + '\'' +
                ", SexedSemen='" + SexedSemen + '\'' +
                ", CloneSemen='" + CloneSemen + '\'' +
                '}';
    }

}
