/*
 * Carries an error code, a message and a list of results, each holding one release_time string;
 * the result is a list directly, not an object wrapping one.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * Auto-release log of one ad.
 */
public class ReleaseTimeInfo {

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
         * Kept as text; any ordering or date arithmetic needs parsing first, and the entry is null
         * when unset.
         */
        private String release_time;

        public String getRelease_time() {
            return release_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }
    }
}
