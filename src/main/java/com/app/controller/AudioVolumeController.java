/*
 * Holds one process-wide AudioVolumeListener. Producers call notifyAudioVolume on the lazily
 * created singleton, which passes the list to the listener set last. When no listener is set, or
 * after clearListener, the levels are dropped.
 */
package com.app.controller;

import com.app.listener.AudioVolumeListener;

import java.util.List;

public class AudioVolumeController {

    private static AudioVolumeController instance = null;
    AudioVolumeListener listener = null;

    public static AudioVolumeController getInstance() {
        if (instance == null) {
            instance = new AudioVolumeController();
        }
        return instance;
    }

    public void setListener(AudioVolumeListener listener) {
        this.listener = listener;
    }

    public void notifyAudioVolume(List<Integer> volumes) {
        if (this.listener != null) {
            this.listener.onAudioVolumeIndication(volumes);
        }
    }

    public void clearListener() {
        this.listener = null;
    }
}
