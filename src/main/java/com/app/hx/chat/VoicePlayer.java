/*
 * A process-wide singleton holding at most one MediaPlayer, so playing a message stops the one
 * before it. play prefers the body's local file when that file exists and otherwise uses the
 * remote url, then prepares synchronously and starts. The message id and completion listener are
 * kept alongside the player and cleared with it in release, which every ending reaches.
 */
package com.app.hx.chat;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.io.File;

/**
 * Plays one voice message at a time, from its local file or else its remote url.
 */
public class VoicePlayer {
    private static VoicePlayer instance;
    private MediaPlayer mediaPlayer;
    private String playingMessageId;
    private MediaPlayer.OnCompletionListener completionListener;

    private VoicePlayer() {
    }

    public static synchronized VoicePlayer getInstance(Context context) {
        if (instance == null) {
            instance = new VoicePlayer();
        }
        return instance;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public String getPlayingMessageId() {
        return playingMessageId;
    }

    public void play(EMMessage message, MediaPlayer.OnCompletionListener listener) {
        if (!(message.getBody() instanceof EMVoiceMessageBody)) {
            return;
        }
        // Stopping first fires the previous caller's completion listener before the new message
        // starts.
        stop();
        EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
        String path = body.getLocalUrl();
        // An empty local path, or one whose file is gone, falls back to the remote url. With
        // neither path, nothing plays and the previous player stays released.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            path = body.getRemoteUrl();
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        completionListener = listener;
        playingMessageId = message.getMsgId();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The listener is read before release clears it and called afterwards, so a
                    // listener that starts another message finds the player free.
                    MediaPlayer.OnCompletionListener finished = completionListener;
                    release();
                    if (finished != null) {
                        finished.onCompletion(mp);
                    }
                }
            });
            // prepare is synchronous, so playback has either started or been released by the time
            // play returns.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // On failure the listener is dropped without being called.
            release();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // A manual stop also reports completion, so callers can treat a stop and a natural end
            // alike.
            if (completionListener != null) {
                completionListener.onCompletion(mediaPlayer);
            }
        }
        release();
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        playingMessageId = null;
        completionListener = null;
    }
}
