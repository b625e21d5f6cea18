/*
 * Callback for ChatPresenter's emoji send that holds the outgoing message until the server
 * replies.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.ChatResultP;
import com.app.model.protocol.bean.ChatMessageP;

/**
 * Reply to sendEmoji. The emoji is shown only when error is 0. Otherwise the server's reason is
 * shown as a toast.
 */
class SendEmojiCallback extends DataCallback {
    ChatPresenter presenter;
    String contentType;
    /**
     * contentType and message are kept from the send call because showChatMessageFrom uses them on
     * success, not anything from the reply.
     */
    ChatMessageP message;

    SendEmojiCallback(ChatPresenter presenter, String contentType, ChatMessageP message) {
        this.presenter = presenter;
        this.contentType = contentType;
        this.message = message;
    }

    @Override
    public void dataCallback(Object object) {
        // The untyped reply is cast to ChatResultP, so only that reply type may reach this
        // callback.
        onSendResult((ChatResultP) object);
    }

    public void onSendResult(ChatResultP result) {
        // Ends the view's request state for every reply, before the data is checked.
        presenter.view.requestDataFinish();
        if (presenter.checkCallbackData(result, true)) {
            if (result.getError() == 0) {
                // The view gets the locally kept contentType and message, so nothing from the
                // reply body is displayed.
                presenter.view.showChatMessageFrom(contentType, message);
            } else {
                presenter.view.showToast(result.getError_reason());
            }
        }
    }
}
