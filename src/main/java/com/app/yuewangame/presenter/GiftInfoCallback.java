/*
 * Stores a successful gift info result in ChatPresenter.giftInfo, replacing any earlier one, and
 * shows it; errors are toasted. The loading state is never touched here.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftInfoP;

class GiftInfoCallback extends DataCallback<GiftInfoP> {
    final ChatPresenter presenter;

    GiftInfoCallback(ChatPresenter chatPresenter) {
        presenter = chatPresenter;
    }

    @Override
    public void dataCallback(GiftInfoP result) {
        handleResult(result);
    }

    public void handleResult(GiftInfoP result) {

        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                presenter.giftInfo = result;
                presenter.view.showGiftInfo(presenter.giftInfo);
            } else {
                presenter.view.showToast(result.getError_reason());
            }
        }
    }
}
