/*
 * Click handler for one PkSeatRecyclerAdapter row: flips the seat's select flag, then has the
 * adapter redraw just that row.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.protocol.bean.LiveSeatB;

class PkSeatClickListener implements View.OnClickListener {
    final PkSeatRecyclerAdapter adapter;
    final LiveSeatB seat;
    final int position;

    PkSeatClickListener(PkSeatRecyclerAdapter adapter, LiveSeatB seat, int position) {
        this.adapter = adapter;
        this.seat = seat;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        seat.setSelect(!seat.isSelect());
        // Uses the position captured at bind time, so bindSeat runs again for that row and sets
        // its check box from the new flag.
        adapter.notifyItemChanged(position);
    }
}
