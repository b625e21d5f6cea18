/*
 * Protocol object that carries a list of SDK messages with a separate count. The constructor and
 * setters store what they are given as is.
 */
package com.app.chat;

import com.app.model.protocol.BaseProtocol;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public class MessageListProtocol extends BaseProtocol {
    private int count;
    private List<EMMessage> messages;

    /**
     * total is kept apart from the list's size, so the two can differ, for example 20 messages
     * with a count of 300.
     */
    public MessageListProtocol(List<EMMessage> emMessages, int total) {
        this.messages = emMessages;
        this.count = total;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<EMMessage> getMessages() {
        return this.messages;
    }

    public void setMessages(List<EMMessage> messages) {
        this.messages = messages;
    }
}
