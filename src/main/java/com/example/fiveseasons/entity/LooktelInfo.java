/*
 * Maps a paged answer: error and msg wrap a result whose data list holds one entry per viewer,
 * with userid, comname, comtel, newtime and wxheadimgurl. The list is kept as parsed, and an
 * answer without data leaves it null rather than empty, so callers check for null before iterating
 * it.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/** One page of users who viewed my phone number. */
public class LooktelInfo {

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

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * The numeric userid defaults to 0 when absent, while the other fields are Strings
             * that default to null.
             */
            private int userid;
            private String comname;
            private String comtel;
            /**
             * The time arrives as text and is kept unparsed, so any ordering or formatting is left
             * to the code that displays it.
             */
            private String newtime;
            private String wxheadimgurl;

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getComname() {
                return comname;
            }

            public void setComname(String comname) {
                this.comname = comname;
            }

            public String getComtel() {
                return comtel;
            }

            public void setComtel(String comtel) {
                this.comtel = comtel;
            }

            public String getNewtime() {
                return newtime;
            }

            public void setNewtime(String newtime) {
                this.newtime = newtime;
            }

            public String getWxheadimgurl() {
                return wxheadimgurl;
            }

            public void setWxheadimgurl(String wxheadimgurl) {
                this.wxheadimgurl = wxheadimgurl;
            }
        }
    }
}
