/*
 * Holds a GroupType_Id and DeptGroupType_Name pair as Strings, each set and read through its own
 * accessor with no checks, defaults or link between them.
 */
package com.nortefen.bean;

import java.io.Serializable;

public class SwarmData implements Serializable {
    private String GroupType_Id;
    private String DeptGroupType_Name;

    public void setGroupType_Id(String GroupType_Id) {
        this.GroupType_Id = GroupType_Id;
    }

    public String getGroupType_Id() {
        return this.GroupType_Id;
    }

    public void setDeptGroupType_Name(String DeptGroupType_Name) {
        this.DeptGroupType_Name = DeptGroupType_Name;
    }

    public String getDeptGroupType_Name() {
        return this.DeptGroupType_Name;
    }
}
