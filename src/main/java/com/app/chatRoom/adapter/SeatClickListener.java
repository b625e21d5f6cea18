/*
 * Click handler for one PK seat row. Tapping the current user's own seat only calls
 * onSelfSelected. Tapping any other seat clears the select flag of other occupants, toggles this
 * seat's flag, reports the seat through onSeatChosen only when it becomes selected, and redraws
 * the whole list.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.protocol.bean.LiveSeatB;

class SeatClickListener implements View.OnClickListener {
    final PkSeatAdapter outer;

    final LiveSeatB seat;

    SeatClickListener(final PkSeatAdapter outer, LiveSeatB seat) {
        this.outer = outer;
        this.seat = seat;
    }

    @Override
    public void onClick(View view) {
        //当前用户自己的座位
        if (seat.getUser_id() == outer.currentUser.getId()) {
            outer.seatListener.onSelfSelected();
        } else {
            //当前座位不是自己，需要selectedCurrentSeat
            for (int i = 0; i < outer.seats.size(); i++) {
                // Flags are cleared by user id. For example, with seat A selected, tapping B
                // clears A, sets B and calls onSeatChosen with B; tapping B again only clears it,
                // with no callback.
                if (outer.seats.get(i).isSelect() && outer.seats.get(i).getUser_id() != seat.getUser_id()) {
                    outer.seats.get(i).setSelect(false);
                }
            }
            seat.setSelect(!seat.isSelect());
            //只是简单的回调给用户
            if (seat.isSelect()) {
                outer.seatListener.onSeatChosen(seat);
            }
            //选中状态
            outer.notifyDataSetChanged();
        }

    }
}
