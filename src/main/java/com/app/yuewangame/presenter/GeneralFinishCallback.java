/*
 * Handles the reply to CarGiftPresenter.sendCarGift with the same branches as GeneralCallback. A
 * non-empty error_reason is shown on success or failure, and on success showLoading follows it.
 * Unlike GeneralCallback, it ends the loading state that sendCarGift started.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class GeneralFinishCallback extends DataCallback<GeneralResultP> {
        GeneralFinishCallback(CarGiftPresenter presenter) {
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
	        // Sits outside the checkCallbackData branch, so loading ends even when the reply is
	        // rejected.
	        presenter.view.requestDataFinish();
        }
    }
