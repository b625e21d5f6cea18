/*
 * Carries the parameters of a payment order as strings, plus a result_url for the outcome.
 */
package com.app.model.protocol;

public class PaymentsP extends BaseProtocol {
    /**
     * No field has a setter, so values stay as populated.
     */
    private String appid;
    private String noncestr;
    private String package_value;
    private String partnerid;
    private String prepayid;
    private String result_url;
    private String sign;
    /**
     * A String, not a number, so no numeric parsing happens here.
     */
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackage_value() {
        return package_value;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getResult_url() {
        return result_url;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
