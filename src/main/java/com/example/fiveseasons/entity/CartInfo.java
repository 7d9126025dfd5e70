/*
 * Stores the cart reply as error, msg and a list of ResultBean rows, each row one cart line with
 * ids, goods text, image, quantity, units, weights and a pack type. The list is kept by reference:
 * setResult stores the caller's list and getResult hands back that same list, so a change made
 * through either side shows in both. result is null until set, which is not the same as an empty
 * list, so any loop over it must check for null first.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * Cart lines of the stall: result is the list itself.
 */
public class CartInfo {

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
         * id and goods_id are ints here, while the package-level CartBean holds both as Strings,
         * so moving a row between them needs String.valueOf one way and parsing the other way.
         */
        private int id;
        private int goods_id;
        private String goods_name;
        private String descript;
        private String image;
        /**
         * num, weight, weight_min and weight_max are Strings; nothing here parses them or checks
         * that weight lies between weight_min and weight_max.
         */
        private String num;
        private String unit;
        /**
         * unit_list is one String, and any split into separate units is left to callers.
         */
        private String unit_list;
        private PackTypeBean pack_type;
        private String weight;
        private String weight_min;
        private String weight_max;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWeight_min() {
            return weight_min;
        }

        public void setWeight_min(String weight_min) {
            this.weight_min = weight_min;
        }

        public String getWeight_max() {
            return weight_max;
        }

        public void setWeight_max(String weight_max) {
            this.weight_max = weight_max;
        }

        /**
         * A separate type from CartBean.PackTypeBean despite the same name and shape, so the two
         * cannot be assigned to each other.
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
}
