/*
 * Follower list view that can also display group chats.
 */
package com.app.jokes.view;

import com.app.model.protocol.bean.GroupChatB;

import java.util.List;

public interface GroupChatView extends FollowerListView {
    void showGroupChats(List<GroupChatB> list);
}
