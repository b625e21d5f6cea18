/*
 * Handles a response for ChatRoomPresenter: after checkCallbackData passes, a clean response is
 * shown by the view and logged as JSON, while an error response sends its reason to
 * requestDataFail.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.RManagerB;
import com.app.util.Logger;
import com.google.gson.Gson;

class RManagerCallback extends DataCallback<RManagerB> {
    @Override
    public void dataCallback(RManagerB rMangager) {
        handleManager(rMangager);
    }

    public void handleManager(RManagerB rMangager) {
        if (presenter.checkCallbackData(rMangager, false)) {
            if (rMangager.isErrorNone()) {
                presenter.view.showRManager(rMangager);
                // Serializes the whole response with a new Gson instance on each success, under
                // the dev tag.
                Logger.info("dev", "obj:" + new Gson().toJson(rMangager));

            } else
                presenter.view.requestDataFail(rMangager.getError_reason());
        }

    }

    RManagerCallback(ChatRoomPresenter presenter) {
        this.presenter = presenter;
    }

    final ChatRoomPresenter presenter;
}
