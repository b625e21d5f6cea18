/*
 * A lazily created singleton holding a replaceable alert policy and a count of open chat screens.
 * The count is changed and read only under the instance lock, and setChatOpen never lets it drop
 * below zero, so an extra close is ignored. The policy is read and written without the lock and is
 * null until set.
 */
package com.app.hx.core;

import com.hyphenate.chat.EMMessage;

/**
 * Process-wide chat state: the alert policy for incoming messages and how many chat screens are open.
 */
public class ChatManager {
    private static ChatManager instance;
    private MessageAlertPolicy alertPolicy;
    private int openChats;

    /**
     * Decides whether an incoming message may alert the user, and how.
     */
    public interface MessageAlertPolicy {
        boolean isEnabled();

        boolean isNotifyAllowed(EMMessage message);

        boolean isSoundAllowed(EMMessage message);

        boolean isVibrateAllowed(EMMessage message);
    }

    private ChatManager() {
    }

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    public void setMessageAlertPolicy(MessageAlertPolicy policy) {
        this.alertPolicy = policy;
    }

    public MessageAlertPolicy getAlertPolicy() {
        return this.alertPolicy;
    }

    /**
     * Each chat screen calls this with true when it opens and with false when it closes.
     */
    public synchronized void setChatOpen(boolean open) {
        // For example, two screens open and one closes leaves 1, so hasForegroundActivities stays
        // true until the second one closes.
        if (open) {
            this.openChats++;
        } else if (this.openChats > 0) {
            this.openChats--;
        }
    }

    /**
     * True while a chat screen is open; it shows incoming messages itself.
     */
    public synchronized boolean hasForegroundActivities() {
        return this.openChats > 0;
    }
}
