/*
 * Shows the room activities from an accepted, error-free reply; a rejected or error reply leaves
 * the view untouched.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.RoomActivitiesP;

class RoomActivitiesCallback extends DataCallback {
    final RoomPresenter presenter;

    RoomActivitiesCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onActivitiesResult((RoomActivitiesP) o);
    }

    public void onActivitiesResult(RoomActivitiesP roomActivitiesP) {
        if (presenter.checkCallbackData(roomActivitiesP, false)) {
            if (roomActivitiesP.isErrorNone()) {
                presenter.chatView.showActivities(roomActivitiesP);
            }
        }
    }
}
