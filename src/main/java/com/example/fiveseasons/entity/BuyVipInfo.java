/*
 * Carries a VIP purchase reply as error and msg plus a ResultBean whose single WxConfigBean holds
 * seven text values: appid, partnerid, prepayid, pkg, noncestr, timestamp and sign. Nothing here
 * builds, checks or signs these values; each setter stores what it receives and each getter
 * returns it unchanged. Until result and wxConfig are set both are null, so a caller must test
 * each level before reading a field.
 */
package com.example.fiveseasons.entity;

/**
 * Answer to a VIP purchase: the WeChat pay request fields.
 */
public class BuyVipInfo {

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
         * Stays null if never set, and getWxConfig does not create one on demand.
         */
        private WxConfigBean wxConfig;

        public WxConfigBean getWxConfig() {
            return wxConfig;
        }

        public void setWxConfig(WxConfigBean wxConfig) {
            this.wxConfig = wxConfig;
        }

        public static class WxConfigBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            private String pkg;
            private String noncestr;
            /**
             * timestamp is kept as a String, so any numeric use needs parsing by the caller, and
             * nothing here rejects an empty or non-numeric value.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getPkg() {
                return pkg;
            }

            public void setPkg(String pkg) {
                this.pkg = pkg;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
