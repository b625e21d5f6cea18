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
     * Only a success reply touches the view. Errors are not shown, and hideLoading is the only
     * close.
     */
    public void handleResult(GiftNotifyB option) {
        if (presenter.checkCallbackData(option, false)) {
            if (option != null && option.isErrorNone()) {
                presenter.view.hideLoading();
                presenter.view.requestDataFail(option.getError_reason());
            }
        }
    }
}
