/*
 * Holds the outcome of a login as plain fields: a success flag, a message, the real name, a farm
 * count, a login key, a department id, a user mark and a login message. Nothing is computed. The
 * flag, message, real name and farm count each have two accessor pairs, one with an underscore
 * prefix and one without, and both pairs read and write the same field.
 */
package com.nortefen.bean;

public class CUserLoginInfo {

    /**
     * Unlike the other fields it has no initializer, so it reads as null until a setter runs,
     * while the rest start as empty strings or 0.
     */
    private String _IsSuccess;
    private String _Msg = "";
    private String _RealName = "";
    private int _FarmCount = 0;
    private String loginKey = "";
    private String Dept_Id = "";
    private String UserMark = "";
    private String loginMsg = "";

    public String getDept_Id() {
        return Dept_Id;
    }

    public void setDept_Id(String value) {
        Dept_Id = value;
    }

    public String getUserMark() {
        return UserMark;
    }

    public void setUserMark(String value) {
        UserMark = value;
    }

    public String getLoginMsg() {
        return loginMsg;
    }

    public void setLoginMsg(String loginMsg) {
        this.loginMsg = loginMsg;
    }

    public String get_IsSuccess() {
        return _IsSuccess;
    }

    public void set_IsSuccess(String value) {
        _IsSuccess = value;
    }

    public String get_Msg() {
        return _Msg;
    }

    public void set_Msg(String value) {
        _Msg = value;
    }

    public String get_RealName() {
        return _RealName;
    }

    public void set_RealName(String value) {
        _RealName = value;
    }

    public int get_FarmCount() {
        return _FarmCount;
    }

    public void set_FarmCount(int value) {
        _FarmCount = value;
    }


    public String getLoginKey() {
        return loginKey;
    }

    public void setLoginKey(String loginKey) {
        this.loginKey = loginKey;
    }


    /**
     * A value written through set_IsSuccess is returned here too, and the same holds for the Msg,
     * RealName and FarmCount pairs below.
     */
    public String getIsSuccess() {
        return _IsSuccess;
    }

    public void setIsSuccess(String value) {
        _IsSuccess = value;
    }


    public String getMsg() {
        return _Msg;
    }

    public void setMsg(String value) {
        _Msg = value;
    }


    public String getRealName() {
        return _RealName;
    }

    public void setRealName(String value) {
        _RealName = value;
    }

    public int getFarmCount() {
        return _FarmCount;
    }

    public void setFarmCount(int value) {
        _FarmCount = value;
    }
}
