/*
 * Holds the reply to recording a repayment, whose result carries the id of the new entry beside
 * error and msg.
 */
package com.example.fiveseasons.entity;

/**
 * Answer of ContentApi.repayment: the id of the new repayment entry.
 */
public class ArrearsBackInfo {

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
         * Kept as a String, while the rows in ArrearsInfo use an int id.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
