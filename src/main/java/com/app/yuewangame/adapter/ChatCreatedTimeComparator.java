/*
 * Orders system notification chats by their created_at value, oldest first. The raw Comparator
 * casts both arguments to SysnotifyChatB.
 */
package com.app.yuewangame.adapter;

import com.app.model.protocol.bean.SysnotifyChatB;

import java.util.Comparator;

class ChatCreatedTimeComparator implements Comparator {
    final SysnotifyChatAdapter owner;

    ChatCreatedTimeComparator(SysnotifyChatAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareCreatedAt((SysnotifyChatB) lhs, (SysnotifyChatB) rhs);
    }

    public int compareCreatedAt(SysnotifyChatB chat1, SysnotifyChatB chat2) {
        // The result is negative when chat1 is older. For example, created_at 100 against 250
        // gives -150, so chat1 sorts first.
        return chat1.getCreated_at() - chat2.getCreated_at();
    }
}
