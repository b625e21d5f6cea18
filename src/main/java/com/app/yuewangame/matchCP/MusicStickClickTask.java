/*
 * Posted with a delay by MatchCardPresenter.onMusicPlayRequested, it taps the music stick so
 * MusicClickListener starts the clip.
 */
package com.app.yuewangame.matchCP;

import android.widget.ImageView;

/**
 * 播放音乐任务
 */
class MusicStickClickTask implements Runnable {
    final MatchCardPresenter presenter;
    final ImageView musicStick;

    MusicStickClickTask(MatchCardPresenter mcp, ImageView ms) {
        this.presenter = mcp;
        this.musicStick = ms;
    }

    @Override
    public void run() {
        musicStick.performClick();
    }
}
