/*
 * Receives group chat results as GroupChatP, with a loading signal and no matching hide call.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.GroupChatP;
import com.app.result.PageView;

/**
 * 群聊列表
 */
public interface GroupListView extends PageView {
    void showLoading();
    void showGroupChat(GroupChatP result);
}
