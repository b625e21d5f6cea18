/*
 * Carries a long resource code and the URL of a resource file, and neither field has a setter.
 */
package com.app.model.protocol;

public class GiftResourcesP extends BaseProtocol {
    private long resource_code;
    private String resource_file_url;

    public long getResource_code() {
        return resource_code;
    }

    public String getResource_file_url() {
        return resource_file_url;
    }
}
