/*
 * Maps the feed answer into a tree: error and msg on the outside, then a result holding a paged
 * list of ads and a separate selfData list. Each ad DataBean carries its ids, media strings, text,
 * int flags, an advertype value/text pair and a shop_user object. That object holds the shop
 * user's contact fields and three more value/text pairs. SelfDataBean extends DataBean without
 * adding anything, so selfData entries have exactly the same fields and can be handed to any code
 * that takes a DataBean. Every nested object and list stays null unless the answer supplies it.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * The farm-circle feed: one page of ads, and the user's own pinned ad (selfData).
 */
public class NyqOneInfo {

    /**
     * Status code of the answer; as an int it reads 0 when the key is missing.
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
         * Wraps the page under a further data key, so the ads are reached as
         * getResult().getList().getData().
         */
        private ListBean list;
        /**
         * A List of SelfDataBean, not a single object; it may hold zero, one or several entries,
         * and it stays null when the answer leaves it out.
         */
        private List<SelfDataBean> selfData;

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public List<SelfDataBean> getSelfData() {
            return selfData;
        }

        public void setSelfData(List<SelfDataBean> selfData) {
            this.selfData = selfData;
        }

        public static class ListBean {

            /**
             * Null when the answer has no data key.
             */
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * One ad in the page; its fields hold the values as sent, without parsing or range
             * checks.
             */
            public static class DataBean {

                /**
                 * adid and userid are ints, so each reads 0 when its key is missing, and nothing
                 * here can tell that apart from a real 0.
                 */
                private int adid;
                private int userid;
                /**
                 * adverimglist and advervodlist are each one String, not a list type, so nothing
                 * here splits their content into items.
                 */
                private String adverimglist;
                private String advervodlist;
                private String advervodimg;
                private String advercontent;
                /**
                 * adveruptime stays text; nothing here parses it into a time.
                 */
                private String adveruptime;
                private String areaname;
                private String goodname;
                /**
                 * isimgvod, isvip and isfabu are ints rather than booleans, so callers compare
                 * them with the values the server sends; an absent key gives 0.
                 */
                private int isimgvod;
                private String adverimgurl;
                /**
                 * An int that defaults to 0 when the answer omits it.
                 */
                private int adverfabunum;
                private int isvip;
                private int isfabu;
                /**
                 * The ad's type as a value/text pair; null if the answer has no advertype object,
                 * so callers check it before reading value or text.
                 */
                private AdvertypeBean advertype;
                /**
                 * The shop user behind the ad, with its own id, comtel, infonum, wxheadimgurl,
                 * comname and three value/text pairs; null if absent.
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

                public int getIsvip() {
                    return isvip;
                }

                public void setIsvip(int isvip) {
                    this.isvip = isvip;
                }

                public int getIsfabu() {
                    return isfabu;
                }

                public void setIsfabu(int isfabu) {
                    this.isfabu = isfabu;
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

                /**
                 * Pairs an int value with a text string. ComroleBean, Markettype1Bean and
                 * Markettype2Bean repeat the same two fields as separate classes, so one cannot be
                 * assigned where another is expected.
                 */
                public static class AdvertypeBean {

                    /**
                     * value defaults to 0 and text to null when missing.
                     */
                    private int value;
                    private String text;

                    public int getValue() {
                        return value;
                    }

                    public void setValue(int value) {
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
                     * id is an int that defaults to 0, while comtel stays a String, so its text is
                     * kept exactly as sent, leading zeros included.
                     */
                    private int id;
                    private String comtel;
                    /**
                     * An int, 0 when the key is missing.
                     */
                    private int infonum;
                    private String wxheadimgurl;
                    private String comname;
                    /**
                     * comrole, markettype1 and markettype2 are each a value/text object, null
                     * unless the answer supplies it, so callers check before reading value or
                     * text.
                     */
                    private ComroleBean comrole;
                    private Markettype1Bean markettype1;
                    private Markettype2Bean markettype2;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getComtel() {
                        return comtel;
                    }

                    public void setComtel(String comtel) {
                        this.comtel = comtel;
                    }

                    public int getInfonum() {
                        return infonum;
                    }

                    public void setInfonum(int infonum) {
                        this.infonum = infonum;
                    }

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

                    /**
                     * Same two fields as AdvertypeBean: value defaults to 0 and text to null.
                     */
                    public static class ComroleBean {

                        private int value;
                        private String text;

                        public int getValue() {
                            return value;
                        }

                        public void setValue(int value) {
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
                     * Same shape again as a distinct type; its value and text are read through
                     * this class, not through the other pair classes.
                     */
                    public static class Markettype1Bean {

                        private int value;
                        private String text;

                        public int getValue() {
                            return value;
                        }

                        public void setValue(int value) {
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
                     * A third copy of the value/text pair, held as its own class like
                     * Markettype1Bean.
                     */
                    public static class Markettype2Bean {

                        private int value;
                        private String text;

                        public int getValue() {
                            return value;
                        }

                        public void setValue(int value) {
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
        }

        /**
         * Adds no fields or methods, so each selfData entry carries the same fields as a list
         * DataBean and can be passed wherever a DataBean is accepted. The two lists differ only in
         * type.
         */
        public static class SelfDataBean extends ListBean.DataBean {
        }
    }
}
