/*
 * Android Handler used by ThemePresenter.loadMoreThemes: any message, whatever its what value,
 * ends the view's loading state on the handler's looper thread.
 */
package com.app.chatRoom.presenter;

import android.os.Handler;
import android.os.Message;

class ThemeHandler extends Handler {
    @Override
    public void handleMessage(Message message) {
        presenter.view.requestDataFinish();
    }

    ThemeHandler(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    final ThemePresenter presenter;
}
