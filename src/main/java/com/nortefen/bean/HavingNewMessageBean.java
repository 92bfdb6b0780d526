/*
 * Carries a success flag, a message text and two message counts, all as Strings set and read
 * through plain accessors with no parsing. It is Serializable, so it can be written whole with
 * Java serialization, and UnreadNum is never checked against MsgNum.
 */
package com.nortefen.bean;

import java.io.Serializable;

public class HavingNewMessageBean implements Serializable {

    private String IsSuccess;
    private String Msg;
    private String MsgNum;
    private String UnreadNum;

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

    public String getMsgNum() {
        return MsgNum;
    }

    public void setMsgNum(String value) {
        this.MsgNum = value;
    }

    public String getUnreadNum() {
        return UnreadNum;
    }

    public void setUnreadNum(String value) {
        this.UnreadNum = value;
    }
}
