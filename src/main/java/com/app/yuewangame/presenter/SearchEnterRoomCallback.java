/*
 * Handles the enter-room reply for SearchPresenter2. On success it broadcasts an enter-room
 * request through the controller hub's event dispatcher instead of calling the view.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.form.UserForm;
import com.app.model.protocol.LiveSimpleP;

class SearchEnterRoomCallback extends DataCallback<LiveSimpleP> {
    final SearchPresenter2 presenter;

    SearchEnterRoomCallback(SearchPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(LiveSimpleP object) {
        onEnterRoomResult(object);
    }

    public void onEnterRoomResult(LiveSimpleP result) {
        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                UserForm f = new UserForm();
                // The result's id goes into user_id, and no room_id is set on this form.
                f.user_id = result.getId();
                // The broadcast goes through ControllerHub2's shared dispatcher, so this
                // presenter's view gets no call on success.
                ControllerHub2.getEventDispatcher().sendEnterRoomBrodCast(f);
            } else if (!TextUtils.isEmpty(result.getError_reason())) {
                presenter.view.requestDataFail(result.getError_reason());
            }
        } else {
            // requestDataFinish runs only on a failed check. Successful and error results do not
            // call it here.
            presenter.view.requestDataFinish();
        }
    }
}
