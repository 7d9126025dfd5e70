/*
 * Holds a response whose result wraps a list of provinces, each with an id, a name and two
 * separate ad counts. ProvinceNewInfo carries a similar list directly as its result, with one
 * count per province.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/** Provinces with their ad counts. */
public class ProvinceInfo {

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
         * The list sits one level down under province, so callers reach it through
         * getResult().getProvince(), and either step may be null.
         */
        private List<ProvinceBean> province;

        public List<ProvinceBean> getProvince() {
            return province;
        }

        public void setProvince(List<ProvinceBean> province) {
            this.province = province;
        }

        public static class ProvinceBean {

            private int id;
            private String provname;
            /**
             * The two counts are kept apart; nothing here adds them, and an unset count reads as
             * 0.
             */
            private int adnum1;
            private int adnum2;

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

            public int getAdnum1() {
                return adnum1;
            }

            public void setAdnum1(int adnum1) {
                this.adnum1 = adnum1;
            }

            public int getAdnum2() {
                return adnum2;
            }

            public void setAdnum2(int adnum2) {
                this.adnum2 = adnum2;
            }
        }
    }
}
