/*
 * Update check result; IsUpdate is a Boolean wrapper, so it can be null.
 */
package com.nortefen.bean;

public class AppUpdateInfo {
    //是否需要更新
    public  Boolean IsUpdate;
    //新版本说明
    public String VersionInfo;
    //升级服务器上的APK路径
    public String APKPath;
}
