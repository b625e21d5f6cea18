/*
 * Flips the selected seat's music permission. The enabled field holds the current state, so the
 * presenter call and the local seat flag both receive its negation, and then the menu closes.
 */
package com.app.chatRoom;

import android.view.View;

/**
 * 切换麦位是否可播放音乐
 */
class MusicToggleClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;
    final boolean enabled;

    MusicToggleClickListener(ChatRoomActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.setModeFlag(!enabled, activity.selectedSeat.getId());
        activity.selectedSeat.setCan_play_music(!enabled);
        activity.hostPop.dismiss();
    }
}
