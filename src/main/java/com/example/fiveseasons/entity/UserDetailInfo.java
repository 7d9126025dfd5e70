/*
 * Models a reply whose ResultBean pairs one UserBean with a list of RealNameListBean entries.
 * UserBean holds four strings describing the person, while each RealNameListBean holds a name
 * string and an int count. The class only stores values: setters assign without checks and getters
 * return the stored value. Ints default to 0 and references to null until set.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * Answer of ContentApi.userDetail and linkUserDetail: a user and the names given to them.
 */
public class UserDetailInfo {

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
         * getReal_name_list returns the stored list, not a copy, so sorting or filtering it in
         * place changes the state of this ResultBean for every holder of it.
         */
        private List<RealNameListBean> real_name_list;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public List<RealNameListBean> getReal_name_list() {
            return real_name_list;
        }

        public void setReal_name_list(List<RealNameListBean> real_name_list) {
            this.real_name_list = real_name_list;
        }

        /**
         * Unlike the user types in UserListInfo and UserLogInfo, this one carries no id or
         * user_id, so a row built from it cannot be matched back to a user by number.
         */
        public static class UserBean {

            private String real_name;
            private String nickname;
            private String headimg;
            private String phone;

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

        public static class RealNameListBean {

            private String real_name;
            private int real_name_num;

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public int getReal_name_num() {
                return real_name_num;
            }

            public void setReal_name_num(int real_name_num) {
                this.real_name_num = real_name_num;
            }
        }
    }
}
