/*
 * Gift wall callbacks for GiftInfoP and UserCarGift results, with loading show and hide, a retry
 * hook and a plain text message.
 */
package com.app.yuewangame.callback;

import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.UserCarGift;
import com.app.result.PageView;

/**
 * 礼物墙页面
 */
public interface GiftView extends PageView {
    void showGiftInfo(GiftInfoP result);
    void showCarGift(UserCarGift result);
    void showLoading();
    void hideLoading();
    void onRetry();
    void showMessage(String message);
}
