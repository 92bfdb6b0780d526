/*
 * Keeps one customer's id, code and name with the farm name and code it is linked to, all as
 * Strings. It can be built empty and filled by setters, or built in one step through the
 * five-argument constructor.
 */
package com.nortefen.bean;

import java.io.Serializable;

public class Customer implements Serializable {
    private String Customer_Id;
    private String Customer_Code;
    private String Customer_Name;
    private String ToFarm;
    private String ToFarmCode;

    public String getToFarm() {
        return ToFarm;
    }

    public void setToFarm(String value) {
        ToFarm = value;
    }

    public String getToFarmCode() {
        return ToFarmCode;
    }

    public void setToFarmCode(String value) {
        ToFarmCode = value;
    }

    public Customer() {
    }

    /**
     * Arguments map in order to Customer_Id, Customer_Code, Customer_Name, ToFarm and ToFarmCode.
     * No value is checked, so nulls are stored as given.
     */
    public Customer(String customerId, String customerCode, String customerName, String toFarm, String toFarmCode) {
        this.Customer_Id = customerId;
        this.Customer_Code = customerCode;
        this.Customer_Name = customerName;
        this.ToFarm = toFarm;
        this.ToFarmCode = toFarmCode;
    }

    public String getCustomer_Id() {
        return Customer_Id;
    }

    public void setCustomer_Id(String value) {
        Customer_Id = value;
    }

    public String getCustomer_Code() {
        return Customer_Code;
    }

    public void setCustomer_Code(String value) {
        Customer_Code = value;
    }

    public String getCustomer_Name() {
        return Customer_Name;
    }

    public void setCustomer_Name(String value) {
        Customer_Name = value;
    }


}
