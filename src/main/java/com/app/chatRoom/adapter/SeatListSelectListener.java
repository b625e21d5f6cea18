/*
 * Avatar click handler for SeatListAdapter rows: toggles the seat's select flag, then hands the
 * seat to the adapter's PkView.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.protocol.bean.LiveSeatB;

class SeatListSelectListener implements View.OnClickListener {
    final SeatListAdapter adapter;
    final LiveSeatB seat;

    SeatListSelectListener(SeatListAdapter adapter1, LiveSeatB seatb) {
        adapter = adapter1;
        seat = seatb;
    }

    @Override
    public void onClick(View view) {
        seat.setSelect(!seat.isSelect());
        // The adapter is not notified here; any redraw of the check box is left to the PkView.
        adapter.listener.updatePkSeat(seat);
    }

}
