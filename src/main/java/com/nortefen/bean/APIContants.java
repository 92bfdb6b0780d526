/*
 * Central holder of server base addresses, endpoint paths and request task ids, plus mutable
 * static fields that carry login, push and farm state across the app. Endpoint constants are
 * relative handler paths, most ending in '?' so a query string can follow, and are joined to one
 * of the base address constants. Task id ints are distinct numbers that tell requests apart.
 * Fields without final can be reassigned at run time by any class, so what they hold depends on
 * what ran before.
 */
package com.nortefen.bean;

import android.os.Environment;

import java.util.ArrayList;

public class APIContants {
    /**
     * 调试开关
     */
    public static final boolean DEBUG = true;
    /**
     * 测试用户标记
     */
    public static boolean isTestUser;

    /**
     * CIRCLE_BASE ends with '/', and CIRCLE_BASE_ASHX is the handler with '?' already appended, so
     * query parameters can follow it directly.
     */
    public static final String CIRCLE_BASE = "http://192.168.1.189:806/";//聊天
    public static final String CIRCLE_BASE_ASHX = "BBS.ashx?";//聊天
    //基础模块
    public static final String API_BASEDATE = "http://w23.herd-cn.example";//域名
    /**
     * This path starts with '/' while API_BASEDATE has no trailing slash, so plain concatenation
     * gives exactly one separator between them.
     */
    public static final String API_BASEDATE_LOGIN_url = "/home/userLoginA?";//登录
    public static final String API_BASEHELP = "http://help.herd.example/apphelp/apphelp.html";//app公用地址——帮助介绍
    /**
     * Same leading-slash pattern, joined to API_BASEIntelligentize, which holds the same host
     * string as API_BASEDATE.
     */
    public static final String API_INTELLINGENTIZE_LOGIN_url = "/home/userLogin?";//登录
    public static final String API_BASEIntelligentize = "http://w23.herd-cn.example";//智能化地址
    public static final String API_BASEWEB = "http://x6.herd-cn.example/apk/help.html";
    public static final String API_BASENC = "http://x6.herd.example:8020/";

    /**
     * The relative handler paths below have no leading slash, so they fit a base that ends with
     * '/', such as this one or API_BASE.
     */
    public static final String API_BASEYL = "http://203.0.113.10:8004/AppNew20/";

    public static final String LOGIN_url = "Login.ashx?";//登录
    public static final String LOGIN_New_url = "LoginNew.ashx?";//登录更新接口
    public static final String CHECKCOWEXITS_TASKID_url = "IsExists.ashx?";//检查牛是否存在
    public static final String GETCOWDATA_TASKID_url = "GetCowData.ashx?";
    public static final String GETCOWGROUPINFO_TASKID_url = "GetFarmStatusData.ashx?";
    public static final String GETCOWGROUPEVENT_TASKID_url = "GetEventReport.ashx?";
    public static final String GETCOWGROUPALERT_TASKID_url = "GetEarlyWarningReport.ashx?";
    public static final String GETCOWGROUPDETIAL_TASKID_url = "GetCowList.ashx?";
    /**
     * Handlers in a subfolder keep the folder in their path, so one base serves both nested and
     * top-level handlers.
     */
    public static final String GETCOWALERTDETIAL_TASKID_url = "GetEarlyWarning/GetEarlyWarninginfo.ashx?";
    public static final String GETEARLYWARNINGCOUNT_url = "GetEarlyWarning/GetEarlyWarningCount.ashx?";
    public static final String GETEARLYWARNINGINFOGROUT_url = "GetEarlyWarning/GetEarlyWarninginfo_Group.ashx?";
    public static final String GETEARLYWARNINGINFOBYGROUP_url = "GetEarlyWarning/GetEarlyWarninginfoByGroup.ashx?";
    public static final String GETCOWEVENTDETIAL_TASKID_url = "GetEventReportDetails.ashx?";
    public static final String GETMOBILEINFOR_url = "GetMobileInfor.ashx?";
    public static final String GETSYSUSERBYUSERID_url = "GetSysUserbyUserID.ashx?";
    public static final String GETFARMWORKER_url = "FarmUser/GetFarmWorker.ashx?";//根据企业ID获取员工
    public static final String DELETEFARMWORKER_url = "FarmUser/DeleteFarmWorker.ashx?";//根据员工ID删除员工
    public static final String ADDFARMWORKER_url = "FarmUser/AddFarmWorker.ashx?";//添加员工
    public static final String UPDATEFARMWORKER_url = "FarmUser/UpdateFarmWorker.ashx?";//根据员工ID更新角色
    //事件模块
    public static final String Event_CanInsert_url = "Events/Event_CanInsert.ashx?";//查询耳标是否有事件信息的基本信息
    public static final String EVENT_ADD_BODYCONDITION_url = "Events/Event_Add_BodyCondition.ashx?";//体况评定
    public static final String EVENT_ADD_CALVING_url = "Events/Event_Add_Calving.ashx?";//产犊事件
    public static final String EVENT_ADD_TURNGROUP_url = "Events/Event_Add_TurnGroup.ashx?";//转群
    public static final String EVENT_ADD_DRY_url = "Events/Event_Add_Dry.ashx?";//干奶
    public static final String EVENT_ADD_PD2_url = "Events/Event_Add_PD2.ashx?";
    public static final String EVENT_ADD_PD1_url = "Events/Event_Add_PD1.ashx?";
    public static final String EVENT_ADD_INSEMINATION_url = "Events/Event_Add_Insemination.ashx?";//输精信息添加
    public static final String EVENT_ADD_ABORTION_url = "Events/Event_Add_Abortion.ashx?";//流产事件
    public static final String EVENT_ADD_EXIT_url = "Events/Event_Add_Exit.ashx?";//淘汰
    public static final String EVENT_ADD_DISEASEDOCTOR_url = "Events/Event_Add_DiseaseDoctor.ashx?";//治疗
    public static final String EVENT_ADD_CALVINGFOREARNUM_url = "Events/Event_Add_CalvingforEarNum.ashx?";//根据耳标查询产犊信息
    public static final String EVENTDELETE_url = "Events/Event_Delete.ashx?";//事件删除
    public static final String Event_Add_DiseaseRecoveryNew = "Events/Event_Add_DiseaseRecoveryNew.ashx?";//治疗——批量治疗登记
    public static final String EvGetX6ALLTableManager = "PingGu/EvGetX6ALLTableManager.ashx?";//获取事件和评估表单
    public static final String GETX6TABLEMANAGER_urlv2 = "GetX6TableManagerV2.ashx?";//获取评估表单 (v2)
    public static final String EvInsertX6AlltableCol = "PingGu/EvInsertX6AlltableCol.ashx?";//评估表单保存信息
    public static final String GETX6TABLEMANAGER_url = "GetX6TableManager.ashx?";
    public static final String GetIsHaveNewMessage_url = "Message/GetIsHaveNewMessage.ashx?";//有无新消息

    /**
     * Unlike most paths here, this one has no trailing '?', so a caller adding a query must supply
     * it; Event_Add_Heat further down holds the same path with the '?'.
     */
    public static final String EVENT_ADD_HEAT_url = "Events/Event_Add_Heat.ashx";//发情事件
    public static final String EVENT_ADD_CALVINGDESCBYEARNUM_url = "Events/Event_Add_CalvingDesCByEarNum.ashx?";//产犊删除数据查询（无电子耳标情况）
    /**
     * Not final, so this path can be reassigned at run time, unlike the final event paths around
     * it.
     */
    public static String Event_Add_CalvingMonitorN = "Events/Event_Add_CalvingMonitorN.ashx?";//添加产犊事件接口
    //盘点部分接口
    public static final String X6INVENTORY_ACTION_GOODSENTER_url = "x6Inventory/x6Inventory_Action_GoodsEnter.ashx?";//入库
    /**
     * Holds the same path string as X6INVENTORY_ACTION_GOODSOUTER_url on the next line; the two
     * names differ only in letter case.
     */
    public static final String x6Inventory_Action_GoodsOuter_url = "x6Inventory/x6Inventory_Action_GoodsOuter.ashx?";//出库
    public static final String X6INVENTORY_ACTION_GOODSOUTER_url = "x6Inventory/x6Inventory_Action_GoodsOuter.ashx?";//现存
    public static final String X6INVENTORY_ACTION_CHECK_url = "x6Inventory/x6Inventory_Action_GoodsCheck.ashx?";//盘点
    //盘点部分操作接口————药品入库
    public static String OUID = "";//全局OUID编号
    public static final String X6INVENTORY_ADD_GOODSENTER_url = "x6Inventory/x6Inventory_Add_GoodsEnter.ashx?";//添加入库药品
    public static final String X6INVENTORY_UPDATE_GOODSENTER_url = "x6Inventory/x6Inventory_Update_GoodsEnter.ashx?";//修改入库药品
    //盘点部分处理接口————药品出库\盘点
    public static final String X6INVENTORY_ADD_GOODSOUTER_url = "x6Inventory/x6Inventory_Add_GoodsOuter.ashx?";//添加出库药品
    public static final String X6INVENTORY_UPDATE_GOODSOUTER_url = "x6Inventory/x6Inventory_Update_GoodsOuter.ashx?";//修改出库药品
    public static final String GETX6TABLELISTINFOBYPKID_url = "GetX6TableListInfoByPKId.ashx?";//获取评估子表信息
    public static final String X6INVENTORY_ADD_GOODSCHECK_url = "x6Inventory/x6Inventory_Add_GoodsCheck.ashx?";//添加盘点信息
    public static final String X6INVENTORY_UPDATE_CHECK_url = "x6Inventory/x6Inventory_Update_GoodsCheck.ashx?";//修改盘点信息
    public static final String PERMISSIONJUDGE_url = "Events/permissionJudge.ashx?";//判断是否已申报过使用权限
    public static final String GPS_Helper = "PingGu/GPS_Helper.ashx?";//上传GPS定位信息
    public static final String Proc_GPS_Helper = "PingGu/Proc_GPS_Helper.ashx?";//签退GPS信息
    public static final String UPBAIDUINFO_url = "UpBaiduInfo.ashx?";//上传百度id
    public static final String ADDVERSIONRECORD_url = "AddVersionRecord.ashx?";//版本更新日志
    public static final String AppUploadFileForPG = "PingGu/AppUploadFileForPG.ashx?";//图片上传服务
    public static String UpdateX6AlltableColByPKId = "UpdateX6AlltableColByPKId.ashx?";//评估表单提交
    public static String SignOutUpdateColByPKId = "PingGu/SignOutUpdateColByPKId.ashx?";//评估表单签退不提交
    // 更新日志url
    public static final String UpdatePath = "http://up.herd.example/GetVersionInterface.ashx?";
    public static final String UpdateVersionMsg = "http://up.herd.example/";
    //测试地址
    public static String API_BASE = "http://192.168.1.66:8188/";//测试用
    public static final String Message_Base = "http://192.168.1.66:8188/";//消息服务地址
    /**
     * Ends with '/', so a file name appended to it forms a full image address.
     */
    public static String API_IMGUrl = "http://up.herd.example/Upload/AttachFile/";
    public static String API_ComitMobileUrl = "UpdateMobilePhone.ashx?";//注册并上报手机信息
    public static final String ComitMobileUrl_Name = "牧场通";//上报手机信息时的系统名称
    /**
     * API_UploadUrl and API_AppUploadFile hold the same path, and like the group from
     * API_GetBaseGroupUrl onward, they end without '?'.
     */
    public static String API_UploadUrl = "AppUploadFile.ashx";//图片上传服务

    public static String API_AddImgInfo = "AddImgInfo.ashx?";//添加评估信息
    public static String API_AppUploadFile = "AppUploadFile.ashx";//图片上传
    public static String X6Msg = "AAAExpertEdition/X6Msg.ashx?";//建议

    /**
     * These paths end with no '?', so any query parameters need the separator added by the caller.
     */
    public static String API_GetBaseGroupUrl = "GetBaseGroup.ashx";//获取转群分组
    public static String API_GetBaseWorkerUrl = "GetBaseWorker.ashx";//获取转群员工信息
    public static String API_TurnGroupValidate = "TurnGroupValidate.ashx";//牛转群事件接口
    public static String API_AddToneGroup = "AddToneGroup.ashx";//批量转群事件
    /**
     * Same path string as API_AddStrayValidation further down.
     */
    public static String addStrayValidationUrl = "AddStrayValidation.ashx";// 走失事件

    /**
     * Evaluated once when the class is first loaded, so it reflects the external storage directory
     * at that moment and is not recomputed; it ends with '/' so file names can be appended.
     */
    public static final String imageCachePath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/newcattle/imageCache/";
    /**
     * Has no initializer, so it is null until assigned, unlike imageCachePath.
     */
    public static String imageCachePath_data;
    public static String API_AddStray = "AddStray.ashx";//走失事件
    public static String API_AddStrayValidation = "AddStrayValidation.ashx";//走失事件 验证
    //Message
    public static String API_Message = "Message/GetMessageInfo.ashx?";//消息接口
    public static String API_Message_Detail = "Message/GetMessageInfoList.ashx?";//消息列表接口
    public static String API_Message_Delete = "Message/DeleteMessage.ashx?";//删除消息接口
    public static String API_Message_Mark = "Message/MarkMessage.ashx?";//标记已读
    //Event
    public static String Event_Add_Heat = "Events/Event_Add_Heat.ashx?";//发情事件
    public static String Event_Add_Trim = "Events/Event_Add_Trim.ashx?";//修蹄事件
    public static String Event_Add_Forbid = "Events/Event_Add_Forbid.ashx?";//禁用事件
    public static String Event_Add_EarNumChange = "Events/Event_Add_EarNumChange.ashx?";//变换耳标
    public static String Event_Add_CancelForbid = "Events/Event_Add_CancelForbid.ashx?";//取消禁用
    public static String Event_Add_Deadteat = "Events/Event_Add_Deadteat.ashx?";//死胎
    public static String Event_Add_DeadteatRecover = "Events/Event_Add_DeadteatRecover.ashx?";//死胎恢复
    public static String Event_Add_Wean = "Events/Event_Add_Wean.ashx?";//断奶
    //Link
    public static final String AppName = "HERDZN";//牧场版本

    public static final String CustomerName_NC = "herd系统用户";

    public static final String CustomerName_SKX = "PB系统用户";

    public static final String CustomerName_YL = "PA系统用户";

    /**
     * Not final and ends with '/'; it shares its host part with CIRCLE_BASE, so moving that server
     * means updating both strings.
     */
    public static String IMAGE_SERVER = "http://192.168.1.189:806/Upload/QFile/";



    /**
     * 登录用户信息
     */
    public static String User_TrueName = "";   //全局 登录用户姓名
    /**
     * The login fields start as empty strings rather than null, so reading them before login
     * yields an empty value, not a NullPointerException.
     */
    public static String User_LogName = "";    //全局 登录用户名
    public static String User_LogPwd = "";    //全局 登录密码
    /**
     * Both farm fields start null, while FarmList starts as an empty list, so it can be iterated
     * before any farm is added.
     */
    public static CFarmInfo Curren_FarmInfo = null;    //全局 登录牧场信息-当前
    public static CFarmInfo Login_FarmInfo = null;    //全局 登陆牧场信息
    public static ArrayList<CFarmInfo> FarmList = new ArrayList<CFarmInfo>();   //牧场列表

    public static String Userid = "";
    public static String Username = "";
    public static String MobileIMEI = "";
    public static String StatusID = "";
    public static String loginKey = "";

    /**
     * 推送信息
     */
    public static String USERID = "";
    public static String channelId = "";

    public static String Dept_Id = "";//用户qid


    public static String Q_UId = "";//用户编号

    /**
     * App使用标记
     */
    public static String UserMark = "";


    /**
     * Both lists start null rather than empty, so callers must null-check before iterating, unlike
     * FarmList.
     */
    public static ArrayList<AlartInfo> alarmlist = null;//记录列表
    public static ArrayList<EventsInfo> arrayList0 = null;//事件列表

    public static String Q_username = "";

    /**
     * GetCowInfoByEarNum_url and GetCowInfoByEarNum hold the same path, so either name produces
     * the same request.
     */
    public static final String GetCowInfoByEarNum_url = "Events/GetCowInfoByEarNum.ashx?";

    public static final String GetCowInfoByEarNum = "Events/GetCowInfoByEarNum.ashx?";

    /**********
     * task id 定义区域
     */
    public static final int GETNIQUNGAIMAO = 1;
    /**
     * Task ids must stay distinct; the values skip 18, 22 and 24, and OUTERFRAGMENT (41) is
     * declared before STOCKOUT_LIST_TASK (40), so check every value, not just the last one, before
     * adding a new id.
     */
    public static final int GETCOWDATA_TASKID = 2;
    public static final int CHECKCOWEXITS_TASKID = 3;
    public static final int GETCOWGROUPINFO_TASKID = 4;
    public static final int GETCOWGROUPEVENT_TASKID = 5;
    public static final int GETCOWGROUPALERT_TASKID = 6;
    public static final int GETCOWGROUPDETIAL_TASKID = 7;
    public static final int GETCOWALERTDETIAL_TASKID = 8;
    public static final int GETCOWEVENTDETIAL_TASKID = 9;
    public static final int GETEARLYWARNINGCOUNT = 10;
    public static final int GETEARLYWARNINGINFOGROUT = 11;
    public static final int GETEARLYWARNINGINFOBYGROUP = 12;
    public static final int MISCARRYUPDATE = 13;
    public static final int Event_CanInsert = 14;//查询耳标是否有事件信息的基本信息
    public static final int GETSYSUSERBYUSERID = 15;
    public static final int GETFARMWORKER = 16;
    public static final int ADDFARMWORKER = 17;
    public static final int DELETEFARMWORKER = 19;
    public static final int GETFARMUSER = 20;
    public static final int DELETEFARMUSER = 21;
    public static final int GETFARMUSERROLE = 23;
    public static final int UPDATEFARMUSERSTATUS = 25;
    public static final int UPBAIDUINFO = 26;
    public static final int GETCALVINGFOREARNUM = 27;
    public static final int GETCOWINFOBYEARNUM = 28;
    public static final int GETDISEASETYPE = 29;
    public static final int GETDISEASENAME = 30;
    public static final int GETCHUFANG = 31;
    public static final int GETDISEASEVIRUSTYPE = 32;
    public static final int GETGOODSNAMEBYCHUFANG = 33;
    public static final int GETRECEVEREDLIST = 34;
    public static final int STOCK_TASK = 35;
    public static final int SEARCH_TASK = 36;
    public static final int GetInventoryGoodsEnterCheckActivity = 37;
    public static final int CowInfoByEarNum_TASKID = 38;
    public static final int OUTERFRAGMENT = 41;
    public static final int STOCKOUT_LIST_TASK = 40;
    public static final String GETNIQUNGAIMAO_url = "GetFarmData.ashx?";//牛群概括数据
    public static final String DROPDOWN_GETCOMBOX_url = "DropDown/Getcombox.ashx?";//下拉框名称
    public static final String DROPDOWN_DROPDOWNTABLE_url = "DropDown/DropDowntable.ashx?";//下拉框内容
    public static final String DROPDOWN_GETDISEASEBYDISEASETYPE_url = "DropDown/GetDiseaseByDiseaseType.ashx?";//疾病名称下拉内容
    public static final String DROPDOWN_GETCHUFANGBYDISEASE_ID_url = "DropDown/GetChufangByDisease_Id.ashx?";//处方下拉框内容_药品分类
    /**
     * The other drop-down paths have no leading slash, but this one starts with '/', so it pairs
     * with a base that has no trailing slash.
     */
    public static final String DROPDOWN_GETGOODSNAMEBYCHUFANG_url = "/DropDown/GetGoodsNameBychufang.ashx?";//药品名称

}
