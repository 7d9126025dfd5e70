/*
 * Holds a response made of an error code, a message and a result whose is_open entry pairs an int
 * value with a text label. There are plain getters and setters only, with no checks, so any field
 * left unset stays 0 for ints and null for strings and nested objects.
 */
package com.example.fiveseasons.entity;

/**
 * Whether the stall takes orders: is_open value 1 open, 0 closed.
 */
public class OpenStatusInfo {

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
         * is_open is its own object, so callers must check it for null before reading value or
         * text.
         */
        private IsOpenBean is_open;

        public IsOpenBean getIs_open() {
            return is_open;
        }

        public void setIs_open(IsOpenBean is_open) {
            this.is_open = is_open;
        }

        public static class IsOpenBean {

            /**
             * As the class comment says, 1 means open and 0 closed; an unset value also reads as
             * 0, which looks the same as closed.
             */
            private int value;
            private String text;

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
