/*
 * Holds a reply whose result is a list of MarkesBean entries, wrapped with an int error and a
 * String msg. Each entry has an int id, five Strings and two int counters. Readers go through
 * getResult(), then getMarkes(), then each entry, and both object levels are null until set.
 * Accessors store and return values unchanged, with no parsing or copying.
 */
package com.example.fiveseasons.entity;

import java.util.List;

public class MarkesInfo {

    /**
     * Defaults to 0, so an unset error reads the same as an explicit 0.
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

    /**
     * Static nested, so MarkesInfo.ResultBean can be built without an outer instance and attached
     * with setResult.
     */
    public static class ResultBean {
        /**
         * Null until set. getMarkes returns this same list, so changes made through it alter the
         * bean.
         */
        private List<MarkesBean> markes;

        public List<MarkesBean> getMarkes() {
            return markes;
        }

        public void setMarkes(List<MarkesBean> markes) {
            this.markes = markes;
        }

        public static class MarkesBean {

            /**
             * An int defaulting to 0, and nothing here checks that ids are unique across the list.
             */
            private int id;
            private String marketname;
            private String marketimg;
            private String marketvod;
            private String marketvodimg;
            /**
             * marketx and markety are Strings, not numbers. For example, "12.5" must be parsed
             * with Double.parseDouble, which throws NumberFormatException on non-numeric text and
             * NullPointerException on null.
             */
            private String marketx;
            private String markety;
            /**
             * adnum1 and adnum2 are independent ints starting at 0, and nothing here adds or
             * compares them.
             */
            private int adnum1;
            private int adnum2;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMarketname() {
                return marketname;
            }

            public void setMarketname(String marketname) {
                this.marketname = marketname;
            }

            public String getMarketimg() {
                return marketimg;
            }

            public void setMarketimg(String marketimg) {
                this.marketimg = marketimg;
            }

            public String getMarketvod() {
                return marketvod;
            }

            public void setMarketvod(String marketvod) {
                this.marketvod = marketvod;
            }

            public String getMarketx() {
                return marketx;
            }

            public void setMarketx(String marketx) {
                this.marketx = marketx;
            }

            public String getMarkety() {
                return markety;
            }

            public void setMarkety(String markety) {
                this.markety = markety;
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

            public String getMarketvodimg() {
                return marketvodimg;
            }

            public void setMarketvodimg(String marketvodimg) {
                this.marketvodimg = marketvodimg;
            }
        }
    }
}
