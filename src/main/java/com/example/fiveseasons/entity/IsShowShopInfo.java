/*
 * Carries the answer on whether a row should be shown, as the usual error, msg and result wrapper
 * around a single int flag.
 */
package com.example.fiveseasons.entity;

/**
 * Whether the supplier row of the account tab is shown (is_show 1).
 */
public class IsShowShopInfo {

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
         * An int, not a boolean; a missing value leaves the default 0, which reads the same as an
         * explicit 0.
         */
        private int is_show;

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }
    }
}
