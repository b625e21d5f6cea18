/*
 * Tap handler for one featured-room cell. It asks the fragment's presenter to enter that room with
 * an empty password and the room's channel name.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import com.app.model.protocol.bean.RoomListB;

class RoomClickListener implements View.OnClickListener {
    final RoomOnceFragment.TopRoomAdapter adapter;
    final RoomListB item;

    RoomClickListener(RoomOnceFragment.TopRoomAdapter adapter, RoomListB item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        adapter.getFragment().presenter.enterSearchRoom(item.getId(), item.getUser_id(), "", item.getChannel_name());
    }
}
