/*
 * Long press on a chat seat entry copies its message text to the system clipboard and shows a
 * toast through the adapter's listener. This happens only for message type 0 with a positive user
 * id and a non-null message.
 */
package com.app.chatRoom.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.app.model.RuntimeData;
import com.app.model.protocol.bean.LiveSeatB;

class SeatLongClickListener implements  android.view.View.OnLongClickListener {
    final RoomMessageAdapter adapter;
    final LiveSeatB topic;

    SeatLongClickListener(RoomMessageAdapter adapter, LiveSeatB liveSeatB) {
        this.adapter = adapter;
        this.topic = liveSeatB;
    }


    @Override
    public boolean onLongClick(View v) {
        if ((this.topic.getMsgType() == 0) && (this.topic.getUser_id() > 0) && (this.topic.getLiveMsg() != null)) {
            ((ClipboardManager) RuntimeData.getInstance().getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(this.topic.getLiveMsg());
            this.adapter.listener.showToast("复制成功");
        }
        // Returns true in every case, so the long press is consumed even when nothing is copied.
        return true;
    }
}
