/*
 * Callback for MatchRoomActivity that turns a successful room-type result into an enter-room
 * broadcast marked as coming from a match.
 */
package com.app.yuewangame;

import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.form.UserForm;
import com.app.model.protocol.RoomsTypeP;

class RoomsTypeCallback extends DataCallback {
    final MatchRoomActivity activity;

    RoomsTypeCallback(MatchRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dataCallback(Object result) {
        enterMatchedRoom((RoomsTypeP) result);
    }

    public void enterMatchedRoom(RoomsTypeP result) {
        // Null or error results are dropped without any feedback.
        if (result == null || !result.isErrorNone()) return;

        UserForm form = new UserForm();
        form.room_id = result.getId();
        // The value "match" records the entry source on the form that the broadcast carries.
        form.click_from = "match";
        ControllerHub2.getEventDispatcher().sendEnterRoomBrodCast(form);
    }
}
