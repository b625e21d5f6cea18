/*
 * Shows a sent message as coming from the given target when the chat result has no error, and
 * otherwise reports the reason through requestDataFail.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.ChatResultP;
import com.app.model.protocol.bean.ChatMessageP;

class SendResultCallback extends DataCallback<ChatResultP> {
    final ChatPresenter presenter;
    final String targetId;
    final ChatMessageP message;

    SendResultCallback(ChatPresenter chatPresenter, String targetId, ChatMessageP message) {
        presenter = chatPresenter;
        this.targetId = targetId;
        this.message = message;
    }

    @Override
    public void dataCallback(ChatResultP result) {
        handleResult(result);
    }

    public void handleResult(ChatResultP result) {


        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {


                presenter.view.showChatMessageFrom(targetId, message);

            } else {


                presenter.view.requestDataFail(result.getError_reason());

            }
        }
                        // Runs after the check, so loading ends on success, on error and on
                        // rejected results.
                        presenter.view.requestDataFinish();


    }
}
