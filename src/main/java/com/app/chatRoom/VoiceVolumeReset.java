/*
 * Hides each seat's voice border and the host's border. VoiceVolumeUpdater posts this 2000 ms
 * after showing borders, so a border stays lit for about two seconds per report.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.chatroomwidget.R;

class VoiceVolumeReset implements Runnable {
    final VoiceVolumeUpdater updater;

    VoiceVolumeReset(VoiceVolumeUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        // 语音波动
        for (int i = 0; i < updater.activity.seatGrid.getCount(); i++) {
            // getChildAt returns null past the existing child views, and such indices are skipped.
            View currentVoiceView = updater.activity.seatGrid.getChildAt(i);
            if (currentVoiceView != null) {
                View bgImageView = currentVoiceView.findViewById(R.id.view_voice_border);
                bgImageView.setVisibility(View.INVISIBLE);
            }
        }
        updater.activity.voiceBorderView.setVisibility(View.INVISIBLE);
    }
}
