package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.FRuntimeData;
import com.app.model.protocol.AudioP;

/**
 * Receives one page of room audio chapters requested by startAudioPlay.
 */
class AudioPageCallback extends DataCallback {

    final RoomPresenter owner;

    AudioPageCallback(RoomPresenter outerRef) {
        owner = outerRef;
    }

    @Override
    public void dataCallback(Object o1) {
        AudioP audio = (AudioP) o1;
        handleAudioPage(audio);
    }

    public void handleAudioPage(AudioP audio) {
        if (owner.checkCallbackData(audio, false)) {
            if (audio.isErrorNone()) {
                // A non-empty page replaces the chapter list and plays it. An empty page stops
                // playback and resets the saved page to 1. Error responses change nothing.
                if (audio.getAudio_chapters().size() > 0) {
                    owner.totalAudioPage = audio.getTotal_page();
                    // Saves the page the server returned, which onCompletion advances from.
                    FRuntimeData.getInstance().setCurrentAudioPage(audio.getCurrent_page());
                    if (owner.audioChapters.size() > 0) {
                        owner.audioChapters.clear();
                    }
                    owner.audioChapters.addAll(audio.getAudio_chapters());
                    owner.playAudioChapters();
                } else {
                    owner.stopAudioPlay();
                }
            }
        }
    }
}
