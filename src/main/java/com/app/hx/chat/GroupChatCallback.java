/*
 * Carries the notice type, operator name and role from ReminderMessages.sendGroupReminderById
 * until the group details arrive, then sends the group notice with them. A null reply or a
 * non-zero error code ends the flow and nothing is sent.
 */
package com.app.hx.chat;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

/**
 * 获取群聊详情的回调
 */

final class GroupChatCallback extends DataCallback {

    final int noticeType;
    final String operatorName;
    final int role;

    GroupChatCallback(int noticeType, String operatorName, int role) {
        this.noticeType = noticeType;
        this.operatorName = operatorName;
        this.role = role;
    }

    @Override
    public void dataCallback(Object object) {
        GroupChatP groupChatETO = (GroupChatP) object;
        handleGroupChat(groupChatETO);
    }

    public void handleGroupChat(GroupChatP p) {
        if (p == null) {
            return;
        }
        if(p.getError()==0){
            ReminderMessages.sendGroupNoticeWithOperator(noticeType, p.getGroup_chat(), operatorName, role);
        }
    }
}
