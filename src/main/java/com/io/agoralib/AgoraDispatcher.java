/*
 * Singleton hub that forwards signaling and channel events to at most one InviteListener and one
 * ItemSelectListener. The instance is created lazily on first getInstance, and both listeners live
 * in that shared instance. Callers register a listener with the set methods and detach it with the
 * clear methods. Each on* method forwards its arguments unchanged to one listener method, and does
 * nothing while that listener is null, so events that arrive with no listener registered are
 * dropped rather than queued.
 */
package com.io.agoralib;

import com.app.listener2.ItemSelectListener;

public class AgoraDispatcher {

    private static AgoraDispatcher instance = null;
    /**
     * Receives every on* call except onChannelEvent; a new setEventListener replaces the previous
     * listener instead of adding a second one.
     */
    InviteListener eventListener = null;
    ItemSelectListener channelListener;

    public static AgoraDispatcher getInstance() {
        if (instance == null) {
            instance = new AgoraDispatcher();
        }
        return instance;
    }


    public void setEventListener(InviteListener eventListener) {
        this.eventListener = eventListener;
    }

    public void clearEventListener() {
        this.eventListener = null;
    }

    public void setChannelListener(ItemSelectListener CallAdaptor) {
        this.channelListener = CallAdaptor;
    }

    public void clearChannelListener() {
        this.channelListener = null;
    }

    /**
     * Routed to the channel listener's onItemSelected, the only method that does not go to
     * eventListener.
     */
    public void onChannelEvent(String channelID, String account, int uid, String msg) {
        if (channelListener != null) {
            channelListener.onItemSelected(channelID, account, uid, msg);
        }
    }

    public void onEventSimple(String channelID, String account, int uid) {
        if (eventListener != null) {
            eventListener.onInviteReceivedByPeer(channelID, account, uid);
        }
    }

    /**
     * The extra string is passed through as the last argument of onInviteAccepted.
     */
    public void onEventWithExtra(String channelID, String account, int uid, String extra) {
        if (eventListener != null) {
            eventListener.onInviteAccepted(channelID, account, uid, extra);
        }
    }

    /**
     * Despite the method name, this reports a refused invite by calling onInviteRefused with the
     * flag string.
     */
    public void onEventWithFlag(String channelID, String account, int uid, String flag) {
        if (eventListener != null) {
            eventListener.onInviteRefused(channelID, account, uid, flag);
        }
    }

    /**
     * Reaches onInviteEndedByPeer, while onEventCode below reaches onInviteEnded; the two must not
     * be swapped.
     */
    public void onEventAltExtra(String channelID, String account, int uid, String flag) {
        if (eventListener != null) {
            eventListener.onInviteEndedByPeer(channelID, account, uid, flag);
        }
    }

    public void onEventCode(String channelID, String account, int uid) {
        if (eventListener != null) {
            eventListener.onInviteEnded(channelID, account, uid);
        }
    }

    public void onEventName(String account) {
        if (eventListener != null) {
            eventListener.onMessageReceived(account);
        }
    }

    public void onEventPair(String account, String status) {
        if (eventListener != null) {
            eventListener.onStatusQueried(account, status);
        }
    }

    public void onEventTriple(String channelID, String account, String msg) {
        if (eventListener != null) {
            eventListener.onChannelMessage(channelID, account, msg);
        }
    }

    /**
     * The int flag and the extra string keep their order in onInviteFailed.
     */
    public void onEventWithCounts(String channelID, String account, int uid, int flag, String extra) {
        if (eventListener != null) {
            eventListener.onInviteFailed(channelID, account, uid, flag, extra);
        }
    }
}
