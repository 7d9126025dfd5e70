/*
 * Holds one detail reply made of a single UserinfoBean and a page of UseradlistBean entries,
 * wrapped with an int error and a String msg. Reads go through getResult(), then getUserinfo() for
 * the one profile object or getUseradlist() for the entries. Each hop can return null because no
 * constructor sets these fields. Values pass through unchanged: setters store, getters return the
 * same reference, with no parsing, range checks or copying. The layout matches LellshowInfo field
 * for field, but the two are separate types and cannot be assigned to each other.
 */
package com.example.fiveseasons.entity;

import java.util.List;

public class CollsshowInfo {

    /**
     * Defaults to 0 when never set, so a reader cannot tell a missing value from a real 0 through
     * this getter.
     */
    private int error;
    private String msg;
    /**
     * Null on a new instance, and both the profile and the entry list hang off it, so check it
     * before reading either.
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
     * Static nested class, so it can be built without an outer CollsshowInfo and attached later
     * with setResult.
     */
    public static class ResultBean {

        /**
         * A single object, not a list: the reply carries one profile beside the many entries in
         * useradlist.
         */
        private UserinfoBean userinfo;
        /**
         * Plain int with no bound, and nothing here checks it against the size of useradlist.
         */
        private int page;
        /**
         * Null until set. The getter returns this same list, so changes made through it show up in
         * the bean.
         */
        private List<UseradlistBean> useradlist;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<UseradlistBean> getUseradlist() {
            return useradlist;
        }

        public void setUseradlist(List<UseradlistBean> useradlist) {
            this.useradlist = useradlist;
        }

        /**
         * All numeric fields here are ints defaulting to 0 and all text fields are Strings
         * defaulting to null. comprov and commarke sit beside provname and marketname, but no code
         * keeps a number and its name in step, so setting one never updates the other.
         */
        public static class UserinfoBean {

            private int comindustry;
            private int comrole;
            private int comprov;
            private int commarke;
            private String wxheadimgurl;
            /**
             * infonum, telnum and infotime are independent ints. No method increments or derives
             * them; they change only through their setters.
             */
            private int infonum;
            private int telnum;
            /**
             * Held as an int, so any value stored must fit in 32 bits; anything above 2147483647
             * has to be narrowed by the caller before setInfotime.
             */
            private int infotime;
            private String comname;
            private String comtel;
            private String comnumber;
            private String comcontent;
            /**
             * comimglist and comimgurl are each one String, and any splitting of a list held in
             * comimglist is left to the reader.
             */
            private String comimglist;
            private String comimgurl;
            private String marketname;
            private String provname;
            /**
             * fabunum belongs to the profile while each UseradlistBean has its own adverfabunum.
             * The two are stored separately, and nothing here sums or compares them.
             */
            private int fabunum;

            public String getProvname() {
                return provname;
            }

            public void setProvname(String provname) {
                this.provname = provname;
            }


            public int getFabunum() {
                return fabunum;
            }

            public void setFabunum(int fabunum) {
                this.fabunum = fabunum;
            }

            public int getComindustry() {
                return comindustry;
            }

            public void setComindustry(int comindustry) {
                this.comindustry = comindustry;
            }

            public int getComrole() {
                return comrole;
            }

            public void setComrole(int comrole) {
                this.comrole = comrole;
            }

            public int getComprov() {
                return comprov;
            }

            public void setComprov(int comprov) {
                this.comprov = comprov;
            }

            public int getCommarke() {
                return commarke;
            }

            public void setCommarke(int commarke) {
                this.commarke = commarke;
            }

            public String getWxheadimgurl() {
                return wxheadimgurl;
            }

            public void setWxheadimgurl(String wxheadimgurl) {
                this.wxheadimgurl = wxheadimgurl;
            }

            public int getInfonum() {
                return infonum;
            }

            public void setInfonum(int infonum) {
                this.infonum = infonum;
            }

            public int getTelnum() {
                return telnum;
            }

            public void setTelnum(int telnum) {
                this.telnum = telnum;
            }

            public int getInfotime() {
                return infotime;
            }

            public void setInfotime(int infotime) {
                this.infotime = infotime;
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

            public String getComcontent() {
                return comcontent;
            }

            public void setComcontent(String comcontent) {
                this.comcontent = comcontent;
            }

            public String getComimglist() {
                return comimglist;
            }

            public void setComimglist(String comimglist) {
                this.comimglist = comimglist;
            }

            public String getComimgurl() {
                return comimgurl;
            }

            public void setComimgurl(String comimgurl) {
                this.comimgurl = comimgurl;
            }

            public String getMarketname() {
                return marketname;
            }

            public void setMarketname(String marketname) {
                this.marketname = marketname;
            }
        }

        /**
         * One entry in useradlist. It has no userid field, unlike the DbDataBean in CollslistInfo,
         * so the owning profile is known only from the enclosing result's userinfo.
         */
        public static class UseradlistBean {

            private int adid;
            private String adverimglist;
            private String adverimgurl;
            private String advervodlist;
            private String advervodimg;
            private String advercontent;
            /**
             * An int, so the stored number must fit in 32 bits, and a new entry reads 0 here until
             * setAdveruptime runs.
             */
            private int adveruptime;
            private int adverfabunum;
            /**
             * Stored as an int rather than a boolean, so the setter accepts any value, not only 0
             * or 1; a new entry holds 0.
             */
            private int adverisdefault;
            private String areaname;
            private String goodname;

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

            public int getAdid() {
                return adid;
            }

            public void setAdid(int adid) {
                this.adid = adid;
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

            public int getAdveruptime() {
                return adveruptime;
            }

            public void setAdveruptime(int adveruptime) {
                this.adveruptime = adveruptime;
            }

            public int getAdverfabunum() {
                return adverfabunum;
            }

            public void setAdverfabunum(int adverfabunum) {
                this.adverfabunum = adverfabunum;
            }

            public int getAdverisdefault() {
                return adverisdefault;
            }

            public void setAdverisdefault(int adverisdefault) {
                this.adverisdefault = adverisdefault;
            }
        }
    }
}
