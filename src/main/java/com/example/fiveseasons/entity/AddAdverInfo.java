/*
 * Holds the reply to adding an ad: error and msg carry the status and the server text, and result
 * carries the new ad's id.
 */
package com.example.fiveseasons.entity;

/**
 * Answer to adding an ad: the new ad's id.
 */
public class AddAdverInfo {

    private int error;
    private String msg;
    private ResultBean result;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The id is a String here, while AutoreleaseInfo keeps adid as an int.
         */
        private String adid;

        public String getAdid() {
            return adid;
        }

        public void setAdid(String adid) {
            this.adid = adid;
        }
    }
}
