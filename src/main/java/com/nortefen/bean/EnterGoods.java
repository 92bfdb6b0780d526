/*
 * Describes one goods-receiving line together with its entry header. That covers the supplier, the
 * company, farm and department, the goods' code, name, type, spec and unit, quantity and amount,
 * batch and shelf-life data, quarantine details, and status, creation and cancellation data. It is
 * a plain holder: every value except the selection flag is a String, and no method derives one
 * field from another, so dates, quantities and money must be parsed and kept consistent by the
 * caller. CheckGoods extends it, so any field added or renamed here also appears on every check
 * line.
 */
package com.nortefen.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the computed one changes whenever members change, and
 * CheckGoods objects are affected too because their serialized form includes these fields.
 */
@SuppressWarnings("serial")
public class EnterGoods implements Serializable {
    private String Position_Num; //库位
    private String Supplier_ID; //供应商ID

    private String Goods_Pinyin; //商品拼音码
    /**
     * The only non-String field, and false for a new object. It is read through isselect() and
     * written through setIsselect().
     */
    private boolean isselect;

    private String Msg; //错误消息
    //商品基本信息
    private String Goods_ID; //商品ID
    private String GoodsType_ID; //类别
    /**
     * Farm id, code and name are stored separately and setting one does not update the others, so
     * callers must keep them matching.
     */
    private String Farm_ID;
    private String Farm_Code;
    private String Farm_Name;
    /**
     * StatusID and StatusText have no mapping between them here, so changing the id leaves the
     * text unchanged until setStatusText is also called.
     */
    private String StatusID;

    private String Company_ID; //公司ID
    private String Dept_ID; //部门（牧场）ID

    private String CreateDate; //创建时间
    private String Creator; //创建人员

    private String Remark; //备注
    /**
     * Enter_Code is kept apart from Enter_ID: each has its own accessor pair and neither is
     * derived from the other.
     */
    private String Enter_Code;
    private String EnterTest_Code; //检疫证编号
    private String EnterType; //入库单据类型
    private String Enter_ID; //入库单号头ID;
    private String EnterDate; //入库日期;
    private String Supplier_Name; //供应商名称
    private String CalPriceDate; //结算日期
    private String CancelDate; //取消日期
    private String CancelUser; //取消用户
    /**
     * Not computed from ProductDate plus ValidityDays. If all three are used, the caller keeps
     * them consistent: a ProductDate of day 1 with ValidityDays of 30 matches a ValidityDate of
     * day 31 only if the caller sets it that way.
     */
    private String ValidityDate; //有效截止日期
    private String StatusText;
    private String Goods_Spec; //规格型号
    private String Goods_Unit; //计量单位
    /**
     * Quantity and amount are Strings, so "10" and "10.0" compare as different values. Any sum or
     * unit price needs parsing first: EnterMoney "25.00" over EnterNum "10" gives 2.5 only after
     * both are converted.
     */
    private String EnterNum; //数量

    private String EnterMoney; //金额

    /**
     * A String flag, not a boolean, and BatchNum is stored whatever value it holds.
     */
    private String IsBatchNum; //是否启用批号
    private String BatchNum; //批次号

    private String ProductDate; //生产日期
    private String ValidityDays; //有效期/天

    private String TestDate; //检疫日期
    private String GoodsType_Name; //商品类别名称
    private String Goods_Code; //商品编码
    private String Goods_Name; //商品名称
    private String TestClass; //检疫类别
    private String TestPic; //检疫凭证图片

    public String getPosition_Num() {
        return Position_Num;
    }

    public void setPosition_Num(String value) {
        Position_Num = value;
    }

    public String getSupplier_ID() {
        return Supplier_ID;
    }

    public void setSupplier_ID(String value) {
        Supplier_ID = value;
    }

    public String getGoods_Pinyin() {
        return Goods_Pinyin;
    }

    public void setGoods_Pinyin(String value) {
        Goods_Pinyin = value;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String value) {
        Msg = value;
    }

    public String getGoods_ID() {
        return Goods_ID;
    }

    public void setGoods_ID(String value) {
        Goods_ID = value;
    }

    public String getGoodsType_ID() {
        return GoodsType_ID;
    }

    public void setGoodsType_ID(String value) {
        GoodsType_ID = value;
    }

    public String getFarm_ID() {
        return Farm_ID;
    }

    public void setFarm_ID(String value) {
        Farm_ID = value;
    }

    public String getFarm_Code() {
        return Farm_Code;
    }

    public void setFarm_Code(String value) {
        Farm_Code = value;
    }

    public String getFarm_Name() {
        return Farm_Name;
    }

    public void setFarm_Name(String value) {
        Farm_Name = value;
    }

    public String getStatusID() {
        return StatusID;
    }

    public void setStatusID(String value) {
        StatusID = value;
    }

    public String getCompany_ID() {
        return Company_ID;
    }

    public void setCompany_ID(String value) {
        Company_ID = value;
    }

    public String getDept_ID() {
        return Dept_ID;
    }

    public void setDept_ID(String value) {
        Dept_ID = value;
    }

    public String getEnterType() {
        return EnterType;
    }

    public void setEnterType(String value) {
        EnterType = value;
    }

    public String getEnter_ID() {
        return Enter_ID;
    }

    public void setEnter_ID(String value) {
        Enter_ID = value;
    }

    /**
     * Boolean getter named after the field rather than isIsselect; it is the read side of
     * setIsselect, and CheckGoods inherits both.
     */
    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }


    public String getValidityDate() {
        return ValidityDate;
    }

    public void setValidityDate(String value) {
        ValidityDate = value;
    }

    public String getCancelUser() {
        return CancelUser;
    }

    public void setCancelUser(String value) {
        CancelUser = value;
    }

    public String getCancelDate() {
        return CancelDate;
    }

    public void setCancelDate(String value) {
        CancelDate = value;
    }

    public String getCalPriceDate() {
        return CalPriceDate;
    }

    public void setCalPriceDate(String value) {
        CalPriceDate = value;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String value) {
        StatusText = value;
    }


    public String getEnterDate() {
        return EnterDate;
    }

    public void setEnterDate(String value) {
        EnterDate = value;
    }

    public String getSupplier_Name() {
        return Supplier_Name;
    }

    public void setSupplier_Name(String value) {
        Supplier_Name = value;
    }


    public String getGoods_Spec() {
        return Goods_Spec;
    }

    public void setGoods_Spec(String value) {
        Goods_Spec = value;
    }

    public String getGoods_Unit() {
        return Goods_Unit;
    }

    public void setGoods_Unit(String value) {
        Goods_Unit = value;
    }

    public String getEnterNum() {
        return EnterNum;
    }

    public void setEnterNum(String value) {
        EnterNum = value;
    }

    public String getEnterMoney() {
        return EnterMoney;
    }

    public void setEnterMoney(String value) {
        EnterMoney = value;
    }


    public String getIsBatchNum() {
        return IsBatchNum;
    }

    public void setIsBatchNum(String value) {
        IsBatchNum = value;
    }

    public String getBatchNum() {
        return BatchNum;
    }

    public void setBatchNum(String value) {
        BatchNum = value;
    }


    public String getProductDate() {
        return ProductDate;
    }

    public void setProductDate(String value) {
        ProductDate = value;
    }

    public String getValidityDays() {
        return ValidityDays;
    }

    public void setValidityDays(String value) {
        ValidityDays = value;
    }


    public String getEnterTest_Code() {
        return EnterTest_Code;
    }

    public void setEnterTest_Code(String value) {
        EnterTest_Code = value;
    }

    public String getEnter_Code() {
        return Enter_Code;
    }

    public void setEnter_Code(String value) {
        Enter_Code = value;
    }

    public String getTestDate() {
        return TestDate;
    }

    public void setTestDate(String value) {
        TestDate = value;
    }

    public String getGoodsType_Name() {
        return GoodsType_Name;
    }

    public void setGoodsType_Name(String value) {
        GoodsType_Name = value;
    }


    public String getGoods_Code() {
        return Goods_Code;
    }

    public void setGoods_Code(String value) {
        Goods_Code = value;
    }

    public String getGoods_Name() {
        return Goods_Name;
    }

    public void setGoods_Name(String value) {
        Goods_Name = value;
    }


    public String getTestClass() {
        return TestClass;
    }

    public void setTestClass(String value) {
        TestClass = value;
    }

    public String getTestPic() {
        return TestPic;
    }

    public void setTestPic(String value) {
        TestPic = value;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String value) {
        Remark = value;
    }


    public String getCreator() {
        return Creator;
    }

    public void setCreator(String value) {
        Creator = value;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String value) {
        CreateDate = value;
    }


}
