/*
 * Models a reply whose ResultBean holds a list of FabuadlistBean entries, each packing poster
 * details and item content into twelve flat strings. UserAdverInfo nests poster data in its own
 * type and keeps flags as ints; here every field is a plain String and there are no wrapper types.
 * Setters store values unchecked and getters return them as stored, with null until set.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/** One page of a user's ads. */
public class UserfabuInfo {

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
         * getFabuadlist returns the stored list reference, so it may be null, and edits made
         * through it change this object.
         */
        private List<FabuadlistBean> fabuadlist;

        public List<FabuadlistBean> getFabuadlist() {
            return fabuadlist;
        }

        public void setFabuadlist(List<FabuadlistBean> fabuadlist) {
            this.fabuadlist = fabuadlist;
        }

        public static class FabuadlistBean {

            /**
             * userid is text here, while the other user classes hold ids as int. Comparing across
             * them needs Integer.parseInt or a string conversion, and parseInt throws
             * NumberFormatException on non-numeric text.
             */
            private String userid;
            private String comname;
            /**
             * Stored as text, so leading zeros are kept as sent.
             */
            private String comnumber;
            private String marketname;
            private String wxheadimgurl;
            private String advercontent;
            /**
             * adverimglist and adverimgurl are two separate image strings, and nothing here keeps
             * them consistent with each other.
             */
            private String adverimglist;
            private String adverimgurl;
            /**
             * The video list and its image are also single strings, so a reader who needs several
             * items must split them.
             */
            private String advervodlist;
            private String advervodimg;
            /**
             * areaname and goodname are free text with no id beside them, so grouping entries by
             * them means comparing strings.
             */
            private String areaname;
            private String goodname;

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getComname() {
                return comname;
            }

            public void setComname(String comname) {
                this.comname = comname;
            }

            public String getComnumber() {
                return comnumber;
            }

            public void setComnumber(String comnumber) {
                this.comnumber = comnumber;
            }

            public String getMarketname() {
                return marketname;
            }

            public void setMarketname(String marketname) {
                this.marketname = marketname;
            }

            public String getWxheadimgurl() {
                return wxheadimgurl;
            }

            public void setWxheadimgurl(String wxheadimgurl) {
                this.wxheadimgurl = wxheadimgurl;
            }

            public String getAdvercontent() {
                return advercontent;
            }

            public void setAdvercontent(String advercontent) {
                this.advercontent = advercontent;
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

            public String getAreaname() {
                return areaname;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }

            public String getGoodname() {
                return goodname;
            }

            public void setGoodname(String goodname) {
                this.goodname = goodname;
            }
        }
    }
}
