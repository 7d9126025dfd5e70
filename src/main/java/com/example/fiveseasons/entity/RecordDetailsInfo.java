/*
 * Carries a result made of one shop user and a list of debt records, alongside an error code and a
 * message. ShopUserBean describes the person once, and each ListBean entry holds only per-record
 * fields such as date, amount, remark, images, creation time and an InvalidBean flag. All members
 * are plain accessors with no validation or copying, so lists are shared by reference between
 * setter and getter and unset lists stay null.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * Answer of ContentApi.detail2: a linked user's debt records of one date.
 */
public class RecordDetailsInfo {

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

        private ShopUserBean shopUser;
        /**
         * Null until set, which differs from an empty list; loops over getList() must guard
         * against both.
         */
        private List<ListBean> list;

        public ShopUserBean getShopUser() {
            return shopUser;
        }

        public void setShopUser(ShopUserBean shopUser) {
            this.shopUser = shopUser;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show through getList().
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ShopUserBean {

            private int id;
            /**
             * An int here, whereas RecordUserInfo.UserBean keeps user_id as a String; moving ids
             * between the two types needs a conversion.
             */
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

        public static class ListBean {

            private int id;
            private String debt_date;
            /**
             * String amount; parse before adding records up, and expect a failure on null or
             * non-numeric text.
             */
            private String debt_price;
            private String remark;
            private String image_list;
            private String create_time;
            /**
             * Null when unset; check it before calling getValue().
             */
            private InvalidBean invalid;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getImage_list() {
                return image_list;
            }

            public void setImage_list(String image_list) {
                this.image_list = image_list;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public InvalidBean getInvalid() {
                return invalid;
            }

            public void setInvalid(InvalidBean invalid) {
                this.invalid = invalid;
            }

            /**
             * Declared apart from RecordDetailInfo's InvalidBean with the same single int, so the
             * two types are not interchangeable even though they have the same shape.
             */
            public static class InvalidBean {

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
