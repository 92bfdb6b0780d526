/*
 * Holds one record as plain serializable state: ids and display names for goods type, farm,
 * warehouse, receiver and group, plus audit fields for creation, modification and cancellation,
 * totals, status, spare slots and a selection flag. Each setter stores its argument unchanged and
 * each getter returns the stored value. There are no checks, no parsing and no derived fields, so
 * all meaning and validation belong to whatever code fills and reads the object. Apart from
 * isselect, every field is a String and starts out null.
 */
package com.nortefen.bean;

import java.io.Serializable;

/**
 * The class relies on the implicit no-argument constructor, so a new instance has every String
 * field null and isselect false until setters run. Nothing keeps the paired id and name fields in
 * step with each other.
 */
public class OuterData implements Serializable {
    private String outerId;
    private String outerCode;
    private String goodstypeId;
    private String goodstypeName;
    private String farmId;
    private String farmCode;
    private String farmName;
    /**
     * Dates are kept as text in whatever format the caller supplies. Nothing here parses or
     * compares them, so any ordering or range check must happen where the value is produced or
     * used.
     */
    private String outerdate;
    /**
     * totalnum and totalmoney are text too, so arithmetic needs parsing by the caller. An empty or
     * non-numeric value is stored without complaint.
     */
    private String totalnum;
    private String totalmoney;
    /**
     * statusid and statustext are stored separately and are never synchronized, so setting one
     * leaves the other unchanged.
     */
    private String statusid;
    private String statustext;
    private String remark;
    /**
     * Creation, modification and cancellation each keep an id, a display name and a date in
     * separate fields that are set one at a time.
     */
    private String createid;
    private String creator;
    private String createdate;
    private String modifier;
    private String modifyid;
    private String modifydate;
    private String canceluser;
    private String canceluserid;
    private String canceldate;
    private String calpricedate;
    /**
     * beiyong1 to beiyong5 are five String slots with no behavior attached, and their use is
     * decided entirely by callers.
     */
    private String beiyong1;
    private String beiyong2;
    private String beiyong3;
    private String beiyong4;
    private String beiyong5;
    /**
     * Scoping ids are plain text with no lookup. The warehouse, outer type, receiver, group type
     * and group fields that follow likewise hold an id beside a name, and the caller must keep
     * each pair consistent.
     */
    private String companyId;
    private String deptId;
    private String warehouseId;
    private String warehouseName;
    private String outertypeId;
    private String outertype;
    private String autosyscode;
    private String receiverId;
    private String receiverName;
    private String grouptypeId;
    private String grouptypeName;
    private String groupId;
    private String groupName;
    /**
     * Because this is a primitive boolean, unlike the String fields it can never be null and
     * defaults to false. It is not transient, so it is serialized with the rest of the state.
     */
    private boolean isselect;

    /**
     * Returns the flag last passed to setIsselect, or false if that setter was never called.
     */
    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    /**
     * Setters overwrite without comparing against the previous value, so calling setOuterId twice
     * keeps only the second id.
     */
    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }
    public String getOuterId() {
        return outerId;
    }

    public void setOuterCode(String outerCode) {
        this.outerCode = outerCode;
    }
    public String getOuterCode() {
        return outerCode;
    }

    public void setGoodstypeId(String goodstypeId) {
        this.goodstypeId = goodstypeId;
    }
    public String getGoodstypeId() {
        return goodstypeId;
    }

    public void setGoodstypeName(String goodstypeName) {
        this.goodstypeName = goodstypeName;
    }
    public String getGoodstypeName() {
        return goodstypeName;
    }

    public void setFarmId(String farmId) {
        this.farmId = farmId;
    }
    public String getFarmId() {
        return farmId;
    }

    public void setFarmCode(String farmCode) {
        this.farmCode = farmCode;
    }
    public String getFarmCode() {
        return farmCode;
    }

    public void setFarmName(String farmName) {
        this.farmName = farmName;
    }
    public String getFarmName() {
        return farmName;
    }

    public void setOuterdate(String outerdate) {
        this.outerdate = outerdate;
    }
    public String getOuterdate() {
        return outerdate;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }
    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }
    public String getTotalmoney() {
        return totalmoney;
    }

    public void setStatusid(String statusid) {
        this.statusid = statusid;
    }
    public String getStatusid() {
        return statusid;
    }

    public void setStatustext(String statustext) {
        this.statustext = statustext;
    }
    public String getStatustext() {
        return statustext;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getRemark() {
        return remark;
    }

    public void setCreateid(String createid) {
        this.createid = createid;
    }
    public String getCreateid() {
        return createid;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }
    public String getCreator() {
        return creator;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }
    public String getCreatedate() {
        return createdate;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }
    public String getModifier() {
        return modifier;
    }

    public void setModifyid(String modifyid) {
        this.modifyid = modifyid;
    }
    public String getModifyid() {
        return modifyid;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }
    public String getModifydate() {
        return modifydate;
    }

    public void setCanceluser(String canceluser) {
        this.canceluser = canceluser;
    }
    public String getCanceluser() {
        return canceluser;
    }

    public void setCanceluserid(String canceluserid) {
        this.canceluserid = canceluserid;
    }
    public String getCanceluserid() {
        return canceluserid;
    }

    public void setCanceldate(String canceldate) {
        this.canceldate = canceldate;
    }
    public String getCanceldate() {
        return canceldate;
    }

    public void setCalpricedate(String calpricedate) {
        this.calpricedate = calpricedate;
    }
    public String getCalpricedate() {
        return calpricedate;
    }

    public void setBeiyong1(String beiyong1) {
        this.beiyong1 = beiyong1;
    }
    public String getBeiyong1() {
        return beiyong1;
    }

    public void setBeiyong2(String beiyong2) {
        this.beiyong2 = beiyong2;
    }
    public String getBeiyong2() {
        return beiyong2;
    }

    public void setBeiyong3(String beiyong3) {
        this.beiyong3 = beiyong3;
    }
    public String getBeiyong3() {
        return beiyong3;
    }

    public void setBeiyong4(String beiyong4) {
        this.beiyong4 = beiyong4;
    }
    public String getBeiyong4() {
        return beiyong4;
    }

    public void setBeiyong5(String beiyong5) {
        this.beiyong5 = beiyong5;
    }
    public String getBeiyong5() {
        return beiyong5;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
    public String getCompanyId() {
        return companyId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }
    public String getDeptId() {
        return deptId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }
    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
    public String getWarehouseName() {
        return warehouseName;
    }

    public void setOutertypeId(String outertypeId) {
        this.outertypeId = outertypeId;
    }
    public String getOutertypeId() {
        return outertypeId;
    }

    public void setOutertype(String outertype) {
        this.outertype = outertype;
    }
    public String getOutertype() {
        return outertype;
    }

    public void setAutosyscode(String autosyscode) {
        this.autosyscode = autosyscode;
    }
    public String getAutosyscode() {
        return autosyscode;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }
    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }
    public String getReceiverName() {
        return receiverName;
    }

    public void setGrouptypeId(String grouptypeId) {
        this.grouptypeId = grouptypeId;
    }
    public String getGrouptypeId() {
        return grouptypeId;
    }

    public void setGrouptypeName(String grouptypeName) {
        this.grouptypeName = grouptypeName;
    }
    public String getGrouptypeName() {
        return grouptypeName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    public String getGroupId() {
        return groupId;
    }

    /**
     * Like every other setter, this assigns the argument as given, so passing null clears the
     * stored name.
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public String getGroupName() {
        return groupName;
    }

}
