/*
 * Confirm callback for removing the recorded voice. It zeroes the draft's duration, nulls its
 * voice file URL and hides the audio view; cancel and custom choices do nothing.
 */
package com.app.jokes.activity;

import android.view.View;

import com.app.widget.DialogManager;

class WriteJokesClearVoiceListener implements DialogManager.DialogCallback {
    final WriteJokesActivity activity;

    WriteJokesClearVoiceListener(WriteJokesActivity writeJokesActivity) {
        this.activity = writeJokesActivity;
    }

    @Override
    public void sureListener() {
        activity.feedsData.setDuration(0);
        activity.feedsData.setVoice_file_url(null);
        activity.audioContentView.setVisibility(View.GONE);
    }

    @Override
    public void cancleListener() {

    }

    @Override
    public void customListener(Object t) {

    }
}
