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
}
