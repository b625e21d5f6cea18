/*
 * Gift presenter that talks to the shared ApiController. It pages two lists independently.
 * loadGifts and loadNextGiftPage go through sendGiftInfo, with the stored giftInfo as the
 * position. loadGiftList and loadNextGiftListPage use fetchGiftInfo with giftPageInfo. Both paging
 * paths post to the same GiftFinishHandler when no page is left. sendGift checks the count and the
 * receiver, then sends through sendGiftBackByName with one reused callback.
 */
package com.app.chatRoom.presenter;

import android.os.Handler;

import com.app.chatRoom.view.GiftView;
import com.app.controller.ControllerLocator;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.protocol.GiftBackP;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.GiftB;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

/**
 * Presenter for the gift list, its paging, and gift sending. It keeps the last page received so
 * that next-page calls can stop at the total.
 */
public class GiftStorePresenter extends BasePresenter2 {

    private ApiController giftController;
    GiftView view;
    /**
     * The last stored gift-list page. loadNextGiftPage passes it as the paging position and
     * compares its current page with the total.
     */
    GiftInfoP giftInfo;
    GiftInfoP giftPageInfo;

    private DataCallback<GiftInfoP> giftInfoCallback = null;
    private DataCallback<GiftBackP> giftSendCallback = null;
    private DataCallback<GiftInfoP> giftPageCallback = null;

    /**
     * Passed to every sendGiftInfo call, and 0 until setUserId is called.
     */
    private int userId;
    
    /**
     * Sent with each list request, so setKeyword affects the next load, not pages already loaded.
     */
    private String keyword = "";

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public GiftStorePresenter(GiftView view) {
        this.view = view;
        this.giftController = ApiController.getInstance();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void loadGifts() {
        initGiftListCallback();
        // Passes null where loadNextGiftPage passes the stored giftInfo.
        giftController.sendGiftInfo(1, userId, "", keyword, null, giftInfoCallback);
    }

    /**
     * The list callback is created once and reused by later list requests.
     */
    private void initGiftListCallback() {
        if(giftInfoCallback ==null){
            giftInfoCallback = new GiftListCallback(this);
        }
    }

    /**
     * When the current page has reached the total, for example page 3 of 3, only the finish signal
     * is sent and no request is made.
     */
    public void loadNextGiftPage() {
        // Call loadGifts first, because it creates giftInfoCallback, which this request reuses.
        if (giftInfo != null && giftInfo.getCurrent_page() >= giftInfo.getTotal_page()) {
            finishHandler.sendEmptyMessage(0);
        } else
            giftController.sendGiftInfo(1, userId, "", keyword, giftInfo, giftInfoCallback);
    }

    /**
     * Handler() binds to the creating thread's Looper, so this presenter must be built on a thread
     * that has one.
     */
    private Handler finishHandler = new GiftFinishHandler(this);

    public void showGift(GiftB gift) {
        view.showGift(gift);
    }

    /**
     * giftType must not be null. Count and receiver must both be positive, otherwise the view gets
     * a message and nothing is sent.
     */
    public void sendGift(int gift_id, int count, int receiveUserId,  String sourceType, String giftType) {
        if (giftSendCallback == null)
            giftSendCallback = new GiftStoreSendCallback(this);

        // This runs before the checks below, so a backpack gift_type is stored even when the send
        // is rejected.
        if(giftType.equals("backpack")){
            ControllerLocator.getController().saveValue("gift_type", giftType);
        }
        
        if (count <= 0) {
            view.requestDataFail("您还未选择礼物数量");
            return;
        }
        if (receiveUserId <= 0) {
            view.requestDataFail("请选择赠送用户");
            return;
        }
        // sourceType is passed through unchecked, and the reply goes to GiftStoreSendCallback.
        giftController.sendGiftBackByName(gift_id, count, receiveUserId, sourceType, giftSendCallback);
    }

    public void loadGiftList() {
        initGiftPageCallback();
        giftController.fetchGiftInfo(null, giftPageCallback);
    }
    
    /**
     * Unlike the list callback, a new page callback is made on every call.
     */
    private void initGiftPageCallback() {
        giftPageCallback = new GiftPageCallback(this);
    }
    /**
     * Stops at the last page in the same way as the gift list. A null giftPageInfo means no page
     * has been loaded yet.
     */
    public void loadNextGiftListPage() {
        // Call loadGiftList first, because this path reuses the most recent giftPageCallback.
        if (giftPageInfo != null && giftPageInfo.getCurrent_page() >= giftPageInfo.getTotal_page()) {
            finishHandler.sendEmptyMessage(0);
        } else
            giftController.fetchGiftInfo(giftPageInfo, giftPageCallback);
    }
}
