package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.ChatMessageP;

class SendMessageCallback extends DataCallback<GeneralResultP> {
    final ChatPresenter presenter;
    final ChatMessageP message;

    SendMessageCallback(ChatPresenter presenter1, ChatMessageP message2) {
        presenter = presenter1;
        message = message2;
    }

    @Override
    public void dataCallback(GeneralResultP result) {
        handleResult(result);
    }

    /**
     * This handler never ends the loading state. On success the view gets the same message object
     * that was sent.
     */
    public void handleResult(GeneralResultP result) {


        if (presenter.checkResult(result, true)) {
            if (result.getError() == 0) {

                this.presenter.view.onMessageSuccess(this.message);
            } else {

                presenter.view.showToast(result.getError_reason());

            }
        }
    }
}
