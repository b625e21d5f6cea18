/*
 * Takes one page of background-audio chapters, casts the untyped result to AudioP and applies it
 * to the presenter. A page that passes checkCallbackData, reports no error and has chapters sets
 * the total page count and current page, replaces the presenter's chapter list and plays it. An
 * empty page stops playback.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.FRuntimeData;
import com.app.model.protocol.AudioP;

class AudioPageCallback extends DataCallback {

    final RoomPresenter presenter;

    AudioPageCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object data) {
        AudioP audio = (AudioP) data;
        handleAudioPage(audio);
    }

    public void handleAudioPage(AudioP audio) {
        // A rejected or errored response changes nothing, so the page counters and the current
        // playback stay as they were.
        if (presenter.checkCallbackData(audio, false)) {
            if (audio.isErrorNone()) {
                if (audio.getAudio_chapters().size() > 0) {
                    presenter.totalAudioPage = audio.getTotal_page();
                    FRuntimeData.getInstance().setCurrentAudioPage(audio.getCurrent_page());
                    if (presenter.audioChapters.size() > 0) {
                        presenter.audioChapters.clear();
                    }
                    presenter.audioChapters.addAll(audio.getAudio_chapters());
                    presenter.playAudioChapters();
                } else {
                    presenter.stopAudioPlay();
                }
            }
        }
    }
}
