/*
 * Wraps a single domain string that only the constructor assigns.
 */
package com.app.model.protocol;

public class HomePingP extends BaseProtocol {
    private String domain;

    public String getDomain() {
        return domain;
    }

    public HomePingP(String domain) {
        this.domain = domain;
    }
}
