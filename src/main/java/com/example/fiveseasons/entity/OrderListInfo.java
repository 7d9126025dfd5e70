/*
 * Holds one page of orders from a response of error code, message and result. The result's data
 * list holds summary rows, each with an int id, creation time, status code, a short customer
 * record and goods lines. Compared with OrderDetailInfo, rows have no order number or remark, the
 * customer has no ids or phone, goods lines have no description, and there are no receipt lines.
 * There are getters and setters only, and unset fields stay null or 0.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * One page of orders.
 */
public class OrderListInfo {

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
         * The rows of this page; the list is null, not empty, when absent, so callers must check
         * it before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * A numeric order id, the only key per row here, whereas OrderDetailInfo carries
             * order_sn instead.
             */
            private int id;
            private String create_time;
            /**
             * The status is an object holding an int, as in OrderDetailInfo, but the nested types
             * are separate classes, so values must be copied across rather than assigned.
             */
            private StatusBean status;
            private LinkUserBean link_user;
            private List<GoodsBean> goods;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public StatusBean getStatus() {
                return status;
            }

            public void setStatus(StatusBean status) {
                this.status = status;
            }

            public LinkUserBean getLink_user() {
                return link_user;
            }

            public void setLink_user(LinkUserBean link_user) {
                this.link_user = link_user;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            public static class StatusBean {

                private int value;

                public int getValue() {
                    return value;
                }

                public void setValue(int value) {
                    this.value = value;
                }
            }

            /**
             * Holds only the customer's display fields: avatar, real name and nickname.
             */
            public static class LinkUserBean {

                private String headimg;
                private String real_name;
                private String nickname;

                public String getHeadimg() {
                    return headimg;
                }

                public void setHeadimg(String headimg) {
                    this.headimg = headimg;
                }

                public String getReal_name() {
                    return real_name;
                }

                public void setReal_name(String real_name) {
                    this.real_name = real_name;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }

            /**
             * A goods summary with the name, the quantity as text and the unit, but no
             * description.
             */
            public static class GoodsBean {

                private String goods_name;
                private String num;
                private String unit;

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
        }
    }
}
