/*
 * Receives a full GiftInfoP or a single GiftB, and exposes separate showLoading and hideLoading
 * calls that callers must balance themselves.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.GiftB;
import com.app.result.PageView;

/**
 * 礼物单页面
 */
public interface GiftListView extends PageView {
    void showGiftInfo(GiftInfoP result);
    void showGift(GiftB result);
    void showLoading();
    void hideLoading();
}
