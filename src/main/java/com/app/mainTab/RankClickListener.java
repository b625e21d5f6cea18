package com.app.mainTab;

import android.view.View;

import com.app.controller.ControllerHub2;

class RankClickListener implements View.OnClickListener {
    final HotRoomFragment parent;

    RankClickListener(HotRoomFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View v) {
        // Rank list navigation goes through the global event dispatcher, not the fragment.
        ControllerHub2.getEventDispatcher().goRankList();
    }
}
