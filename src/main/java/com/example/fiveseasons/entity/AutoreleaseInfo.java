/*
 * Holds the reply for one ad's auto-release schedule. error and msg give the status, and result
 * pairs a list of scheduled release times with the ad they belong to. The ad carries its own
 * nested type and publisher objects, and the publisher wraps a role and two market types, each as
 * a one-field object. Every level is a plain getter and setter bean with no logic, so any nested
 * object is null until set and each primitive field reads 0 until then.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * An ad's auto-release slots and the ad itself.
 */
public class AutoreleaseInfo {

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
         * One entry per scheduled slot; null until set, so callers iterating it need a null check
         * first.
         */
        private List<ListBean> list;
        /**
         * The ad sits next to the list rather than inside each slot, so every slot refers to this
         * one object.
         */
        private AdverBean adver;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public AdverBean getAdver() {
            return adver;
        }

        public void setAdver(AdverBean adver) {
            this.adver = adver;
        }

        public static class ListBean {

            /**
             * The release time stays as the text that was sent; no date parsing happens here, so
             * format checks fall to the reader.
             */
            private String release_time;

            public String getRelease_time() {
                return release_time;
            }

            public void setRelease_time(String release_time) {
                this.release_time = release_time;
            }
        }

        public static class AdverBean {

            /**
             * An int here, while AddAdverInfo carries an ad id as a String, so comparing the two
             * needs a conversion.
             */
            private int adid;
            private int userid;
            /**
             * One String, not a list; any splitting into separate image addresses happens outside
             * this class.
             */
            private String adverimglist;
            /**
             * Also a single String, so turning it into separate video entries is left to the
             * reader.
             */
            private String advervodlist;
            private String advervodimg;
            private String advercontent;
            private String adveruptime;
            private String areaname;
            private String goodname;
            /**
             * A plain int that reads 0 until set; this class gives its values no meaning.
             */
            private int isimgvod;
            private String adverimgurl;
            /**
             * A primitive count that reads 0 when the reply never sets it.
             */
            private int adverfabunum;
            /**
             * A String, not a date; null, empty and real values all pass through unchanged.
             */
            private String vip_end;
            /**
             * A nested object that pairs a nullable numeric value with a text label.
             */
            private AdvertypeBean advertype;
            /**
             * Null until set, so getShop_user() needs a check before reading comrole or either
             * market type.
             */
            private ShopUserBean shop_user;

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

            public String getAdveruptime() {
                return adveruptime;
            }

            public void setAdveruptime(String adveruptime) {
                this.adveruptime = adveruptime;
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

            public int getIsimgvod() {
                return isimgvod;
            }

            public void setIsimgvod(int isimgvod) {
                this.isimgvod = isimgvod;
            }

            public String getAdverimgurl() {
                return adverimgurl;
            }

            public void setAdverimgurl(String adverimgurl) {
                this.adverimgurl = adverimgurl;
            }

            public int getAdverfabunum() {
                return adverfabunum;
            }

            public void setAdverfabunum(int adverfabunum) {
                this.adverfabunum = adverfabunum;
            }

            public String getVip_end() {
                return vip_end;
            }

            public void setVip_end(String vip_end) {
                this.vip_end = vip_end;
            }

            public AdvertypeBean getAdvertype() {
                return advertype;
            }

            public void setAdvertype(AdvertypeBean advertype) {
                this.advertype = advertype;
            }

            public ShopUserBean getShop_user() {
                return shop_user;
            }

            public void setShop_user(ShopUserBean shop_user) {
                this.shop_user = shop_user;
            }

            public static class AdvertypeBean {

                /**
                 * A boxed Integer, unlike the int value of the role and market type beans, so it
                 * stays null when never set, and unboxing that null into an int throws
                 * NullPointerException.
                 */
                private Integer value;
                /**
                 * Set independently of value, so nothing here keeps the label and the number
                 * consistent.
                 */
                private String text;

                /**
                 * Returns null when unset; assigning the result straight to an int field fails in
                 * that case.
                 */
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

            public static class ShopUserBean {

                /**
                 * Kept as the text that was sent; no loading or checking happens here.
                 */
                private String wxheadimgurl;
                private String comname;
                /**
                 * Each of comrole, markettype1 and markettype2 wraps a single int, so the number
                 * is two calls away, as in getComrole().getValue(), and the first call can return
                 * null.
                 */
                private ComroleBean comrole;
                private Markettype1Bean markettype1;
                private Markettype2Bean markettype2;

                public String getWxheadimgurl() {
                    return wxheadimgurl;
                }

                public void setWxheadimgurl(String wxheadimgurl) {
                    this.wxheadimgurl = wxheadimgurl;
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

                public static class ComroleBean {

                    /**
                     * A primitive, so an unset role reads as 0 and cannot be told apart from a
                     * real 0.
                     */
                    private int value;

                    public int getValue() {
                        return value;
                    }

                    public void setValue(int value) {
                        this.value = value;
                    }
                }

                public static class Markettype1Bean {

                    /**
                     * Like ComroleBean, a primitive int with 0 as the unset default.
                     */
                    private int value;

                    public int getValue() {
                        return value;
                    }

                    public void setValue(int value) {
                        this.value = value;
                    }
                }

                public static class Markettype2Bean {

                    /**
                     * The same shape as Markettype1Bean, held separately, so the two market types
                     * are read and set independently.
                     */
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
    }
}
