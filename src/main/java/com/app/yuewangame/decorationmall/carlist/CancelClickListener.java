/*
 * Closes the fragment's renewal dialog when its cancel button is pressed; the dialog already
 * exists because only showPurchaseDialog attaches this listener.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final CarListFragment fragment;

    CancelClickListener(CarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
