/*
 * Models a reply whose ResultBean wraps a list of DataBean rows, each a person with two int ids
 * and four strings. The types only carry data: setters assign without checks and getters return
 * the stored value. A reader going from getResult() to getData() must allow for null at each step,
 * since nothing here sets a default list.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * Answer of ContentApi.userList: one page of the merchant's contacts.
 */
public class UserListInfo {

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

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * Two separate ids are kept and the class does not relate them, so code that looks up
             * a row must pick the one its lookup expects.
             */
            private int id;
            private int user_id;
            private String real_name;
            private String nickname;
            private String headimg;
            /**
             * phone is a String, so leading zeros and symbols are kept as given instead of being
             * lost to a numeric type.
             */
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
    }
}
