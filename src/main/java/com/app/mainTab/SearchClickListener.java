package com.app.mainTab;

import android.view.View;

import com.app.controller.ControllerHub2;

class SearchClickListener implements View.OnClickListener {
    final HotRoomFragment parent;

    SearchClickListener(HotRoomFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void onClick(View v) {
        // Search navigation goes through the global event dispatcher, not the fragment.
        ControllerHub2.getEventDispatcher().goSearchMoudle();
    }
}
