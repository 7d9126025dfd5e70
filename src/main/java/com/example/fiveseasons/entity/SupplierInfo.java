/*
 * Carries an error code, a message and a result whose data list holds DataBean entries with an id,
 * nickname, phone, head image and a select flag. Accessors store and return values unchanged, so
 * the list and its entries are shared by reference with whoever set them.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * Answer of ContentApi.getSupplierList: buyers of the market; select is the local tick.
 */
public class SupplierInfo {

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
         * Null until set; callers must treat a missing list apart from an empty one.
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
            private String nickname;
            private String phone;
            private String headimg;
            /**
             * Starts false for each new entry and changes only through setSelect on that object,
             * so every holder of the entry sees the same mark.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
