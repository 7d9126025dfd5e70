/*
 * Maps a paged video list: error and msg wrap a result whose data list holds one DataBean per
 * video, with an int id and the url, thumb, descript and create_time strings. All values are held
 * as sent, with no string parsed. Callers therefore check result and data for null and format the
 * time themselves.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/**
 * One page of the stall's videos.
 */
public class MyVideoInfo {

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

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * The id is an int and defaults to 0 if the key is missing, which callers cannot tell
             * apart from a real id of 0.
             */
            private int id;
            private String url;
            private String thumb;
            private String descript;
            /**
             * Kept as text in whatever format the answer sends; nothing here converts it to a
             * date.
             */
            private String create_time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getDescript() {
                return descript;
            }

            public void setDescript(String descript) {
                this.descript = descript;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
