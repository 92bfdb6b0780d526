/*
 * Stores a prescription as a LitePal model, since it extends DataSupport, with its own id and name
 * and the Disease_Id of its disease, held as a plain String rather than a mapped relation.
 */
package com.nortefen.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class Chufang extends DataSupport implements Serializable {
    private String Disease_Id;
    private String ChufangId;
    private String ChufangName;

    public String getDisease_Id() {
        return Disease_Id;
    }

    public void setDisease_Id(String value) {
        Disease_Id = value;
    }

    public String getChufangId() {
        return ChufangId;

    }


    public void setChufangId(String value) {
        ChufangId = value;
    }

    public String getChufangName() {
        return ChufangName;
    }

    public void setChufangName(String value) {
        ChufangName = value;
    }
}
