/*
 * Presenter behind a gift list view that sends gift searches, purchases and page loads through the
 * shared ApiController. Each reply goes to its own callback class. Every request first puts the
 * view into its loading state, while showing a gift is done locally with no request.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.GiftB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.GiftListView;

public class GiftPresenter extends BasePresenter {
    private ApiController giftController;
    GiftInfoP giftInfo;
    private DataCallback<GiftInfoP> searchCallback = null;
    private DataCallback<GiftInfoP> listCallback = null;
    String keyword = "";
    GiftListView view;

    public GiftPresenter(GiftListView view) {
        super(view);
        this.view = view;
        this.giftController = ApiController.getInstance();
    }

    @Override
    public BaseView getView() {
        return this.view;
    }

    public void search(String key) {
        // The keyword is kept on the presenter after the search call returns.
        this.keyword = key;
        initCallback();
        this.giftController.fetchGiftInfoByNameF(this.keyword, this.searchCallback);
    }

    /**
     * Starts the loading state, then creates the search callback on the first search only and
     * reuses it for later searches.
     */
    private void initCallback() {
        this.view.startRequestData();
        if (this.searchCallback == null) {
            this.searchCallback = new GiftCallback(this);
        }
    }

    public void sendGift(GiftB giftB) {
        this.view.showGift(giftB);
    }

    public void buyGift(int giftId, int userId, int renew) {
        this.view.startRequestData();
        this.giftController.sendGiftBack(giftId, 1, userId, null, renew, new GiftBuyCallback(this));
    }

    public void loadGiftPage(int type, int pageNo, int id) {
        this.view.startRequestData();
        // pageNo goes both into the request and into the callback that receives the reply.
        this.giftController.sendGiftBack(type, 1, pageNo, null, id, new GiftBackPageCallback(this, pageNo));
    }
}
