/*
 * Cancel button handler for the vehicle gift dialog: it dismisses the fragment's open confirm
 * dialog and sets that reference back to null.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.view.View;

class GiftCancelListener implements View.OnClickListener {

    final GiftCarFragment fragment;

    GiftCancelListener(GiftCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmDialog.dismiss();
        fragment.confirmDialog = null;
    }
}
