/*
 * Raw DataCallback that casts each result to LiveSeatB and passes it to onSeatUpdate, which is
 * empty here. A result of another type throws ClassCastException.
 */
package com.app.chatRoom;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.LiveSeatB;

class LiveSeatCallback extends DataCallback {
    final ChatRoomActivity activity;

    LiveSeatCallback(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dataCallback(Object data) {
        onSeatUpdate((LiveSeatB) data);
    }

    public void onSeatUpdate(LiveSeatB seat) {
    }
}
