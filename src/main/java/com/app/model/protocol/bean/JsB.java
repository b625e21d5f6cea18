/*
 * Read-only pair of a data string and a file_type string; both stay null unless set outside this
 * class.
 */
package com.app.model.protocol.bean;

public class JsB {
    private String data;
    private String file_type;

    public String getData() {
        return data;
    }

    public String getFile_type() {
        return file_type;
    }
}
