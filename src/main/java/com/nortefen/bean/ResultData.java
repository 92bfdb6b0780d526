/*
 * A generic holder that a caller fills with whichever parts a response has: up to five lists of T,
 * table titles, an untyped farm list, cow, login and update data, a success string and an error
 * flag with its message. Fields are only stored and returned, never checked or copied, and any
 * unset field stays null, or 0 for the error flag. An instance serializes only if every object it
 * currently holds is serializable too.
 */
package com.nortefen.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ResultData<T> implements Serializable {

    private AppUpdateInfo m_AppUpdateInfo;

    private CCowDataInfo _CowDataInfo;


    private CUserLoginInfo _LoginInfo;

    /**
     * Raw ArrayList: its elements are unchecked, so readers must cast each one, and a wrong cast
     * fails with ClassCastException only when the element is used.
     */
    private ArrayList _FarmList;

    private ArrayList<T> arrayList;
    private ArrayList<T> arrayList2;
    private ArrayList<T> arrayList3;
    private ArrayList<T> arrayList4;
    private ArrayList<T> arrayList5;
    private ArrayList<String> tabletitle;
    private String isSuccess;
    /**
     * An int, so it reads 0 until setErrFlag is called, and that default cannot be told apart from
     * an explicitly set 0.
     */
    private int errorflag;
    private String errorflagmsg;

    /**
     * A Boolean object that is null until set; unboxing it, as in if (getCowIsExits()), then
     * throws NullPointerException.
     */
    private Boolean CowIsExits;


    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public Boolean getCowIsExits() {
        return CowIsExits;
    }

    public void setCowIsExits(Boolean cowIsExits) {
        CowIsExits = cowIsExits;
    }

    public CCowDataInfo getCowDataInfo() {
        return _CowDataInfo;
    }

    /**
     * Named setCowInfo while the getter is getCowDataInfo, so tools that pair accessors by name do
     * not see one property here.
     */
    public void setCowInfo(CCowDataInfo _CowDataInfo) {
        this._CowDataInfo = _CowDataInfo;
    }


    public ArrayList<T> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<T> arrayList) {
        this.arrayList = arrayList;
    }

    public ArrayList<T> getArrayList2() {
        return arrayList2;
    }

    public void setArrayList2(ArrayList<T> arrayList2) {
        this.arrayList2 = arrayList2;
    }

    public ArrayList<T> getArrayList3() {
        return arrayList3;
    }

    public void setArrayList3(ArrayList<T> arrayList3) {
        this.arrayList3 = arrayList3;
    }


    public ArrayList<T> getArrayList4() {
        return arrayList4;
    }

    public void setArrayList4(ArrayList<T> arrayList4) {
        this.arrayList4 = arrayList4;
    }

    public ArrayList<T> getArrayList5() {
        return arrayList5;
    }

    public void setArrayList5(ArrayList<T> arrayList5) {
        this.arrayList5 = arrayList5;
    }

    public CUserLoginInfo getLoginInfo() {
        return _LoginInfo;
    }

    public void setLoginInfo(CUserLoginInfo _LoginInfo) {
        this._LoginInfo = _LoginInfo;
    }

    public ArrayList<String> getTabletitle() {
        return tabletitle;
    }

    public void setTabletitle(ArrayList<String> tabletitle) {
        this.tabletitle = tabletitle;
    }

    public ArrayList getFarmList() {
        return _FarmList;
    }

    public void setFarmList(ArrayList _FarmList) {
        this._FarmList = _FarmList;
    }

    public AppUpdateInfo getAppUpdateInfo() {
        return m_AppUpdateInfo;
    }

    public void setAppUpdateInfo(AppUpdateInfo _AppUpdateInfo) {
        this.m_AppUpdateInfo = _AppUpdateInfo;
    }


    /**
     * Writes the same field as setIsSuccess, so either setter may be used.
     */
    public void setisSuccess(String success) {
        this.isSuccess = success;
    }

    /**
     * seterrorflagmsg and setErrFlagMsg both write errorflagmsg; getErrFlagMsg is its only reader.
     */
    public void seterrorflagmsg(String success) {
        this.errorflagmsg = success;
    }
    public void setErrFlag(int flag) {
        this.errorflag = flag;
    }
    public int  getErrFlag() {
        return this.errorflag;
    }

    public void setErrFlagMsg(String msg) {
        this.errorflagmsg = msg;
    }
    public String  getErrFlagMsg() {
        return this.errorflagmsg;
    }
}
