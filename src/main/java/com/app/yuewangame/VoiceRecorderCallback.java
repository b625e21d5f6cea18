/*
 * Listener for the chat voice recorder: a finished recording goes to the activity's
 * sendVoiceMessage, and the finish, cancel and failure callbacks all restore the record button's
 * normal background and hide the duration text.
 */
package com.app.yuewangame;

import android.view.View;
import android.widget.TextView;

import com.app.hx.chat.EaseVoiceRecorderView;
import com.kakazhibo.main.R;

class VoiceRecorderCallback implements EaseVoiceRecorderView.RecordListener {
    final ChatActivity activity;
    final View voiceButton;
    final TextView voiceDuration;

    VoiceRecorderCallback(ChatActivity activity, View voiceButton, TextView voiceDuration) {
        this.activity = activity;
        this.voiceButton = voiceButton;
        this.voiceDuration = voiceDuration;
    }

    @Override
    public void onRecordFinished(String voiceFilePath, int voiceTimeLength) {
        // The message is sent first, using the file path and length reported by the recorder; the
        // reset that follows is the same in all three callbacks.
        activity.sendVoiceMessage(voiceFilePath, voiceTimeLength);
        voiceButton.setBackgroundResource(R.drawable.img_recorder_normal);
        voiceDuration.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onRecordCanceled() {
        voiceButton.setBackgroundResource(R.drawable.img_recorder_normal);
        voiceDuration.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onRecordFailed() {
        voiceButton.setBackgroundResource(R.drawable.img_recorder_normal);
        voiceDuration.setVisibility(View.INVISIBLE);
    }
}
