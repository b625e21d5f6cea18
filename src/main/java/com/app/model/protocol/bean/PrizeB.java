/*
 * Read-only prize entry with an icon, a name and an int value; fields stay null or 0 unless set
 * outside this class.
 */
package com.app.model.protocol.bean;

public class PrizeB {
    private String icon;
    private String name;
    private int value;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
