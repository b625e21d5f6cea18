/*
 * Credentials from a third-party login: access token, app id, open id and the third party's name.
 * The token, open id and name have setters, but appid has only a getter, so it stays null unless
 * set by reflection.
 */
package com.app.model.protocol.bean;

public class ThirdAuthB {
    private String access_token;
    private String appid;
    private String openid;
    private String third_name;

    public String getAccess_token() {
        return access_token;
    }

    public String getAppid() {
        return appid;
    }

    public String getOpenid() {
        return openid;
    }

    public String getThird_name() {
        return third_name;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setThird_name(String third_name) {
        this.third_name = third_name;
    }
}
