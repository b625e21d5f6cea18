/*
 * Carries only a channel name and an int id, both read-only, and the id reads 0 when unset.
 */
package com.app.model.protocol;

public class LiveSimpleP extends BaseProtocol {
    private String channel_name;
    private int id;

    public String getChannel_name() {
        return channel_name;
    }

    public int getId() {
        return id;
    }
}
