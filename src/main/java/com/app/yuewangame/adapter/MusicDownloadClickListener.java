/*
 * Handles a tap on a row's download progress bar. It sets the track's state to STATE_DOWNLOAD_IDLE
 * and has the adapter switch the row back to the play image with the download icon, hiding the
 * progress bar.
 */
package com.app.yuewangame.adapter;

import android.view.View;
import android.widget.ImageView;

import com.app.chatRoom.views.CircleProgressBar;
import com.app.model.protocol.bean.Music;

class MusicDownloadClickListener implements View.OnClickListener {
    final Music music;
    final MusicAdapter adapter;
    final CircleProgressBar progressBar;
    final ImageView playImg;

    MusicDownloadClickListener(MusicAdapter adapter, Music music, ImageView imageView, CircleProgressBar progressBar) {
        this.adapter = adapter;
        this.music = music;
        this.progressBar = progressBar;
        this.playImg = imageView;
    }

    @Override
    public void onClick(View v) {
        music.setState(Music.STATE_DOWNLOAD_IDLE);
        adapter.updatePlayButton(false, playImg, progressBar);
    }
}
