/*
 * Holds one event type's values for several day ranges together with a selected index. The strings
 * default to empty and the index to zero, so the getters return null only after a setter is passed
 * null.
 */
package com.nortefen.bean;

public class CCattleGroupEventInfo {

    private String EventName ="";//事件名称
      private String EventCode ="";//编码
   /**
    * SelectIndex is a plain int with no range check, and nothing here links its value to a
    * particular Day field.
    */
   private int SelectIndex =0;//选择天数
   private String Day1 ="";
   private String Day2 ="";
   private String Day3 ="";

    public String getDay7() {
        return Day7;
    }

    public void setDay7(String day7) {
        Day7 = day7;
    }

    public String getDay30() {
        return Day30;
    }

    public void setDay30(String day30) {
        Day30 = day30;
    }

    /**
     * Day7 and Day30 come after their accessors but start as empty strings, like Day1 to Day3.
     */
    private String Day7 ="";
    private String Day30 ="";

    public String getEventName() {
        return EventName;
    }

    public void setEventName(String eventName) {
        EventName = eventName;
    }

    public String getEventCode() {
        return EventCode;
    }

    public void setEventCode(String eventCode) {
        EventCode = eventCode;
    }

    public int getSelectIndex() {
        return SelectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        SelectIndex = selectIndex;
    }

    public String getDay1() {
        return Day1;
    }

    public void setDay1(String day1) {
        Day1 = day1;
    }

    public String getDay2() {
        return Day2;
    }

    public void setDay2(String day2) {
        Day2 = day2;
    }

    public String getDay3() {
        return Day3;
    }

    public void setDay3(String day3) {
        Day3 = day3;
    }
}
