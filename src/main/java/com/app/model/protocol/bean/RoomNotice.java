/*
 * Public client URL, content and expire_time fields with no methods.
 */
package com.app.model.protocol.bean;

public class RoomNotice {
    public String client_url;
    public String content;
    public int expire_time;
}
