/*
 * Holds one mobile device's login record as public string fields and builds it from a JSON object
 * in GetDatabyJSON. The factory reads each key with getString, turns the text "null" into an empty
 * string and copies every other value unchanged. The seven MAC, IMEI, SIM, phone number, operator,
 * SIM code and login IP fields also have getters and setters. A null input and any exception
 * during the read both yield null, so callers cannot tell the two apart from the return value.
 */
package com.nortefen.bean;

import org.json.JSONObject;

public class CBD_MobileLoginInfoInfo {

    public String MobileID;
    public String Position;
    public String IfShare;
    public String Enable;
    public String OrderNum;
    public String CreateID;
    public String Creator;
    /**
     * GetDatabyJSON never reads CreateDate or ModifyDate, so on a parsed object these two stay
     * null while every other field holds a string.
     */
    public String CreateDate;
    public String modifyID;
    public String Modifier;
    public String ModifyDate;
    public String MobileType;
    public String beiyong1;
    public String beiyong2;
    public String beiyong3;
    public String beiyong4;
    public String beiyong5;
    public String MobileMac;
    public String MobileIMEI;
    public String MobileSIM;
    public String PhoneNumber;
    public String NetworkOperator;
    public String SIMCode;
    public String LoginIP;

    /**
     * The getters and setters only return or assign the public fields, so writing a field directly
     * and calling its setter have the same effect.
     */
    public String getLoginIP() {
        return LoginIP;
    }

    public void setLoginIP(String value) {
        LoginIP = value;
    }

    public String getSIMCode() {
        return SIMCode;
    }

    public void setSIMCode(String value) {
        SIMCode = value;
    }

    public String getNetworkOperator() {
        return NetworkOperator;
    }

    public void setNetworkOperator(String value) {
        NetworkOperator = value;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String value) {
        PhoneNumber = value;
    }

    public String getMobileSIM() {
        return MobileSIM;
    }

    public void setMobileSIM(String value) {
        MobileSIM = value;
    }

    public String getMobileIMEI() {
        return MobileIMEI;
    }

    public void setMobileIMEI(String value) {
        MobileIMEI = value;
    }

    public String getMobileMac() {
        return MobileMac;
    }

    public void setMobileMac(String value) {
        MobileMac = value;
    }

    /**
     * Expects a JSON object whose keys match the field names exactly, including the lowercase
     * modifyID. Every key read must be present: org.json's getString throws on a missing key, the
     * catch prints the stack trace and the method returns null rather than a partly filled object.
     * Example: an object lacking only LoginIP fails at the last read, so all earlier copies are
     * discarded and null comes back.
     */
    public static CBD_MobileLoginInfoInfo GetDatabyJSON(JSONObject userlist) {
        try {

            // Stays null when the argument is null, so a null input returns null without raising
            // an exception.
            CBD_MobileLoginInfoInfo _CBD_MobileLoginInfoInfo = null;
            if (userlist != null) {

                // Each key is looked up twice, once for the test and once for the assignment. The
                // comparison is on text and case-sensitive, so a literal string "null" is also
                // stored as empty, while "NULL" or "Null" is kept as it is.
                _CBD_MobileLoginInfoInfo = new CBD_MobileLoginInfoInfo();

                // a JSON "null" value is stored as an empty string
                if(!userlist.getString("MobileID").equals("null")){
                    _CBD_MobileLoginInfoInfo.MobileID= userlist.getString("MobileID");
                }else{
                    _CBD_MobileLoginInfoInfo.MobileID="";
                }
                if(!userlist.getString("Position").equals("null")){
                    _CBD_MobileLoginInfoInfo.Position= userlist.getString("Position");
                }else{
                    _CBD_MobileLoginInfoInfo.Position="";
                }
                if(!userlist.getString("IfShare").equals("null")){
                    _CBD_MobileLoginInfoInfo.IfShare= userlist.getString("IfShare");
                }else{
                    _CBD_MobileLoginInfoInfo.IfShare="";
                }
                if(!userlist.getString("Enable").equals("null")){
                    _CBD_MobileLoginInfoInfo.Enable= userlist.getString("Enable");
                }else{
                    _CBD_MobileLoginInfoInfo.Enable="";
                }
                if(!userlist.getString("OrderNum").equals("null")){
                    _CBD_MobileLoginInfoInfo.OrderNum= userlist.getString("OrderNum");
                }else{
                    _CBD_MobileLoginInfoInfo.OrderNum="";
                }
                if(!userlist.getString("CreateID").equals("null")){
                    _CBD_MobileLoginInfoInfo.CreateID= userlist.getString("CreateID");
                }else{
                    _CBD_MobileLoginInfoInfo.CreateID="";
                }
                if(!userlist.getString("Creator").equals("null")){
                    _CBD_MobileLoginInfoInfo.Creator= userlist.getString("Creator");
                }else{
                    _CBD_MobileLoginInfoInfo.Creator="";
                }
                // The key here is lowercase "modifyID", unlike the capitalized Modifier; a payload
                // that spells it "ModifyID" makes getString throw and the method return null.
                if(!userlist.getString("modifyID").equals("null")){
                    _CBD_MobileLoginInfoInfo.modifyID= userlist.getString("modifyID");
                }else{
                    _CBD_MobileLoginInfoInfo.modifyID="";
                }
                if(!userlist.getString("Modifier").equals("null")){
                    _CBD_MobileLoginInfoInfo.Modifier= userlist.getString("Modifier");
                }else{
                    _CBD_MobileLoginInfoInfo.Modifier="";
                }
                if(!userlist.getString("MobileType").equals("null")){
                    _CBD_MobileLoginInfoInfo.MobileType= userlist.getString("MobileType");
                }else{
                    _CBD_MobileLoginInfoInfo.MobileType="";
                }
                // The five beiyong keys are copied as plain text like the others; the code gives
                // them no further handling.
                if(!userlist.getString("beiyong1").equals("null")){
                    _CBD_MobileLoginInfoInfo.beiyong1= userlist.getString("beiyong1");
                }else{
                    _CBD_MobileLoginInfoInfo.beiyong1="";
                }
                if(!userlist.getString("beiyong2").equals("null")){
                    _CBD_MobileLoginInfoInfo.beiyong2= userlist.getString("beiyong2");
                }else{
                    _CBD_MobileLoginInfoInfo.beiyong2="";
                }
                if(!userlist.getString("beiyong3").equals("null")){
                    _CBD_MobileLoginInfoInfo.beiyong3= userlist.getString("beiyong3");
                }else{
                    _CBD_MobileLoginInfoInfo.beiyong3="";
                }
                if(!userlist.getString("beiyong4").equals("null")){
                    _CBD_MobileLoginInfoInfo.beiyong4= userlist.getString("beiyong4");
                }else{
                    _CBD_MobileLoginInfoInfo.beiyong4="";
                }
                if(!userlist.getString("beiyong5").equals("null")){
                    _CBD_MobileLoginInfoInfo.beiyong5= userlist.getString("beiyong5");
                }else{
                    _CBD_MobileLoginInfoInfo.beiyong5="";
                }
                if(!userlist.getString("MobileMac").equals("null")){
                    _CBD_MobileLoginInfoInfo.MobileMac= userlist.getString("MobileMac");
                }else{
                    _CBD_MobileLoginInfoInfo.MobileMac="";
                }
                if(!userlist.getString("MobileIMEI").equals("null")){
                    _CBD_MobileLoginInfoInfo.MobileIMEI= userlist.getString("MobileIMEI");
                }else{
                    _CBD_MobileLoginInfoInfo.MobileIMEI="";
                }
                if(!userlist.getString("MobileSIM").equals("null")){
                    _CBD_MobileLoginInfoInfo.MobileSIM= userlist.getString("MobileSIM");
                }else{
                    _CBD_MobileLoginInfoInfo.MobileSIM="";
                }
                if(!userlist.getString("PhoneNumber").equals("null")){
                    _CBD_MobileLoginInfoInfo.PhoneNumber= userlist.getString("PhoneNumber");
                }else{
                    _CBD_MobileLoginInfoInfo.PhoneNumber="";
                }
                if(!userlist.getString("NetworkOperator").equals("null")){
                    _CBD_MobileLoginInfoInfo.NetworkOperator= userlist.getString("NetworkOperator");
                }else{
                    _CBD_MobileLoginInfoInfo.NetworkOperator="";
                }
                if(!userlist.getString("SIMCode").equals("null")){
                    _CBD_MobileLoginInfoInfo.SIMCode= userlist.getString("SIMCode");
                }else{
                    _CBD_MobileLoginInfoInfo.SIMCode="";
                }
                if(!userlist.getString("LoginIP").equals("null")){
                    _CBD_MobileLoginInfoInfo.LoginIP= userlist.getString("LoginIP");
                }else{
                    _CBD_MobileLoginInfoInfo.LoginIP="";
                }

            }

            // Holds a filled object for a non-null input, or null when the input was null.
            return _CBD_MobileLoginInfoInfo;
        } catch (Exception ex) {

            // Any failure, most often a missing key, ends here. The exception is only printed, not
            // rethrown, so the caller sees nothing but a null result.
            ex.printStackTrace();
            return null;
        }
    }

}
