/*
 * Holds four String attributes of one product record, filled either all at once through the
 * four-argument constructor or one at a time through the setters.
 */
package com.nortefen.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class, and changing its fields
 * or methods can make earlier serialized forms unreadable.
 */
public class BreedingProductCodeInfo implements Serializable {

    private String Sperm_Id;
    private String Sperm_Code;
    private String Sperm_Name;
    private String Sperm_Type;

    public String getSperm_Id() {
        return Sperm_Id;
    }

    public void setSperm_Id(String Sperm_Id) {
        this.Sperm_Id = Sperm_Id;
    }

    public String getSperm_Code() {
        return Sperm_Code;
    }

    public void setSperm_Code(String Sperm_Code) {
        this.Sperm_Code = Sperm_Code;
    }

    public String getSperm_Name() {
        return Sperm_Name;
    }

    public void setSperm_Name(String Sperm_Name) {
        this.Sperm_Name = Sperm_Name;
    }

    public String getSperm_Type() {
        return Sperm_Type;
    }

    public void setSperm_Type(String Sperm_Type) {
        this.Sperm_Type = Sperm_Type;
    }


    /**
     * Leaves all four fields null until the setters run.
     */
    public BreedingProductCodeInfo() {
    }

    /**
     * Arguments are stored in order id, code, name, type; all are Strings and unchecked, so
     * swapped arguments are stored swapped.
     */
    public BreedingProductCodeInfo(String sperm_Id, String sperm_Code, String sperm_Name, String sperm_Type) {
        Sperm_Id = sperm_Id;
        Sperm_Code = sperm_Code;
        Sperm_Name = sperm_Name;
        Sperm_Type = sperm_Type;
    }
}
