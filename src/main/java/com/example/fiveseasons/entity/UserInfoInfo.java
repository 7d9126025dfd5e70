/*
 * Holds an Integer error code and message beside a ResultBean whose flat fields sit alongside
 * three nested value/text beans: ComroleBean, Markettype1Bean and Markettype2Bean. The three
 * nested classes have identical fields and accessors but are separate types, so an instance of one
 * cannot be assigned to a field of another. Accessors read and write fields directly with no
 * checks or copies. Most numbers are boxed Integer and start as null, but isordersys is a
 * primitive int that starts at 0.
 */
package com.example.fiveseasons.entity;

public class UserInfoInfo {

    /**
     * Boxed, so compare with equals, or unbox after a null check; == between two Integer objects
     * compares references and matches reliably only for small cached values.
     */
    private Integer error;
    private String msg;
    private ResultBean result;

    public Integer getError() {
        return error;
    }

    public void setError(Integer error) {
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

        private String comname;
        private String comtel;
        /**
         * Nested value/text bean that stays null until set; reading getComrole().getValue() needs
         * two null checks, one for the bean and one for the boxed value.
         */
        private ComroleBean comrole;
        private Markettype1Bean markettype1;
        private Markettype2Bean markettype2;
        private Integer comcity;
        private Integer comprov;
        private Integer commarke;
        private String comcontent;
        private String wxheadimgurl;
        private Integer fabunum;
        private Integer infonum;
        private String marketname;
        private String provname;
        /**
         * A String here, while SeradlistInfo's entry keeps a field of the same name as int;
         * converting between them needs explicit parsing, which throws NumberFormatException on
         * non-numeric text.
         */
        private String adveruptime;
        private Integer telnum;
        /**
         * The only primitive number in this bean: it defaults to 0, unlike the Integer fields
         * beside it, which default to null.
         */
        private int isordersys;

        /**
         * Returns int, so no null check is needed, but 0 covers both the unset case and an
         * explicit 0.
         */
        public int getIsordersys() {
            return isordersys;
        }

        public void setIsordersys(int isordersys) {
            this.isordersys = isordersys;
        }

        public String getWxheadimgurl() {
            return wxheadimgurl;
        }

        public void setWxheadimgurl(String wxheadimgurl) {
            this.wxheadimgurl = wxheadimgurl;
        }

        public String getComtel() {
            return comtel;
        }

        public void setComtel(String comtel) {
            this.comtel = comtel;
        }

        public String getComname() {
            return comname;
        }

        public void setComname(String comname) {
            this.comname = comname;
        }

        public ComroleBean getComrole() {
            return comrole;
        }

        public void setComrole(ComroleBean comrole) {
            this.comrole = comrole;
        }

        public Markettype1Bean getMarkettype1() {
            return markettype1;
        }

        public void setMarkettype1(Markettype1Bean markettype1) {
            this.markettype1 = markettype1;
        }

        public Markettype2Bean getMarkettype2() {
            return markettype2;
        }

        public void setMarkettype2(Markettype2Bean markettype2) {
            this.markettype2 = markettype2;
        }

        public Integer getComcity() {
            return comcity;
        }

        public void setComcity(Integer comcity) {
            this.comcity = comcity;
        }

        public Integer getComprov() {
            return comprov;
        }

        public void setComprov(Integer comprov) {
            this.comprov = comprov;
        }

        public Integer getCommarke() {
            return commarke;
        }

        public void setCommarke(Integer commarke) {
            this.commarke = commarke;
        }

        public String getComcontent() {
            return comcontent;
        }

        public void setComcontent(String comcontent) {
            this.comcontent = comcontent;
        }

        public Integer getFabunum() {
            return fabunum;
        }

        public void setFabunum(Integer fabunum) {
            this.fabunum = fabunum;
        }

        public Integer getInfonum() {
            return infonum;
        }

        public void setInfonum(Integer infonum) {
            this.infonum = infonum;
        }

        public Integer getTelnum() {
            return telnum;
        }

        public void setTelnum(Integer telnum) {
            this.telnum = telnum;
        }

        public String getMarketname() {
            return marketname;
        }

        public void setMarketname(String marketname) {
            this.marketname = marketname;
        }

        public String getProvname() {
            return provname;
        }

        public void setProvname(String provname) {
            this.provname = provname;
        }

        public String getAdveruptime() {
            return adveruptime;
        }

        public void setAdveruptime(String adveruptime) {
            this.adveruptime = adveruptime;
        }

        /**
         * Same two fields as NyqLoginInfo's ComroleBean but a distinct class, so values must be
         * copied field by field between them.
         */
        public static class ComroleBean {

            private Integer value;
            private String text;

            public Integer getValue() {
                return value;
            }

            public void setValue(Integer value) {
                this.value = value;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Structurally identical to Markettype2Bean; because they are separate types, code that
         * handles both must be written twice or go through each one's getters by hand.
         */
        public static class Markettype1Bean {

            private Integer value;
            private String text;

            public Integer getValue() {
                return value;
            }

            public void setValue(Integer value) {
                this.value = value;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Independent of markettype1: setting one leaves the other unchanged, and either may be
         * null while the other is set.
         */
        public static class Markettype2Bean {

            private Integer value;
            private String text;

            public Integer getValue() {
                return value;
            }

            public void setValue(Integer value) {
                this.value = value;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
