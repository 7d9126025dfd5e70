/*
 * Holds one page of debt or repayment rows. The rows sit two levels down at result.list.data, and
 * the filter's total sits beside list rather than inside it. Amounts and dates are all kept as
 * strings with no parsing or arithmetic here, so any sum or comparison needs the caller to convert
 * them first. Any level of the nesting is null until set, so reading a row means checking
 * getResult(), getList() and getData() in that order.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * Answer of ContentApi.recordLists: one page of debt or repayment rows and the filter's total.
 */
public class ArrearsInfo {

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
         * A String rather than a number, so it has to be parsed before any arithmetic; it covers
         * the whole filter, not only this page.
         */
        private String total_price;
        /**
         * This is an extra wrapper object, so reaching the rows takes getList().getData().
         */
        private ListBean list;

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Holds only this page's rows; null until set.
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
                 * A primitive int that reads 0 when never set; the id types of ArrearsBackInfo
                 * differ, so comparing them needs a conversion.
                 */
                private int id;
                /**
                 * The linked user's id is a String, unlike the int id above.
                 */
                private String link_user_id;
                private String user_name;
                private String user_phone;
                /**
                 * Kept as the text that was sent; no loading or checking happens in this class.
                 */
                private String user_headimg;
                /**
                 * A String with no date parsing here, so any format or ordering checks fall to the
                 * reader.
                 */
                private String debt_date;
                /**
                 * A String amount that has to be parsed before it can be summed or compared with
                 * total_price.
                 */
                private String debt_price;
                /**
                 * Also a String, so it has to be converted before it can be set against
                 * debt_price.
                 */
                private String real_repayment_price;
                /**
                 * Kept as text; nothing here orders rows by this value.
                 */
                private String create_time;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getLink_user_id() {
                    return link_user_id;
                }

                public void setLink_user_id(String link_user_id) {
                    this.link_user_id = link_user_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getUser_phone() {
                    return user_phone;
                }

                public void setUser_phone(String user_phone) {
                    this.user_phone = user_phone;
                }

                public String getUser_headimg() {
                    return user_headimg;
                }

                public void setUser_headimg(String user_headimg) {
                    this.user_headimg = user_headimg;
                }

                public String getDebt_date() {
                    return debt_date;
                }

                public void setDebt_date(String debt_date) {
                    this.debt_date = debt_date;
                }

                public String getDebt_price() {
                    return debt_price;
                }

                public void setDebt_price(String debt_price) {
                    this.debt_price = debt_price;
                }

                public String getReal_repayment_price() {
                    return real_repayment_price;
                }

                public void setReal_repayment_price(String real_repayment_price) {
                    this.real_repayment_price = real_repayment_price;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }
            }
        }
    }
}
