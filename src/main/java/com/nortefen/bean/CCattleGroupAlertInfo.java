/*
 * Pairs an alert's name with its amount, both kept as strings; AlertAmount is declared below the
 * accessors and starts null, like AlertName.
 */
package com.nortefen.bean;

public class CCattleGroupAlertInfo {

    private String AlertName;//预警名称：头

    public String getAlertName() {
        return AlertName;
    }

    public void setAlertName(String alertName) {
        AlertName = alertName;
    }

    public String getAlertAmount() {
        return AlertAmount;
    }

    public void setAlertAmount(String alertAmount) {
        AlertAmount = alertAmount;
    }

    private String AlertAmount;//预警数量： 0.11等
}
