/*
 * Runnable for ChatRoomActivity. The null and isFinishing checks make it a no-op once the popup is
 * gone or the activity is closing. The icon state comes from the shared MusicPlayer instance.
 */
package com.app.chatRoom;

import com.io.agoralib.MusicPlayer;

/**
 * Shows the music popup once the room screen has settled, with the play state of the player.
 */
class MusicPopShowRunnable implements Runnable {
    final ChatRoomActivity activity;

    MusicPopShowRunnable(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.musicPop != null && !activity.isFinishing()) {
            activity.musicPop.showAtAnchor();
            activity.musicPop.setPlayIconSelected(MusicPlayer.getInstance().isPlaying());
        }
    }
}
