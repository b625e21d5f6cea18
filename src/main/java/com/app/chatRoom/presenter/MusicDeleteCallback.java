/*
 * Handles the reply to MusicPresenter.deleteMusic. On success with a stored row index, the view
 * toggles that row; with no index, the whole list is reloaded. The server's text is shown as a
 * toast on success and on error, and pendingIndex goes back to -1 after every reply.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class MusicDeleteCallback extends DataCallback {
    final MusicPresenter presenter;

    MusicDeleteCallback(MusicPresenter musicPresenter) {
        presenter = musicPresenter;
    }

    @Override
    public void dataCallback(Object data) {
        onDeleteResult((GeneralResultP) data);
    }

    public void onDeleteResult(GeneralResultP result) {
        presenter.view2.requestDataFinish();
        // Loading ends before the check, so it ends even when the reply is rejected.
        if (presenter.checkCallbackData(result, true)) {
            if (result.getError() == 0) {
                if (presenter.pendingIndex >= 0) {
                    presenter.view2.setToggleIndex(presenter.pendingIndex);
                } else {
                    presenter.reloadMusics();
                }
                presenter.view2.showToast(result.getError_reason());
            } else {
                presenter.view2.showToast(result.getError_reason());
            }
        }
        presenter.pendingIndex = -1;
    }
}
