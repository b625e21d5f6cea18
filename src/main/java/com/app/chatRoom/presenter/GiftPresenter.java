/*
 * Presenter for gift and video-call screens: each public load or send method issues one
 * ApiController request with a callback that reports back to the VideoListener view or fills the
 * presenter's gift info. The gift-list and diamond callbacks are kept in fields and reused, while
 * every other request gets a fresh callback. The paged requests all pass the pageNo set by
 * setPageNo, so it should be set before they run.
 */
package com.app.chatRoom.presenter;

import com.app.chatRoom.listener.VideoListener;
import com.app.controller.ApiService;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.GiftB;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

public class GiftPresenter extends BasePresenter2 {
    public void loadGiftList() {
        requestManager.fetchVideoUserInfo(pageNo, new VideoUserInfoCallback(this));
    }

    public void loadGiftRecords() {
        requestManager.fetchVideoResult(pageNo, new GiftVideoCallback(this));
    }

    public void loadGiftStatus() {
        requestManager.fetchHotGeneral(pageNo, new GiftSendCallback(this));
    }

    /**
     * Only positive counts overwrite the stored values; for example, passing 0 for gold keeps the
     * current gold while a positive diamond is still updated.
     */
    public void setGiftCounts(int gold, int diamond) {
        if (gold > 0)
            diamondInfo.setGold(gold);
        if (diamond > 0)
            diamondInfo.setDiamond(diamond);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public GiftPresenter(VideoListener caller) {
        this.view = caller;
        manager = ApiController.getInstance();
        requestManager = ApiController.getInstance();
        goldInfo = new GiftInfoP();
        diamondInfo = new GiftInfoP();
        // Read once here; reloadGifts uses this cached user's id, while getUserDetail asks the
        // manager again on each call.
        userDetail = manager.getUserDetail();
    }

    /**
     * Always builds new callbacks before both requests, unlike ensureGiftCallbacks, which keeps
     * existing ones.
     */
    public void reloadGifts() {
        initCallbacks();
        manager.fetchGiftInfo(null, giftListCallback);
        manager.sendGiftInfo(1, userDetail.getId(), "", "talent_video", null, giftCallback);
    }

    /**
     * Only requests the gift list; after reloadGifts has run, its callback is reused.
     */
    public void ensureGiftCallbacks() {
        if (giftListCallback == null)
            initCallbacks();
        manager.fetchGiftInfo(null, giftListCallback);
    }

    private void initCallbacks() {
        giftListCallback = new GoldInfoCallback(this);
        giftCallback = new GiftDiamondCallback(this);
    }

    public GiftInfoP getGoldInfo() {
        return diamondInfo;
    }

    public GiftInfoP getDiamondInfo() {
        return diamondInfo;
    }

    public UserDetailP getUserDetail() {
        return manager.getUserDetail();
    }

    /**
     * VoiceCallCallback passes on only a non-empty reason text from a successful response.
     */
    public void callVoice(int roomId) {
        manager.fetchGeneralByNameAndCode("voice_call", roomId, new VoiceCallCallback(this));
    }

    public void loadPrivateRecords() {
        requestManager.fetchVideoResult(pageNo, new VideoDurationCallback(this));
    }

    public void sendGiftTo(int userId) {
        requestManager.fetchGeneralByRangeJ(pageNo, userId, new GiftRoomCallback(this));
    }

    /**
     * The chosen gift travels with the callback so its image URL can be attached to the result
     * before the view sees it.
     */
    public void sendGift(GiftB giftB) {
        requestManager.fetchVideoResultByRange(pageNo, giftB.getId(), new GiftSendResultCallback(this, giftB));
    }

    private DataCallback<GiftInfoP> giftListCallback;
    GiftInfoP goldInfo;
    GiftInfoP diamondInfo;
    private UserDetailP userDetail;
    private DataCallback<GiftInfoP> giftCallback;

    VideoListener view;
    private ApiService manager;
    private String message = "";
    private int pageNo;
    private ApiController requestManager;
}
