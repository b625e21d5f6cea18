/*
 * Handles a page of live-room users for LiveSeatPresenter. A good page is stored on the presenter,
 * where loadMoreUsers reads it, and is then shown. An error with text shows that text. Only an
 * error without text ends loading here; a success or an error with text does not call
 * requestDataFinish.
 */
package com.app.chatRoom.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.LiveUserP;

class LiveUserCallback extends DataCallback {
    final LiveSeatPresenter presenter;

    LiveUserCallback(LiveSeatPresenter liveSeatPresenter) {
        presenter = liveSeatPresenter;
    }

    @Override
    public void dataCallback(Object data) {
        onLiveUsers((LiveUserP) data);
    }

    public void onLiveUsers(LiveUserP liveUserP) {
        if (presenter.checkCallbackData(liveUserP, false)) {
            if (liveUserP.isErrorNone()) {
                presenter.liveUser = liveUserP;
                presenter.view.showLiveUser(presenter.liveUser);
            } else if (!TextUtils.isEmpty(liveUserP.getError_reason())) {
                presenter.view.requestDataFail(liveUserP.getError_reason());
            } else {
                presenter.view.requestDataFinish();
            }
        }
    }
}
