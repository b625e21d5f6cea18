/*
 * Public client URL and count fields, written and read directly.
 */
package com.app.model.protocol.bean;

public class Red_packet {
    public String client_url;
    public int num;
}
