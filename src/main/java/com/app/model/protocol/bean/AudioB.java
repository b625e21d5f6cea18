/*
 * Holds one audio file URL, read-only.
 */
package com.app.model.protocol.bean;

public class AudioB {
    private String file_url;

    public String getFile_url() {
        return file_url;
    }
}
