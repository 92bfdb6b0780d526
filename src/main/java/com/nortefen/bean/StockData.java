/*
 * Carries one stock record as a flat set of private String fields, each read and written through
 * its own getter and setter pair with no logic in between. Nothing derives one field from another,
 * checks a value or supplies a default, so a new instance has every field null and each field
 * afterwards holds whatever its setter last stored. Because the state is only String fields and
 * the class implements Serializable, a whole instance can go through Java object serialization.
 */
package com.nortefen.bean;

import java.io.Serializable;

public class StockData implements Serializable {
    /**
     * No equals or hashCode is defined, so two instances holding the same positionId still compare
     * as different objects in sets, maps and equals checks.
     */
    private String positionId;
    /**
     * farmId, farmCode and farmName are kept separately with no link between them: setting farmId
     * leaves the code and name as they were, so changing the farm means setting all three.
     */
    private String farmId;
    private String farmCode;
    private String farmName;
    /**
     * The goods fields are likewise independent; goodsPinyin is not computed from goodsName, and
     * goodsCode and goodsBarcode are separate values that are never compared here.
     */
    private String goodsId;
    private String goodsCode;
    private String goodsName;
    private String goodsPinyin;
    private String goodsOwnertypeid;
    private String goodsEnable;
    /**
     * positionNum and positionNumtemp are separate slots; writing one never copies into the other.
     */
    private String positionNum;
    private String positionNumtemp;
    /**
     * Each id and name pair below, for goods type and supplier, is stored independently in the
     * same way.
     */
    private String goodstypeId;
    private String goodstypeName;
    private String supplierId;
    private String supplierName;
    private String goodsSpec;
    private String goodsUnit;
    /**
     * Dates and day counts are plain text with no parsing or format check. For example, after
     * setProductdate and setValiditydays on a new instance, getValiditydate still returns null
     * until setValiditydate is called.
     */
    private String productdate;
    private String validitydays;
    private String validitydate;
    /**
     * Money and price are text too, so any arithmetic on them needs the caller to parse them and
     * handle null or non-numeric values.
     */
    private String positionMoney;
    private String positionPrice;
    private String remark;
    private String createid;
    private String creator;
    private String statusid;
    private String createdate;
    /**
     * beiyong1 to beiyong5 are five more String slots with the same plain accessors and no meaning
     * assigned in this class.
     */
    private String beiyong1;
    private String beiyong2;
    private String beiyong3;
    private String beiyong4;
    private String beiyong5;
    private String goodsBarcode;
    /**
     * iswarehouse is a String, not a boolean, and nothing ties its value to whether warehouseId or
     * warehouseName are set.
     */
    private String iswarehouse;
    private String warehouseId;
    private String warehouseName;
    /**
     * isbatchnum and batchnum follow the same pattern: a text flag and a value with no check
     * between them.
     */
    private String isbatchnum;
    private String batchnum;
    /**
     * The warning flag and its two bounds are stored as given; nothing here compares
     * warningbigvalue with warningsmallvalue or checks either against positionNum.
     */
    private String iswarning;
    private String warningbigvalue;
    private String warningsmallvalue;

    /**
     * Every setter stores its argument as given, null and empty strings included, and the matching
     * getter returns that same reference.
     */
    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return this.positionId;
    }

    public void setFarmId(String farmId) {
        this.farmId = farmId;
    }

    public String getFarmId() {
        return this.farmId;
    }

    public void setFarmCode(String farmCode) {
        this.farmCode = farmCode;
    }

    public String getFarmCode() {
        return this.farmCode;
    }

    public void setFarmName(String farmName) {
        this.farmName = farmName;
    }

    public String getFarmName() {
        return this.farmName;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsId() {
        return this.goodsId;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsCode() {
        return this.goodsCode;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    public void setGoodsPinyin(String goodsPinyin) {
        this.goodsPinyin = goodsPinyin;
    }

    public String getGoodsPinyin() {
        return this.goodsPinyin;
    }

    public void setGoodsOwnertypeid(String goodsOwnertypeid) {
        this.goodsOwnertypeid = goodsOwnertypeid;
    }

    public String getGoodsOwnertypeid() {
        return this.goodsOwnertypeid;
    }

    public void setGoodsEnable(String goodsEnable) {
        this.goodsEnable = goodsEnable;
    }

    public String getGoodsEnable() {
        return this.goodsEnable;
    }

    public void setPositionNum(String positionNum) {
        this.positionNum = positionNum;
    }

    public String getPositionNum() {
        return this.positionNum;
    }

    public void setPositionNumtemp(String positionNumtemp) {
        this.positionNumtemp = positionNumtemp;
    }

    public String getPositionNumtemp() {
        return this.positionNumtemp;
    }

    public void setGoodstypeId(String goodstypeId) {
        this.goodstypeId = goodstypeId;
    }

    public String getGoodstypeId() {
        return this.goodstypeId;
    }

    public void setGoodstypeName(String goodstypeName) {
        this.goodstypeName = goodstypeName;
    }

    public String getGoodstypeName() {
        return this.goodstypeName;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierId() {
        return this.supplierId;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierName() {
        return this.supplierName;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getGoodsSpec() {
        return this.goodsSpec;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public String getGoodsUnit() {
        return this.goodsUnit;
    }

    public void setProductdate(String productdate) {
        this.productdate = productdate;
    }

    public String getProductdate() {
        return this.productdate;
    }

    public void setValiditydays(String validitydays) {
        this.validitydays = validitydays;
    }

    public String getValiditydays() {
        return this.validitydays;
    }

    public void setValiditydate(String validitydate) {
        this.validitydate = validitydate;
    }

    public String getValiditydate() {
        return this.validitydate;
    }

    /**
     * Sets positionMoney alone; for example, after setPositionNum("4") and
     * setPositionPrice("2.5"), positionMoney is not set to "10" but keeps its previous value.
     */
    public void setPositionMoney(String positionMoney) {
        this.positionMoney = positionMoney;
    }

    public String getPositionMoney() {
        return this.positionMoney;
    }

    public void setPositionPrice(String positionPrice) {
        this.positionPrice = positionPrice;
    }

    public String getPositionPrice() {
        return this.positionPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setCreateid(String createid) {
        this.createid = createid;
    }

    public String getCreateid() {
        return this.createid;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreator() {
        return this.creator;
    }

    public void setStatusid(String statusid) {
        this.statusid = statusid;
    }

    public String getStatusid() {
        return this.statusid;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getCreatedate() {
        return this.createdate;
    }

    public void setBeiyong1(String beiyong1) {
        this.beiyong1 = beiyong1;
    }

    public String getBeiyong1() {
        return this.beiyong1;
    }

    public void setBeiyong2(String beiyong2) {
        this.beiyong2 = beiyong2;
    }

    public String getBeiyong2() {
        return this.beiyong2;
    }

    public void setBeiyong3(String beiyong3) {
        this.beiyong3 = beiyong3;
    }

    public String getBeiyong3() {
        return this.beiyong3;
    }

    public void setBeiyong4(String beiyong4) {
        this.beiyong4 = beiyong4;
    }

    public String getBeiyong4() {
        return this.beiyong4;
    }

    public void setBeiyong5(String beiyong5) {
        this.beiyong5 = beiyong5;
    }

    public String getBeiyong5() {
        return this.beiyong5;
    }

    /**
     * The barcode is stored without trimming, so " 123" and "123" are kept as different values.
     */
    public void setGoodsBarcode(String goodsBarcode) {
        this.goodsBarcode = goodsBarcode;
    }

    public String getGoodsBarcode() {
        return this.goodsBarcode;
    }

    public void setIswarehouse(String iswarehouse) {
        this.iswarehouse = iswarehouse;
    }

    public String getIswarehouse() {
        return this.iswarehouse;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseId() {
        return this.warehouseId;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseName() {
        return this.warehouseName;
    }

    public void setIsbatchnum(String isbatchnum) {
        this.isbatchnum = isbatchnum;
    }

    public String getIsbatchnum() {
        return this.isbatchnum;
    }

    public void setBatchnum(String batchnum) {
        this.batchnum = batchnum;
    }

    public String getBatchnum() {
        return this.batchnum;
    }

    public void setIswarning(String iswarning) {
        this.iswarning = iswarning;
    }

    public String getIswarning() {
        return this.iswarning;
    }

    public void setWarningbigvalue(String warningbigvalue) {
        this.warningbigvalue = warningbigvalue;
    }

    public String getWarningbigvalue() {
        return this.warningbigvalue;
    }

    /**
     * Stored as text without parsing, so "10" and "10.0" remain different strings to any equals
     * check.
     */
    public void setWarningsmallvalue(String warningsmallvalue) {
        this.warningsmallvalue = warningsmallvalue;
    }

    public String getWarningsmallvalue() {
        return this.warningsmallvalue;
    }
}
