/*
 * Write-only record of a system user's creation time, description and last message time. It has
 * setters only, so the class itself never reads back what is set.
 */
package com.app.model.protocol.bean;

public class SystemUserB {
    private int created_at;
    private String description;
    private String last_message_time;

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLast_message_time(String last_message_time) {
        this.last_message_time = last_message_time;
    }
}
