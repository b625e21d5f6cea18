/*
 * Holds one room type option: id, name, type string and int value, plus a public isCheck flag that
 * callers flip directly.
 */
package com.app.model.protocol.bean;

public class RoomsTypeB {
    private int id;
    private String name;
    private String type;
    private int value;
    public boolean isCheck;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
