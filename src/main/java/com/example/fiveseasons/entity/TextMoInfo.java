/*
 * Carries an error code, a message and a result object whose textmo list holds entries of one
 * texcontent string each. Unlike TemplInfo, the list sits one level down inside ResultBean rather
 * than being the result itself.
 */
package com.example.fiveseasons.entity;

import java.util.List;

/** Text templates for an ad. */
public class TextMoInfo {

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
         * Null until set; setTextmo keeps the caller's list, not a copy.
         */
        private List<TextmoBean> textmo;

        public List<TextmoBean> getTextmo() {
            return textmo;
        }

        public void setTextmo(List<TextmoBean> textmo) {
            this.textmo = textmo;
        }

        public static class TextmoBean {

            private String texcontent;

            public String getTexcontent() {
                return texcontent;
            }

            public void setTexcontent(String texcontent) {
                this.texcontent = texcontent;
            }
        }
    }
}
