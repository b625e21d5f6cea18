package com.app.model.protocol.bean;

public class VChatMessage {
    public String action;
    public String form;
    public String gift_url;
    public int remain_time;
}
