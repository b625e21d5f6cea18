// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMConversation: one user's stored messages with one peer
// or group, of which the loaded ones are the newest part.
package com.hyphenate.chat;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final String conversationId;
    private final EMConversationType type;
    final List<EMMessage> stored = new ArrayList<>();
    private final List<EMMessage> loaded = new ArrayList<>();

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    static EMConversationType typeOf(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) {
            return EMConversationType.GroupChat;
        }
        if (chatType == EMMessage.ChatType.ChatRoom) {
            return EMConversationType.ChatRoom;
        }
        return EMConversationType.Chat;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    synchronized void add(EMMessage message) {
        if (getMessage(message.getMsgId()) == null) {
            stored.add(message);
            loaded.add(message);
        }
    }

    synchronized EMMessage getMessage(String msgId) {
        for (EMMessage message : stored) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    /**
     * Only the newest message is loaded when the user's conversations are opened after a login.
     */
    synchronized void unloadAllButLast() {
        loaded.clear();
        if (!stored.isEmpty()) {
            loaded.add(stored.get(stored.size() - 1));
        }
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(loaded);
    }

    public synchronized int getAllMsgCount() {
        return stored.size();
    }

    public synchronized EMMessage getLastMessage() {
        return stored.isEmpty() ? null : stored.get(stored.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : stored) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : stored) {
            message.unread = false;
        }
    }

    /**
     * Loads up to pageSize stored messages older than startMsgId (older than the oldest loaded one when it is empty or
     * unknown) in front of the loaded ones, and returns them oldest first.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = -1;
        if (!TextUtils.isEmpty(startMsgId)) {
            end = stored.indexOf(getMessage(startMsgId));
        }
        if (end < 0) {
            end = loaded.isEmpty() ? stored.size() : stored.indexOf(loaded.get(0));
        }
        // The page is cut from the in-memory stored list, not read from a local database as in the
        // SDK.
        List<EMMessage> page = new ArrayList<>(stored.subList(Math.max(0, end - pageSize), end));
        page.removeAll(loaded);
        loaded.addAll(0, page);
        return page;
    }
}
