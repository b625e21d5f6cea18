/*
 * Avatar click handler for SeatRecyclerAdapter rows: toggles the seat's select flag, then passes
 * the seat to the adapter's PkView.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.protocol.bean.LiveSeatB;

class SeatSelectListener implements View.OnClickListener {
    final SeatRecyclerAdapter adapter;
    final LiveSeatB seat;

    SeatSelectListener(SeatRecyclerAdapter adapter1, LiveSeatB seatb) {
        adapter = adapter1;
        seat = seatb;
    }

    @Override
    public void onClick(View view) {
        seat.setSelect(!seat.isSelect());
        // No adapter notification happens here; redrawing is up to the PkView.
        adapter.listener.updatePkSeat(seat);
    }
}
