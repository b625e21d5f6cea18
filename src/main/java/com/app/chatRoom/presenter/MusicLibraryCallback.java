/*
 * Handles the reply to a music library update. The base handling runs first and then the
 * presenter's shared check; an error code of 0 makes the activity reload its own music.
 */
package com.app.chatRoom.presenter;

import com.app.chatRoom.MusicLibraryActivity;
import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class MusicLibraryCallback extends DataCallback {
    final MusicPresenter2 presenter;
    /**
     * Kept so the refresh can reach this activity once the request returns.
     */
    final MusicLibraryActivity activity;

    MusicLibraryCallback(MusicPresenter2 musicPresenter, MusicLibraryActivity activity) {
        super();
        this.presenter = musicPresenter;
        this.activity = activity;
    }

    @Override
    public void dataCallback(Object object) {
        handleMusicUpdate((GeneralResultP) object);
    }

    public void handleMusicUpdate(GeneralResultP object) {
        super.dataCallback(object);
        if (presenter.checkCallbackData(object, true)) {
            if (object.getError_code() == 0) {
                activity.refreshMyMusic();
            }
        }
    }
}
