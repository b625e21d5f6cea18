/*
 * A third-party login record split by access. Errcode and errmsg can only be read, while the
 * access token, app id, open id, type name and token expiry can only be written. token_expire_at
 * is kept as a string and is never parsed into a time here.
 */
package com.app.model.protocol.bean;

public class ThirdLogin {
    private int errcode;
    private String errmsg;
    private String access_token;
    private String appid;
    private String openid;
    private String third_type_name;
    private String token_expire_at;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setThird_type_name(String third_type_name) {
        this.third_type_name = third_type_name;
    }

    public void setToken_expire_at(String token_expire_at) {
        this.token_expire_at = token_expire_at;
    }
}
