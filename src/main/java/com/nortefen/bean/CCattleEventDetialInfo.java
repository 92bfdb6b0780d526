/*
 * Carries the details of one recorded event for display: a list of titles plus the event's name,
 * cow code, date, remark, ID, creator and entry date, set through the full constructor or through
 * individual setters. Values are stored as given with no parsing or checks, and the no-argument
 * constructor leaves every field null.
 */
package com.nortefen.bean;

import java.util.List;

public class CCattleEventDetialInfo {
    private List<String> TitleNameList;//名称
    private String EventName; //事件名称
    private String CowCode;//牧场内码
    private String EventDate;//事件日期
    private String EventDesc;//事件备注

    private String Creator;//录入人
    private String CreateDate;//录入日期

    private String Events_Id;//事件ID

    public String getEvents_Id() {
        return Events_Id;
    }

    public void setEvents_Id(String events_Id) {
        Events_Id = events_Id;
    }

    public CCattleEventDetialInfo() {
    }

    /**
     * The argument order differs from the field order: Events_Id comes after eventDesc and before
     * Creator and createDate, so positional calls must follow this signature rather than the field
     * list. The list is stored by reference, so later changes the caller makes to it show through
     * getTitleNameList.
     */
    public CCattleEventDetialInfo(List<String> titleNameList, String eventName, String cowCode, String eventDate, String eventDesc,String Events_Id,String Creator,String createDate) {
        this.TitleNameList = titleNameList;
        this.EventName = eventName;
        this.CowCode = cowCode;
        this.EventDate = eventDate;
        this.EventDesc = eventDesc;
        this.Events_Id = Events_Id;
        this.Creator = Creator;
        this.CreateDate = createDate;
    }

    public List<String> getTitleNameList() {
        return TitleNameList;
    }

    public void setTitleNameList(List<String> titleNameList) {
        TitleNameList = titleNameList;
    }

    public String getEventName() {
        return EventName;
    }

    public void setEventName(String eventName) {
        EventName = eventName;
    }

    public String getCowCode() {
        return CowCode;
    }

    public void setCowCode(String cowCode) {
        CowCode = cowCode;
    }

    public String getEventDate() {
        return EventDate;
    }

    public void setEventDate(String eventDate) {
        EventDate = eventDate;
    }

    public String getEventDesc() {
        return EventDesc;
    }

    public void setEventDesc(String eventDesc) {
        EventDesc = eventDesc;
    }

    public String getCreator() {
        return Creator;
    }

    public void setCreator(String creator) {
        Creator = creator;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }
}
