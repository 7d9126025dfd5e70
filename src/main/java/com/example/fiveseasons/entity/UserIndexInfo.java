/*
 * Holds three levels: an int error code and message, a ResultBean wrapping a single UserinfoBean,
 * and that bean's flat set of String and int properties. Reaching any property takes two getter
 * hops, getResult then getUserinfo, and either may return null until its setter has run. Every
 * accessor is a direct field read or write with no checks or conversions. All numeric fields are
 * primitive int, so absent numbers read as 0 rather than null.
 */
package com.example.fiveseasons.entity;

public class UserIndexInfo {

    /**
     * Primitive int, so callers cannot tell a missing error value from an explicit 0.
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

    public static class ResultBean {

        /**
         * The only member of ResultBean; it stays null until setUserinfo runs, so
         * getResult().getUserinfo() can still yield null even when the envelope is otherwise
         * filled.
         */
        private UserinfoBean userinfo;
        public UserinfoBean getUserinfo() {
            return userinfo;
        }
        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }
        public static class UserinfoBean {

            private String comname;
            /**
             * A plain int here, whereas UserInfoInfo and NyqLoginInfo use a nested value/text bean
             * for a field of the same name; the two shapes are not interchangeable.
             */
            private int comrole;
            private String comcontent;
            private String comimgurl;
            /**
             * Stored as one String, separate from comimgurl; any splitting into separate entries
             * is left to the reader.
             */
            private String comimglist;
            private int comprov;
            private int commarke;
            private String comtel;
            private String comnumber;
            private int comindustry;
            /**
             * A String here but an Object in NyqLoginInfo's ResultBean, so values moved between
             * the two need a cast or toString.
             */
            private String wxheadimgurl;
            private String marketname;
            private int infonum;
            private int fabunum;
            private int telnum;
            private String provname;
            /**
             * Primitive int with no unit fixed by the code; an unset value reads as 0.
             */
            private int infotime;
            /**
             * Primitive int, whereas NyqLoginInfo keeps a field of this name as Integer; copying
             * from that type into this one unboxes and throws NullPointerException if the source
             * is null.
             */
            private int isordersys;

            public int getIsordersys() {
                return isordersys;
            }

            public void setIsordersys(int isordersys) {
                this.isordersys = isordersys;
            }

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
    }
}
