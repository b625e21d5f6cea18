/*
 * Passes the emoticon image list from a successful EmojiP result to the chat view. Errors,
 * rejected results and empty lists make no view call.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.EmojiP;

class EmojiListCallback extends DataCallback<EmojiP> {
    final ChatPresenter presenter;

    EmojiListCallback(ChatPresenter chatPresenter) {
        presenter = chatPresenter;
    }

    @Override
    public void dataCallback(EmojiP result) {
        handleResult(result);
    }

    public void handleResult(EmojiP result) {

        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                // size() is read without a null check, so a successful result must carry a list.
                if (result.getEmoticon_images().size() > 0) {
                    presenter.view.showEmojis(result.getEmoticon_images());
                }
            }
        }
    }
}
