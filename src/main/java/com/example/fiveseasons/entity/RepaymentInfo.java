/*
 * Carries an error code, a message and a result that nests the repayment entries as
 * result.list.data. Each DataBean pairs an int id with a creation time and a paid amount, both
 * held as strings. Every link in that chain starts null, so reading an entry needs checks at
 * result, list and data.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * Answer of ContentApi.repaymentLog: one customer's repayments.
 */
public class RepaymentInfo {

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

        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Null until set; setData keeps the caller's list itself rather than a copy.
             */
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean {

                private int id;
                private String create_time;
                /**
                 * A String amount; summing repayments works only after parsing, which fails on
                 * null or non-numeric text.
                 */
                private String real_repayment_price;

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

                public String getReal_repayment_price() {
                    return real_repayment_price;
                }

                public void setReal_repayment_price(String real_repayment_price) {
                    this.real_repayment_price = real_repayment_price;
                }
            }
        }
    }
}
