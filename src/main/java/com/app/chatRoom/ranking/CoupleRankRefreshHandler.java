/*
 * Lets CoupleRankHeader end its host's loading state through a message, so a posted or delayed
 * message finishes the refresh on the handler's thread rather than the sender's.
 */
package com.app.chatRoom.ranking;

import android.os.Handler;
import android.os.Message;

/**
 * Every message ends the host's loading state, whatever its what value. The no-argument Handler
 * binds to the looper of the thread that builds the header.
 */
class CoupleRankRefreshHandler extends Handler {
    final CoupleRankHeader presenter;

    CoupleRankRefreshHandler(CoupleRankHeader presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        presenter.host.requestDataFinish();
    }
}
