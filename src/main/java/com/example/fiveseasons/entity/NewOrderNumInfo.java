/*
 * Maps the answer holding a single count inside result, wrapped by the usual error and msg fields.
 */
package com.example.fiveseasons.entity;

/**
 * Count of new orders, shown as a badge.
 */
public class NewOrderNumInfo {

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
         * An int, so a missing key reads as 0, the same as no new orders; result itself stays null
         * if the answer has none.
         */
        private int orderNum;

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }
    }
}
