/*
 * Finishes a group edit from CreateGroupPresenter.submitGroup in edit mode. On success it toasts
 * the server's reason text and shows the updated group; on error it toasts the reason only.
 * Loading ends before the result is checked.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

class GroupUpdateCallback extends DataCallback<GroupChatP> {
    final CreateGroupPresenter presenter;

    GroupUpdateCallback(CreateGroupPresenter createGroupPresenter) {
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
                // The toast shows the server's reason as given; no default text is used on this
                // path.
                presenter.view.showToast(result.getError_reason());
                presenter.view.showGroupChat(result);
            } else {
                presenter.view.showToast(result.getError_reason());
            }
        }
    }
}
