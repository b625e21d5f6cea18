/*
 * Handler that MusicSearchPresenter messages once the last search page is reached; it shows a
 * fixed no-more message and ends the view's loading state.
 */
package com.app.chatRoom.presenter;

import android.os.Handler;
import android.os.Message;

class MusicSearchHandler extends Handler {
    final MusicSearchPresenter presenter;

    MusicSearchHandler(MusicSearchPresenter musicSearchPresenter) {
        presenter = musicSearchPresenter;
    }

    @Override 
    public void handleMessage(Message message) {
        super.handleMessage(message);
        presenter.view.requestDataFail("没有更多了!");
        presenter.view.requestDataFinish();
    }
}
