/*
 * Handles the server reply to removing a group admin. On success it confirms to the view, reloads
 * the member list through the presenter and sends group notice 7, naming the current user as
 * operator. On failure it reports the server's reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.hx.chat.ReminderMessages;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;

class CancelAdminCallback extends DataCallback {
    final GroupMemberPresenter3 presenter;
    final GroupChatB group;

    CancelAdminCallback(GroupMemberPresenter3 presenter, GroupChatB groupChatB) {
        this.presenter = presenter;
        this.group = groupChatB;
    }

    @Override // com.app.controller.DataCallback
    public void dataCallback(Object object) {
        onAdminCancelled((GroupChatP) object);
    }

    public void onAdminCancelled(GroupChatP result) {
        // A rejected reply returns here and never reaches requestDataFinish.
        if (!this.presenter.checkCallbackData(result, false)) {
            return;
        }
        if (result == null || !result.isErrorNone()) {
            this.presenter.view.requestDataFail(result.getError_reason());
        } else {
            this.presenter.view.showToast("设置成功");
            this.presenter.view.onRetry();
            // refresh starts a new loading state and member request before the requestDataFinish
            // below runs.
            this.presenter.refresh();
            ReminderMessages.sendGroupNoticeWithOperator(7, this.group, this.presenter.getCurrentUser().getNickname(), this.group.getRole());
        }
        this.presenter.view.requestDataFinish();
    }
}
