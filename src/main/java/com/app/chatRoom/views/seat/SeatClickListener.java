/*
 * Toggles the host as the target when the host avatar is tapped, keeping the host checkbox, the
 * seat adapter and the controller's target fields in step.
 */
package com.app.chatRoom.views.seat;

import android.view.View;
import android.widget.CheckBox;

import com.app.chatRoom.adapter.PkSeatAdapter;
import com.app.model.protocol.bean.LiveSeatB;

class SeatClickListener implements View.OnClickListener {
    final SeatSelectController owner;
    final LiveSeatB seat;
    final CheckBox checkBox;
    final PkSeatAdapter adapter;

    SeatClickListener(SeatSelectController controller, LiveSeatB hostSeat, CheckBox box, PkSeatAdapter seatAdapter) {
        owner = controller;
        seat = hostSeat;
        checkBox = box;
        adapter = seatAdapter;
    }

    @Override
    public void onClick(View view) {
        // The self check runs before the toggle, so tapping your own entry shows the error and
        // leaves the box unchanged.
        if (seat.getUser_id() == owner.currentUser.getId()) {
            owner.presenter.onRequestFail("不能选择自己");
            return;
        }
        checkBox.setChecked(!checkBox.isChecked());
        // When checked, the adapter gets the host's id and the host becomes the target. When
        // unchecked, the target goes back to 0 and null.
        if (checkBox.isChecked()) {
            adapter.selectSeat(seat.getUser_id());
            owner.targetUserId = seat.getUser_id();
            owner.selectedSeat = seat;
            return;
        } else {
            owner.targetUserId = 0;
            owner.selectedSeat = null;
            return;
        }
    }
}
