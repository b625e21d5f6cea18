/*
 * Form carrying a notification's id, client URL and push id, each with a getter and setter, plus
 * the navigation flags inherited from Form.
 */
package com.app.model.form;

public class NotificationForm extends Form {

    private int id;
    private String client_url;
    private String pushId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClient_url() {
        return client_url;
    }

    public void setClient_url(String client_url) {
        this.client_url = client_url;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

}
