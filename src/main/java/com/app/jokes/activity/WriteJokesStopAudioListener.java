/*
 * Stops the shared AudioPlayManager if it is playing or paused, then asks the editor to show its
 * delete-audio dialog, so nothing plays while the dialog is open.
 */
package com.app.jokes.activity;

import android.view.View;

import com.app.service.AudioPlayManager;

class WriteJokesStopAudioListener implements View.OnClickListener {
    final WriteJokesActivity activity;

    WriteJokesStopAudioListener(WriteJokesActivity writeJokesActivity) {
        this.activity = writeJokesActivity;
    }

    @Override
    public void onClick(View v) {
        if (AudioPlayManager.instance().isPlaying() || AudioPlayManager.instance().isPaused()) {
            AudioPlayManager.instance().stop();
        }
        activity.showDeleteAudioDialog();
    }
}
