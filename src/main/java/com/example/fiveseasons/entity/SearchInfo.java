/*
 * Carries an error code, a message and a result whose dbData list holds entries of one keysname
 * string each; accessors store and return values unchanged.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/** My search history. */
public class SearchInfo {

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
         * Null until set, distinct from an empty list; setDbData keeps the caller's list rather
         * than a copy.
         */
        private List<DbDataBean> dbData;

        public List<DbDataBean> getDbData() {
            return dbData;
        }

        public void setDbData(List<DbDataBean> dbData) {
            this.dbData = dbData;
        }

        public static class DbDataBean {

            /**
             * Null when unset; display or matching code must allow for that.
             */
            private String keysname;

            public String getKeysname() {
                return keysname;
            }

            public void setKeysname(String keysname) {
                this.keysname = keysname;
            }
        }
    }
}
