/*
 * Holds a voice call's call number, channel name and separate sender and receiver channel keys,
 * plus an id and an int need_pay value, as public fields.
 */
package com.app.model.protocol;

public class VoiceCallP extends BaseProtocol {
    public String call_no;
    public String channel_name;
    public int id;
    public int need_pay;
    public String receiver_channel_key;
    public String sender_channel_key;
}
