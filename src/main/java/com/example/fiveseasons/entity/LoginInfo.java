/*
 * Maps a login answer in three layers: the outer error and msg, a result object, and inside it a
 * userinfo object with the account's id, token and other account fields. A caller must check each
 * layer for null before reading the next, because result and userinfo stay null unless the answer
 * sets them.
 */
package com.example.fiveseasons.entity;

/** Answer to an SMS or WeChat login. */
public class LoginInfo {

    /**
     * Status code of the answer; as an int it reads 0 when the key is missing.
     */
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

        private UserinfoBean userinfo;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }

        public static class UserinfoBean {

            /**
             * Held as a String here, while LoginwxInfo keeps its id as an int, so code that moves
             * an id between the two must convert it.
             */
            private String id;
            private String token;
            private String comname;
            /**
             * isgoog is an int and ishongb a String, so when absent they default to 0 and null
             * respectively.
             */
            private int isgoog;
            private String ishongb;
            private String usermobli;

            public String getId() {
                return id;
            }

            public void setId(String id) {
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

            public int getIsgoog() {
                return isgoog;
            }

            public void setIsgoog(int isgoog) {
                this.isgoog = isgoog;
            }

            public String getIshongb() {
                return ishongb;
            }

            public void setIshongb(String ishongb) {
                this.ishongb = ishongb;
            }

            public String getUsermobli() {
                return usermobli;
            }

            public void setUsermobli(String usermobli) {
                this.usermobli = usermobli;
            }
        }
    }
}
