/*
 * Handles a chat result for ChatPresenter and sends a greeting when the server reports a first
 * greet. The UserDetailP captured at construction is the recipient passed to sendHelloMessage,
 * with the fixed text "Hi~". Any non-zero error is toasted, and loading always ends first.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.ChatResultP;
import com.app.model.protocol.UserDetailP;

class FirstGreetCallback extends DataCallback<ChatResultP> {
    final ChatPresenter presenter;
    final UserDetailP userDetail;

    FirstGreetCallback(ChatPresenter chatPresenter, UserDetailP detailP) {
        presenter = chatPresenter;
        userDetail = detailP;
    }

    @Override
    public void dataCallback(ChatResultP result) {
        handleResult(result);
    }

    public void handleResult(ChatResultP result) {
                presenter.view.requestDataFinish();


        if (presenter.checkCallbackData(result, true)) {
            if (result.getError() == 0) {
                // Any value other than 1 sends nothing.
                if (result.getIs_first_greet() == 1) {//第一次打招呼
                    presenter.sendHelloMessage(userDetail, "Hi~");
                }
            } else {
                presenter.view.showToast(result.getError_reason());
            }
        }
    }
}
