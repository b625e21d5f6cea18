/*
 * Adapts the Hyphenate message listener to a ChatMessageCallback. Received and command message
 * lists go to the callback, while read, delivered, recalled and changed events are ignored. A null
 * callback turns every event into a no-op.
 */
package com.app.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Hands received normal and command messages to the registered ChatMessageCallback.
 */
class ChatMessageForwarder implements EMMessageListener {
    final ChatMessageManager manager;
    final ChatMessageCallback callback;

    ChatMessageForwarder(ChatMessageManager chatMessageManager, ChatMessageCallback messageCallback) {
        this.manager = chatMessageManager;
        this.callback = messageCallback;
    }

    @Override // com.hyphenate.EMMessageListener
    public void onMessageReceived(List<EMMessage> messages) {
        // The list is handed on as the same object, so the callback sees exactly what the SDK
        // passed.
        if (this.callback != null) {
            this.callback.onMessagesReceived(messages);
        }
    }

    @Override // com.hyphenate.EMMessageListener
    public void onCmdMessageReceived(List<EMMessage> messages) {
        if (this.callback != null) {
            this.callback.onCmdMessagesReceived(messages);
        }
    }

    /**
     * Empty: read, delivery, recall and change events end here.
     */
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
    }
}
