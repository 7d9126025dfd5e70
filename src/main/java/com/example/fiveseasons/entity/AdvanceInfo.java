/*
 * Holds the reply with one customer's advance balance, wrapped in result next to the usual error
 * and msg.
 */
package com.example.fiveseasons.entity;

/**
 * Answer of ContentApi.getAdvance: the advance balance of one customer.
 */
public class AdvanceInfo {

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
         * A primitive double, so if it is never set it reads 0.0 and cannot be told apart from a
         * real zero balance.
         */
        private double advance;

        public double getAdvance() {
            return advance;
        }

        public void setAdvance(double advance) {
            this.advance = advance;
        }
    }
}
