/*
 * Dialog callback for a seat request: confirming asks the presenter for the seat and switches to
 * broadcaster, while cancelling releases the seat the user currently holds.
 */
package com.app.chatRoom;

import com.app.model.protocol.bean.LiveSeatB;
import com.app.widget.DialogManager;
import com.io.agoralib.AgoraHelper;

/**
 * 申请连麦
 */
class SeatConfirmListener implements DialogManager.DialogCallback {

    final ChatRoomActivity activity;
    final LiveSeatB seat;

    SeatConfirmListener(ChatRoomActivity activity, LiveSeatB seat) {
        this.activity = activity;
        this.seat = seat;
    }

    @Override
    public void sureListener() {
        // The role switch happens right after the request, without waiting for its result.
        activity.presenter.loadSeatAgora(seat.getId());
        // 切换为主播角色
        AgoraHelper.getInstance().setClientRole(1);
    }

    @Override
    public void cancleListener() {
        // Cancel leaves the seat last held, if any; nothing happens when findSelfSeat returns
        // null.
        LiveSeatB lastLiveSeatB = activity.findSelfSeat();
        if (lastLiveSeatB != null) {
            LiveSeatB oldB = activity.findSelfSeat();
            activity.presenter.loadSeatVoice(oldB.getId());
        }
    }

    /**
     * No custom action is handled.
     */
    @Override
    public void customListener(Object object) {

    }
}
