/*
 * Stores a disease category as a LitePal model with a code, a name and a DiseaseType_Id string,
 * the value DiseaseName carries to point at its type.
 */
package com.nortefen.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class DiseaseType  extends DataSupport implements Serializable {
    private String DiseaseType_Code;

    public String getDiseaseType_Code() {
        return DiseaseType_Code;
    }

    public void setDiseaseType_Code(String value) {
        DiseaseType_Code = value;
    }

    /**
     * LitePal treats a field named id as the row's primary key and fills it on save or load, so it
     * is separate from DiseaseType_Id.
     */
    private int id;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    private String DiseaseType_Name;

    public String getDiseaseType_Name() {
        return DiseaseType_Name;
    }

    public void setDiseaseType_Name(String value) {
        DiseaseType_Name = value;
    }

    private String DiseaseType_Id;

    public String getDiseaseType_Id() {
        return DiseaseType_Id;
    }

    public void setDiseaseType_Id(String value) {
        DiseaseType_Id = value;
    }
}
