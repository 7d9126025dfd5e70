/*
 * Holds past ordering as a list of ResultBean entries. Each entry pairs a date string with a
 * ListBean that holds a total and a list of goods rows with ids, names, images and quantities.
 * showItem is the only field beside the reply data. It starts false on every new ResultBean and
 * changes only through setShowItem.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * Ordered goods per past date; showItem is local state (row expanded).
 */
public class HistoryStatisticsInfo {

    private int error;
    private String msg;
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * date is a String; nothing here parses it or sorts entries by it, so entries keep the
         * order of the list they were given.
         */
        private String date;
        private ListBean list;
        /**
         * Its getter is isShowItem, not getShowItem, following the usual boolean accessor form.
         */
        private boolean showItem;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public boolean isShowItem() {
            return showItem;
        }

        public void setShowItem(boolean showItem) {
            this.showItem = showItem;
        }

        public static class ListBean {

            /**
             * total is kept apart from data and is not checked against data.size(); it is 0 when
             * unset.
             */
            private int total;
            private List<DataBean> data;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * This DataBean is nested in ListBean and shadows the package-level DataBean there; it
             * has goods_id but no row id.
             */
            public static class DataBean {

                private int goods_id;
                private String goods_name;
                private String descript;
                private String image;
                /**
                 * num is a String, so any totals over rows need the caller to parse it, and a null
                 * or non-numeric num is not caught here.
                 */
                private String num;
                private String unit;

                public int getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(int goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getDescript() {
                    return descript;
                }

                public void setDescript(String descript) {
                    this.descript = descript;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }
            }
        }
    }
}
