/*
 * Carries one debt record as an int error code, a msg string and a single nested ResultBean. The
 * result holds whose record it is, the date, amount, remark, image list and timestamps, plus an
 * InvalidBean that wraps one int. Fields are plain storage: no accessor validates, converts or
 * copies, so a getter returns exactly what its setter last received, or null for strings and beans
 * and 0 for ints before any set.
 */
package com.example.fiveseasons.entity;

/**
 * Answer of ContentApi.recordDetail: one debt record.
 */
public class RecordDetailInfo {

    /**
     * Reads 0 until set; no code here gives any value a meaning, so callers decide which codes
     * count as success.
     */
    private int error;
    private String msg;
    /**
     * Null until set; callers must check it before reading any record field.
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

        private int id;
        /**
         * A String, while user_id beside it is an int, so comparing the two needs a conversion on
         * one side.
         */
        private String link_user_id;
        private int user_id;
        private String user_name;
        private String user_phone;
        private String user_headimg;
        private String debt_date;
        /**
         * The amount is a String, not a number; sums or comparisons need parsing first, and a null
         * or non-numeric value fails there rather than here.
         */
        private String debt_price;
        private String remark;
        /**
         * A single String rather than a list; any splitting into separate images happens outside
         * this class.
         */
        private String image_list;
        private String create_time;
        private String repayment_time;
        /**
         * Null until set, so getInvalid().getValue() throws unless the record carried it.
         */
        private InvalidBean invalid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLink_user_id() {
            return link_user_id;
        }

        public void setLink_user_id(String link_user_id) {
            this.link_user_id = link_user_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getUser_headimg() {
            return user_headimg;
        }

        public void setUser_headimg(String user_headimg) {
            this.user_headimg = user_headimg;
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

        public String getRepayment_time() {
            return repayment_time;
        }

        public void setRepayment_time(String repayment_time) {
            this.repayment_time = repayment_time;
        }

        public InvalidBean getInvalid() {
            return invalid;
        }

        public void setInvalid(InvalidBean invalid) {
            this.invalid = invalid;
        }

        /**
         * Wraps one int so the flag arrives as a nested object; an unset value reads as 0,
         * indistinguishable from an explicit 0.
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
