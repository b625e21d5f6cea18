/*
 * A click listener for CoupleRankHeader that ignores both the clicked view and the header's state.
 * Every tap passes the same fixed address to openWeex on the controller's event handler.
 */
package com.app.chatRoom.ranking;

import android.view.View;

import com.app.controller.ControllerHub2;

/**
 * Runs when the rank hint link is tapped. It opens the couple ranking guide page through the
 * navigator.
 */
class CoupleRankGuideClickListener implements View.OnClickListener {
    final CoupleRankHeader presenter;

    CoupleRankGuideClickListener(CoupleRankHeader presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        ControllerHub2.getController().getEventHandler().openWeex("url://m/users/rank_guide?type=couple");
    }
}
