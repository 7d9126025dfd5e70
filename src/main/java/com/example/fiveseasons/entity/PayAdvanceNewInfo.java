/*
 * Holds a response listing customers with their latest advance entry, under a result that also
 * carries an overall balance. Each user row mixes customer display fields with the entry's id,
 * balance, price, a type wrapped in an object and a used flag. Money values stay strings and
 * nothing is summed here, so total_balance on the result is kept as sent and is not computed from
 * the rows. There are getters and setters only.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * Answer of ContentApi.advanceUserList: customers with their latest advance entry.
 */
public class PayAdvanceNewInfo {

    private int error;
    private String msg;
    /**
     * The result is an object here, while PayAdvanceInfo has a list as its result.
     */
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
         * The overall balance sent with the list; nothing checks it against the per-user balances
         * below.
         */
        private String total_balance;
        /**
         * The user rows; the list is null rather than empty when absent.
         */
        private List<UserListBean> userList;

        public String getTotal_balance() {
            return total_balance;
        }

        public void setTotal_balance(String total_balance) {
            this.total_balance = total_balance;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        public static class UserListBean {

            private int id;
            /**
             * id is an int while advance_id is a String, so the two cannot be compared without
             * converting one of them.
             */
            private String advance_id;
            private String real_name;
            private String nickname;
            private String headimg;
            /**
             * Balance and price are both text; parse them before comparing or adding.
             */
            private String total_balance;
            private String total_price;
            /**
             * type is wrapped in an object with an int value, but is_used below is a bare int,
             * unlike PayAdvanceInfo, where the used flag is wrapped.
             */
            private TypeBean type;
            /**
             * A bare int, so an unset flag reads as 0.
             */
            private int is_used;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAdvance_id() {
                return advance_id;
            }

            public void setAdvance_id(String advance_id) {
                this.advance_id = advance_id;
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

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getTotal_balance() {
                return total_balance;
            }

            public void setTotal_balance(String total_balance) {
                this.total_balance = total_balance;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public TypeBean getType() {
                return type;
            }

            public void setType(TypeBean type) {
                this.type = type;
            }

            public int getIs_used() {
                return is_used;
            }

            public void setIs_used(int is_used) {
                this.is_used = is_used;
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
