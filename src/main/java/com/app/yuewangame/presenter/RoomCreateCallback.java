/*
 * On a good room reply, builds a UserForm carrying the room id and channel name, then gives the
 * view first the room id and then the form. Otherwise the server's reason is reported.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.form.UserForm;
import com.app.model.protocol.LiveSimpleP;

class RoomCreateCallback extends DataCallback {
    final HomePresenter presenter;

    RoomCreateCallback(HomePresenter homePresenter) {
        this.presenter = homePresenter;
    }

    @Override // com.app.controller.DataCallback
    public void dataCallback(Object object) {
        onRoomCreated((LiveSimpleP) object);
    }

    public void onRoomCreated(LiveSimpleP live) {
        if (!this.presenter.checkCallbackData(live, false)) {
            return;
        }
        if (live.isErrorNone()) {
            UserForm user = new UserForm();
            user.room_id = live.getId();
            user.channel_name = live.getChannel_name();
            // Neither branch calls requestDataFinish, which matches loadRoom starting no loading
            // state.
            this.presenter.view.showStatus(live.getId());
            this.presenter.view.showUserForm(user);
            return;
        }
        this.presenter.view.requestDataFail(live.getError_reason());
    }
}
