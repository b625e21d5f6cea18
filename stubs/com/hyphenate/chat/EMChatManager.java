// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.chat.EMChatManager: sends, stores and pages messages in memory,
// keyed by user; a message is stored in the sender's and each receiver's conversation.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /**
     * Messages live only in these static in-process maps and are lost when the process ends,
     * whereas the SDK keeps them in a local database and delivers them through its server.
     */
    private static final Map<String, Map<String, EMConversation>> CONVERSATIONS = new HashMap<>();
    private static final Map<String, EMConversation> HIDDEN = new HashMap<>();

    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    private static Map<String, EMConversation> conversationsOf(String user) {
        synchronized (CONVERSATIONS) {
            Map<String, EMConversation> conversations = CONVERSATIONS.get(user);
            if (conversations == null) {
                conversations = new Hashtable<>();
                CONVERSATIONS.put(user, conversations);
            }
            return conversations;
        }
    }

    private static EMConversation conversationOf(String user, String conversationId, EMConversation.EMConversationType type) {
        Map<String, EMConversation> conversations = conversationsOf(user);
        synchronized (conversations) {
            EMConversation conversation = conversations.get(conversationId);
            if (conversation == null) {
                conversation = new EMConversation(conversationId, type);
                conversations.put(conversationId, conversation);
            }
            return conversation;
        }
    }

    void openConversations(String user) {
        for (EMConversation conversation : conversationsOf(user).values()) {
            conversation.unloadAllButLast();
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * The logged-in user's conversations; empty while nobody is logged in.
     */
    public Map<String, EMConversation> getAllConversations() {
        String user = client.getCurrentUser();
        return user == null ? new Hashtable<String, EMConversation>() : conversationsOf(user);
    }

    public EMConversation getConversation(String conversationId) {
        return getAllConversations().get(conversationId);
    }

    public EMConversation getConversation(String conversationId, EMConversation.EMConversationType type) {
        return getConversation(conversationId, type, false);
    }

    public EMConversation getConversation(String conversationId, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String user = client.getCurrentUser();
        if (user == null || conversationId == null) {
            return null;
        }
        if (createIfNotExists) {
            return conversationOf(user, conversationId, type);
        }
        EMConversation conversation = conversationsOf(user).get(conversationId);
        return conversation != null && conversation.getType() == type ? conversation : null;
    }

    /**
     * Removes the conversation from the list; the messages are kept unless deleteMessages is set.
     */
    public boolean deleteConversation(String conversationId, boolean deleteMessages) {
        String user = client.getCurrentUser();
        if (user == null || conversationId == null) {
            return false;
        }
        EMConversation removed = conversationsOf(user).remove(conversationId);
        if (removed != null && !deleteMessages) {
            removed.unloadAllButLast();
            HIDDEN.put(user + "/" + conversationId, removed);
        }
        return removed != null;
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : new ArrayList<>(getAllConversations().values())) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * Stores the message in the logged-in user's conversation, without sending it.
     */
    public void saveMessage(EMMessage message) {
        String user = client.getCurrentUser();
        if (user == null || message == null) {
            return;
        }
        store(user, message.conversationId(), message);
    }

    private static void store(String user, String conversationId, EMMessage message) {
        EMConversation.EMConversationType type = EMConversation.typeOf(message.getChatType());
        Map<String, EMConversation> conversations = conversationsOf(user);
        synchronized (conversations) {
            if (!conversations.containsKey(conversationId)) {
                EMConversation hidden = HIDDEN.remove(user + "/" + conversationId);
                if (hidden != null) {
                    conversations.put(conversationId, hidden);
                }
            }
        }
        conversationOf(user, conversationId, type).add(message);
    }

    private List<String> receiversOf(EMMessage message) {
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            return Collections.singletonList(message.getTo());
        }
        List<String> members = new ArrayList<>(client.groupManager().membersOf(message.getTo(), message.getFrom()));
        members.remove(message.getFrom());
        return members;
    }

    /**
     * Stores the message for the sender and for each receiver that has not blacklisted the sender, and reports the
     * outcome to the message's status callback. Command messages are not stored. Listeners hear of the copies
     * addressed to the logged-in user.
     */
    public void sendMessage(final EMMessage message) {
        final String user = client.getCurrentUser();
        if (user == null || message.getTo() == null) {
            message.status = EMMessage.Status.FAIL;
            client.fail(message.statusCallback, user == null ? EMError.USER_NOT_LOGIN : EMError.MESSAGE_INVALID,
                    user == null ? "not logged in" : "no receiver");
            return;
        }
        message.from = user;
        message.status = EMMessage.Status.INPROGRESS;
        List<String> receivers = receiversOf(message);
        if (message.getChatType() == EMMessage.ChatType.Chat
                && client.contactManager().blackListOf(message.getTo()).contains(user)) {
            message.status = EMMessage.Status.FAIL;
            client.fail(message.statusCallback, EMError.USER_PERMISSION_DENIED, "blocked by " + message.getTo());
            return;
        }
        final List<EMMessage> received = new ArrayList<>();
        // Delivery here is a direct store into each receiver's in-memory conversations in this
        // process, while the SDK sends the message to its server, which delivers it to the
        // receivers' devices.
        for (String receiver : receivers) {
            if (client.contactManager().blackListOf(receiver).contains(user)) {
                continue;
            }
            EMMessage copy = message.receivedCopy();
            if (message.getType() != EMMessage.Type.CMD) {
                store(receiver, copy.conversationId(), copy);
            }
            if (receiver.equals(user)) {
                received.add(copy);
            }
        }
        if (message.getType() != EMMessage.Type.CMD) {
            store(user, message.conversationId(), message);
        }
        message.status = EMMessage.Status.SUCCESS;
        client.succeed(message.statusCallback);
        if (!received.isEmpty()) {
            client.post(new Runnable() {
                @Override
                public void run() {
                    for (EMMessageListener listener : listeners) {
                        if (message.getType() == EMMessage.Type.CMD) {
                            listener.onCmdMessageReceived(received);
                        } else {
                            listener.onMessageReceived(received);
                        }
                    }
                }
            });
        }
    }

    /**
     * Marks the receiver's copy as read and the sender's copy as acked.
     */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        EMConversation own = conversationsOf(user).get(to);
        EMMessage mine = own == null ? null : own.getMessage(messageId);
        if (mine == null) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "message " + messageId + " not found");
        }
        mine.unread = false;
        mine.acked = true;
        EMConversation theirs = conversationsOf(to).get(user);
        EMMessage sent = theirs == null ? null : theirs.getMessage(messageId);
        if (sent != null) {
            sent.acked = true;
        }
    }

    public void setVoiceMessageListened(EMMessage message) {
        message.listened = true;
    }

    /**
     * Copies a received attachment from its remote url (the sender's file) into the SDK's image or voice folder.
     */
    public void downloadAttachment(EMMessage message) {
        if (!(message.getBody() instanceof EMFileMessageBody)) {
            client.fail(message.statusCallback, EMError.MESSAGE_INVALID, "no attachment");
            return;
        }
        EMFileMessageBody body = (EMFileMessageBody) message.getBody();
        File source = new File(body.getRemoteUrl() == null ? "" : body.getRemoteUrl());
        File dir = message.getType() == EMMessage.Type.VOICE ? PathUtil.getInstance().getVoicePath() : PathUtil.getInstance().getImagePath();
        File target = new File(dir, source.getName());
        body.downloadStatus = EMFileMessageBody.EMDownloadStatus.DOWNLOADING;
        try {
            copy(source, target);
        } catch (IOException e) {
            body.downloadStatus = EMFileMessageBody.EMDownloadStatus.FAILED;
            message.status = EMMessage.Status.FAIL;
            client.fail(message.statusCallback, EMError.FILE_NOT_FOUND, e.toString());
            return;
        }
        body.localUrl = target.getAbsolutePath();
        if (body instanceof EMImageMessageBody) {
            ((EMImageMessageBody) body).thumbnailLocalPath = body.localUrl;
        }
        body.downloadStatus = EMFileMessageBody.EMDownloadStatus.SUCCESSED;
        message.status = EMMessage.Status.SUCCESS;
        client.succeed(message.statusCallback);
    }

    private static void copy(File source, File target) throws IOException {
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
