/*
 * Holds a farm id, several key and type strings, and a list of YieldCalf entries, with getters,
 * setters and a toString for logging. Values are stored exactly as passed, without any checks.
 */
package com.nortefen.bean;

import java.util.List;

public class upYield {

    private String Farm_Id;
    private String EventsCode;
    private String piaotype;
    private String Logkey;
    private String MarkID;
    private List<YieldCalf> Info;
    /**
     * Prints fields in declaration order and quotes each String. A null field prints as null, and
     * Info uses the List's own toString, which in turn calls each YieldCalf's toString.
     */
    @Override
    public String toString() {
        return "upYield{" +
                "Farm_Id='" + Farm_Id + '\'' +
                ", EventsCode='" + EventsCode + '\'' +
                ", piaotype='" + piaotype + '\'' +
                ", Logkey='" + Logkey + '\'' +
                ", MarkID='" + MarkID + '\'' +
                ", Info=" + Info +
                '}';
    }
    public String getFarm_Id() {
        return Farm_Id;
    }

    public void setFarm_Id(String farm_Id) {
        Farm_Id = farm_Id;
    }

    public String getEventsCode() {
        return EventsCode;
    }

    public void setEventsCode(String eventsCode) {
        EventsCode = eventsCode;
    }

    public String getPiaotype() {
        return piaotype;
    }

    public void setPiaotype(String piaotype) {
        this.piaotype = piaotype;
    }

    public String getLogkey() {
        return Logkey;
    }

    public void setLogkey(String logkey) {
        Logkey = logkey;
    }

    public String getMarkID() {
        return MarkID;
    }

    public void setMarkID(String markID) {
        MarkID = markID;
    }

    /**
     * Returns the stored list reference itself, so changes made to it by the caller show up in
     * this object.
     */
    public List<YieldCalf> getInfo() {
        return Info;
    }

    public void setInfo(List<YieldCalf> info) {
        Info = info;
    }
}
