/*
 * Clears the selected seat. After calling setSeatStatus with its seat and user ids, it drops any
 * code on the seat and cancels and removes that seat's countdown. It then redraws the tile with
 * updateEmoji, using the seatId passed at construction.
 */
package com.app.chatRoom;

import android.text.TextUtils;
import android.view.View;

class SeatCodeClearClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;
    final int seatId;

    SeatCodeClearClickListener(ChatRoomActivity activity, int seatId) {
        this.activity = activity;
        this.seatId = seatId;
    }

    @Override
    public void onClick(View v) {
        // 摘去麦位
        activity.presenter.setSeatStatus(activity.selectedSeat.getId(), activity.selectedSeat.getUser_id());
        // With an empty code there is no countdown to stop and the tile is not redrawn, but the
        // presenter call and menu dismissal still happen.
        if (!TextUtils.isEmpty(activity.selectedSeat.getCode())) {
            activity.selectedSeat.setCode("");
            if (activity.seatCountDowns != null && activity.seatCountDowns.size() > 0) {
                if (activity.seatCountDowns.get(activity.selectedSeat.getId()) != null) {
                    activity.seatCountDowns.get(activity.selectedSeat.getId()).cancel();
                    // The entry is removed after cancel, so no countdown stays registered under
                    // this seat id.
                    activity.seatCountDowns.remove(activity.selectedSeat.getId());
                }
            }
            activity.seatAdapter.updateEmoji(seatId, activity.selectedSeat);
        }
        activity.hostPop.dismiss();
    }
}
