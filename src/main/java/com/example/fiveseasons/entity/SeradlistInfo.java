/*
 * Holds a paged list result: an int error code and message beside a ResultBean that carries a page
 * number and a list of UseradlistBean entries. Each accessor reads or writes its field directly,
 * so lists and nested beans are passed by reference and never copied. Primitive int fields default
 * to 0, which cannot be told apart from an explicit zero, while String and List fields default to
 * null. Only the innermost entry type implements Serializable.
 */
package com.example.fiveseasons.entity;

import java.io.Serializable;
import java.util.List;

public class SeradlistInfo {

    /**
     * Primitive int, so an unset error reads as 0, the same as one explicitly set to 0.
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

        private int page;
        /**
         * Null until setUseradlist runs; an empty list and a missing one are distinct states, so
         * loops over getUseradlist need a null check.
         */
        private List<UseradlistBean> useradlist;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        /**
         * Returns the stored list itself, so adding or removing through it changes this bean's
         * contents for every holder of the reference.
         */
        public List<UseradlistBean> getUseradlist() {
            return useradlist;
        }

        public void setUseradlist(List<UseradlistBean> useradlist) {
            this.useradlist = useradlist;
        }

        /**
         * Serializable on its own, so single entries can be serialized without the enclosing
         * beans. No serialVersionUID is declared, so the runtime derives one from the class shape,
         * and adding or removing fields changes it and stops previously serialized forms from
         * being read back.
         */
        public static class UseradlistBean implements Serializable{

            private int adid;
            private String advercontent;
            private int adverfabunum;
            private int adveruptime;
            private int adverisdefault;
            /**
             * Kept as one String rather than a List; any splitting into parts is left to the
             * caller.
             */
            private String adverimglist;
            private String adverimgurl;
            private String advervodlist;
            private String advervodimg;
            private String goodname;
            private String areaname;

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
