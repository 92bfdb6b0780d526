/*
 * Process-wide phone number and IMEI, held in mutable static fields that start null.
 */
package com.nortefen.bean;

public class AppContext {

    /**
     * 手机号码
     */
    public static String phoneNumber;

    /**
     * 手机 IMEI
     */
    public static String ime;

}
