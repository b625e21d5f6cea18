/*
 * Confirms a car renewal: the presenter buys the captured car by its gift id, with 0 as the second
 * argument, and then the dialog closes.
 */
package com.app.yuewangame.decorationmall.carlist;

import android.view.View;

import com.app.model.protocol.bean.UserCarGift;

class ConfirmClickListener implements View.OnClickListener {

    final CarListFragment fragment;
    /**
     * Bound when the dialog opens, so each dialog confirms the car it was opened for.
     */
    final UserCarGift carGift;

    ConfirmClickListener(CarListFragment fragment, UserCarGift carGift) {
        this.fragment = fragment;
        this.carGift = carGift;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.purchaseCarGift(carGift.getGift_id(),0);
        fragment.dialog.dismiss();
    }
}
