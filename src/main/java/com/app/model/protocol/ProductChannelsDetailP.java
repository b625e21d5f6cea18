/*
 * Holds a single read-only official_website string, null until populated.
 */
package com.app.model.protocol;

public class ProductChannelsDetailP extends BaseProtocol {
    private String official_website;

    public String getOfficial_website() {
        return official_website;
    }
}
