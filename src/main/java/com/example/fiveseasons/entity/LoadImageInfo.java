/*
 * Pairs two Strings, imgaeStr and urlStr, both null until set; the imgaeStr spelling carries into
 * getImgaeStr and setImgaeStr.
 */
package com.example.fiveseasons.entity;

public class LoadImageInfo {
    private String imgaeStr;
    private String urlStr;

    public String getImgaeStr() {
        return imgaeStr;
    }

    public void setImgaeStr(String imgaeStr) {
        this.imgaeStr = imgaeStr;
    }

    public String getUrlStr() {
        return urlStr;
    }

    public void setUrlStr(String urlStr) {
        this.urlStr = urlStr;
    }
}
