/*
 * Models a reply whose result is a list of ResultBean rows directly. In the sibling classes,
 * result is one object wrapping the data, but here getResult() is itself the list to iterate. Each
 * row pairs two name strings with a quantity, its unit and a creation time, all held as text.
 * Setters store values unchecked and getters return them as stored.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * Users who ordered one goods on one date.
 */
public class UserCountInfo {

    private int error;
    private String msg;
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String real_name;
        private String nickname;
        /**
         * num is a String, so totalling rows means parsing each value. unit travels alongside num
         * and is never applied to it here.
         */
        private String num;
        private String unit;
        private String create_time;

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

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
