/*
 * The common envelope of every reply parsed by HTTPCaller: error code, reason and URL, a session
 * id and a server time, shared by all protocol subclasses.
 */
package com.app.model.protocol;

import com.app.model.form.Form;

public class BaseProtocol extends Form {
    public static final int ERROR_NONE = 0;
    public static final int NONE = 0;

    private int error;
    private int error_code;
    private String error_reason;
    private String error_url;
    private String sid;
    /**
     * Because it is transient, Gson neither reads nor writes it; it holds only what code sets
     * through setPay_url.
     */
    private transient String pay_url;
    private int service_time;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_reason() {
        return error_reason;
    }

    public void setError_reason(String error_reason) {
        this.error_reason = error_reason;
    }

    public String getError_url() {
        return error_url;
    }

    public String getSid() {
        return sid;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public int getService_time() {
        return service_time;
    }

    /**
     * An error of 0 means success; ERROR_NONE and NONE are both 0, and a missing error field also
     * parses to 0.
     */
    public boolean isErrorNone() {
        return error == ERROR_NONE;
    }
}
