/*
 * A reply carrying one url string beside the inherited error fields.
 */
package com.app.model.protocol;

public class BeforeEnterGameP extends BaseProtocol {
    private String url;

    public String getUrl() {
        return url;
    }
}
