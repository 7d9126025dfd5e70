/*
 * Maps a market list answer in which result is itself the list of markets, each holding only an id
 * and a marketname, so there is no data wrapper to unwrap as there is in MarkesListInfo.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/** The markets of one province. */
public class MarketListInfo {

    private int error;
    private String msg;
    /**
     * Null if the answer omits result.
     */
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
         * An int that reads 0 when the key is absent.
         */
        private int id;
        private String marketname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMarketname() {
            return marketname;
        }

        public void setMarketname(String marketname) {
            this.marketname = marketname;
        }
    }
}
