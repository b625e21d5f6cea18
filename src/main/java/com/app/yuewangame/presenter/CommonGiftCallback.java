/*
 * Merges a page of common gifts into ProfilePresenter's shared gifts list. presenter.appendGifts
 * decides between replacing the list (loadCommonGifts) and appending to it (loadMoreGifts). The
 * whole reply is kept in presenter.giftInfo, which loadMoreGifts uses as its paging cursor and end
 * test. The view then gets the reply together with the append flag.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftInfoP;

/**
 * 普通礼物回调
 */

class CommonGiftCallback extends DataCallback<GiftInfoP> {

    /**
     * One instance is created by initCommonGiftCallback and reused for every page, so all per-page
     * state lives on the presenter.
     */
    private final ProfilePresenter presenter;

    CommonGiftCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(GiftInfoP voiceCallP) {
        handleCommonGifts(voiceCallP);
    }

    /**
     * 普通礼物回调处理
     * @param giftInfoP
     */
    public void handleCommonGifts(GiftInfoP giftInfoP) {
        if (presenter.checkCallbackData(giftInfoP, false)) {
            //请求回调正常
            if (giftInfoP.isErrorNone()) {
                if (giftInfoP != null) {
                    // Stored before the merge, so the next loadMoreGifts reads this page's
                    // numbers. For example, current_page 2 of total_page 3 still allows one more
                    // request.
                    presenter.giftInfo = giftInfoP;
                    // Appends only when appendGifts is true and the page is non-empty. Without
                    // appendGifts the list is replaced; an empty page in append mode leaves it as
                    // it is.
                    if (presenter.giftInfo.getUser_gifts()!=null&&presenter.giftInfo.getUser_gifts().size() > 0 && presenter.appendGifts) {
                        presenter.gifts.addAll(presenter.giftInfo.getUser_gifts());
                    } else if (!presenter.appendGifts) {
                        presenter.gifts.clear();
                        if (presenter.giftInfo.getUser_gifts()!=null){
                            presenter.gifts.addAll(presenter.giftInfo.getUser_gifts());
                        }
                    }
                    // Called after the list is updated, so the view finds presenter.gifts already
                    // merged when it redraws.
                    presenter.view.showGiftInfoFlag(giftInfoP,presenter.appendGifts);
                }
            } else {
                if (!TextUtils.isEmpty(giftInfoP.getError_reason())) {
                    presenter.view.requestDataFail(giftInfoP.getError_reason());
                }

            }

        }
        // Runs on success, on error replies and on rejected replies alike.
        presenter.view.requestDataFinish();
    }
}
