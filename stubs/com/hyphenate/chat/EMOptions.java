// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMOptions.
package com.hyphenate.chat;

public class EMOptions {
    private boolean acceptInvitationAlways = true;
    private boolean autoLogin = true;
    private boolean requireAck = true;
    private boolean requireDeliveryAck;
    private boolean autodownloadThumbnail = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setAutoLogin(boolean value) {
        autoLogin = value;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }

    public boolean getAutodownloadThumbnail() {
        return autodownloadThumbnail;
    }

    boolean getRequireAck() {
        return requireAck;
    }

    boolean getRequireDeliveryAck() {
        return requireDeliveryAck;
    }
}
