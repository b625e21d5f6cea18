/*
 * Handles SDK message events for ChatHelper. For each normal or command message that arrives while
 * the app has no foreground activities, it asks the notification helper to raise an alert. Read,
 * delivery and recall events are ignored, and message changes are only logged.
 */
package com.app.chat;

import com.app.util.Logger;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

class ChatMessageListener implements EMMessageListener {
    final ChatHelper chatHelper;

    ChatMessageListener(ChatHelper hx2) {
        this.chatHelper = hx2;
    }

    @Override // com.hyphenate.EMMessageListener
    public void onMessageReceived(List<EMMessage> messages) {
        // Every normal message is logged with its sender and recipient, whether or not it leads to
        // a notification.
        for (EMMessage message : messages) {
            Logger.info("XX", "环杏:HXHelper:onMessageReceived:" + message.toString());
            Logger.info("XX", "环杏:HXHelper:onMessageRecei ved:From:" + message.getFrom() + ",To:" + message.getTo());
            // The check runs once per message. While any app activity is in front, no notification
            // is requested.
            if (!this.chatHelper.sdkManager.hasForegroundActivities()) {
                // getDataProvider creates the provider on first use, so this works even if init
                // never built it.
                this.chatHelper.getDataProvider().notifyIfAllowed(message);
            }
        }
    }

    @Override // com.hyphenate.EMMessageListener
    public void onCmdMessageReceived(List<EMMessage> messages) {
        // Logged once per batch; the individual command messages are not logged.
        Logger.info("XX", "环杏:receive command message");
        for (EMMessage message : messages) {
            if (!this.chatHelper.sdkManager.hasForegroundActivities()) {
                this.chatHelper.getDataProvider().notifyIfAllowed(message);
            }
        }
    }

    @Override // com.hyphenate.EMMessageListener
    public void onMessageRead(List<EMMessage> list) {
    }

    @Override // com.hyphenate.EMMessageListener
    public void onMessageDelivered(List<EMMessage> list) {
    }

    @Override // com.hyphenate.EMMessageListener
    public void onMessageRecalled(List<EMMessage> list) {
    }

    @Override // com.hyphenate.EMMessageListener
    public void onMessageChanged(EMMessage emMessage, Object changeInfo) {
        Logger.info("XX", "change:");
        Logger.info("XX", "change:" + changeInfo);
    }
}
