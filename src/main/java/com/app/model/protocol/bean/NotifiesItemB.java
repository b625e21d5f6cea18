/*
 * Holds one notification: title and body text, icon and image URLs, a client URL, an action
 * string, type markers, a creation time and a target user id. Every field except webSocket has a
 * plain getter and setter that store the value with no checks. webSocket has only a getter here,
 * so it stays false unless set outside this class.
 */
package com.app.model.protocol.bean;

public class NotifiesItemB {
    private String action;
    private String body;
    private String client_url;
    /**
     * Plain int with no unit conversion in this class; 0 when absent.
     */
    private int created_at;
    private String icon_url;
    private int id;
    private String image_url;
    /**
     * messageType and push_type are free-form Strings; no values are checked here.
     */
    private String messageType;
    private String push_type;
    /**
     * An int, unlike the String type fields around it.
     */
    private int show_type;
    private String title;
    /**
     * A String, not an int like id.
     */
    private String toUserId;
    private boolean webSocket;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getClient_url() {
        return client_url;
    }

    public void setClient_url(String client_url) {
        this.client_url = client_url;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getPush_type() {
        return push_type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public boolean isWebSocket() {
        return webSocket;
    }
}
