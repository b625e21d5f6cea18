package com.app.model.protocol.bean;

public class ICometB {
    private boolean close;
    private boolean data;
    private boolean noop;
    private boolean reset;
    public String content;
    public int seq;

    public boolean isClose() {
        return close;
    }

    public boolean isData() {
        return data;
    }

    public boolean isNoop() {
        return noop;
    }

    public boolean isReset() {
        return reset;
    }
}
