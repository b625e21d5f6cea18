package com.app.yuewangame.presenter;

import android.content.Context;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftBackP;
import com.app.model.protocol.bean.GiftB;
import com.app.widget.DialogManager;

/**
 * Handles a gift send reply. The gift and context are kept for the result view and the pay dialog.
 */
class GiftBackCallback extends DataCallback<GiftBackP> {
    final ChatPresenter presenter;
    final GiftB gift;
    final Context context;

    GiftBackCallback(ChatPresenter chatPresenter, GiftB giftB, Context context) {
        presenter = chatPresenter;
        gift = giftB;
        this.context = context;
    }

    @Override
    public void dataCallback(GiftBackP result) {
        handleResult(result);
    }

    public void handleResult(GiftBackP result) {
                presenter.view.requestDataFinish();

        if (presenter.checkResult(result, true)) {
            if (result.getError() == 0) {
                presenter.view.showGiftResult(result, gift);
            } else if (result.getError_code() == -2) {
                DialogManager.getInstance().showPayDialog(context, gift.getPay_type(), result.getPay_url());
            } else {
                presenter.view.showToast(result.getError_reason());
            }
        }
    }
}
