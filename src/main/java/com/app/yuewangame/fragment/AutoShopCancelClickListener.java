/*
 * Cancel-button listener of AutoShopFragment's purchase dialog: it closes the dialog without
 * calling the presenter and clears the reference, so showPurchaseDialog builds a new one next
 * time.
 */
package com.app.yuewangame.fragment;

import android.view.View;

class AutoShopCancelClickListener implements View.OnClickListener {
    final AutoShopFragment fragment;

    AutoShopCancelClickListener(AutoShopFragment autoShopFragment) {
        this.fragment = autoShopFragment;
    }

    @Override
    public void onClick(View v) {
    	// Dismiss has to run before the field is cleared, because it goes through that field.
    	this.fragment.purchaseDialog.dismiss();
    	this.fragment.purchaseDialog = null;
    }
}
