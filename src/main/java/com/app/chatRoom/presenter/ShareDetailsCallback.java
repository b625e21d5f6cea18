/*
 * Shows share details from an accepted, error-free reply; rejected or error replies lead to no
 * view call.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.ShareDetailsP;

class ShareDetailsCallback extends DataCallback {
    final RoomPresenter presenter;

    ShareDetailsCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onShareDetailsResult((ShareDetailsP) o);
    }

    public void onShareDetailsResult(ShareDetailsP shareDetailsP) {
        if (presenter.checkCallbackData(shareDetailsP, false)) {
            if (shareDetailsP.isErrorNone()) {
                presenter.chatView.showShare(shareDetailsP);
            }
        }
    }
}
