/*
 * Holds one name and value for a form or multipart body; the value can be changed later, as
 * updateCommonField does, while name and isFile are fixed.
 */
package com.app.model.net;

/**
 * A request parameter. With isFile set the value is the path of a file that postFile sends as a
 * multipart file part.
 */
public class NameValuePair {
    private String name;
    private String value;
    private boolean isFile = false;

    /**
     * A plain text field; isFile stays false.
     */
    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public NameValuePair(String name, String value, boolean isFile) {
        this.name = name;
        this.value = value;
        this.isFile = isFile;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isFile() {
        return isFile;
    }
}
