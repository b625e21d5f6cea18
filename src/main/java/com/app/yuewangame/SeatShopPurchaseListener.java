/*
 * Confirms a purchase. The gift id, the current user id and the activity's pendingIndex are read
 * at click time and sent to buyGift, and the dialog is dismissed after that.
 */
package com.app.yuewangame;

import android.view.View;

import com.app.model.protocol.bean.GiftB;

class SeatShopPurchaseListener implements View.OnClickListener {
    final SeatShopActivity activity;
    final GiftB gift;

    SeatShopPurchaseListener(SeatShopActivity activity, GiftB gift) {
        this.activity = activity;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.buyGift(gift.getId(), activity.userForm.user_id, activity.pendingIndex);
        activity.purchaseDialog.dismiss();
    }
}
