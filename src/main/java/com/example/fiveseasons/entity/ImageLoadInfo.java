/*
 * Holds the parsed answer to an image upload as an error code, a message and a result whose two
 * strings, imgurl and imgflie, locate the stored picture. The caller reads error and msg first,
 * then result, which stays null unless the answer sets it.
 */
package com.example.fiveseasons.entity;

/** An uploaded picture: base url plus file name. */
public class ImageLoadInfo {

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

        private String imgurl;
        private String imgflie;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getImgflie() {
            return imgflie;
        }

        public void setImgflie(String imgflie) {
            this.imgflie = imgflie;
        }
    }
}
