/*
 * Called by MediaPlayer when a voice message finishes playing. It passes that message and its
 * image view to the adapter's stopVoiceAnimation so the row stops animating.
 */
package com.app.yuewangame.adapter;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.hyphenate.chat.EMMessage;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final EMMessage message;
    final MessageAdapter owner;
    final ImageView view;

    PlaybackCompletionListener(MessageAdapter owner, EMMessage message, ImageView view) {
        this.owner = owner;
        this.message = message;
        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.owner.stopVoiceAnimation(this.message, this.view);
    }
}
