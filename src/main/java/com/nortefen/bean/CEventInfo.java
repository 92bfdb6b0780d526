/*
 * Holds one event entry as six public string fields, each starting empty.
 */
package com.nortefen.bean;

public class CEventInfo {
    public String eventname = "";
    public String eventdate = "";
    public String eventcontent = "";
    public String Events_Id = "";

    public String eventPeople = "";
    public String lurudate = "";
}
