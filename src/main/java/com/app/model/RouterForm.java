/*
 * Form carrying a routing target: user id, type, URL and a message count; only the URL can be
 * changed after creation.
 */
package com.app.model;

import com.app.model.form.Form;

public class RouterForm extends Form {

    private String uid;
    private String type;
    private String url;
    private int msgNumber;

    public String getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMsgNumber() {
        return msgNumber;
    }

}
