/*
 * Holds a single read-only random string, null until populated.
 */
package com.app.model.protocol;

public class RoomPlayReportP extends BaseProtocol {
    private String random;

    public String getRandom() {
        return random;
    }
}
