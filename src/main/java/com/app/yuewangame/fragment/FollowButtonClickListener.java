/*
 * Relays a click on a room cell's follow button to the adapter's followListener, with the position
 * and room captured when the cell was bound.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import com.app.model.protocol.bean.RoomListB;

class FollowButtonClickListener implements View.OnClickListener {
    final RoomListAdapter owner;
    final int position;
    final RoomListB room;
    final RoomListAdapter.RoomViewHolder holder;

    FollowButtonClickListener(RoomListAdapter owner, int position, RoomListB room, RoomListAdapter.RoomViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.room = room;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Sends the cell's root view, not the clicked button; the receiver finds the button inside
        // it by id.
        owner.followListener.onFollowClick(position, room, holder.rootView);
    }
}
