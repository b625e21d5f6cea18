/*
 * Closes the fragment's shared purchase dialog when cancel is tapped; nothing is sent to the
 * presenter.
 */
package com.app.yuewangame.fragment;

import android.view.View;

class PurchaseCancelListener implements View.OnClickListener {
    final AutoShopFragment2 fragment;

    PurchaseCancelListener(AutoShopFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.purchaseDialog.dismiss(); //取消
    }
}
