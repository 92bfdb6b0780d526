/*
 * Holds a single ResultBean carrying a success flag and a message, both as strings, and renders
 * the pair as text through nested toString calls; unlike the other beans here it is not
 * Serializable.
 */
package com.nortefen.bean;

public class Result {

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * With IsSuccess "true" and Msg "ok" this returns Result{Result=ResultBean{IsSuccess='true',
     * Msg='ok'}}; an unset ResultBean shows as Result=null.
     */
    @Override
    public String toString() {
        return "Result{" +
                "Result=" + Result +
                '}';
    }

    public static class ResultBean {

        private String IsSuccess;
        private String Msg;

        public String getIsSuccess() {
            return IsSuccess;
        }

        public void setIsSuccess(String IsSuccess) {
            this.IsSuccess = IsSuccess;
        }

        public String getMsg() {
            return Msg;
        }

        public void setMsg(String Msg) {
            this.Msg = Msg;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "IsSuccess='" + IsSuccess + '\'' +
                    ", Msg='" + Msg + '\'' +
                    '}';
        }
    }
}
