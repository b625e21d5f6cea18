/*
 * Handles a mute result either for a ChatSettingsPresenter, which gets a GeneralResultP, or for a
 * GroupMemberManagePresenter acting on one member, which gets a GroupChatP. The raw DataCallback
 * type lets one class take both result types. dataCallback casts according to which presenter
 * field is set, so the result type must match the constructor used or the cast throws
 * ClassCastException. The member path updates the member's chat flag, toasts, and sends a group
 * notice naming the member and the group's role.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.hx.chat.ReminderMessages;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.UserSimpleB;

class MuteCallback extends DataCallback {
    final ChatSettingsPresenter presenter;
    final GroupMemberManagePresenter memberPresenter;
  final   UserSimpleB user;

    MuteCallback(ChatSettingsPresenter chatSettingsPresenter) {
        presenter = chatSettingsPresenter;
        memberPresenter = null;
        // user stays null on this path; only the member handler reads it.
        user = null;
    }

    MuteCallback(GroupMemberManagePresenter presenter, UserSimpleB user) {
        this.memberPresenter = presenter;
        this.presenter = null;
        this.user = user;
    }

    @Override
    public void dataCallback(Object result) {
        if (memberPresenter != null) {
            // The cast picks the GroupChatP overload at compile time.
            handleResult((GroupChatP) result);
            return;
        }
        handleResult((GeneralResultP) result);
    }

    public void handleResult(GeneralResultP result) {
        presenter.view.requestDataFinish();

        if (presenter.checkCallbackData(result, true)) {
            // A successful result on the settings path shows nothing; only an error is toasted.
            if (result.getError() != 0) {
                presenter.view.showToast(result.getError_reason());
            }
        }
    }

    public void handleResult(GroupChatP result) {
        GroupMemberManagePresenter presenter = memberPresenter;
        presenter.view.requestDataFinish();

        if (!presenter.checkCallbackData(result, true)) {
            return;
        }

        if (result.getError() == result.ERROR_NONE) {
            // Sets user_chat to false on the object the caller passed in, so the caller sees the
            // change.
            user.setUser_chat(false);
            // An empty server reason falls back to a fixed success message.
            if (TextUtils.isEmpty(result.getError_reason())) {
                presenter.view.showToast("设置禁言成功");
            } else {
                presenter.view.showToast(result.getError_reason());
            }
            // Sends a group notice carrying the member's nickname and the group's role;
            // UnmuteCallback sends the same with a different kind.
            ReminderMessages.sendGroupNoticeWithOperator(4, presenter.group, user.getNickname(), presenter.group.getRole());
        } else {
            presenter.view.showToast(result.getError_reason());
        }


    }
}
