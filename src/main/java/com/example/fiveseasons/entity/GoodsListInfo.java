/*
 * Holds a goods page as error, msg and a ResultBean with a total and a list of DataBean rows. Each
 * row carries goods text, images, units, weights, a pack type, an is_saled value and the row's own
 * cart line. DataBean and its three nested types implement Serializable, so a single row can be
 * written out with Java serialization. GoodsListInfo and ResultBean do not implement it, so the
 * whole reply cannot be serialized. Nothing here fills or compares the fields.
 */
package com.example.fiveseasons.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of today's goods, each with its own cart line.
 */
public class GoodsListInfo {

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
         * total is an int kept apart from data; nothing here keeps it equal to data.size(), and it
         * is 0 if never set.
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
         * Serializing a DataBean needs every non-transient field type to be serializable. String
         * and the three nested classes below all are, so a new field of another class type would
         * make writeObject fail with NotSerializableException. No serialVersionUID is declared, so
         * the JVM derives one from the class shape, and adding or removing a field makes earlier
         * serialized rows unreadable.
         */
        public static class DataBean implements Serializable {

            private int id;
            private String goods_name;
            private String descript;
            private String image;
            private String image_list;
            private String unit_list;
            private String weight;
            private String weight_min;
            private String weight_max;
            /**
             * pack_type, is_saled and cart are null until set, so getCart().getNum() on a row
             * without a cart throws NullPointerException.
             */
            private PackTypeBean pack_type;
            private IsSaledBean is_saled;
            /**
             * This CartBean is the nested class at the end of DataBean, which takes precedence
             * over the package-level CartBean here. The two differ: this one has an int id and
             * only num and unit.
             */
            private CartBean cart;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getImage_list() {
                return image_list;
            }

            public void setImage_list(String image_list) {
                this.image_list = image_list;
            }

            public String getUnit_list() {
                return unit_list;
            }

            public void setUnit_list(String unit_list) {
                this.unit_list = unit_list;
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

            public PackTypeBean getPack_type() {
                return pack_type;
            }

            public void setPack_type(PackTypeBean pack_type) {
                this.pack_type = pack_type;
            }

            public IsSaledBean getIs_saled() {
                return is_saled;
            }

            public void setIs_saled(IsSaledBean is_saled) {
                this.is_saled = is_saled;
            }

            public CartBean getCart() {
                return cart;
            }

            public void setCart(CartBean cart) {
                this.cart = cart;
            }

            /**
             * Unlike the other PackTypeBean classes in this package, this one carries value as
             * well as text, both as Strings.
             */
            public static class PackTypeBean implements Serializable {

                private String value;
                private String text;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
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
             * Pairs an int value, 0 when unset, with a text; nothing here decides what each value
             * means.
             */
            public static class IsSaledBean implements Serializable {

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
             * id is an int here, while the package-level CartBean keeps id as a String, so copying
             * between them needs String.valueOf.
             */
            public static class CartBean implements Serializable {

                private int id;
                /**
                 * num is a String, so any count arithmetic needs the caller to parse it first.
                 */
                private String num;
                private String unit;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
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
