// Stand-in for the Getui push SDK com.igexin.sdk.message.GTTransmitMessage: a pass-through message (none arrive without a push server).
package com.igexin.sdk.message;

public class GTTransmitMessage {
    /**
     * Nothing here sets these fields, so every getter gives null.
     */
    private String appid;
    private String taskId;
    private String messageId;
    private byte[] payload;
    private String pkgName;
    private String clientId;

    public String getAppid() {
        return appid;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getClientId() {
        return clientId;
    }
}
