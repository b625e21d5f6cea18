/*
 * Holds the four registration inputs, auth code, mobile, password and sms token, each with a
 * getter and setter that store the value unchanged.
 */
package com.app.model.protocol.bean;

public class RegisterB {
    private String auth_code;
    private String mobile;
    /**
     * Kept as a plain String; this class does no hashing or masking.
     */
    private String password;
    private String sms_token;

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSms_token() {
        return sms_token;
    }

    public void setSms_token(String sms_token) {
        this.sms_token = sms_token;
    }
}
