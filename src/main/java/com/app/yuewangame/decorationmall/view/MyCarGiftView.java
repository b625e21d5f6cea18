/*
 * Callbacks for the owned car gift screen: show one car gift, show or hide loading, show an empty
 * state, an action's result message, or a GiftInfoP response.
 */
package com.app.yuewangame.decorationmall.view;

import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.UserCarGift;
import com.app.result.PageView;

public interface MyCarGiftView extends PageView {
    public void showCarGift(UserCarGift gift);
    
    public void showLoading();
    
    public void hideLoading();
    
    public void showEmpty();
    
    public void showResult(String action, String msg);

    public void showGiftInfo(GiftInfoP giftInfoP);
}
