/*
 * Response wrapper for a paged farm list: a success flag and message, paging totals in ResultBean,
 * and one ListBean per farm with its id, name and code. Every value is held as a string, so counts
 * must be parsed before any arithmetic.
 */
package com.nortefen.bean;

import java.io.Serializable;
import java.util.List;

public class AllFarmBean {

    private String IsSuccess;
    private String Msg;
    private ResultBean Result;
    /**
     * The field is named List, the same as its type; in type positions the name still resolves to
     * java.util.List.
     */
    private List<ListBean> List;

    public String getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean result) {
        Result = result;
    }

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> list) {
        List = list;
    }

    public static class ResultBean {

        private String TotalCount;
        private String TotalPageCount;

        public String getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(String totalCount) {
            TotalCount = totalCount;
        }

        public String getTotalPageCount() {
            return TotalPageCount;
        }

        public void setTotalPageCount(String totalPageCount) {
            TotalPageCount = totalPageCount;
        }
    }

    /**
     * Only this nested class is Serializable, so farm entries can go through Java serialization
     * while the outer response and ResultBean cannot.
     */
    public static class ListBean implements Serializable {

        private String Farm_Id;
        private String Farm_Name;
        private String Farm_Code;

        public String getFarm_Id() {
            return Farm_Id;
        }

        public void setFarm_Id(String farm_Id) {
            Farm_Id = farm_Id;
        }

        public String getFarm_Name() {
            return Farm_Name;
        }

        public void setFarm_Name(String farm_Name) {
            Farm_Name = farm_Name;
        }

        public String getFarm_Code() {
            return Farm_Code;
        }

        public void setFarm_Code(String farm_Code) {
            Farm_Code = farm_Code;
        }
    }
}
