/*
 * Carries the channel name, kick message and nickname for a kick event as read-only strings that
 * are null when unset.
 */
package com.app.model.protocol;

public class KickUserInfoP extends BaseProtocol {
    private String channel_name;
    private String kick_user_message;
    private String user_nickname;

    public String getChannel_name() {
        return channel_name;
    }

    public String getKick_user_message() {
        return kick_user_message;
    }

    public String getUser_nickname() {
        return user_nickname;
    }
}
