/*
 * Handles a gift-sending result either for a ChatPresenter, with the gift and a Context, or for a
 * ProfilePresenter. dataCallback picks the path by whether profilePresenter is set. The chat path
 * shows the result with the gift, and when error_code is -2 it opens the no-power dialog with the
 * gift's pay type and the result's pay URL; otherwise it toasts. The profile path tests getError
 * for -2, passes the whole result to the view, and sends other errors to requestDataFail.
 */
package com.app.yuewangame.presenter;

import android.content.Context;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftBackP;
import com.app.model.protocol.bean.GiftB;
import com.app.widget.DialogManager;

class GiftBackCallback extends DataCallback<GiftBackP> {
    final ChatPresenter presenter;
    final GiftB gift;
    final Context context;
    private final ProfilePresenter profilePresenter;

    GiftBackCallback(ChatPresenter chatPresenter, GiftB giftB, Context context) {
        presenter = chatPresenter;
        gift = giftB;
        this.context = context;
        // Null here routes dataCallback to handleResult.
        profilePresenter = null;
    }

    /**
     * 礼物回调
     */
    GiftBackCallback(ProfilePresenter presenter) {
        this.profilePresenter = presenter;
        this.presenter = null;
        this.gift = null;
        // gift and context stay null, so only handleGiftBack may run for this instance.
        this.context = null;
    }

    @Override
    public void dataCallback(GiftBackP result) {
        if (profilePresenter != null) {
            handleGiftBack(result);
            return;
        }
        handleResult(result);
    }

    public void handleResult(GiftBackP result) {
                presenter.view.requestDataFinish();

        if (presenter.checkCallbackData(result, true)) {
            if (result.getError() == 0) {
                presenter.view.showGiftBack(result, gift);
            } else if (result.getError_code() == -2) {
                // Needs gift and context from the chat constructor to be non-null.
                DialogManager.getInstance().showNoPowerDialog(context, gift.getPay_type(), result.getPay_url());
            } else {
                presenter.view.showToast(result.getError_reason());
            }
        }
    }

    /**
     * 处理礼物回调
     * @param giftBackP
     */
    public void handleGiftBack(GiftBackP giftBackP) {
        ProfilePresenter presenter = profilePresenter;
        if (presenter.checkCallbackData(giftBackP, false)) {
            if (giftBackP.isErrorNone()) {
                presenter.view.showGiftBack(giftBackP);
            }else {
                // Here the -2 case reads getError, unlike the chat path.
                if (giftBackP.getError()==-2){
                    presenter.view.showGiftBackResult(giftBackP);
                }else {
                    presenter.view.requestDataFail(giftBackP.getError_reason());
                }
            }
        }
    }
}
