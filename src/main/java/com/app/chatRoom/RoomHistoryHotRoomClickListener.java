/*
 * Posts a GoHotRoomModel event on the default EventBus and then finishes the history screen, so
 * the event is sent before the screen closes.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.model.GoHotRoomModel;

import org.greenrobot.eventbus.EventBus;

class RoomHistoryHotRoomClickListener implements View.OnClickListener {

    final RoomHistoryActivity activity;

    RoomHistoryHotRoomClickListener(RoomHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new GoHotRoomModel());
        activity.finish();
    }
}
