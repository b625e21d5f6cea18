/*
 * Holds a single read-only auth_url string, null until populated.
 */
package com.app.model.protocol;

public class QrcodeP extends BaseProtocol {
    private String auth_url;

    public String getAuth_url() {
        return auth_url;
    }
}
