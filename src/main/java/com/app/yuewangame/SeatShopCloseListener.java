/*
 * Finishes SeatShopActivity when the attached view is clicked.
 */
package com.app.yuewangame;

import android.view.View;

class SeatShopCloseListener implements View.OnClickListener {
    final SeatShopActivity activity;

    SeatShopCloseListener(SeatShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
