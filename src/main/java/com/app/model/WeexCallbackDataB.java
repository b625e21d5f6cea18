/*
 * Holds one integer status, set and read through its accessor pair.
 */
package com.app.model;

public class WeexCallbackDataB {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
