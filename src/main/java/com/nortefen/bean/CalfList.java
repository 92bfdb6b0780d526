/*
 * Wraps one page of calf results: Result carries the total row and page counts as Strings and List
 * carries the rows as CalfSingle objects, both filled by setters.
 */
package com.nortefen.bean;

import java.io.Serializable;
import java.util.List;

public class CalfList  implements Serializable {

    private ResultBean Result;
    private List<CalfSingle> List;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public List<CalfSingle> getList() {
        return List;
    }

    public void setList(List<CalfSingle> List) {
        this.List = List;
    }


    @Override
    public String toString() {
        // ResultBean has no toString of its own, so Result prints as its class name and hash code,
        // while List prints through the list's own toString.
        return "CalfList{" +
                "Result=" + Result +
                ", List=" + List +
                '}';
    }

    public static class ResultBean implements Serializable {

        private String TotalCount;
        private String TotalPageCount;

        public String getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(String TotalCount) {
            this.TotalCount = TotalCount;
        }

        public String getTotalPageCount() {
            return TotalPageCount;
        }

        public void setTotalPageCount(String TotalPageCount) {
            this.TotalPageCount = TotalPageCount;
        }
    }
}
