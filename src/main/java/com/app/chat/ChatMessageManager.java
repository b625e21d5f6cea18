/*
 * Lazily created singleton that forwards SDK message events to one caller's callback. register
 * wraps the callback in a ChatMessageForwarder and adds it to the chat manager. unregister removes
 * the most recently stored listener.
 */
package com.app.chat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;

public class ChatMessageManager {
    private static ChatMessageManager instance = null;
    private EMMessageListener messageListener = null;

    public static ChatMessageManager getInstance() {
        if (instance == null) {
            instance = new ChatMessageManager();
        }
        return instance;
    }

    public void register(ChatMessageCallback callback) {
        // A later register replaces this reference, so unregister then removes only the newest
        // listener.
        this.messageListener = new ChatMessageForwarder(this, callback);
        EMClient.getInstance().chatManager().addMessageListener(this.messageListener);
    }

    public void unregister() {
        EMClient.getInstance().chatManager().removeMessageListener(this.messageListener);
    }
}
