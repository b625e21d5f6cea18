/*
 * Dismisses the seat shop's purchase dialog on click. The dialog must already exist, because it is
 * not null-checked here.
 */
package com.app.yuewangame;

import android.view.View;

class SeatShopDismissListener implements View.OnClickListener {
    final SeatShopActivity activity;

    SeatShopDismissListener(SeatShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.purchaseDialog.dismiss();
    }
}
