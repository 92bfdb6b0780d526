/*
 * Holds one worker record as public string fields and builds it from a JSON object in
 * GetDatabyJSON. The factory reads the key for every field, in an order unlike the declaration
 * order, and turns the text "null" into an empty string. The four date fields Birthday,
 * StartWorkDate, CreateDate and ModifyDate lose six leading and two trailing characters and are
 * then passed through DateUtil.format. A null input, a missing key, a too-short date string or any
 * other exception yields null with the stack trace printed, so the result is either complete or
 * absent.
 */
package com.nortefen.bean;

import org.json.JSONObject;

import util.DateUtil;

public class CBase_WorkerInfo {

    /**
     * Each field is null until GetDatabyJSON fills it. After a successful parse every one of the
     * thirty-three fields holds a string, empty where the JSON text was "null".
     */
    public String Worker_Id;
    public String Worker_Code;
    public String Worker;
    public String Sex;
    public String WorkType_Id;
    public String WorkType;
    public String Company_Id;
    public String Company_Code;

    public String Company_Name;
    public String Dept_Id;
    public String Dept_Name;
    /**
     * Flags such as IsWork and IsMarried keep the raw JSON text and are not converted to booleans,
     * so comparisons must use the exact string the payload sends.
     */
    public String IsWork;
    public String Birthday;
    public String IDCard;
    public String Education;

    public String PinYinCode;
    public String Tel;
    public String StartWorkDate;
    public String Address;
    public String HomeAddress;
    public String HomeTel;
    public String IsMarried;
    public String OrderId;
    public String Remark;
    public String Creator;

    public String CreateDate;
    public String Farm_Id;
    public String Modifier;
    public String ModifyDate;
    public String DeleteBy;
    public String Enable;
    public String Farm_Code;
    public String Farm_Name;

    /**
     * Needs all thirty-three keys to be present; the first absent one throws inside getString, the
     * catch prints it and returns null. The date keys also need their "null" text or a value of at
     * least eight characters, because shorter text fails the substring trim.
     */
    public static CBase_WorkerInfo GetDatabyJSON(JSONObject ss) {
        try {
            CBase_WorkerInfo _CBase_WorkerInfo = null;
            // With a null argument this block is skipped and null is returned without an
            // exception.
            if (ss != null) {
                _CBase_WorkerInfo = new CBase_WorkerInfo();
                if (!ss.getString("Worker_Id").equals("null")) {
                    _CBase_WorkerInfo.Worker_Id = ss.getString("Worker_Id");
                } else {
                    _CBase_WorkerInfo.Worker_Id = "";
                }
                // Dept_Name is read second, well before Dept_Id. Read order matters only because
                // the first missing key stops the parse, and the later keys are never read.
                if (!ss.getString("Dept_Name").equals("null")) {
                    _CBase_WorkerInfo.Dept_Name = ss.getString("Dept_Name");
                } else {
                    _CBase_WorkerInfo.Dept_Name = "";
                }
                if (!ss.getString("Worker_Code").equals("null")) {
                    _CBase_WorkerInfo.Worker_Code = ss.getString("Worker_Code");
                } else {
                    _CBase_WorkerInfo.Worker_Code = "";
                }
                if (!ss.getString("Worker").equals("null")) {
                    _CBase_WorkerInfo.Worker = ss.getString("Worker");
                } else {
                    _CBase_WorkerInfo.Worker = "";
                }
                if (!ss.getString("Sex").equals("null")) {
                    _CBase_WorkerInfo.Sex = ss.getString("Sex");
                } else {
                    _CBase_WorkerInfo.Sex = "";
                }

                if (!ss.getString("WorkType_Id").equals("null")) {
                    _CBase_WorkerInfo.WorkType_Id = ss.getString("WorkType_Id");
                } else {
                    _CBase_WorkerInfo.WorkType_Id = "";
                }
                if (!ss.getString("WorkType").equals("null")) {
                    _CBase_WorkerInfo.WorkType = ss.getString("WorkType");
                } else {
                    _CBase_WorkerInfo.WorkType = "";
                }

                if (!ss.getString("IsWork").equals("null")) {
                    _CBase_WorkerInfo.IsWork = ss.getString("IsWork");
                } else {
                    _CBase_WorkerInfo.IsWork = "";
                }

                if (!ss.getString("Birthday").equals("null")) {
                    _CBase_WorkerInfo.Birthday = ss.getString("Birthday");
                    // strip the wrapper around the timestamp before formatting
                    _CBase_WorkerInfo.Birthday = _CBase_WorkerInfo.Birthday.substring(6, _CBase_WorkerInfo.Birthday.length() - 2);
                    // DateUtil.format gets only the middle of the raw value. Example: a
                    // 20-character value becomes substring(6, 18), the twelve characters at
                    // indices 6 to 17, and the formatted result replaces Birthday.
                    _CBase_WorkerInfo.Birthday = DateUtil.format(_CBase_WorkerInfo.Birthday);
                } else {
                    _CBase_WorkerInfo.Birthday = "";
                }


                if (!ss.getString("IDCard").equals("null")) {
                    _CBase_WorkerInfo.IDCard = ss.getString("IDCard");
                } else {
                    _CBase_WorkerInfo.IDCard = "";
                }

                if (!ss.getString("Education").equals("null")) {
                    _CBase_WorkerInfo.Education = ss.getString("Education");
                } else {
                    _CBase_WorkerInfo.Education = "";
                }

                if (!ss.getString("PinYinCode").equals("null")) {
                    _CBase_WorkerInfo.PinYinCode = ss.getString("PinYinCode");
                } else {
                    _CBase_WorkerInfo.PinYinCode = "";
                }
                if (!ss.getString("Tel").equals("null")) {
                    _CBase_WorkerInfo.Tel = ss.getString("Tel");
                } else {
                    _CBase_WorkerInfo.Tel = "";
                }

                if (!ss.getString("StartWorkDate").equals("null")) {
                    _CBase_WorkerInfo.StartWorkDate = ss.getString("StartWorkDate");
                    // Trimmed exactly like Birthday, so any value shorter than eight characters
                    // throws here and the whole record comes back null.
                    _CBase_WorkerInfo.StartWorkDate = _CBase_WorkerInfo.StartWorkDate.substring(6, _CBase_WorkerInfo.StartWorkDate.length() - 2);
                    _CBase_WorkerInfo.StartWorkDate = DateUtil.format(_CBase_WorkerInfo.StartWorkDate);
                } else {
                    _CBase_WorkerInfo.StartWorkDate = "";
                }


                if (!ss.getString("Address").equals("null")) {
                    _CBase_WorkerInfo.Address = ss.getString("Address");
                } else {
                    _CBase_WorkerInfo.Address = "";
                }

                if (!ss.getString("HomeAddress").equals("null")) {
                    _CBase_WorkerInfo.HomeAddress = ss.getString("HomeAddress");
                } else {
                    _CBase_WorkerInfo.HomeAddress = "";
                }
                if (!ss.getString("HomeTel").equals("null")) {
                    _CBase_WorkerInfo.HomeTel = ss.getString("HomeTel");
                } else {
                    _CBase_WorkerInfo.HomeTel = "";
                }

                if (!ss.getString("IsMarried").equals("null")) {
                    _CBase_WorkerInfo.IsMarried = ss.getString("IsMarried");
                } else {
                    _CBase_WorkerInfo.IsMarried = "";
                }

                if (!ss.getString("OrderId").equals("null")) {
                    _CBase_WorkerInfo.OrderId = ss.getString("OrderId");
                } else {
                    _CBase_WorkerInfo.OrderId = "";
                }
                if (!ss.getString("Remark").equals("null")) {
                    _CBase_WorkerInfo.Remark = ss.getString("Remark");
                } else {
                    _CBase_WorkerInfo.Remark = "";
                }
                if (!ss.getString("Creator").equals("null")) {
                    _CBase_WorkerInfo.Creator = ss.getString("Creator");
                } else {
                    _CBase_WorkerInfo.Creator = "";
                }
                if (!ss.getString("CreateDate").equals("null")) {
                    _CBase_WorkerInfo.CreateDate = ss.getString("CreateDate");
                    // Same trim and format as the other date fields. An empty string that is not
                    // "null" fails substring(6, -2) and aborts the parse.
                    _CBase_WorkerInfo.CreateDate = _CBase_WorkerInfo.CreateDate.substring(6, _CBase_WorkerInfo.CreateDate.length() - 2);
                    _CBase_WorkerInfo.CreateDate = DateUtil.format(_CBase_WorkerInfo.CreateDate);
                } else {
                    _CBase_WorkerInfo.CreateDate = "";
                }
                if (!ss.getString("Farm_Id").equals("null")) {
                    _CBase_WorkerInfo.Farm_Id = ss.getString("Farm_Id");
                } else {
                    _CBase_WorkerInfo.Farm_Id = "";
                }

                if (!ss.getString("Modifier").equals("null")) {
                    _CBase_WorkerInfo.Modifier = ss.getString("Modifier");
                } else {
                    _CBase_WorkerInfo.Modifier = "";
                }
                if (!ss.getString("ModifyDate").equals("null")) {
                    _CBase_WorkerInfo.ModifyDate = ss.getString("ModifyDate");
                    // The last of the four reshaped dates; the same eight-character minimum
                    // applies.
                    _CBase_WorkerInfo.ModifyDate = _CBase_WorkerInfo.ModifyDate.substring(6, _CBase_WorkerInfo.ModifyDate.length() - 2);
                    _CBase_WorkerInfo.ModifyDate = DateUtil.format(_CBase_WorkerInfo.ModifyDate);
                } else {
                    _CBase_WorkerInfo.ModifyDate = "";
                }

                // DeleteBy is a plain copy with no date handling, even though ModifyDate just
                // above is reshaped.
                if (!ss.getString("DeleteBy").equals("null")) {
                    _CBase_WorkerInfo.DeleteBy = ss.getString("DeleteBy");
                } else {
                    _CBase_WorkerInfo.DeleteBy = "";
                }
                if (!ss.getString("Enable").equals("null")) {
                    _CBase_WorkerInfo.Enable = ss.getString("Enable");
                } else {
                    _CBase_WorkerInfo.Enable = "";
                }
                if (!ss.getString("Farm_Code").equals("null")) {
                    _CBase_WorkerInfo.Farm_Code = ss.getString("Farm_Code");
                } else {
                    _CBase_WorkerInfo.Farm_Code = "";
                }
                if (!ss.getString("Farm_Name").equals("null")) {
                    _CBase_WorkerInfo.Farm_Name = ss.getString("Farm_Name");
                } else {
                    _CBase_WorkerInfo.Farm_Name = "";
                }

                // The company and department keys are read last, after the farm fields; all four
                // are plain copies under the same null-to-empty rule.
                if (!ss.getString("Company_Id").equals("null")) {
                    _CBase_WorkerInfo.Company_Id = ss.getString("Company_Id");
                } else {
                    _CBase_WorkerInfo.Company_Id = "";
                }
                if (!ss.getString("Company_Code").equals("null")) {
                    _CBase_WorkerInfo.Company_Code = ss.getString("Company_Code");
                } else {
                    _CBase_WorkerInfo.Company_Code = "";
                }
                if (!ss.getString("Company_Name").equals("null")) {
                    _CBase_WorkerInfo.Company_Name = ss.getString("Company_Name");
                } else {
                    _CBase_WorkerInfo.Company_Name = "";
                }
                if (!ss.getString("Dept_Id").equals("null")) {
                    _CBase_WorkerInfo.Dept_Id = ss.getString("Dept_Id");
                } else {
                    _CBase_WorkerInfo.Dept_Id = "";
                }


            }

            // Returns the complete object, or null for a null input.
            return _CBase_WorkerInfo;
        } catch (Exception ex) {

            // Any failure ends here: the exception is printed, not rethrown, and the fields
            // already copied are discarded with the object.
            ex.printStackTrace();
            return null;
        }
    }

}
