/*
 * Carries an error code, a message and a list of results each holding one texcontent string; the
 * result is the list itself, with no wrapper object.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * Text templates of one ad type.
 */
public class TemplInfo {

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

        /**
         * Null when unset; check it before use.
         */
        private String texcontent;

        public String getTexcontent() {
            return texcontent;
        }

        public void setTexcontent(String texcontent) {
            this.texcontent = texcontent;
        }
    }
}
