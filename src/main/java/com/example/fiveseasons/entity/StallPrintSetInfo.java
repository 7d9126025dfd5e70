/*
 * Carries an error code, a message and a result of three separate strings, message1 to message3,
 * stored as three fields rather than a list.
 */
package com.example.fiveseasons.entity;

/**
 * The stall's three receipt footer lines.
 */
public class StallPrintSetInfo {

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
         * Each of the three lines is null until set, so printing needs a fallback per line; a
         * fourth line would need a new field and accessor pair rather than a longer list.
         */
        private String message1;
        private String message2;
        private String message3;

        public String getMessage1() {
            return message1;
        }

        public void setMessage1(String message1) {
            this.message1 = message1;
        }

        public String getMessage2() {
            return message2;
        }

        public void setMessage2(String message2) {
            this.message2 = message2;
        }

        public String getMessage3() {
            return message3;
        }

        public void setMessage3(String message3) {
            this.message3 = message3;
        }
    }
}
