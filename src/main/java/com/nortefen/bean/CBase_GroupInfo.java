/*
 * Holds one group record as public string fields, filled from a JSON object by GetDatabyJSON. The
 * factory copies each of the sixteen keys as text and stores an empty string where the value reads
 * "null". CreateDate alone is reshaped: its ends are trimmed and the rest is passed through
 * DateUtil.format. A null input, a missing key or any exception while trimming or formatting makes
 * the method return null after printing the stack trace.
 */
package com.nortefen.bean;

import org.json.JSONObject;

import util.DateUtil;

public class CBase_GroupInfo {

    public String Group_Id;
    public String Group_Code;
    public String Group_Name;
    public String Group_Type;
    /**
     * Values such as Group_MaxAmount are kept as raw strings and nothing is parsed here, so
     * callers must convert them themselves.
     */
    public String Group_MaxAmount;
    public String Group_Inseminator;
    public String Group_Owner;
    public String Group_Feeder;
    public String Group_Vet;
    public String Farm_Id;
    public String Remark;
    public String Creator;
    public String CreateDate;
    public String Enable;
    public String Farm_Code;
    public String Farm_Name;

    /**
     * Expects every field name as a key, because getString throws on an absent key and that aborts
     * the whole parse. Keys are read in field order, so the first missing one decides where the
     * parse stops, and no partial object is ever returned.
     */
    public static CBase_GroupInfo GetDatabyJSON(JSONObject ss) {
        try {
            CBase_GroupInfo _CBase_GroupInfo = null;
            // A null argument skips the whole block and returns null without any exception.
            if (ss != null) {
                _CBase_GroupInfo = new CBase_GroupInfo();
                if (!ss.getString("Group_Id").equals("null")) {
                    _CBase_GroupInfo.Group_Id = ss.getString("Group_Id");
                } else {
                    _CBase_GroupInfo.Group_Id = "";
                }
                if (!ss.getString("Group_Code").equals("null")) {
                    _CBase_GroupInfo.Group_Code = ss.getString("Group_Code");
                } else {
                    _CBase_GroupInfo.Group_Code = "";
                }
                if (!ss.getString("Group_Name").equals("null")) {
                    _CBase_GroupInfo.Group_Name = ss.getString("Group_Name");
                } else {
                    _CBase_GroupInfo.Group_Name = "";
                }
                if (!ss.getString("Group_Type").equals("null")) {
                    _CBase_GroupInfo.Group_Type = ss.getString("Group_Type");
                } else {
                    _CBase_GroupInfo.Group_Type = "";
                }
                if (!ss.getString("Group_MaxAmount").equals("null")) {
                    _CBase_GroupInfo.Group_MaxAmount = ss.getString("Group_MaxAmount");
                } else {
                    _CBase_GroupInfo.Group_MaxAmount = "";
                }
                if (!ss.getString("Group_Inseminator").equals("null")) {
                    _CBase_GroupInfo.Group_Inseminator = ss.getString("Group_Inseminator");
                } else {
                    _CBase_GroupInfo.Group_Inseminator = "";
                }
                if (!ss.getString("Group_Owner").equals("null")) {
                    _CBase_GroupInfo.Group_Owner = ss.getString("Group_Owner");
                } else {
                    _CBase_GroupInfo.Group_Owner = "";
                }
                if (!ss.getString("Group_Feeder").equals("null")) {
                    _CBase_GroupInfo.Group_Feeder = ss.getString("Group_Feeder");
                } else {
                    _CBase_GroupInfo.Group_Feeder = "";
                }
                if (!ss.getString("Group_Vet").equals("null")) {
                    _CBase_GroupInfo.Group_Vet = ss.getString("Group_Vet");
                } else {
                    _CBase_GroupInfo.Group_Vet = "";
                }
                if (!ss.getString("Farm_Id").equals("null")) {
                    _CBase_GroupInfo.Farm_Id = ss.getString("Farm_Id");
                } else {
                    _CBase_GroupInfo.Farm_Id = "";
                }
                if (!ss.getString("Remark").equals("null")) {
                    _CBase_GroupInfo.Remark = ss.getString("Remark");
                } else {
                    _CBase_GroupInfo.Remark = "";
                }
                if (!ss.getString("Creator").equals("null")) {
                    _CBase_GroupInfo.Creator = ss.getString("Creator");
                } else {
                    _CBase_GroupInfo.Creator = "";
                }
                if (!ss.getString("CreateDate").equals("null")) {
                    _CBase_GroupInfo.CreateDate = ss.getString("CreateDate");
                    // strip the wrapper around the timestamp before formatting
                    _CBase_GroupInfo.CreateDate = _CBase_GroupInfo.CreateDate.substring(6, _CBase_GroupInfo.CreateDate.length() - 2);
                    // The first six and last two characters are removed, and DateUtil.format's
                    // result for the remaining text replaces the raw value. Example: a
                    // 21-character value becomes substring(6, 19), which is the 13 characters at
                    // indices 6 through 18. A value shorter than eight characters makes substring
                    // throw, and the method then returns null.
                    _CBase_GroupInfo.CreateDate = DateUtil.format(_CBase_GroupInfo.CreateDate);
                } else {
                    _CBase_GroupInfo.CreateDate = "";
                }
                if (!ss.getString("Enable").equals("null")) {
                    _CBase_GroupInfo.Enable = ss.getString("Enable");
                } else {
                    _CBase_GroupInfo.Enable = "";
                }
                if (!ss.getString("Farm_Code").equals("null")) {
                    _CBase_GroupInfo.Farm_Code = ss.getString("Farm_Code");
                } else {
                    _CBase_GroupInfo.Farm_Code = "";
                }
                if (!ss.getString("Farm_Name").equals("null")) {
                    _CBase_GroupInfo.Farm_Name = ss.getString("Farm_Name");
                } else {
                    _CBase_GroupInfo.Farm_Name = "";
                }


            }

            // Returns the filled object, or null when the input was null.
            return _CBase_GroupInfo;
        } catch (Exception ex) {

            // Reached on a missing key or a failed date trim; the error is printed and null is
            // returned, discarding the fields already copied.
            ex.printStackTrace();
            return null;
        }
    }

}
