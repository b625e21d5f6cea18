/*
 * Receives creation rules as CreateRuleP and group data as GroupChatP through two independent
 * callbacks.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.CreateRuleP;
import com.app.model.protocol.GroupChatP;
import com.app.result.PageView;

/**
 * 创建群
 */
public interface CreateGroupView extends PageView {
    void showCreateRule(CreateRuleP result);
    void showGroupChat(GroupChatP result);
}
