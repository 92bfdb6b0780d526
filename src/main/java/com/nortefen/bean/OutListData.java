/*
 * Describes one line of an outer record: its ids and code, date, farm, the goods with type,
 * supplier, spec, unit and price, the number and money, batch, warehouse and validity details,
 * status, creator and modifier fields, plus two selection flags. Every value except the flags is a
 * String, and each accessor only stores or returns its field, so nothing here checks formats,
 * ranges or how fields relate. Serializable lets a line be passed whole between components.
 */
package com.nortefen.bean;

import java.io.Serializable;

public class OutListData implements Serializable {
    /**
     * Three separate identifiers; setting one never changes the others, so a caller copying a line
     * must set each.
     */
    private String outerlistId;
    private String outerId;
    private String outerCode;
    /**
     * Dates are text in whatever format the caller supplies; outerdate, createdate, modifydate,
     * canceldate, productdate and validitydate are never parsed or compared here.
     */
    private String outerdate;
    /**
     * Farm id, code and name are independent; changing farmId does not update farmCode or
     * farmName, so keep the three in step when editing.
     */
    private String farmId;
    private String farmCode;
    private String farmName;
    /**
     * Goods id, code, name and barcode are stored separately, so changing one leaves the others as
     * they were set.
     */
    private String goodsId;
    private String goodsCode;
    private String goodsName;
    private String goodsOwnertypeid;
    private String goodstypeId;
    private String goodstypeName;
    private String supplierId;
    private String supplierName;
    private String goodsSpec;
    private String goodsUnit;
    /**
     * Price, number and money are text, and nothing here derives outermoney from goodsPrice times
     * outernum: for price 2.5 and number 4 the bean holds whatever money value was set, not
     * necessarily 10.
     */
    private String goodsPrice;
    private String outernum;
    private String outermoney;
    /**
     * msg and remark are free text with no length or content limit applied here.
     */
    private String msg;
    private String remark;
    /**
     * statusid and statustext are stored apart, so a status change must set both or they will
     * disagree.
     */
    private String statusid;
    private String statustext;
    /**
     * Creator and modifier each have an id field and a name field; the bean keeps them separately
     * and fills neither by itself.
     */
    private String createid;
    private String creator;
    private String createdate;
    private String modifier;
    private String modifyid;
    private String modifydate;
    private String canceldate;
    private String deptId;
    private String companyId;
    private String goodsBarcode;
    private String productdate;
    /**
     * validitydays and validitydate are not derived from each other or from productdate; with 30
     * validity days the validitydate stays exactly as set, not computed.
     */
    private String validitydays;
    private String validitydate;
    /**
     * goodsclass1 to goodsclass3 are separate fields with no ordering or nesting checked here.
     */
    private String goodsclass1;
    private String goodsclass2;
    private String goodsclass3;
    /**
     * beiyong1 to beiyong5 are five extra text slots the class never reads; their use is up to
     * callers.
     */
    private String beiyong1;
    private String beiyong2;
    private String beiyong3;

    private String beiyong4;

    private String beiyong5;
    /**
     * iswarehouse and isbatchnum are flags held as text, so callers compare their values as
     * strings; the class does not clear warehouseId or batchnum when they are off.
     */
    private String iswarehouse;
    private String warehouseId;
    private String warehouseName;
    private String isbatchnum;
    private String batchnum;
    /**
     * The first of two selection flags: read by isselect() and written by setIsselect, and
     * separate from isSelected.
     */
    private boolean isselect;
    /**
     * Capitalised unlike its neighbours; stored as text with no numeric check.
     */
    private String Position_Num;
    /**
     * The second selection flag, reached only through getisSelect and setisSelect; both flags
     * start false, and changing one leaves the other as it was, so reading one after writing the
     * other shows no change.
     */
    private boolean isSelected; // 是否被选中

    public String getPosition_Num() {
        return Position_Num;
    }

    public void setPosition_Num(String Position_Num) {
        this.Position_Num = Position_Num;
    }

    /**
     * Returns the isselect flag, not isSelected.
     */
    public boolean isselect() {
        return isselect;
    }

    /**
     * Writes only isselect; isSelected is untouched.
     */
    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public void setOuterlistId(String outerlistId) {
        this.outerlistId = outerlistId;
    }

    public String getOuterlistId() {
        return this.outerlistId;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    public String getOuterId() {
        return this.outerId;
    }

    public void setOuterCode(String outerCode) {
        this.outerCode = outerCode;
    }

    public String getOuterCode() {
        return this.outerCode;
    }

    public void setOuterdate(String outerdate) {
        this.outerdate = outerdate;
    }

    public String getOuterdate() {
        return this.outerdate;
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

    public void setGoodsOwnertypeid(String goodsOwnertypeid) {
        this.goodsOwnertypeid = goodsOwnertypeid;
    }

    public String getGoodsOwnertypeid() {
        return this.goodsOwnertypeid;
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

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsPrice() {
        return this.goodsPrice;
    }

    /**
     * Stores the number text exactly as given; no sign, zero or numeric check is made.
     */
    public void setOuternum(String outernum) {
        this.outernum = outernum;
    }

    public String getOuternum() {
        return this.outernum;
    }

    /**
     * Stores the amount as given; it is not recomputed when goodsPrice or outernum change.
     */
    public void setOutermoney(String outermoney) {
        this.outermoney = outermoney;
    }

    public String getOutermoney() {
        return this.outermoney;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setStatusid(String statusid) {
        this.statusid = statusid;
    }

    public String getStatusid() {
        return this.statusid;
    }

    public void setStatustext(String statustext) {
        this.statustext = statustext;
    }

    public String getStatustext() {
        return this.statustext;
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

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getCreatedate() {
        return this.createdate;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public String getModifier() {
        return this.modifier;
    }

    public void setModifyid(String modifyid) {
        this.modifyid = modifyid;
    }

    public String getModifyid() {
        return this.modifyid;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public String getModifydate() {
        return this.modifydate;
    }

    public void setCanceldate(String canceldate) {
        this.canceldate = canceldate;
    }

    public String getCanceldate() {
        return this.canceldate;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyId() {
        return this.companyId;
    }

    public void setGoodsBarcode(String goodsBarcode) {
        this.goodsBarcode = goodsBarcode;
    }

    public String getGoodsBarcode() {
        return this.goodsBarcode;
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

    public void setGoodsclass1(String goodsclass1) {
        this.goodsclass1 = goodsclass1;
    }

    public String getGoodsclass1() {
        return this.goodsclass1;
    }

    public void setGoodsclass2(String goodsclass2) {
        this.goodsclass2 = goodsclass2;
    }

    public String getGoodsclass2() {
        return this.goodsclass2;
    }

    public void setGoodsclass3(String goodsclass3) {
        this.goodsclass3 = goodsclass3;
    }

    public String getGoodsclass3() {
        return this.goodsclass3;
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

    /**
     * The setter does not look at isbatchnum, so a batch number can be stored on any line.
     */
    public void setBatchnum(String batchnum) {
        this.batchnum = batchnum;
    }

    public String getBatchnum() {
        return this.batchnum;
    }

    /**
     * Despite its name's likeness to setIsselect, this writes isSelected only.
     */
    public void setisSelect(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Returns isSelected, which only setisSelect changes.
     */
    public boolean getisSelect() {
        return this.isSelected;
    }

}
