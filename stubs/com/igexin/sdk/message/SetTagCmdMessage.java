// Stand-in for the Getui push SDK com.igexin.sdk.message.SetTagCmdMessage (none arrive without a push server).
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {
    /**
     * Never set here, so both getters give null.
     */
    private String sn;
    private String code;

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
