/*
 * Refreshes the music popup's track name and play icon from the shared MusicPlayer state, but only
 * while the chat room screen is not finishing and its current instance is set.
 */
package com.app.chatRoom;

import com.io.agoralib.MusicPlayer;

class AgoraRefreshRunnable implements Runnable {

    final ChatRoomActivity activity;

    AgoraRefreshRunnable(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && ChatRoomActivity.currentInstance.get() != null) {
            activity.musicPop.showMusicName();
            activity.musicPop.setPlayIconSelected(MusicPlayer.getInstance().isPlaying());
        }
    }
}
