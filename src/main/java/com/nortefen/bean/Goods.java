/*
 * Holds one item's descriptive and stock fields plus a selection flag, and implements Parcelable
 * so instances can be passed through Android Intents or Bundles. writeToParcel flattens the
 * thirteen String fields in a fixed order, followed by one byte for the flag. CREATOR rebuilds an
 * object by reading them back in that same order, so the two sequences must always change
 * together. All quantities and day counts are Strings and are not parsed here.
 */
package com.nortefen.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Goods implements Parcelable {
    private String Goods_ID;

    private String Goods_Code;

    private String Goods_Name;

    private String Goods_Spec;

    private String Supplier_ID;

    private String Supplier_Name;

    private String Goods_Unit;

    private String Goods_Pinyin;
    private String IsBatchNum;
    private String BatchNum;
    private String Goods_Num;
    private String Position_Num;
    private String Drug_WithdrawlDays;
    /**
     * isselect is the only non-String field; it defaults to false and is parcelled as a single
     * byte after all the strings.
     */
    private boolean isselect;

    public String getPosition_Num() {
        return Position_Num;
    }

    public void setPosition_Num(String Position_Num) {
        this.Position_Num = Position_Num;
    }

    public String getDrug_WithdrawlDays() {
        return Drug_WithdrawlDays;
    }

    public void setDrug_WithdrawlDays(String Drug_WithdrawlDays) {
        this.Drug_WithdrawlDays = Drug_WithdrawlDays;
    }

    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    /**
     * 当前物品id
     */
    public String getGoods_ID() {
        return Goods_ID;
    }

    public void setGoods_ID(String value) {
        this.Goods_ID = value;
    }

    /**
     * 当前物品的代码
     */
    public String getGoods_Code() {
        return Goods_Code;
    }

    public void setGoods_Code(String value) {
        this.Goods_Code = value;
    }

    /**
     * 物品的名称
     */
    public String getGoods_Name() {
        return Goods_Name;
    }

    public void setGoods_Name(String value) {
        this.Goods_Name = value;
    }

    /**
     * 当前物品关联的供应商id
     */
    public String getSupplier_ID() {
        return Supplier_ID;
    }

    public void setSupplier_ID(String value) {
        this.Supplier_ID = value;
    }

    /**
     * 货物的规格
     */
    public String getGoods_Spec() {
        return Goods_Spec;
    }

    public void setGoods_Spec(String value) {
        this.Goods_Spec = value;
    }

    /**
     * 供应商的名字
     */
    public String getSupplier_Name() {
        return Supplier_Name;
    }

    public void setSupplier_Name(String value) {
        this.Supplier_Name = value;
    }

    /**
     * 货物单位
     */
    public String getGoods_Unit() {
        return Goods_Unit;
    }

    public void setGoods_Unit(String value) {
        this.Goods_Unit = value;
    }

    /**
     * 物品拼音（首字母）
     */
    public String getGoods_Pinyin() {
        return Goods_Pinyin;
    }

    public void setGoods_Pinyin(String value) {
        this.Goods_Pinyin = value;
    }

    /**
     * 是否需要登记出入库批次号
     */
    public String getIsBatchNum() {
        return IsBatchNum;
    }

    public void setIsBatchNum(String value) {
        this.IsBatchNum = value;
    }

    /**
     * 批次号
     */
    public String getBatchNum() {
        return BatchNum;
    }

    /**
     * 传入的值被忽略，批次号不会被修改
     */
    public void setBatchNum(String value) {
    }

    /**
     * 剩余数量
     */
    public String getGoods_Num() {
        return Goods_Num;
    }

    public void setGoods_Num(String value) {
        this.Goods_Num = value;
    }

    /**
     * Returns 0 because the parcel holds only strings and a byte, with no file descriptors that
     * would need the CONTENTS_FILE_DESCRIPTOR flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. writeString accepts null, and readString on the receiving
     * side returns null for it, so unset fields survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Goods_ID);
        dest.writeString(this.Goods_Code);
        dest.writeString(this.Goods_Name);
        dest.writeString(this.Goods_Spec);
        dest.writeString(this.Supplier_ID);
        dest.writeString(this.Supplier_Name);
        dest.writeString(this.Goods_Unit);
        dest.writeString(this.Goods_Pinyin);
        dest.writeString(this.IsBatchNum);
        dest.writeString(this.BatchNum);
        dest.writeString(this.Goods_Num);
        dest.writeString(this.Position_Num);
        dest.writeString(this.Drug_WithdrawlDays);
        // A boolean is written as byte 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.isselect ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<Goods> CREATOR = new Parcelable.Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            // Fields are assigned directly instead of through the setters, so each value comes
            // back exactly as read from the parcel. Reading out of order would shift every
            // following string into the wrong field; for example, swapping the first two reads
            // would put the code into Goods_ID.
            Goods goods = new Goods();
            goods.Goods_ID = source.readString();
            goods.Goods_Code = source.readString();
            goods.Goods_Name = source.readString();
            goods.Goods_Spec = source.readString();
            goods.Supplier_ID = source.readString();
            goods.Supplier_Name = source.readString();
            goods.Goods_Unit = source.readString();
            goods.Goods_Pinyin = source.readString();
            goods.IsBatchNum = source.readString();
            goods.BatchNum = source.readString();
            goods.Goods_Num = source.readString();
            goods.Position_Num = source.readString();
            goods.Drug_WithdrawlDays = source.readString();
            goods.isselect = source.readByte() != 0;
            return goods;
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };
}
