/*
 * Holds one response made of an int error code, a msg string and a nested result whose only
 * payload is the qrcode2 string; every member is a plain getter or setter pair with no checks.
 */
package com.example.fiveseasons.entity;

/**
 * The stall's QR code picture.
 */
public class QrcodeInfo {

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
         * Null until set, and getResult().getQrcode2() throws if result itself was never set.
         */
        private String qrcode2;

        public String getQrcode2() {
            return qrcode2;
        }

        public void setQrcode2(String qrcode2) {
            this.qrcode2 = qrcode2;
        }
    }
}
