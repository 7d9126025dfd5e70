/*
 * Models a reply whose ResultBean holds one UserBean and a ShopListBean, which in turn wraps a
 * list of DataBean stall entries. Reaching the stalls takes getResult().getShop_list().getData()
 * and then an index, and any of those three getters may return null. Each type only stores values:
 * setters assign without checks and getters return the stored value or reference.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * Answer of ContentApi.userRemarkShop: a user and the stalls that gave them one remark name.
 */
public class UserRemarkShopInfo {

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
         * An object rather than a bare list, so an absent shop_list and an empty data list are two
         * different states that a reader must handle separately.
         */
        private ShopListBean shop_list;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public ShopListBean getShop_list() {
            return shop_list;
        }

        public void setShop_list(ShopListBean shop_list) {
            this.shop_list = shop_list;
        }

        /**
         * Holds three strings and no id field, so matching this user to other user records must
         * rely on these strings.
         */
        public static class UserBean {

            private String nickname;
            private String headimg;
            private String phone;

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

        public static class ShopListBean {

            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * Has the same three stall fields found in UserMsgInfo.ResultBean, but it is a
             * separate class with no id, phone or market.
             */
            public static class DataBean {

                private String head_img;
                private String stall_name;
                private String stall_num;

                public String getHead_img() {
                    return head_img;
                }

                public void setHead_img(String head_img) {
                    this.head_img = head_img;
                }

                public String getStall_name() {
                    return stall_name;
                }

                public void setStall_name(String stall_name) {
                    this.stall_name = stall_name;
                }

                public String getStall_num() {
                    return stall_num;
                }

                public void setStall_num(String stall_num) {
                    this.stall_num = stall_num;
                }
            }
        }
    }
}
