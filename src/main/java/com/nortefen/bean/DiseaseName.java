/*
 * Stores a disease as a LitePal model through DataSupport: its name, its Disease_Id and the
 * DiseaseType_Id of its type, which matches the same-named DiseaseType field and is a plain
 * String, not a mapped relation.
 */
package com.nortefen.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class DiseaseName extends DataSupport implements Serializable {
    private String DiseaseName;
    private String Disease_Id;
    private String DiseaseType_Id;

    public String getDiseaseType_Id() {
        return DiseaseType_Id;
    }

    public void setDiseaseType_Id(String value) {
        DiseaseType_Id = value;
    }

    public String getDisease_Id() {
        return Disease_Id;
    }

    public void setDisease_Id(String value) {
        Disease_Id = value;
    }

    public String getDiseaseName() {
        return DiseaseName;
    }

    public void setDiseaseName(String value) {
        DiseaseName = value;
    }
}
