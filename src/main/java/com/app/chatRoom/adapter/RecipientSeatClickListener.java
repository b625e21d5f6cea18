/*
 * Click listener for one seat in SeatAdapter's recipient list. A tap makes that seat the only
 * selected one and records its gift receiver id on the adapter.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.protocol.bean.LiveSeatB;

class RecipientSeatClickListener implements View.OnClickListener {
    final SeatAdapter adapter;
    final LiveSeatB seat;
    final int position;

    RecipientSeatClickListener(SeatAdapter adapter, LiveSeatB bean,int position) {
        this.adapter = adapter;
        this.seat = bean;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        adapter.clearSelection();
        // clearSelection has already unset this seat, so the toggle always leaves it selected: one
        // seat at a time.
        seat.setSelect(!seat.isSelect());
        adapter.setSelectedUserId(seat.getReceive_gift_uid());
        // selectIndicator may be null. When it is set, it is unselected once a seat is picked.
        if (adapter.selectIndicator!=null){
            adapter.selectIndicator.setSelected(false);
        }
        // This call redraws only this seat's position.
        adapter.notifyItemChanged(position);
    }
}
