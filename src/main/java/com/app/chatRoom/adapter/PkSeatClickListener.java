package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.protocol.bean.LiveSeatB;

/**
 * Toggles the seat's selection and redraws only that row; PkView is not told.
 */
class PkSeatClickListener implements View.OnClickListener {
    final PkSeatRecyclerAdapter adapter;
    final LiveSeatB seat;
    final int position;

    PkSeatClickListener(PkSeatRecyclerAdapter adapter1, LiveSeatB seatb, int i) {
        adapter = adapter1;
        seat = seatb;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // Mutates the bean inside the shared seat list, so other holders of that list see the
        // change.
        seat.setSelect(!seat.isSelect());
        adapter.notifyItemChanged(position);
    }
}
