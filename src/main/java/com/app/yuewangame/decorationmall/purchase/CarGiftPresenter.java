/*
 * Drives the car gift screen. Each public action sends one ApiController request and hands the
 * reply to a callback in this package, and that callback updates the MyCarGiftView through the
 * presenter's view field. Requests that change state call view.startRequestData first, so the view
 * shows progress until the callback answers.
 */
package com.app.yuewangame.decorationmall.purchase;

import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.GiftNotifyB;
import com.app.model.protocol.bean.UserCarGift;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.decorationmall.view.MyCarGiftView;

public class CarGiftPresenter extends BasePresenter {

    /**
     * Holds the callback for the latest enable or disable request. prepareRequest replaces it on
     * every such call, and only disableCarGift reads it.
     */
    private DataCallback<GiftNotifyB> pendingCallback = null;
    ApiController                     manager;
    MyCarGiftView                     view;

    public CarGiftPresenter(MyCarGiftView restView) {
        super(restView);
        this.view = restView;
        manager = ApiController.getInstance();
    }

    /*
     * 获取车行信息
     */
    public void loadCarGift() {
        // Asks for gifts of kind "car_gift", passing null as the first argument and 0 as the
        // third; CarGiftInfoCallback receives the reply.
        manager.fetchGiftInfoByName(null, "car_gift", 0, new CarGiftInfoCallback(this));
    }

    public void showCarGift(UserCarGift carGift) {
        view.showCarGift(carGift);
    }

    public void useCarGift(int giftid) {
        view.startRequestData();
        manager.fetchGeneralResult(giftid, new CarGiftResultCallback(this));
    }

    /*
     * 重购车行
     */
    public void purchaseCarGift(int gift_id, int num) {
        view.startRequestData();
        // gift_id and num fill the first and third arguments, and the others are fixed at 1, null
        // and 1. CarGiftRenewCallback receives the reply and handles the low-balance code -2.
        manager.sendGiftBack(gift_id, 1, num, null, 1, new CarGiftRenewCallback(this));
    }

    public void enableCarGift(int giftid) {
        // This also replaces pendingCallback, although this request passes its own new
        // CarGiftEnableCallback.
        prepareRequest();
        manager.fetchGiftNotify(true, giftid, new CarGiftEnableCallback(this));
    }

    public void disableCarGift(int giftid) {
        // prepareRequest must run before this line, because pendingCallback stays null until it
        // has been set and is the callback passed here.
        prepareRequest();
        manager.fetchGiftNotify(false, giftid, pendingCallback);
    }

    private void prepareRequest() {
        view.startRequestData();
        this.pendingCallback = new CarGiftDisableCallback(this);
    }

    @Override
    public BaseView getView() {
        return view;
    }

}
