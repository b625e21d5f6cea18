/*
 * Holds one message with content, a sequence number and a private type string; each is- check
 * compares type with one fixed word.
 */
package com.app.model.protocol.bean;

public class ICometB {
    public String content;
    public int seq;
    private String type;

    /**
     * The constant is the receiver of equals, so a null type makes all four checks return false
     * instead of throwing.
     */
    public boolean isData() {
        return "data".equals(type);
    }

    public boolean isNoop() {
        return "noop".equals(type);
    }

    public boolean isReset() {
        return "reset".equals(type);
    }

    public boolean isClose() {
        return "close".equals(type);
    }
}
