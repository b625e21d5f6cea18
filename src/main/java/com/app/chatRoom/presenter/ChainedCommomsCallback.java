/*
 * Handles a room-setting reply that must also feed a second callback. The loading state ends
 * first. An accepted success reply is then passed to the next callback, after which the room type
 * is set and the result shown; errors show a toast.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.CommomsResultP;

class ChainedCommomsCallback extends DataCallback {
    final RoomPresenter presenter;
    /**
     * Gets the same reply object only on success, and before this callback updates the room type.
     */
    final DataCallback next;
    final int index;

    ChainedCommomsCallback(RoomPresenter presenter, DataCallback next, int index) {
        this.presenter = presenter;
        this.next = next;
        this.index = index;
    }

    @Override
    public void dataCallback(Object o) {
        onChainResult((CommomsResultP) o);
    }

    public void onChainResult(CommomsResultP commomsResultP) {
        // Runs before the check, so the loading state ends even for rejected or failed replies.
        presenter.chatView.requestDataFinish();
        if (presenter.checkCallbackData(commomsResultP, true)) {
            if (commomsResultP.getError() == commomsResultP.NONE) {
                next.dataCallback(commomsResultP);
                presenter.setCurrentRoomType(index);
                presenter.chatView.showCommonResult(commomsResultP);
            } else {
                presenter.chatView.showToast(commomsResultP.getError_reason());
            }
        }
    }
}
