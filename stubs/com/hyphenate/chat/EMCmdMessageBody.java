// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMCmdMessageBody.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    @Override
    EMMessageBody copy() {
        return this;
    }

    @Override
    public String toString() {
        return "cmd:\"" + action + "\"";
    }
}
