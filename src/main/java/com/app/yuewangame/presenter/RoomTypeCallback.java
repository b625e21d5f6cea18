/*
 * Passes the id from a room-type reply to SearchPresenter's view through showCount when the result
 * is accepted and reports no error; otherwise it shows the error reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.RoomsTypeP;

class RoomTypeCallback extends DataCallback<RoomsTypeP> {
    final SearchPresenter presenter;

    RoomTypeCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(RoomsTypeP object) {
        onRoomsType(object);
    }

    public void onRoomsType(RoomsTypeP result) {
        // A result that checkCallbackData rejects produces no view call at all.
        if (presenter.checkCallbackData(result, false)) {
            if (result != null && result.isErrorNone()) {
                presenter.view.showCount(result.getId());
            } else {
                presenter.view.requestDataFail(result.getError_reason());
            }
        }
    }
}
