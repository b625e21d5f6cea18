/*
 * Callback bound to a MusicSearchPresenter for a general-result request; it keeps the presenter
 * reference but hands each response straight to the base DataCallback handling.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class GeneralResultCallback extends DataCallback<GeneralResultP> {
    @Override
    public void dataCallback(GeneralResultP generalResultP) {
        handleResult(generalResultP);
    }

    public void handleResult(GeneralResultP generalResultP) {
        // Calls the superclass version, not this class's dataCallback, which would recurse back
        // into handleResult.
        super.dataCallback(generalResultP);
    }

    GeneralResultCallback(MusicSearchPresenter presenter) {
        this.presenter = presenter;
    }

    final MusicSearchPresenter presenter;
}
