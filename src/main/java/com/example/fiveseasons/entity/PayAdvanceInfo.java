/*
 * Holds a response whose result is a flat list of advance payment entries, each with an id,
 * receive date, total price and a used flag wrapped in its own object. There are plain getters and
 * setters, and no sums or checks happen here.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * Answer of ContentApi.advanceList: the advance payments of one customer.
 */
public class PayAdvanceInfo {

    private int error;
    private String msg;
    /**
     * The list sits directly under result, unlike PayAdvanceUserInfo, whose result wraps a balance
     * and a list.
     */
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

        private int id;
        private String receive_date;
        /**
         * The amount is a String, so it is kept as sent and must be parsed before any arithmetic.
         */
        private String total_price;
        /**
         * The used flag is wrapped in an object, so check is_used for null before reading value.
         */
        private IsUsedBean is_used;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getReceive_date() {
            return receive_date;
        }

        public void setReceive_date(String receive_date) {
            this.receive_date = receive_date;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public IsUsedBean getIs_used() {
            return is_used;
        }

        public void setIs_used(IsUsedBean is_used) {
            this.is_used = is_used;
        }

        public static class IsUsedBean {

            /**
             * The used flag as an int; unset reads as 0.
             */
            private int value;

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }
}
