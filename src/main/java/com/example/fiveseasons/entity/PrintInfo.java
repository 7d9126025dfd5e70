/*
 * Collects everything a receipt prints in one object: the stall name, dkNum, an int type, the
 * customer's nickname and phone, order number, creation time, remark, three footer lines and the
 * goods lines. Its goods and footer fields match those of OrderDetailInfo, so an order's detail
 * can be copied into it field by field. Nothing is formatted or checked here, and any field left
 * unset stays null or 0.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * What a receipt prints: stall, customer, order, goods and footer lines.
 */
public class PrintInfo {

    private String shopName;
    /**
     * dkNum is a String, so it is carried exactly as given.
     */
    private String dkNum;
    /**
     * A bare int with no values defined here; unset reads as 0.
     */
    private int type;
    /**
     * Only the customer's nickname and phone are kept; PrintInfo has no field for the real name or
     * avatar found in the order detail.
     */
    private String nickname;
    private String phone;
    private String order_sn;
    private String create_time;
    private String remark;
    /**
     * Footer lines with the same names as the printer fields of OrderDetailInfo; any may be null.
     */
    private String message1;
    private String message2;
    private String message3;
    /**
     * Uses its own GoodsBean rather than OrderDetailInfo's, so lines are copied, not shared.
     */
    private List<GoodsBean> goods;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getDkNum() {
        return dkNum;
    }

    public void setDkNum(String dkNum) {
        this.dkNum = dkNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMessage1() {
        return message1;
    }

    public void setMessage1(String message1) {
        this.message1 = message1;
    }

    public String getMessage2() {
        return message2;
    }

    public void setMessage2(String message2) {
        this.message2 = message2;
    }

    public String getMessage3() {
        return message3;
    }

    public void setMessage3(String message3) {
        this.message3 = message3;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * Has the same fields and types as OrderDetailInfo.ResultBean.GoodsBean: name, description,
     * quantity text and unit.
     */
    public static class GoodsBean {

        private String goods_name;
        private String descript;
        private String num;
        private String unit;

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
