/*
 * Handles the reply to removing a member from a group for GroupMemberPresenter3. On success it
 * confirms, reloads the member list and sends a group notice naming the removed member.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.hx.chat.ReminderMessages;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.model.protocol.bean.UserSimpleB;

class StopSpeakRemoveCallback extends DataCallback {
    final GroupMemberPresenter3 presenter;
    /**
     * group and user are captured when the removal starts. The notice uses the removed user's
     * nickname and the group's role.
     */
    final GroupChatB group;
    final UserSimpleB user;

    StopSpeakRemoveCallback(GroupMemberPresenter3 presenter, GroupChatB groupChatB, UserSimpleB userSimpleB) {
        this.presenter = presenter;
        this.group = groupChatB;
        this.user = userSimpleB;
    }

    @Override // com.app.controller.DataCallback
    public void dataCallback(Object object) {
        onRemoved((GroupChatP) object);
    }

    public void onRemoved(GroupChatP result) {
        // A failed check returns before requestDataFinish is reached.
        if (!this.presenter.checkCallbackData(result, false)) {
            return;
        }
        if (result == null || !result.isErrorNone()) {
            this.presenter.view.requestDataFail(result.getError_reason());
        } else {
            this.presenter.view.showToast("移除成功");
            // onRetry runs before refresh, so the view's retry step happens before the reload
            // starts.
            this.presenter.view.onRetry();
            // refresh starts a new first-page member load; the notice then names the removed user,
            // not the current user as the admin callbacks do.
            this.presenter.refresh();
            // The 5 is passed to sendGroupNoticeWithOperator as given, and group supplies both the
            // group argument and the role argument.
            ReminderMessages.sendGroupNoticeWithOperator(5, this.group, this.user.getNickname(), this.group.getRole());
        }
        // Runs after refresh has started, so loading ends here while the reload is still pending.
        this.presenter.view.requestDataFinish();
    }
}
