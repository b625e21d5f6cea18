/*
 * Tapping a row's sound animation asks MusicPlayer to play the track at that row's list position.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.io.agoralib.MusicPlayer;

class MusicSoundClickListener implements View.OnClickListener {
    final int position;
    final MusicAdapter adapter;

    MusicSoundClickListener(MusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MusicPlayer.getInstance().playAt(position);
    }
}
