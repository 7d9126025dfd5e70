/*
 * Models a reply whose ResultBean combines one UserBean, three text fields for amounts and a time,
 * a UseAdvanceBean wrapping a single text, and a list of ListBean entries. Each ListBean entry has
 * a price, a date and an image string. Data comes in only through setters and goes out through
 * getters, with no checks or conversions in between. Ints read 0 and references null until set, so
 * each nested getter call can return null. UserBean and ListBean have the same fields as types in
 * UerLog2Info, yet they are distinct classes and cannot be used in place of each other.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * Answer of ContentApi.userLog: one repayment and the debts it settled.
 */
public class UserLogInfo {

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

        private UserBean user;
        /**
         * Both amounts stay strings, so any difference between them has to be computed by the
         * reader after parsing; no member here does arithmetic.
         */
        private String total_price;
        private String repayment_price;
        /**
         * The time is kept as text, so formatting or comparing it requires the reader to know its
         * format; nothing here parses it.
         */
        private String last_repayment_time;
        /**
         * A one-field wrapper rather than a plain String, so getUseAdvance() can be null and must
         * be checked before calling getText().
         */
        private UseAdvanceBean useAdvance;
        private List<ListBean> list;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getRepayment_price() {
            return repayment_price;
        }

        public void setRepayment_price(String repayment_price) {
            this.repayment_price = repayment_price;
        }

        public String getLast_repayment_time() {
            return last_repayment_time;
        }

        public void setLast_repayment_time(String last_repayment_time) {
            this.last_repayment_time = last_repayment_time;
        }

        public UseAdvanceBean getUseAdvance() {
            return useAdvance;
        }

        public void setUseAdvance(UseAdvanceBean useAdvance) {
            this.useAdvance = useAdvance;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class UserBean {

            private int id;
            private int user_id;
            private String real_name;
            private String nickname;
            private String headimg;
            private String phone;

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

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        public static class UseAdvanceBean {

            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        public static class ListBean {

            /**
             * Each entry's price is text, so adding up entries needs each debt_price parsed first.
             * image_list is likewise a single string, not a list.
             */
            private String debt_price;
            private String debt_date;
            private String image_list;

            public String getDebt_price() {
                return debt_price;
            }

            public void setDebt_price(String debt_price) {
                this.debt_price = debt_price;
            }

            public String getDebt_date() {
                return debt_date;
            }

            public void setDebt_date(String debt_date) {
                this.debt_date = debt_date;
            }

            public String getImage_list() {
                return image_list;
            }

            public void setImage_list(String image_list) {
                this.image_list = image_list;
            }
        }
    }
}
