/*
 * Holds one paged listing reply as three levels of plain beans. The outer object carries an int
 * error and a String msg beside a ResultBean. The ResultBean carries page, tradetype, a dataCount
 * string and the dbData list, and each DbDataBean carries one entry's ids, media strings, text and
 * counters. Nothing here parses, validates or copies: every setter stores what it is given and
 * every getter returns that same value. A reader walks getResult(), then getDbData(), then each
 * entry's getters, and must null-check each hop because object fields start as null.
 */
package com.example.fiveseasons.entity;

import java.util.List;

public class CollslistInfo {

    /**
     * Starts at 0 on a new instance, so an unset error and an explicit 0 read the same through
     * getError.
     */
    private int error;
    private String msg;
    /**
     * Null until setResult is called, and getResult hands back this same reference rather than a
     * copy.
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
     * Static nested, so new CollslistInfo.ResultBean() works without an outer instance and the
     * result can be built first and attached later with setResult.
     */
    public static class ResultBean {

        /**
         * Kept as text even though page and tradetype are ints. A caller needing a number must
         * parse it: Integer.parseInt("12") gives 12, while a null or "12a" value throws
         * NumberFormatException.
         */
        private String dataCount;
        private int page;
        private int tradetype;
        /**
         * Null until set, and an empty list is a different state from null, so a loop over
         * getDbData() has to handle both.
         */
        private List<DbDataBean> dbData;

        public int getTradetype() {
            return tradetype;
        }

        public void setTradetype(int tradetype) {
            this.tradetype = tradetype;
        }


        public String getDataCount() {
            return dataCount;
        }

        public void setDataCount(String dataCount) {
            this.dataCount = dataCount;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        /**
         * Returns the stored list itself, so adding to or clearing the returned list changes this
         * bean's contents as well.
         */
        public List<DbDataBean> getDbData() {
            return dbData;
        }

        public void setDbData(List<DbDataBean> dbData) {
            this.dbData = dbData;
        }

        /**
         * One listed entry. Unlike the DbDataBean in LelllistInfo, it has areaname and no
         * marketname field, so code that moves between the two lists cannot assume the same
         * getters.
         */
        public static class DbDataBean {

            /**
             * adid and userid are separate ints defaulting to 0, and nothing here links an entry
             * to a user beyond storing both numbers.
             */
            private int adid;
            private int userid;
            /**
             * The image, video and content fields are each a single String, so any list held
             * inside adverimglist or advervodlist is left for the caller to split.
             */
            private String adverimglist;
            private String adverimgurl;
            private String advervodlist;
            private String advervodimg;
            private String advercontent;
            /**
             * Stored exactly as set, with any int accepted including negatives; a new entry holds
             * 0.
             */
            private int adverfabunum;
            private String comname;
            private String comtel;
            private String goodname;
            private String areaname;
            private String comnumber;
            private String wxheadimgurl;
            private int comrole;

            public String getGoodname() {
                return goodname;
            }

            public void setGoodname(String goodname) {
                this.goodname = goodname;
            }

            public String getAreaname() {
                return areaname;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }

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
        }
    }
}
