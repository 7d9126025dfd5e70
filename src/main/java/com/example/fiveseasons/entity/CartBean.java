/*
 * Holds one cart line as text values plus a PackTypeBean that carries only a text label. Every
 * field, including id, goods_id and num, is a String. Values copied from the int-typed ids in
 * GoodsListInfo or CartInfo must be converted, and any arithmetic on num needs parsing first.
 */
package com.example.fiveseasons.entity;

/**
 * A goods row's cart line, handed to EditCartOtherDialog; id "0" = not in the cart yet.
 */
public class CartBean {

    private String id;
    private String goods_id;
    private String goods_name;
    private String descript;
    private String num;
    private String unit;
    private String unit_list;
    /**
     * Null until set, so getPack_type().getText() on an unset line throws NullPointerException.
     */
    private PackTypeBean pack_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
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

    public String getUnit_list() {
        return unit_list;
    }

    public void setUnit_list(String unit_list) {
        this.unit_list = unit_list;
    }

    public PackTypeBean getPack_type() {
        return pack_type;
    }

    public void setPack_type(PackTypeBean pack_type) {
        this.pack_type = pack_type;
    }

    /**
     * Has only text, so the value field of GoodsListInfo's PackTypeBean has nowhere to go in this
     * class.
     */
    public static class PackTypeBean {

        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
