// Stand-in for the Getui push SDK com.igexin.sdk.message.GTCmdMessage: a command result (none arrive without a push server).
package com.igexin.sdk.message;

public class GTCmdMessage {
    /**
     * Never set here, so always 0; the SDK fills it.
     */
    private int action;

    public int getAction() {
        return action;
    }
}
