/*
 * Holds the response for a single order: an error code and message wrap a result with the order
 * number, creation time, remark, a status code, the linked customer, three receipt lines and the
 * goods list. Nested static classes follow the nesting of the response, one class per nested
 * object, and each has only getters and setters. Nothing is validated or derived here, so a
 * missing nested object stays null, and callers must check status, link_user, printer and goods
 * before reading into them. The goods and printer fields match those that PrintInfo carries for a
 * receipt.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * One order with its customer, goods and the stall's receipt lines.
 */
public class OrderDetailInfo {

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
         * The order number is text, and like create_time it is a String, so no number or date
         * parsing happens here.
         */
        private String order_sn;
        private String create_time;
        private String remark;
        /**
         * The status is wrapped in its own object holding just an int value, so reading it needs a
         * null check on status first; an absent value reads as 0.
         */
        private StatusBean status;
        /**
         * The customer tied to the order, with more fields than the customer record of a row in
         * OrderListInfo.
         */
        private LinkUserBean link_user;
        /**
         * Three free-text lines for the receipt, kept as they arrive; any of them may be null.
         */
        private PrinterBean printer;
        /**
         * The goods list; it is null rather than empty when absent, because no default list is
         * created.
         */
        private List<GoodsBean> goods;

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

        public PrinterBean getPrinter() {
            return printer;
        }

        public void setPrinter(PrinterBean printer) {
            this.printer = printer;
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

        public static class LinkUserBean {

            /**
             * id and user_id are two separate ints; either one, if unset, reads as 0, which looks
             * the same as a real 0.
             */
            private int id;
            private int user_id;
            private String headimg;
            private String real_name;
            private String nickname;
            /**
             * The phone number is a String, so leading zeros or a plus sign are kept.
             */
            private String link_phone;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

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

            public String getLink_phone() {
                return link_phone;
            }

            public void setLink_phone(String link_phone) {
                this.link_phone = link_phone;
            }
        }

        /**
         * The three message lines have the same names as message1 to message3 in PrintInfo.
         */
        public static class PrinterBean {

            private String message1;
            private String message2;
            private String message3;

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
        }

        /**
         * Has the same four fields and types as PrintInfo.GoodsBean, so a line can be copied field
         * by field into a receipt.
         */
        public static class GoodsBean {

            private String goods_name;
            /**
             * descript is a description that the goods lines of OrderListInfo do not have.
             */
            private String descript;
            /**
             * Quantity and unit are both text, so 2 and kg stay as two separate strings and
             * nothing joins or parses them here.
             */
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
}
