/*
 * Holds the single sms_token string, which is read-only and null until populated.
 */
package com.app.model.protocol;

public class MobileVerifyCodeP extends BaseProtocol {
    private String sms_token;

    public String getSms_token() {
        return sms_token;
    }
}
