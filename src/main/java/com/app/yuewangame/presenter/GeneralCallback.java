/*
 * Handles the reply to CarGiftPresenter.buyCarGift once checkCallbackData accepts it. On success
 * with a non-empty error_reason, it shows that text and then calls showLoading. On failure, it
 * shows error_reason only when non-empty. It never calls requestDataFinish, and buyCarGift never
 * starts the loading state.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class GeneralCallback extends DataCallback<GeneralResultP> {
        GeneralCallback(CarGiftPresenter presenter) {
            this.presenter = presenter;
        }

        final CarGiftPresenter presenter;

        @Override
        public void dataCallback(GeneralResultP object) {
            handleResponse(object);
        }

        public void handleResponse(GeneralResultP generalResultP) {
            if (presenter.checkCallbackData(generalResultP, false)) {
                if (generalResultP.isErrorNone()) {
	                if(!TextUtils.isEmpty(generalResultP.getError_reason())){
		                presenter.view.requestDataFail(generalResultP.getError_reason());
		                presenter.view.showLoading();
	                }
                } else if (!TextUtils.isEmpty(generalResultP.getError_reason()))
                    presenter.view.requestDataFail(generalResultP.getError_reason());
            }
        }
    }
