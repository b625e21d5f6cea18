/*
 * Receives a send request from the gift circle fragment. It keeps the request's payContext on the
 * activity and asks the presenter to send the gift, with the count and group, to the activity's
 * userId and source.
 */
package com.app.chatRoom;

import com.app.chatRoom.music.GiftCircleFragment;

/** 礼物赠送 */
class GiftStoreSendListener implements GiftCircleFragment.GiftSendListener {

    final GiftStoreActivity activity;

    GiftStoreSendListener(GiftStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGiftSend(int giftId, int count, String payContext, String groupId) {
        activity.payContext = payContext;
        activity.presenter.sendGift(giftId, count, activity.userId, activity.source, groupId);
    }
}
