/*
 * Holds one user record as a flat set of String fields with getter and setter pairs and no other
 * logic. An instance is made either empty with the no-argument constructor and filled by setters,
 * or in one call with the long constructor, which fills every field from User_Id to IsChild.
 * UserMark, BD_MobileStatusID, BD_MobileStatusText and PhoneNumber are outside that constructor,
 * so they start null either way and change only through their setters. As all state is String
 * fields and the class implements Serializable, an instance can go through Java object
 * serialization as a whole.
 */
package com.nortefen.bean;

import java.io.Serializable;

public class SysUserJio implements Serializable {

    /**
     * Returns null until setUserMark is called, since neither constructor assigns UserMark.
     */
    public String getUserMark() {
        return UserMark;
    }

    /**
     * The parameter is userMark and the field UserMark; Java names are case sensitive, so the bare
     * name on the left is the field. Renaming the parameter to UserMark without adding this. would
     * make the line assign the parameter to itself and leave the field unchanged.
     */
    public void setUserMark(String userMark) {
        UserMark = userMark;
    }

    public String getBD_MobileStatusID() {
        return BD_MobileStatusID;
    }

    /**
     * BD_MobileStatusID and BD_MobileStatusText are independent; setting the id does not fill in
     * or clear the text.
     */
    public void setBD_MobileStatusID(String BD_MobileStatusID) {
        this.BD_MobileStatusID = BD_MobileStatusID;
    }

    public String getBD_MobileStatusText() {
        return BD_MobileStatusText;
    }

    public void setBD_MobileStatusText(String BD_MobileStatusText) {
        this.BD_MobileStatusText = BD_MobileStatusText;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    /**
     * Same case-sensitive pattern as setUserMark: PhoneNumber on the left is the field and
     * phoneNumber the argument.
     */
    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    /**
     * Fields from User_Id to IsChild match, one for one and in this order, the parameters of the
     * long constructor; adding or removing one here needs the same change in that constructor's
     * parameter list and body.
     */
    private String User_Id;
    /**
     * Department, role and role data each come as an id and a name kept separately; setting
     * Role_Id leaves RoleName unchanged, so a change of role means setting both.
     */
    private String Dept_Id;
    private String DeptName;
    private String Role_Id;
    private String RoleName;
    private String RoleData_Id;
    private String RoleDataName;
    private String UserName;
    private String UserPwd;
    private String UserTrueName;
    private String Sex;
    private String Birthday;
    private String Address;
    private String Tel;
    private String Mobile;
    private String Email;
    private String QQ;
    private String literacy;
    private String position;
    /**
     * Login state, date and IP are plain text; nothing here parses them or updates them on login.
     */
    private String LoginState;
    private String LoginDate;
    private String Remark;
    private String OrderNo;
    /**
     * The audit fields are never filled automatically: calling setUserName on an instance leaves
     * Modifier, ModifyID and ModifyDate as they were, and CreateDate is not set at construction.
     */
    private String CreateID;
    private String Creator;
    private String CreateDate;
    private String ModifyID;
    private String Modifier;
    private String ModifyDate;
    /**
     * Enable is a String, not a boolean, so any check on it has to compare text.
     */
    private String Enable;
    private String LoginIP;
    private String EndWorkDate;
    private String Member_Id;
    private String MemberName;
    /**
     * The bind fields and openId are stored independently, and nothing here checks any of them
     * against MobileBindMax.
     */
    private String MobileBindID;
    private String MobileBind;
    private String BindType;
    private String openId;
    private String MobileBindMax;
    /**
     * The Weixin fields are separate from Mobile and Sex: setting mobileWeixin or sexWeixin leaves
     * those two untouched.
     */
    private String mobileWeixin;
    private String sexWeixin;
    private String nicknameWeixin;
    private String headimgurlWeixin;
    private String provinceWeixin;
    private String cityWeixin;
    /**
     * Logmd5key and Logmd5time are stored as text; nothing in this class computes or checks them.
     */
    private String Logmd5key;
    private String Logmd5time;
    /**
     * No rule links IsMainUserName to MainUserName; either can be set while the other stays null.
     */
    private String IsMainUserName;
    private String MainUserName;
    /**
     * UserFarmRoleId is distinct from Role_Id, and the three BelongFarm fields are independent, so
     * changing BelongFarm_Id does not refresh BelongFarm_Code or BelongFarm_Name.
     */
    private String UserFarmRoleId;
    private String BelongFarm_Id;
    private String BelongFarm_Code;
    private String BelongFarm_Name;
    private String IsFunction;
    private String IsChild;

    /**
     * Declared apart from the block above and left out of the long constructor's parameter list.
     */
    private String UserMark;

    /**
     * Setters from here on store their argument as given, null and empty strings included, and
     * each getter returns that same reference.
     */
    public void setUser_Id(String User_Id) {
        this.User_Id = User_Id;
    }

    public String getUser_Id() {
        return this.User_Id;
    }

    public void setDept_Id(String Dept_Id) {
        this.Dept_Id = Dept_Id;
    }

    public String getDept_Id() {
        return this.Dept_Id;
    }

    public void setDeptName(String DeptName) {
        this.DeptName = DeptName;
    }

    public String getDeptName() {
        return this.DeptName;
    }

    public void setRole_Id(String Role_Id) {
        this.Role_Id = Role_Id;
    }

    public String getRole_Id() {
        return this.Role_Id;
    }

    public void setRoleName(String RoleName) {
        this.RoleName = RoleName;
    }

    public String getRoleName() {
        return this.RoleName;
    }

    public void setRoleData_Id(String RoleData_Id) {
        this.RoleData_Id = RoleData_Id;
    }

    public String getRoleData_Id() {
        return this.RoleData_Id;
    }

    public void setRoleDataName(String RoleDataName) {
        this.RoleDataName = RoleDataName;
    }

    public String getRoleDataName() {
        return this.RoleDataName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserName() {
        return this.UserName;
    }

    public void setUserPwd(String UserPwd) {
        this.UserPwd = UserPwd;
    }

    public String getUserPwd() {
        return this.UserPwd;
    }

    public void setUserTrueName(String UserTrueName) {
        this.UserTrueName = UserTrueName;
    }

    public String getUserTrueName() {
        return this.UserTrueName;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getSex() {
        return this.Sex;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public String getBirthday() {
        return this.Birthday;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getAddress() {
        return this.Address;
    }

    public void setTel(String Tel) {
        this.Tel = Tel;
    }

    public String getTel() {
        return this.Tel;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getMobile() {
        return this.Mobile;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getEmail() {
        return this.Email;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getQQ() {
        return this.QQ;
    }

    public void setLiteracy(String literacy) {
        this.literacy = literacy;
    }

    public String getLiteracy() {
        return this.literacy;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return this.position;
    }

    public void setLoginState(String LoginState) {
        this.LoginState = LoginState;
    }

    public String getLoginState() {
        return this.LoginState;
    }

    public void setLoginDate(String LoginDate) {
        this.LoginDate = LoginDate;
    }

    public String getLoginDate() {
        return this.LoginDate;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getRemark() {
        return this.Remark;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public String getOrderNo() {
        return this.OrderNo;
    }

    public void setCreateID(String CreateID) {
        this.CreateID = CreateID;
    }

    public String getCreateID() {
        return this.CreateID;
    }

    public void setCreator(String Creator) {
        this.Creator = Creator;
    }

    public String getCreator() {
        return this.Creator;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getCreateDate() {
        return this.CreateDate;
    }

    public void setModifyID(String ModifyID) {
        this.ModifyID = ModifyID;
    }

    public String getModifyID() {
        return this.ModifyID;
    }

    public void setModifier(String Modifier) {
        this.Modifier = Modifier;
    }

    public String getModifier() {
        return this.Modifier;
    }

    public void setModifyDate(String ModifyDate) {
        this.ModifyDate = ModifyDate;
    }

    public String getModifyDate() {
        return this.ModifyDate;
    }

    public void setEnable(String Enable) {
        this.Enable = Enable;
    }

    public String getEnable() {
        return this.Enable;
    }

    public void setLoginIP(String LoginIP) {
        this.LoginIP = LoginIP;
    }

    public String getLoginIP() {
        return this.LoginIP;
    }

    public void setEndWorkDate(String EndWorkDate) {
        this.EndWorkDate = EndWorkDate;
    }

    public String getEndWorkDate() {
        return this.EndWorkDate;
    }

    public void setMember_Id(String Member_Id) {
        this.Member_Id = Member_Id;
    }

    public String getMember_Id() {
        return this.Member_Id;
    }

    public void setMemberName(String MemberName) {
        this.MemberName = MemberName;
    }

    public String getMemberName() {
        return this.MemberName;
    }

    public void setMobileBindID(String MobileBindID) {
        this.MobileBindID = MobileBindID;
    }

    public String getMobileBindID() {
        return this.MobileBindID;
    }

    public void setMobileBind(String MobileBind) {
        this.MobileBind = MobileBind;
    }

    public String getMobileBind() {
        return this.MobileBind;
    }

    public void setBindType(String BindType) {
        this.BindType = BindType;
    }

    public String getBindType() {
        return this.BindType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return this.openId;
    }

    public void setMobileBindMax(String MobileBindMax) {
        this.MobileBindMax = MobileBindMax;
    }

    public String getMobileBindMax() {
        return this.MobileBindMax;
    }

    public void setMobileWeixin(String mobileWeixin) {
        this.mobileWeixin = mobileWeixin;
    }

    public String getMobileWeixin() {
        return this.mobileWeixin;
    }

    public void setSexWeixin(String sexWeixin) {
        this.sexWeixin = sexWeixin;
    }

    public String getSexWeixin() {
        return this.sexWeixin;
    }

    public void setNicknameWeixin(String nicknameWeixin) {
        this.nicknameWeixin = nicknameWeixin;
    }

    public String getNicknameWeixin() {
        return this.nicknameWeixin;
    }

    public void setHeadimgurlWeixin(String headimgurlWeixin) {
        this.headimgurlWeixin = headimgurlWeixin;
    }

    public String getHeadimgurlWeixin() {
        return this.headimgurlWeixin;
    }

    public void setProvinceWeixin(String provinceWeixin) {
        this.provinceWeixin = provinceWeixin;
    }

    public String getProvinceWeixin() {
        return this.provinceWeixin;
    }

    public void setCityWeixin(String cityWeixin) {
        this.cityWeixin = cityWeixin;
    }

    public String getCityWeixin() {
        return this.cityWeixin;
    }

    public void setLogmd5key(String Logmd5key) {
        this.Logmd5key = Logmd5key;
    }

    public String getLogmd5key() {
        return this.Logmd5key;
    }

    public void setLogmd5time(String Logmd5time) {
        this.Logmd5time = Logmd5time;
    }

    public String getLogmd5time() {
        return this.Logmd5time;
    }

    public void setIsMainUserName(String IsMainUserName) {
        this.IsMainUserName = IsMainUserName;
    }

    public String getIsMainUserName() {
        return this.IsMainUserName;
    }

    public void setMainUserName(String MainUserName) {
        this.MainUserName = MainUserName;
    }

    public String getMainUserName() {
        return this.MainUserName;
    }

    public void setUserFarmRoleId(String UserFarmRoleId) {
        this.UserFarmRoleId = UserFarmRoleId;
    }

    public String getUserFarmRoleId() {
        return this.UserFarmRoleId;
    }

    public void setBelongFarm_Id(String BelongFarm_Id) {
        this.BelongFarm_Id = BelongFarm_Id;
    }

    public String getBelongFarm_Id() {
        return this.BelongFarm_Id;
    }

    public void setBelongFarm_Code(String BelongFarm_Code) {
        this.BelongFarm_Code = BelongFarm_Code;
    }

    public String getBelongFarm_Code() {
        return this.BelongFarm_Code;
    }

    public void setBelongFarm_Name(String BelongFarm_Name) {
        this.BelongFarm_Name = BelongFarm_Name;
    }

    public String getBelongFarm_Name() {
        return this.BelongFarm_Name;
    }

    public void setIsFunction(String IsFunction) {
        this.IsFunction = IsFunction;
    }

    public String getIsFunction() {
        return this.IsFunction;
    }

    /**
     * IsFunction and IsChild are text flags, not booleans; nothing here restricts them to
     * particular values.
     */
    public void setIsChild(String IsChild) {
        this.IsChild = IsChild;
    }

    public String getIsChild() {
        return this.IsChild;
    }

    /**
     * Declared after the accessors that use them, which Java allows because method bodies can
     * refer to fields declared later in the class.
     */
    private String BD_MobileStatusID;
    private String BD_MobileStatusText;
    private String PhoneNumber;

    /**
     * Assigns each argument to the field of the same name; the this. prefix is needed because
     * every parameter shadows its field. All parameters are String, so passing two in swapped
     * order, such as RoleName where Role_Id belongs, compiles and silently stores each in the
     * wrong field; callers must follow this parameter order exactly. The four fields not listed
     * stay null.
     */
    public SysUserJio(String User_Id, String Dept_Id, String DeptName, String Role_Id, String RoleName, String RoleData_Id, String RoleDataName, String UserName, String UserPwd, String UserTrueName, String Sex, String Birthday, String Address, String Tel, String Mobile, String Email, String QQ, String literacy, String position, String LoginState, String LoginDate, String Remark, String OrderNo, String CreateID, String Creator, String CreateDate, String ModifyID, String Modifier, String ModifyDate, String Enable, String LoginIP, String EndWorkDate, String Member_Id, String MemberName, String MobileBindID, String MobileBind, String BindType, String openId, String MobileBindMax, String mobileWeixin, String sexWeixin, String nicknameWeixin, String headimgurlWeixin, String provinceWeixin, String cityWeixin, String Logmd5key, String Logmd5time, String IsMainUserName, String MainUserName, String UserFarmRoleId, String BelongFarm_Id, String BelongFarm_Code, String BelongFarm_Name, String IsFunction, String IsChild) {
        this.User_Id = User_Id;
        this.Dept_Id = Dept_Id;
        this.DeptName = DeptName;
        this.Role_Id = Role_Id;
        this.RoleName = RoleName;
        this.RoleData_Id = RoleData_Id;
        this.RoleDataName = RoleDataName;
        this.UserName = UserName;
        this.UserPwd = UserPwd;
        this.UserTrueName = UserTrueName;
        this.Sex = Sex;
        this.Birthday = Birthday;
        this.Address = Address;
        this.Tel = Tel;
        this.Mobile = Mobile;
        this.Email = Email;
        this.QQ = QQ;
        this.literacy = literacy;
        this.position = position;
        this.LoginState = LoginState;
        this.LoginDate = LoginDate;
        this.Remark = Remark;
        this.OrderNo = OrderNo;
        this.CreateID = CreateID;
        this.Creator = Creator;
        this.CreateDate = CreateDate;
        this.ModifyID = ModifyID;
        this.Modifier = Modifier;
        this.ModifyDate = ModifyDate;
        this.Enable = Enable;
        this.LoginIP = LoginIP;
        this.EndWorkDate = EndWorkDate;
        this.Member_Id = Member_Id;
        this.MemberName = MemberName;
        this.MobileBindID = MobileBindID;
        this.MobileBind = MobileBind;
        this.BindType = BindType;
        this.openId = openId;
        this.MobileBindMax = MobileBindMax;
        this.mobileWeixin = mobileWeixin;
        this.sexWeixin = sexWeixin;
        this.nicknameWeixin = nicknameWeixin;
        this.headimgurlWeixin = headimgurlWeixin;
        this.provinceWeixin = provinceWeixin;
        this.cityWeixin = cityWeixin;
        this.Logmd5key = Logmd5key;
        this.Logmd5time = Logmd5time;
        this.IsMainUserName = IsMainUserName;
        this.MainUserName = MainUserName;
        this.UserFarmRoleId = UserFarmRoleId;
        this.BelongFarm_Id = BelongFarm_Id;
        this.BelongFarm_Code = BelongFarm_Code;
        this.BelongFarm_Name = BelongFarm_Name;
        this.IsFunction = IsFunction;
        this.IsChild = IsChild;
    }

    /**
     * Leaves every field null for filling through setters. Declaring the long constructor removes
     * Java's implicit default constructor, so without this one new SysUserJio() would not compile.
     */
    public SysUserJio() {
    }

}
