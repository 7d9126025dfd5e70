package com.example.fiveseasons.entity;

/**
 * The envelope of every answer: error 0 is success, 2 is "not logged in"; msg explains.
 */
public class DataBean {

    private int error;
    private String msg;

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
}
