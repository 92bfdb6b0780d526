/*
 * Models a paged response: a success indicator and a message as text, a Result with total item and
 * page counts, and a List of per-entry records. The nested ResultBean and ListBean are static, so
 * they can be created and serialized without an outer instance. Each is Serializable itself, which
 * serializing an outer instance with a set Result or populated List requires. Accessors only store
 * and return values, with no parsing, defaults or consistency checks, so Result and List stay null
 * until set.
 */
package com.nortefen.bean;

import java.io.Serializable;
import java.util.List;

public class PositionBean implements Serializable {

    /**
     * Field names start with a capital while the accessors follow the usual bean form. Field-name
     * binding therefore sees IsSuccess, and accessor binding sees isSuccess. IsSuccess is a
     * String, so callers compare text rather than test a boolean.
     */
    private String IsSuccess;
    private String Msg;
    private ResultBean Result;
    /**
     * A field named List sits beside the imported java.util.List type. Fields and types live in
     * separate namespaces, so this declaration still refers to the interface.
     */
    private List<ListBean> List;


    public String getIsSuccess() {
        return IsSuccess;
    }

    /**
     * The unqualified assignment works because the parameter isSuccess differs in case from the
     * field IsSuccess.
     */
    public void setIsSuccess(String isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean result) {
        Result = result;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to that list show up in
     * this bean.
     */
    public java.util.List<ListBean> getList() {
        return List;
    }

    public void setList(java.util.List<ListBean> list) {
        List = list;
    }

    /**
     * TotalCount and TotalPageCount are text, so paging math needs parsing. Nothing checks that
     * the page count fits the total count or the size of List.
     */
    public static class ResultBean implements Serializable {
        private String TotalCount;
        private String TotalPageCount;

        public String getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(String totalCount) {
            TotalCount = totalCount;
        }

        public String getTotalPageCount() {
            return TotalPageCount;
        }

        public void setTotalPageCount(String totalPageCount) {
            TotalPageCount = totalPageCount;
        }
    }

    /**
     * Each entry pairs farm and user identity with two mirrored groups of seven fields, SI and SO.
     * Each group holds a time, latitude, longitude, map info, device id, remark and image, and the
     * entry also carries IODeviation and free remarks.
     */
    public static class ListBean implements Serializable {

        private String Farm_Code;
        private String Farm_Name;
        private String Farm_Id;
        private String NearestFarm_Id;
        private String User_Id;
        private String GPS_Type;
        private String SITime;
        /**
         * Coordinates stay as text, so their precision and format are exactly what was set. Any
         * distance calculation must parse them first.
         */
        private String SILatitude;
        private String SILongitude;
        private String SIMapInfo;
        private String SIDevice_Id;
        private String SIRemark;
        private String SIImg;
        private String SOTime;
        private String SOLatitude;
        private String SOLongitude;
        private String SOMapInfo;
        private String SODevice_Id;
        private String SORemark;
        private String SOImg;
        private String IODeviation;
        private String Remark;
        private String Reserve1;
        private String Reserve2;

        private String GPS_UserRecord_Id;

        public String getGPS_UserRecord_Id() {
            return GPS_UserRecord_Id;
        }

        /**
         * The parameter has the same name as the field, so the this. qualifier is required.
         * Without it the parameter would be assigned to itself and the field would stay unchanged.
         */
        public void setGPS_UserRecord_Id(String GPS_UserRecord_Id) {
            this.GPS_UserRecord_Id = GPS_UserRecord_Id;
        }

        public String getFarm_Id() {
            return Farm_Id;
        }

        public void setFarm_Id(String farm_Id) {
            Farm_Id = farm_Id;
        }

        public String getNearestFarm_Id() {
            return NearestFarm_Id;
        }

        public void setNearestFarm_Id(String nearestFarm_Id) {
            NearestFarm_Id = nearestFarm_Id;
        }

        public String getSITime() {
            return SITime;
        }

        public void setSITime(String SITime) {
            this.SITime = SITime;
        }

        public String getSILatitude() {
            return SILatitude;
        }

        public void setSILatitude(String SILatitude) {
            this.SILatitude = SILatitude;
        }

        public String getSILongitude() {
            return SILongitude;
        }

        public void setSILongitude(String SILongitude) {
            this.SILongitude = SILongitude;
        }

        public String getSIMapInfo() {
            return SIMapInfo;
        }

        public void setSIMapInfo(String SIMapInfo) {
            this.SIMapInfo = SIMapInfo;
        }

        public String getSIDevice_Id() {
            return SIDevice_Id;
        }

        public void setSIDevice_Id(String SIDevice_Id) {
            this.SIDevice_Id = SIDevice_Id;
        }

        public String getSIRemark() {
            return SIRemark;
        }

        public void setSIRemark(String SIRemark) {
            this.SIRemark = SIRemark;
        }

        public String getSIImg() {
            return SIImg;
        }

        public void setSIImg(String SIImg) {
            this.SIImg = SIImg;
        }

        public String getSOTime() {
            return SOTime;
        }

        public void setSOTime(String SOTime) {
            this.SOTime = SOTime;
        }

        public String getSOLatitude() {
            return SOLatitude;
        }

        public void setSOLatitude(String SOLatitude) {
            this.SOLatitude = SOLatitude;
        }

        public String getSOLongitude() {
            return SOLongitude;
        }

        public void setSOLongitude(String SOLongitude) {
            this.SOLongitude = SOLongitude;
        }

        public String getSOMapInfo() {
            return SOMapInfo;
        }

        public void setSOMapInfo(String SOMapInfo) {
            this.SOMapInfo = SOMapInfo;
        }

        public String getSODevice_Id() {
            return SODevice_Id;
        }

        public void setSODevice_Id(String SODevice_Id) {
            this.SODevice_Id = SODevice_Id;
        }

        public String getSORemark() {
            return SORemark;
        }

        public void setSORemark(String SORemark) {
            this.SORemark = SORemark;
        }

        public String getSOImg() {
            return SOImg;
        }

        public void setSOImg(String SOImg) {
            this.SOImg = SOImg;
        }

        public String getIODeviation() {
            return IODeviation;
        }

        public void setIODeviation(String IODeviation) {
            this.IODeviation = IODeviation;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getReserve1() {
            return Reserve1;
        }

        public void setReserve1(String reserve1) {
            Reserve1 = reserve1;
        }

        public String getReserve2() {
            return Reserve2;
        }

        public void setReserve2(String reserve2) {
            Reserve2 = reserve2;
        }

        public String getFarm_Code() {
            return Farm_Code;
        }

        public void setFarm_Code(String Farm_Code) {
            this.Farm_Code = Farm_Code;
        }

        public String getFarm_Name() {
            return Farm_Name;
        }

        public void setFarm_Name(String Farm_Name) {
            this.Farm_Name = Farm_Name;
        }

        public String getUser_Id() {
            return User_Id;
        }

        public void setUser_Id(String User_Id) {
            this.User_Id = User_Id;
        }

        public String getGPS_Type() {
            return GPS_Type;
        }

        /**
         * This setter follows the same shadowing rule as the other this.-qualified setters.
         * GPS_Type is stored as given, without checking it against any set of allowed values.
         */
        public void setGPS_Type(String GPS_Type) {
            this.GPS_Type = GPS_Type;
        }
    }
}
