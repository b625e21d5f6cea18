/*
 * Handles the reply to CarGiftPresenter.sendGift. On success, a non-empty error_reason is shown
 * before hideLoading. Error code -2 sends the pay_url value to showMessage, and any other error
 * shows a non-empty error_reason. requestDataFinish runs after every reply, ending the loading
 * state sendGift started.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftBackP;

class GiftSendCallback extends DataCallback<GiftBackP> {

        GiftSendCallback(CarGiftPresenter presenter) {
            this.presenter = presenter;
        }

        final CarGiftPresenter presenter;

        @Override
        public void dataCallback(GiftBackP object) {
            handleResponse(object);
        }

        public void handleResponse(GiftBackP sendGiftResultP) {
            if (presenter.checkCallbackData(sendGiftResultP, false)) {
                if (sendGiftResultP.isErrorNone()) {
                    if (!TextUtils.isEmpty(sendGiftResultP.getError_reason()))
	                    presenter.view.requestDataFail(sendGiftResultP.getError_reason());
                    presenter.view.hideLoading();
                } else if (sendGiftResultP.getError_code() == -2) {
                    presenter.view.showMessage(sendGiftResultP.getPay_url());
                }else if(!TextUtils.isEmpty(sendGiftResultP.getError_reason())){
	                presenter.view.requestDataFail(sendGiftResultP.getError_reason());
                }
            }
            presenter.view.requestDataFinish();
        }

    }
