/*
 * Handles the reply to authSubmit. An accepted success toasts error_reason, or "提交成功" when that is
 * empty, and then calls getBizTokenSuccess. An accepted error toasts error_reason as it is.
 * requestDataFinish runs for every reply, ending the loading authSubmit started.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.IdCardsAuthP;

class IdCardSubmitCallback extends DataCallback<IdCardsAuthP> {
        IdCardSubmitCallback(IdCardAuthPresenter presenter) {
            this.presenter = presenter;
        }

        final IdCardAuthPresenter presenter;

        @Override
        public void dataCallback(IdCardsAuthP object) {
            handleResponse(object);
        }

        public void handleResponse(IdCardsAuthP infoP) {
            if (presenter.checkCallbackData(infoP, false)) {
                if (infoP.isErrorNone()) {
                	if(!TextUtils.isEmpty(infoP.getError_reason()))
                		presenter.view.showToast(infoP.getError_reason());
                	else 
                		presenter.view.showToast("提交成功");
                	presenter.view.getBizTokenSuccess(infoP);
                }else{
                	presenter.view.showToast(infoP.getError_reason());
                }
            }
            presenter.view.requestDataFinish();
        }
    }
