/*
 * Drives the gift mall screen. buyGift sends the stored giftInfo, and GiftInfoCallback replaces it
 * with the reply. loadGifts sends a gift request whose reply goes to GiftBuyCallback, and both
 * callbacks update the GiftMallView.
 */
package com.app.yuewangame.decorationmall.purchase;

import com.app.controller.api.ApiController;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.GiftB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.decorationmall.view.GiftMallView;

public class GiftPresenter extends BasePresenter {

    ApiController manager;
    /**
     * The last gift info set by setGiftInfo or by a successful GiftInfoCallback reply; buyGift
     * sends it as it stands, which is null if nothing has set it.
     */
    GiftInfoP     giftInfo;
    GiftMallView  view;

    public GiftPresenter(GiftMallView restView) {
        super(restView);
        this.view = restView;
        manager = ApiController.getInstance();
    }

    public void setGiftInfo(GiftInfoP option) {
        this.giftInfo = option;
    }

    public GiftInfoP getGiftInfo() {
        return giftInfo;
    }

    //获取礼物详细信息
    public void buyGift() {
        // This request opens no request state, yet GiftInfoCallback still calls requestDataFinish
        // when the reply arrives.
        manager.fetchGiftInfoB(giftInfo, new GiftInfoCallback(this));
    }

    public void showGift(GiftB giftB) {
        view.showGift(giftB);
    }


    public void loadGifts(int type, int userId, int page) {
        view.startRequestData();
        // userId also goes to the callback, where it picks the low-balance message.
        manager.sendGiftBack(type, 1, userId, null, page, new GiftBuyCallback(this, userId));
    }

    @Override
    public BaseView getView() {
        return view;
    }

}
