/*
 * Single callback that hands the group edit screen a GroupChatP.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.GroupChatP;
import com.app.result.PageView;

/**
 * 群信息编辑
 */
public interface GroupInfoEditView extends PageView{
    void showGroupChat(GroupChatP result);
}
