/*
 * Carries an error code, a message and a result holding one int smscode; accessors store and
 * return values unchanged.
 */
package com.example.fiveseasons.entity;

/** Answer to sending an SMS code. */
public class SendsmsInfo {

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
         * Held as an int, so any leading zeros in the code cannot be kept, and it reads 0 when
         * never set.
         */
        private int smscode;

        public int getSmscode() {
            return smscode;
        }

        public void setSmscode(int smscode) {
            this.smscode = smscode;
        }
    }
}
