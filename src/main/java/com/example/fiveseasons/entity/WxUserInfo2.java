package com.example.fiveseasons.entity;

/** WeChat's user profile. */
public class WxUserInfo2 {

    private String headimgurl;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
