/*
 * Holds a decoded reply in three layers. The top object carries an int error code, a message and
 * one ResultBean. ResultBean carries a ShopUserBean, two amounts and a list of DebtBean entries.
 * No member checks or converts anything: each setter stores its argument as given, and each getter
 * returns the stored value or reference. Until a setter runs, int fields read 0 and reference
 * fields read null, so a reader walking getResult().getShopUser() or getResult().getDebt() needs a
 * null check at each step.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * Answer of ContentApi.userLog2: one repayment and the debts it settled.
 */
public class UerLog2Info {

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
         * Both amounts are kept as text, so comparing or adding them needs parsing first, and the
         * class never checks that the two values agree.
         */
        private String total_repayment_price;
        private String real_repayment_price;
        /**
         * getDebt returns this same list object, not a copy, so changes made through it change
         * this result.
         */
        private List<DebtBean> debt;

        public ShopUserBean getShopUser() {
            return shopUser;
        }

        public void setShopUser(ShopUserBean shopUser) {
            this.shopUser = shopUser;
        }

        public String getTotal_repayment_price() {
            return total_repayment_price;
        }

        public void setTotal_repayment_price(String total_repayment_price) {
            this.total_repayment_price = total_repayment_price;
        }

        public String getReal_repayment_price() {
            return real_repayment_price;
        }

        public void setReal_repayment_price(String real_repayment_price) {
            this.real_repayment_price = real_repayment_price;
        }

        public List<DebtBean> getDebt() {
            return debt;
        }

        public void setDebt(List<DebtBean> debt) {
            this.debt = debt;
        }

        /**
         * Has the same six fields as UserListInfo.DataBean and UserLogInfo.UserBean but is a
         * separate type, so moving a value between them means copying it field by field.
         */
        public static class ShopUserBean {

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

        public static class DebtBean {

            /**
             * Price and date are plain strings, and no format is enforced here. image_list is one
             * string, not a list, so a reader who wants several images must split it.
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
