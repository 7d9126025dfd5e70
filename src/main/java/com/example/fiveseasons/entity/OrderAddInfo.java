/*
 * Holds one goods line with its goods id, name, quantity and unit, each set and read without
 * checks.
 */
package com.example.fiveseasons.entity;

/**
 * One goods line of a new order, sent as JSON in the order request.
 */
public class OrderAddInfo {

    private int goods_id;
    private String goods_name;
    /**
     * The quantity is a String, so the text passes through unchanged and no arithmetic happens
     * here.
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
