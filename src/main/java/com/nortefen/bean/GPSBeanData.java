/*
 * Models a response that carries a success flag, a message, a result identifier and a list of
 * location records, with each record held in the nested bean. All scalar values are Strings and
 * none is parsed, so flags, times and coordinates keep whatever text was set. Both classes
 * implement Serializable, which lets the whole object graph (the outer object, its list and the
 * records) be written with Java serialization. That only succeeds because the nested class is
 * Serializable too.
 */
package com.nortefen.bean;

import java.io.Serializable;
import java.util.List;

public class GPSBeanData implements Serializable {
    /**
     * IsSuccess is text rather than a boolean, so callers compare its string value themselves;
     * null means it was never set.
     */
    private String IsSuccess;
    private String Msg;
    private String Result_Id;
    /**
     * Holds the caller's list reference directly. Serializing this object also serializes the
     * list, so the list implementation placed here must itself be Serializable.
     */
    private List<ViewGPSUserRecordBean> View_GPS_UserRecord;

    public String getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(String value) {
        this.IsSuccess = value;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String value) {
        this.Msg = value;
    }

    public String getResult_Id() {
        return Result_Id;
    }

    public void setResult_Id(String value) {
        this.Result_Id = value;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing elements through
     * the result changes this object's list; returns null when nothing was set.
     */
    public List<ViewGPSUserRecordBean> getView_GPS_UserRecord() {
        return View_GPS_UserRecord;
    }

    public void setView_GPS_UserRecord(List<ViewGPSUserRecordBean> value) {
        this.View_GPS_UserRecord = value;
    }

    /**
     * Declared static so instances can be created on their own, as new
     * GPSBeanData.ViewGPSUserRecordBean(), without an enclosing GPSBeanData object.
     */
    public static class ViewGPSUserRecordBean implements Serializable {
        private String GPS_UserRecord_Id;
        private String Farm_Id;
        private String NearestFarm_Id;
        /**
         * The SI-prefixed fields from SITime to SIImg and the SO-prefixed fields from SOTime to
         * SOImg form two parallel sets of seven values each: time, latitude, longitude, map info,
         * device id, remark and image. Nothing here ties the two sets together or checks that both
         * are filled.
         */
        private String SITime;
        /**
         * Latitude and longitude are kept as text, so no range check or numeric conversion
         * happens; a value such as 91.5 or an empty string is stored unchanged.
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
        /**
         * IODeviation is stored as given. This class does not compute it from the SI and SO
         * coordinates, so it can disagree with them after either set changes.
         */
        private String IODeviation;
        private String Remark;
        /**
         * Reserve1 and Reserve2 have ordinary accessors and no logic attached; any meaning comes
         * from the code that fills them.
         */
        private String Reserve1;
        private String Reserve2;
        private String Farm_Code;
        private String Farm_Name;
        private String User_Id;
        private String GPS_Type;

        public String getGPS_UserRecord_Id() {
            return GPS_UserRecord_Id;
        }

        public void setGPS_UserRecord_Id(String value) {
            this.GPS_UserRecord_Id = value;
        }

        public String getFarm_Id() {
            return Farm_Id;
        }

        public void setFarm_Id(String value) {
            this.Farm_Id = value;
        }

        public String getNearestFarm_Id() {
            return NearestFarm_Id;
        }

        public void setNearestFarm_Id(String value) {
            this.NearestFarm_Id = value;
        }

        public String getSITime() {
            return SITime;
        }

        public void setSITime(String value) {
            this.SITime = value;
        }

        public String getSILatitude() {
            return SILatitude;
        }

        public void setSILatitude(String value) {
            this.SILatitude = value;
        }

        public String getSILongitude() {
            return SILongitude;
        }

        public void setSILongitude(String value) {
            this.SILongitude = value;
        }

        public String getSIMapInfo() {
            return SIMapInfo;
        }

        public void setSIMapInfo(String value) {
            this.SIMapInfo = value;
        }

        public String getSIDevice_Id() {
            return SIDevice_Id;
        }

        public void setSIDevice_Id(String value) {
            this.SIDevice_Id = value;
        }

        public String getSIRemark() {
            return SIRemark;
        }

        public void setSIRemark(String value) {
            this.SIRemark = value;
        }

        public String getSIImg() {
            return SIImg;
        }

        public void setSIImg(String value) {
            this.SIImg = value;
        }

        public String getSOTime() {
            return SOTime;
        }

        public void setSOTime(String value) {
            this.SOTime = value;
        }

        public String getSOLatitude() {
            return SOLatitude;
        }

        public void setSOLatitude(String value) {
            this.SOLatitude = value;
        }

        public String getSOLongitude() {
            return SOLongitude;
        }

        public void setSOLongitude(String value) {
            this.SOLongitude = value;
        }

        public String getSOMapInfo() {
            return SOMapInfo;
        }

        public void setSOMapInfo(String value) {
            this.SOMapInfo = value;
        }

        public String getSODevice_Id() {
            return SODevice_Id;
        }

        public void setSODevice_Id(String value) {
            this.SODevice_Id = value;
        }

        public String getSORemark() {
            return SORemark;
        }

        public void setSORemark(String value) {
            this.SORemark = value;
        }

        public String getSOImg() {
            return SOImg;
        }

        public void setSOImg(String value) {
            this.SOImg = value;
        }

        public String getIODeviation() {
            return IODeviation;
        }

        public void setIODeviation(String value) {
            this.IODeviation = value;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String value) {
            this.Remark = value;
        }

        public String getReserve1() {
            return Reserve1;
        }

        public void setReserve1(String value) {
            this.Reserve1 = value;
        }

        public String getReserve2() {
            return Reserve2;
        }

        public void setReserve2(String value) {
            this.Reserve2 = value;
        }

        public String getFarm_Code() {
            return Farm_Code;
        }

        public void setFarm_Code(String value) {
            this.Farm_Code = value;
        }

        public String getFarm_Name() {
            return Farm_Name;
        }

        public void setFarm_Name(String value) {
            this.Farm_Name = value;
        }

        public String getUser_Id() {
            return User_Id;
        }

        public void setUser_Id(String value) {
            this.User_Id = value;
        }

        public String getGPS_Type() {
            return GPS_Type;
        }

        public void setGPS_Type(String value) {
            this.GPS_Type = value;
        }
    }
}
