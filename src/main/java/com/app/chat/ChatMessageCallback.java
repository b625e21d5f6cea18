/*
 * Callback that ChatMessageManager hands to its SDK listener for received message batches.
 */
package com.app.chat;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface ChatMessageCallback {
    void onCmdMessagesReceived(List<EMMessage> list);

    void onMessagesReceived(List<EMMessage> list);
}
