/*
 * Read-only token reply: access token, open id and expires_in (kept as a string, not a number),
 * plus errcode and errmsg fields.
 */
package com.app.model.protocol.bean;

public class WeiXinToken {
    private String access_token;
    private int errcode;
    private String errmsg;
    private String expires_in;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getOpenid() {
        return openid;
    }
}
