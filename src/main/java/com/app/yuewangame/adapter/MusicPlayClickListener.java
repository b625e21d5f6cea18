/*
 * Play-image handler for a music row. Type-0 tracks play at once through
 * MusicPlayer.playAt(position), and the image and progress bar give way to the sound animation.
 * Other tracks use the stored local record: complete ones play the same way, idle ones start a
 * download into the row's progress bar, and with no record the tap does nothing.
 */
package com.app.yuewangame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.app.chatRoom.views.CircleProgressBar;
import com.app.model.protocol.bean.Music;
import com.io.agoralib.MusicPlayer;

class MusicPlayClickListener implements View.OnClickListener {
    final Music music;
    final MusicAdapter adapter;
    final ProgressBar soundAnim;
    final int position;
    final ImageView playButton;
    final CircleProgressBar downloadProgress;
    /**
     * Holds the MusicDao record that MusicAdapter passes in, not the player's current track; null
     * means there is no local copy.
     */
    final Music currentMusic;

    MusicPlayClickListener(MusicAdapter adapter, Music music, ProgressBar soundAnim, int position, ImageView playButton, CircleProgressBar downloadProgress, Music currentMusic) {
        this.adapter = adapter;
        this.music = music;
        this.soundAnim = soundAnim;
        this.position = position;
        this.playButton = playButton;
        this.downloadProgress = downloadProgress;
        this.currentMusic = currentMusic;
    }

    @Override
    public void onClick(View v) {
        if (music.getType() == 0) {
            soundAnim.setVisibility(View.VISIBLE);
            MusicPlayer.getInstance().playAt(position);
            playButton.setVisibility(View.GONE);
            downloadProgress.setVisibility(View.GONE);
        } else if (currentMusic != null) {
            // 本地有
            // 下载完毕可以播放
            if (currentMusic.getState() == Music.STATE_DOWNLOAD_COMPLETE) {
                soundAnim.setVisibility(View.VISIBLE);
                MusicPlayer.getInstance().playAt(position);
                playButton.setVisibility(View.GONE);
                downloadProgress.setVisibility(View.GONE);
            } else if (currentMusic.getState() == Music.STATE_DOWNLOAD_IDLE) {
                /**进行下载*/
                adapter.downloadMusic(music, downloadProgress);
            }
        }
    }
}
