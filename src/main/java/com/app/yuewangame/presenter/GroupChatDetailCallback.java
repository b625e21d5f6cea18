/*
 * Applies a group chat detail result to ChatPresenter. On success it copies the cp messages into
 * the presenter's cpMessage and shows the group chat; on error it toasts the reason. Loading ends
 * before the result is checked.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

class GroupChatDetailCallback extends DataCallback<GroupChatP> {
    final ChatPresenter presenter;
    final boolean checkGreet;

    GroupChatDetailCallback(ChatPresenter chatPresenter, boolean checkGreet) {
        presenter = chatPresenter;
        // Set by the caller to ask for sayHello to be refreshed from the result.
        this.checkGreet = checkGreet;
    }

    @Override
    public void dataCallback(GroupChatP result) {
        handleResult(result);
    }

    public void handleResult(GroupChatP result) {
                presenter.view.requestDataFinish();
        if (presenter.checkCallbackData(result, true)) {
            if (result.getError() == 0) {
                this.presenter.cpMessage = result.getCp_messages();
                // sayHello changes only when the greet check was asked for and the result carries
                // a user; otherwise it keeps its earlier value.
                if (result.getUser() != null && checkGreet)
                    this.presenter.sayHello = result.getUser().isIs_greet_friend();
                this.presenter.view.showGroupChat(result);

            } else {
                this.presenter.view.showToast(result.getError_reason());
            }
        }
    }
}
