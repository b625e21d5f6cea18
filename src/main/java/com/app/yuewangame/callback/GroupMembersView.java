/*
 * Both callbacks take GroupChatP; the method called, not the argument type, separates member data
 * from other group data.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.GroupChatP;
import com.app.result.PageView;

/**
 * 群成员
 */
public interface GroupMembersView extends PageView {
    void showGroupMembers(GroupChatP result);

    void showGroupChat(GroupChatP result);
}
