/*
 * Click listener that RoomMessageAdapter builds fresh for each bound row. It reaches the room view
 * through the adapter's package-visible listener field.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.protocol.bean.LiveSeatB;

/**
 * Tap on a message row. It passes that row's message to the room view's lockSeat.
 */
class MessageRowClickListener implements  android.view.View.OnClickListener {
    final RoomMessageAdapter adapter;
    final LiveSeatB topic;

    MessageRowClickListener(RoomMessageAdapter adapter, LiveSeatB liveSeatB) {
        this.adapter = adapter;
        this.topic = liveSeatB;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.lockSeat(this.topic);
    }
}
