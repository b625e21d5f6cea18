/*
 * Carries a single event type string, set and read by callers.
 */
package com.app.model;

public class BindEventModel {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
