/*
 * Android Handler that NearbyUserPresenter.loadMoreNearby sends a message to when no pages remain.
 * Each message it receives shows the no-more-data notice and then ends loading.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.os.Message;

class NearbyHandler extends Handler {
    final NearbyUserPresenter presenter;

    NearbyHandler(NearbyUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message message) {
        presenter.view.requestDataFail("没有更多了!");
        presenter.view.requestDataFinish();
    }
}
