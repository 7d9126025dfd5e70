/*
 * Maps a market list answer: error and msg wrap a result whose data list holds one DataBean per
 * market. Each entry carries its id, marketname, marketimg, marketvod, marketvodimg, marketx,
 * markety and collectnum1. Nothing here parses or checks these values, so they reach callers
 * exactly as sent. MarketListInfo differs: it returns the list directly as result, with only id
 * and name.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/** The markets of one province with their media and position. */
public class MarkesListInfo {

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
         * Null when the answer has no data key; the list is empty only if the answer sends an
         * empty one.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private int id;
            private String marketname;
            private String marketimg;
            private String marketvod;
            private String marketvodimg;
            /**
             * marketx and markety are Strings, so a caller that needs numbers must parse them and
             * handle null or malformed text itself.
             */
            private String marketx;
            private String markety;
            /**
             * An int, so it reads 0 both when the answer sends zero and when it omits the key.
             */
            private int collectnum1;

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

            public String getMarketvodimg() {
                return marketvodimg;
            }

            public void setMarketvodimg(String marketvodimg) {
                this.marketvodimg = marketvodimg;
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

            public int getCollectnum1() {
                return collectnum1;
            }

            public void setCollectnum1(int collectnum1) {
                this.collectnum1 = collectnum1;
            }
        }
    }
}
