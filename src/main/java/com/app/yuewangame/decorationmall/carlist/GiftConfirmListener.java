/*
 * Confirm button handler for the vehicle gift dialog: it submits the bound gift's id, the
 * recipient's id (or 0 with no recipient) and the fragment's buyType to the presenter, then
 * dismisses the dialog and clears the reference.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.view.View;

import com.app.model.protocol.bean.GiftB;

class GiftConfirmListener implements View.OnClickListener {

    final GiftCarFragment fragment;
    final GiftB gift;

    GiftConfirmListener(GiftCarFragment fragment, GiftB gift) {
        this.fragment = fragment;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        if (fragment.user != null && fragment.user.user_id != 0) {
            fragment.presenter.loadGifts(gift.getId(), fragment.user.user_id, fragment.buyType);
        } else {
            fragment.presenter.loadGifts(gift.getId(), 0, fragment.buyType);
        }
        fragment.confirmDialog.dismiss();
        fragment.confirmDialog = null;
    }
}
