/*
 * Drives the ornament mall. buyOrnament sends the stored ornamentInfo, and OrnamentInfoCallback
 * replaces it with the server's reply. loadOrnaments sends a purchase-style request and passes
 * userId to OrnamentBuyCallback, which uses it to word the low-balance message. Both callbacks
 * update the OrnamentMallView.
 */
package com.app.yuewangame.decorationmall.purchase;

import com.app.controller.api.ApiController;
import com.app.model.protocol.OrnamentInfoP;
import com.app.model.protocol.bean.OrnamentInfoB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.decorationmall.view.OrnamentMallView;

public class OrnamentPresenter extends BasePresenter {

    ApiController      manager;
    /**
     * The last ornament info set by setOrnamentInfo or by a successful OrnamentInfoCallback reply;
     * buyOrnament sends it as it stands, which is null if nothing has set it.
     */
    OrnamentInfoP      ornamentInfo;
    OrnamentMallView   view;

    public OrnamentPresenter(OrnamentMallView restView) {
        super(restView);
        this.view = restView;
        manager = ApiController.getInstance();
    }

    public void setOrnamentInfo(OrnamentInfoP option) {
        this.ornamentInfo = option;
    }

    public OrnamentInfoP getOrnamentInfo() {
        return ornamentInfo;
    }

    public void buyOrnament() {
        // This request opens no request state, but OrnamentInfoCallback calls requestDataFinish
        // when the reply arrives.
        manager.fetchOrnamentInfoByItem(ornamentInfo, new OrnamentInfoCallback(this));
    }

    public void showOrnament(OrnamentInfoB giftB) {
        view.showOrnament(giftB);
    }


    public void loadOrnaments(int type, int userId, int page) {
        view.startRequestData();
        // userId also goes to the callback, where it picks the low-balance message.
        manager.fetchOrnamentByTriple(type, userId, page, new OrnamentBuyCallback(this, userId));
    }

    @Override
    public BaseView getView() {
        return view;
    }

}
