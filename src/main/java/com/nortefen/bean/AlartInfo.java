/*
 * Alert record holding type, code, name and amount as strings, passed between Android components
 * as a Parcelable. The parcel constructor reads the four strings in the order writeToParcel writes
 * them, and CREATOR is how the framework rebuilds instances. The name is trimmed when built,
 * parceled and printed, so it must not be null on those paths.
 */
package com.nortefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预警信息
 */
public class AlartInfo implements Parcelable {
    private String ProjectDept;//预警类型ID
    private String ProjectCode;//预警编号ID
    private String ProjectName;//预警名称
    private String Amount;//数量

    protected AlartInfo(Parcel in) {
        ProjectDept = in.readString();
        ProjectCode = in.readString();
        // The reads must match writeToParcel's order exactly; swapping two lines would put each
        // value in the wrong field.
        ProjectName = in.readString().trim();
        Amount = in.readString();
    }

    public String getProjectDept() {
        return ProjectDept;
    }

    public void setProjectDept(String projectDept) {
        ProjectDept = projectDept;
    }

    public String getProjectCode() {
        return ProjectCode;
    }

    public void setProjectCode(String projectCode) {
        ProjectCode = projectCode;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public AlartInfo(String projectDept, String projectCode, String projectName, String amount) {
        super();
        ProjectDept = projectDept;
        ProjectCode = projectCode;
        // Calling trim() here means a null projectName throws NullPointerException; setProjectName
        // stores its value untrimmed, and the no-arg constructor leaves every field null.
        ProjectName = projectName.trim();
        Amount = amount;
    }

    public AlartInfo() {
        super();
    }

    @Override
    public String toString() {
        return "AlartInfo [ProjectDept=" + ProjectDept + ", ProjectCode="
                + ProjectCode + ", ProjectName=" + ProjectName.trim() + ", Amount=" + Amount + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ProjectDept);
        dest.writeString(ProjectCode);
        dest.writeString(ProjectName.trim());
        dest.writeString(Amount);
    }

    public static final Creator<AlartInfo> CREATOR = new Creator<AlartInfo>() {
        @Override
        public AlartInfo createFromParcel(Parcel in) {
            return new AlartInfo(in);
        }

        @Override
        public AlartInfo[] newArray(int size) {
            return new AlartInfo[size];
        }
    };
}
