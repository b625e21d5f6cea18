/*
 * BaseView callbacks for gifts: show one GiftB, show or update GiftInfoP data, show a GiftBackP
 * result, and clear the shown gifts.
 */
package com.app.chatRoom.view;

import com.app.model.protocol.GiftBackP;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.GiftB;

import com.app.result.BaseView;

public interface GiftView
        extends BaseView {

    public abstract void showGift(GiftB giftb);

    public abstract void showGiftInfo(GiftInfoP giftinfop);

    public abstract void updateGiftInfo(GiftInfoP giftinfop);

    public abstract void showGiftBack(GiftBackP giftbackp);

    public abstract void clearGifts();
}
