/*
 * Finishes a group creation started by CreateGroupPresenter.submitGroup outside edit mode. On
 * success it may update the presenter's successMessage, sends the group notice and shows the new
 * group. On error it toasts the reason.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

class GroupCreateCallback extends DataCallback<GroupChatP> {
    final CreateGroupPresenter presenter;

    GroupCreateCallback(CreateGroupPresenter createGroupPresenter) {
        presenter = createGroupPresenter;
    }

    @Override
    public void dataCallback(GroupChatP result) {
        handleResult(result);
    }

    public void handleResult(GroupChatP result) {
        presenter.view.requestDataFinish();
        if (presenter.checkCallbackData(result, true)) {
            if (result.getError() == 0) {
                // On success the reason field carries optional server text, and only non-empty
                // text replaces the default successMessage.
                if (!TextUtils.isEmpty(result.getError_reason())) {
                    presenter.successMessage = result.getError_reason();
                }
                // The notice is sent before the view shows the new group.
                presenter.notifyGroup(result.getGroup_chat());
                presenter.view.showGroupChat(result);
            } else {
                presenter.view.showToast(result.getError_reason());
                presenter.view.requestDataFinish();
            }
        }
    }
}
