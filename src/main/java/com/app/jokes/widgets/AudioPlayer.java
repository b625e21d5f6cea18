/*
 * Fills a row view with a duration label and makes the row a play and stop toggle for a local
 * audio file, through the shared AudioPlayManager.
 */
package com.app.jokes.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.service.AudioPlayManager;
import com.app.utils.CommonUtils;

/**
 * Binds a recorded voice clip to its row: the row shows the clip's length, and a tap plays or stops it.
 */
public class AudioPlayer implements View.OnClickListener {
    private final String path;

    public AudioPlayer(String path, int duration, View layout) {
        this.path = path;
        if (layout instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) layout;
            // Earlier children are removed first, so binding a recycled row again still leaves one
            // label.
            group.removeAllViews();
            TextView durationView = new TextView(layout.getContext());
            durationView.setText("▶ " + CommonUtils.formatDuration(duration));
            group.addView(durationView);
        }
        layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AudioPlayManager player = AudioPlayManager.instance(v.getContext());
        // The check is made on the shared player, so a tap while any clip is playing stops it,
        // even when that clip is a different file.
        if (player.isPlaying()) {
            player.stop();
        } else {
            player.playLocal(path);
        }
    }
}
