package com.app.yuewangame.decorationmall.purchase;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.GiftNotifyB;

/**
 * Reply handler for disableCarGift, passed in through pendingCallback.
 */
class CarGiftDisableCallback extends DataCallback {
    final CarGiftPresenter presenter;

    CarGiftDisableCallback(CarGiftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object obj) {
        handleResult((GiftNotifyB) obj);
    }

    /**
     * Only a success reply refreshes the view. Every reply shows its reason through
     * requestDataFail, which also closes the loading state.
     */
    public void handleResult(GiftNotifyB option) {
        if (presenter.checkCallbackData(option, false)) {
            if (option != null && option.isErrorNone()) {
                presenter.view.hideLoading();
            }
            presenter.view.requestDataFail(option.getError_reason());
        }
    }
}
