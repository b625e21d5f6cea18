/*
 * Callbacks a gift mall screen offers: show one gift, an empty state, an action's result message,
 * or a GiftInfoP response.
 */
package com.app.yuewangame.decorationmall.view;

import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.GiftB;
import com.app.result.PageView;

public interface GiftMallView extends PageView {
    public void showGift(GiftB gift);
    
    public void showEmpty();
    
    public void showResult(String action, String msg);
    
    public void showGiftInfo(GiftInfoP giftInfoP);
}
