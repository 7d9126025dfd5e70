/*
 * Holds one paged listing reply in the same three-level shape as CollslistInfo. There is an outer
 * error code and message, a ResultBean with page, tradetype, dataCount and the dbData list, and
 * one DbDataBean per entry. The entry here has marketname where CollslistInfo's entry has
 * areaname, so the two lists are not interchangeable. All accessors store or return values
 * unchanged, with no copying, parsing or validation, and object fields are null until set.
 */
package com.example.fiveseasons.entity;

import java.util.List;

public class LelllistInfo {

    /**
     * Zero on a new instance, and the class gives no meaning to any particular code.
     */
    private int error;
    private String msg;
    /**
     * Null until setResult runs, so getResult().getDbData() throws NullPointerException on a fresh
     * instance.
     */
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
     * Static nested, so LelllistInfo.ResultBean can be created without an enclosing instance.
     */
    public static class ResultBean {

        /**
         * A String while page is an int, so arithmetic on it needs a parse such as
         * Integer.parseInt, which throws NumberFormatException for null or non-numeric text.
         */
        private String dataCount;
        private int page;
        private int tradetype;
        /**
         * Null until set. getDbData returns this exact list, so edits made through it reach this
         * bean.
         */
        private List<DbDataBean> dbData;

        public int getTradetype() {
            return tradetype;
        }

        public void setTradetype(int tradetype) {
            this.tradetype = tradetype;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<DbDataBean> getDbData() {
            return dbData;
        }

        public void setDbData(List<DbDataBean> dbData) {
            this.dbData = dbData;
        }


        public String getDataCount() {
            return dataCount;
        }

        public void setDataCount(String dataCount) {
            this.dataCount = dataCount;
        }

        /**
         * One entry of dbData, holding ids, media strings, text, a counter, a role int and the
         * fields read from its accessors; nothing links it back to its ResultBean.
         */
        public static class DbDataBean {

            private int adid;
            private int userid;
            private String adverimglist;
            private String adverimgurl;
            private String advervodlist;
            private String advervodimg;
            private String advercontent;
            private int adverfabunum;
            /**
             * An int defaulting to 0, and any value is stored exactly as given.
             */
            private int comrole;
            private String comname;
            private String comtel;
            private String comnumber;
            private String wxheadimgurl;
            /**
             * Present here but absent from CollslistInfo's entry, which has areaname instead.
             */
            private String marketname;

            /**
             * The goodname field is declared below this getter. Java resolves fields anywhere in
             * the class body, so this order does not change behaviour.
             */
            public String getGoodname() {
                return goodname;
            }

            public void setGoodname(String goodname) {
                this.goodname = goodname;
            }

            /**
             * Declared after its accessors but initialized like every other field, to null on
             * construction.
             */
            private String goodname;

            public String getWxheadimgurl() {
                return wxheadimgurl;
            }

            public void setWxheadimgurl(String wxheadimgurl) {
                this.wxheadimgurl = wxheadimgurl;
            }

            public int getComrole() {
                return comrole;
            }

            public void setComrole(int comrole) {
                this.comrole = comrole;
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

            public String getComnumber() {
                return comnumber;
            }

            public void setComnumber(String comnumber) {
                this.comnumber = comnumber;
            }

            public int getAdid() {
                return adid;
            }

            public void setAdid(int adid) {
                this.adid = adid;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getAdverimglist() {
                return adverimglist;
            }

            public void setAdverimglist(String adverimglist) {
                this.adverimglist = adverimglist;
            }

            public String getAdverimgurl() {
                return adverimgurl;
            }

            public void setAdverimgurl(String adverimgurl) {
                this.adverimgurl = adverimgurl;
            }

            public String getAdvervodlist() {
                return advervodlist;
            }

            public void setAdvervodlist(String advervodlist) {
                this.advervodlist = advervodlist;
            }

            public String getAdvervodimg() {
                return advervodimg;
            }

            public void setAdvervodimg(String advervodimg) {
                this.advervodimg = advervodimg;
            }

            public String getAdvercontent() {
                return advercontent;
            }

            public void setAdvercontent(String advercontent) {
                this.advercontent = advercontent;
            }

            public int getAdverfabunum() {
                return adverfabunum;
            }

            public void setAdverfabunum(int adverfabunum) {
                this.adverfabunum = adverfabunum;
            }

            public String getMarketname() {
                return marketname;
            }

            public void setMarketname(String marketname) {
                this.marketname = marketname;
            }
        }
    }
}
