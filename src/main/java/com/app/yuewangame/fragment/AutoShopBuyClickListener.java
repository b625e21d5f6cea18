/*
 * Confirm-button listener of AutoShopFragment's purchase dialog, bound to one GiftB: it sends that
 * gift's id to the fragment's presenter to buy or renew, then closes the dialog.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import com.app.model.protocol.bean.GiftB;

class AutoShopBuyClickListener implements View.OnClickListener {
    final GiftB gift;
    final AutoShopFragment fragment;

    AutoShopBuyClickListener(AutoShopFragment autoShopFragment, GiftB giftB) {
        this.fragment = autoShopFragment;
        this.gift = giftB;
    }

    @Override
    public void onClick(View v) {
        // purchaseMode is read when the click happens, not when the listener was made. The dialog
        // is closed and dropped after the buy call.
        this.fragment.presenter.buyGift(this.gift.getId(), 0, this.fragment.purchaseMode);
        this.fragment.purchaseDialog.dismiss();
        // With the field null, the next showPurchaseDialog inflates a fresh view and dialog.
        this.fragment.purchaseDialog = null;
    }
}
