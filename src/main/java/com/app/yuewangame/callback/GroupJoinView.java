/*
 * Single callback delivering a GroupChatP to the group join screen.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.GroupChatP;
import com.app.result.PageView;

/**
 * 群加入
 */
public interface GroupJoinView extends PageView {
    void showGroupChat(GroupChatP result);
}
