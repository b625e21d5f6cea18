/*
 * Handles the reply to OrnamentListPresenter.useOrnament. Success shows any reason and empties the
 * view, and a failure shows its reason if it has one. requestDataFinish then closes the request
 * state that useOrnament opened, whether or not checkCallbackData accepted the reply.
 */
package com.app.yuewangame.decorationmall.purchase;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class OrnamentResultCallback extends DataCallback {
    final OrnamentListPresenter presenter;

    OrnamentResultCallback(OrnamentListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object obj) {
        handleResult((GeneralResultP) obj);
    }

    public void handleResult(GeneralResultP option) {
        if (presenter.checkCallbackData(option, false)) {
            if (option.isErrorNone()) {
                //错误信息
                if (!TextUtils.isEmpty(option.getError_reason())) {
                    presenter.view.requestDataFail(option.getError_reason());
                }
                // Unlike CarGiftResultCallback, this empties the view on every accepted success,
                // not only when a reason is present.
                presenter.view.showEmpty();
            } else {
                //错误信息
                if (!TextUtils.isEmpty(option.getError_reason())) {
                    presenter.view.requestDataFail(option.getError_reason());
                }

            }
        }
        presenter.view.requestDataFinish();
    }
}
