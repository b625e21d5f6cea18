/*
 * Serves as both a click handler and a seat-data callback; each role dismisses the activity's
 * anchorSelfPop. The callback ignores the seat data and dismisses only when the popup exists.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.LiveSeatB;

class DismissSPopupListener extends DataCallback<LiveSeatB> implements View.OnClickListener {
    final ChatRoomActivity activity;

    DismissSPopupListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.anchorSelfPop.dismiss();
    }

    @Override
    public void dataCallback(LiveSeatB seat) {
        if (activity.anchorSelfPop != null) {
            activity.anchorSelfPop.dismiss();
        }
    }
}
