/*
 * Holds an envelope of three mutable properties: a boxed error code, a message string and a nested
 * ResultBean. ResultBean in turn nests a ComroleBean value/text pair. Every member is a plain
 * getter or setter that reads or writes its field with no checks, copies or conversions. Any
 * object graph set here is therefore shared with the caller, and every field stays null until its
 * setter runs.
 */
package com.example.fiveseasons.entity;

public class NyqLoginInfo {

    /**
     * Boxed Integer, so it is null when never set; unboxing it into an int before a null check
     * throws NullPointerException.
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

        private Integer id;
        /**
         * Typed as Object, so it accepts any value; callers must test the runtime type before
         * casting, and a wrong cast fails with ClassCastException only where the value is read.
         */
        private Object wxheadimgurl;
        private Integer comindustry;
        /**
         * Holds a nested value/text pair rather than a bare number; getComrole may return null, so
         * check it before calling getValue or getText.
         */
        private ComroleBean comrole;
        private Integer commarke;
        private String ishongb;
        private String token;
        private Integer isgoog;
        private Object comname;
        private Integer isordersys;
        private String usermobli;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Object getWxheadimgurl() {
            return wxheadimgurl;
        }

        public void setWxheadimgurl(Object wxheadimgurl) {
            this.wxheadimgurl = wxheadimgurl;
        }

        public Integer getComindustry() {
            return comindustry;
        }

        public void setComindustry(Integer comindustry) {
            this.comindustry = comindustry;
        }

        public ComroleBean getComrole() {
            return comrole;
        }

        public void setComrole(ComroleBean comrole) {
            this.comrole = comrole;
        }

        public Integer getCommarke() {
            return commarke;
        }

        public void setCommarke(Integer commarke) {
            this.commarke = commarke;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public Object getComname() {
            return comname;
        }

        public void setComname(Object comname) {
            this.comname = comname;
        }

        public Integer getIsgoog() {
            return isgoog;
        }

        public void setIsgoog(Integer isgoog) {
            this.isgoog = isgoog;
        }

        public Integer getIsordersys() {
            return isordersys;
        }

        public void setIsordersys(Integer isordersys) {
            this.isordersys = isordersys;
        }

        public String getIshongb() {
            return ishongb;
        }

        public void setIshongb(String ishongb) {
            this.ishongb = ishongb;
        }

        public String getUsermobli() {
            return usermobli;
        }

        public void setUsermobli(String usermobli) {
            this.usermobli = usermobli;
        }

        /**
         * The two fields are independent and nothing links them, so value may be null while text
         * is set, or the reverse.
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
    }
}
