/*
 * Turns HTTP download progress into a whole-number percentage shown on the row's
 * CircleProgressBar.
 */
package com.app.yuewangame.adapter;

import com.app.chatRoom.views.CircleProgressBar;

class DownloadProgressListener extends io.github.lizhangqu.coreprogress.ProgressUIListener {
    final CircleProgressBar progressBar;
    final MusicAdapter adapter;

    DownloadProgressListener(MusicAdapter adapter, CircleProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 51200 /
        // 2048 = 25.
        progressBar.setProgress((int) (numBytes * 100 / totalBytes));
    }
}
