/*
 * Holds the outcome of binding a phone as a three-level tree: error and msg at the top, a
 * ResultBean wrapper, and a DataBean carrying id, token, comname and usermobli. Object fields
 * start null and the int fields start at 0 until a setter runs. A reader must therefore check
 * result and data before reaching token, or the call chain throws NullPointerException.
 */
package com.example.fiveseasons.entity;

/** Answer to binding a phone: the account now logged in. */
public class BindPhoneInfo {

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
         * This DataBean is the nested class below, not the package-level DataBean, because the
         * nested name shadows it inside ResultBean.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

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
}
