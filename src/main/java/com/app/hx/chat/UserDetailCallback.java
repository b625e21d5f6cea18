/*
 * Waits for a user-detail reply started by ReminderMessages.sendUserReminder and, on success,
 * sends the unknown-type message with the fetched avatar and nickname.
 */
package com.app.hx.chat;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

final class UserDetailCallback extends DataCallback {

    final int noticeType;
    final int role;

    /**
     * sendUserReminder passes the user id as noticeType and the reminder type as role, and
     * handleUserDetail forwards them in that order as userId and type.
     */
    UserDetailCallback(int noticeType, int role) {
        this.noticeType = noticeType;
        this.role = role;
    }

    @Override
    public void dataCallback(Object object) {
        UserDetailP detailP = (UserDetailP) object;
        handleUserDetail(detailP);
    }

    public void handleUserDetail(UserDetailP p) {
        // A null reply or a non-zero error sends nothing.
        if (p == null) {
            return;
        }
        if (p.getError() == 0) {
            ReminderMessages.sendUnknownTypeMessage(p.getAvatar_small_url(), p.getNickname(), noticeType, role);
        }
    }
}
