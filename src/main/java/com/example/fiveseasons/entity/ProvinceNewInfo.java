/*
 * Holds a response whose result is a flat list of provinces, each with an id, a name and a single
 * ad count, with getters and setters only.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/** Provinces with their ad count. */
public class ProvinceNewInfo {

    private int error;
    private String msg;
    /**
     * The list is the result itself, one level shallower than in ProvinceInfo.
     */
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private int id;
        private String provname;
        /**
         * One int count per province; unset reads as 0.
         */
        private int adnum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProvname() {
            return provname;
        }

        public void setProvname(String provname) {
            this.provname = provname;
        }

        public int getAdnum() {
            return adnum;
        }

        public void setAdnum(int adnum) {
            this.adnum = adnum;
        }
    }
}
