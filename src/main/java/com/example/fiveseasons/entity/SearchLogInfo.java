/*
 * Carries an error code, a message and a result that is a plain list of strings, with no wrapper
 * object between them.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * The user's past search keywords.
 */
public class SearchLogInfo {

    private int error;
    private String msg;
    /**
     * Null until set; the setter keeps the caller's list itself.
     */
    private List<String> result;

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

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
