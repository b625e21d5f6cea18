/*
 * Confirms renewal of the car captured when the dialog was shown: it sends that car's gift id with
 * 0 to the presenter, then dismisses the dialog.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import com.app.model.protocol.bean.UserCarGift;

class PurchaseConfirmListener implements View.OnClickListener {
    final AutoShopFragment2 fragment;
    /**
     * Captured per showPurchaseDialog call, so the reused dialog always confirms the latest car.
     */
    final UserCarGift gift;

    PurchaseConfirmListener(AutoShopFragment2 fragment, UserCarGift gift) {
        this.fragment = fragment;
        this.gift = gift;
    }

    @Override
    public void onClick(View view) {

        fragment.presenter.sendGift(gift.getGift_id(), 0); //确认购买

        fragment.purchaseDialog.dismiss();
    }
}
