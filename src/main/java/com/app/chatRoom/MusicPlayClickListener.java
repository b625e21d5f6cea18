/*
 * Flips the selected seat's music permission from the state captured at construction. It sends the
 * inverse of enable to setModeFlag and mirrors that value on the seat. Example: enable true sends
 * false and sets can_play_music to false.
 */
package com.app.chatRoom;

import android.view.View;

class MusicPlayClickListener implements View.OnClickListener {
    final CpRoomActivity activity;
    final boolean enable;

    MusicPlayClickListener(CpRoomActivity activity, boolean enable) {
        this.activity = activity;
        this.enable = enable;
    }

    @Override
    public void onClick(View v) {
        this.activity.presenter.setModeFlag(!this.enable, this.activity.selectedSeat.getId());
        this.activity.selectedSeat.setCan_play_music(!this.enable);
        this.activity.hostPopup.dismiss();
    }
}
