/*
 * Handles one page of HiCoins data for ContributionPresenter. On success it stores the page as the
 * presenter's hiCoins, which loadMore later reads to decide whether more pages exist, and then
 * shows it.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.HiCoinsP;

class ContributionCallback extends DataCallback<HiCoinsP> {
    final ContributionPresenter presenter;

    ContributionCallback(ContributionPresenter contributionPresenter) {
        presenter = contributionPresenter;
    }

    @Override
    public void dataCallback(HiCoinsP result) {
        handleResult(result);
    }

    public void handleResult(HiCoinsP result) {


        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                presenter.hiCoins = result;
                presenter.view.showHiCoins(result);

            } else if (!TextUtils.isEmpty(result.getError_reason())) {
                presenter.view.requestDataFail(result.getError_reason());
            }
        }
        presenter.view.requestDataFinish();

    }
}
