/*
 * Reports the end of paging for ContributionPresenter. On any message, whatever its what value, it
 * shows a fixed failure text in the HiCoins view and ends loading.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.os.Message;

class NoMoreDataHandler extends Handler {
    final ContributionPresenter presenter;

    NoMoreDataHandler(ContributionPresenter contributionPresenter) {
        presenter = contributionPresenter;
    }

    @Override
    public void handleMessage(Message msg) {
        presenter.view.requestDataFail("\u6ca1\u6709\u66f4\u591a\u7684\u6570\u636e!");
        presenter.view.requestDataFinish();
    }
}
