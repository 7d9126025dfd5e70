/*
 * Models a reply whose ResultBean describes one stall through an int id and six strings covering
 * names, number, images, phone and market. There is no list here, so a reply carries at most one
 * ResultBean. Setters store values unchecked and getters return them as stored. The int reads 0
 * and the strings null until set.
 */
package com.example.fiveseasons.entity;

/**
 * The stall's own profile.
 */
public class UserMsgInfo {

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
         * This is the only numeric field. stall_num beside it is text, so a number with leading
         * zeros or letters is kept exactly.
         */
        private int shop_user_id;
        private String stall_name;
        private String stall_num;
        private String head_img;
        private String phone;
        private String market_name;
        /**
         * One string, not a list, so a reader who needs several images must split it.
         */
        private String goods_image;

        public int getShop_user_id() {
            return shop_user_id;
        }

        public void setShop_user_id(int shop_user_id) {
            this.shop_user_id = shop_user_id;
        }

        public String getStall_name() {
            return stall_name;
        }

        public void setStall_name(String stall_name) {
            this.stall_name = stall_name;
        }

        public String getStall_num() {
            return stall_num;
        }

        public void setStall_num(String stall_num) {
            this.stall_num = stall_num;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMarket_name() {
            return market_name;
        }

        public void setMarket_name(String market_name) {
            this.market_name = market_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }
    }
}
