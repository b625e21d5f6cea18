/*
 * Handles the reply to IdCardAuthPresenter.checkIdCard. An accepted, error-free reply goes to
 * authSuccess, and any accepted reply with a non-empty error_reason also has it shown, so a
 * success can produce both calls. requestDataFinish runs for every reply, accepted or not.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.IdCardsAuthP;

class IdCardAuthCallback extends DataCallback<IdCardsAuthP> {
    IdCardAuthCallback(IdCardAuthPresenter presenter) {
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
                presenter.view.authSuccess(infoP);
            }

            if (!TextUtils.isEmpty(infoP.getError_reason())) {
                presenter.view.requestDataFail(infoP.getError_reason());
            }
        }
        presenter.view.requestDataFinish();
    }
}
