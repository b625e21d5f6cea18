/*
 * A reply carrying a single url string beside the inherited fields.
 */
package com.app.model.protocol;

public class GameP extends BaseProtocol {
    private String url;

    public String getUrl() {
        return url;
    }
}
