/*
 * Maps a login answer whose account fields sit directly in result, with no userinfo layer, so
 * callers read getResult().getToken() rather than going one object deeper. The outer error and msg
 * follow the same pattern as the other answer types.
 */
package com.example.fiveseasons.entity;

/** Answer to a WeChat login; usermobli is empty until a phone is bound. */
public class LoginwxInfo {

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
         * An int here, unlike the String id in LoginInfo, so a missing id reads as 0 rather than
         * null.
         */
        private int id;
        private String token;
        private String comname;
        private String usermobli;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getComname() {
            return comname;
        }

        public void setComname(String comname) {
            this.comname = comname;
        }

        public String getUsermobli() {
            return usermobli;
        }

        public void setUsermobli(String usermobli) {
            this.usermobli = usermobli;
        }
    }
}
