/*
 * Receives the emoji list fetched by VoicePresenter.loadEmojis and passes the images to the view,
 * but only for a valid, error-free response.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.EmojiP;

class EmojiCallback extends DataCallback<EmojiP> {

    @Override
    public void dataCallback(EmojiP emojiP) {
        handleEmojis(emojiP);
    }

    public void handleEmojis(EmojiP emojiP) {
        // A response with an empty image list is dropped, so the view keeps whatever emojis it
        // showed before.
        if (presenter.checkCallbackData(emojiP, false) && emojiP.isErrorNone() && emojiP.getEmoticon_images().size() > 0) {
            presenter.view.showEmojis(emojiP.getEmoticon_images());
        }
    }

    EmojiCallback(VoicePresenter presenter) {
        this.presenter = presenter;
    }

    final VoicePresenter presenter;
}
