/*
 * Loads the emoji list. The room view shows it only when the reply is accepted, error-free and
 * holds at least one emoticon image.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.EmojiP;

class EmojiListCallback extends DataCallback {
    final RoomPresenter presenter;

    EmojiListCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onEmojiResult((EmojiP) o);
    }

    public void onEmojiResult(EmojiP emojiP) {
        if (presenter.checkCallbackData(emojiP, false)) {
            // An empty emoticon list shows nothing; a null list would throw from size() before
            // showEmojis is reached.
            if (emojiP.isErrorNone() && emojiP.getEmoticon_images().size() > 0) {
                presenter.chatView.showEmojis(emojiP.getEmoticon_images());
            }
        }
    }
}
