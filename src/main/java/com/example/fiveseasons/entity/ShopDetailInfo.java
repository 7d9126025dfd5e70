/*
 * Carries one shop profile as an error code, a message and a single ResultBean. The result mixes
 * plain strings, three int counters, and three small beans, ComroleBean, Markettype1Bean and
 * Markettype2Bean, that each wrap one int value. Nothing is computed or checked: getters return
 * what setters stored, with null for unset strings and beans and 0 for unset ints.
 */
package com.example.fiveseasons.entity;

/**
 * A user's shop profile.
 */
public class ShopDetailInfo {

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

        private int id;
        private String comname;
        private String comtel;
        private String wxheadimgurl;
        private String marketname;
        /**
         * Null when unset, so getComrole().getValue() needs a null check; this class gives the int
         * inside no meaning.
         */
        private ComroleBean comrole;
        /**
         * Same wrapper shape as markettype2 but a distinct type, so the compiler stops the two
         * from being swapped.
         */
        private Markettype1Bean markettype1;
        private Markettype2Bean markettype2;
        /**
         * An int counter that reads 0 both when unset and when truly zero.
         */
        private int fabunum;
        private int infonum;
        /**
         * Like fabunum and infonum, a plain int with no range check, so a negative value is stored
         * as given.
         */
        private int telnum;
        /**
         * Free text that may be null; displaying it needs a fallback.
         */
        private String comcontent;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getWxheadimgurl() {
            return wxheadimgurl;
        }

        public void setWxheadimgurl(String wxheadimgurl) {
            this.wxheadimgurl = wxheadimgurl;
        }

        public String getMarketname() {
            return marketname;
        }

        public void setMarketname(String marketname) {
            this.marketname = marketname;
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

        public int getFabunum() {
            return fabunum;
        }

        public void setFabunum(int fabunum) {
            this.fabunum = fabunum;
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

        public String getComcontent() {
            return comcontent;
        }

        public void setComcontent(String comcontent) {
            this.comcontent = comcontent;
        }

        /**
         * Each of the three wrappers holds a single int, so a caller unwraps with getValue() only
         * after checking that the bean itself is not null.
         */
        public static class ComroleBean {

            private int value;

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

        /**
         * A separate class from Markettype2Bean with identical content, which keeps the two fields
         * distinct by type.
         */
        public static class Markettype1Bean {

            private int value;

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }

        public static class Markettype2Bean {

            private int value;

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }
}
