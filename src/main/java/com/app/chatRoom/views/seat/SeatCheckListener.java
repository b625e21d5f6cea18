/*
 * Seat listener given to PkSeatAdapter. Choosing a grid seat records that seat and its user on the
 * controller and unchecks the host checkbox, so the host box doesn't stay checked beside the grid
 * choice. Choosing oneself shows an error through the presenter instead.
 */
package com.app.chatRoom.views.seat;

import android.widget.CheckBox;

import com.app.model.protocol.bean.LiveSeatB;

class SeatCheckListener implements SeatSelectController.SeatListener {
    final SeatSelectController owner;
    final CheckBox checkBox;

    SeatCheckListener(SeatSelectController controller, CheckBox box) {
        owner = controller;
        checkBox = box;
    }

    @Override
    public void onSeatChosen(LiveSeatB seat) {
        owner.targetUserId = seat.getUser_id();
        owner.selectedSeat = seat;
        checkBox.setChecked(false);
    }

    @Override
    public void onSelfSelected() {
        owner.presenter.onRequestFail("不能选择自己");
    }
}
