/*
 * Holds one customer's advance ledger: a response of error code and message around a result with a
 * balance and a list of entries. Each entry has its own id, a linked order id, a type code wrapped
 * in an object, the amount, a balance text, the creation time and a canDelete flag. There are
 * getters and setters only, and amounts and balances stay strings.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * Answer of ContentApi.advanceList2 (posted to .../advanceList): one customer's advance ledger.
 */
public class PayAdvanceUserInfo {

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
         * The customer's balance as sent; it is not derived from the entries here.
         */
        private String total_balance;
        private List<ListBean> list;

        public String getTotal_balance() {
            return total_balance;
        }

        public void setTotal_balance(String total_balance) {
            this.total_balance = total_balance;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * The entry id and order_id are separate ints; an entry with no order id set reads as
             * 0.
             */
            private int id;
            private int order_id;
            /**
             * The type sits in its own object, so check it for null before reading value.
             */
            private TypeBean type;
            private String total_price;
            /**
             * Each entry carries its own balance string besides the total above.
             */
            private String total_balance;
            private String create_time;
            /**
             * canDelete is an int flag, not a boolean; an unset value reads as 0.
             */
            private int canDelete;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public TypeBean getType() {
                return type;
            }

            public void setType(TypeBean type) {
                this.type = type;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public String getTotal_balance() {
                return total_balance;
            }

            public void setTotal_balance(String total_balance) {
                this.total_balance = total_balance;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getCanDelete() {
                return canDelete;
            }

            public void setCanDelete(int canDelete) {
                this.canDelete = canDelete;
            }

            public static class TypeBean {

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
}
