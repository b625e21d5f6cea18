/*
 * CpHistoryPresenter messages this handler when no later page exists. It reports "没有更多了!" through
 * requestDataFail and then ends the view's loading state.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.os.Message;

class CpHistoryHandler extends Handler {
        CpHistoryHandler(CpHistoryPresenter presenter) {
            this.presenter = presenter;
        }

        final CpHistoryPresenter presenter;

        @Override
        public void handleMessage(Message msg) {
            presenter.view.requestDataFail("没有更多了!");
            presenter.view.requestDataFinish();
        }
    }
