/*
 * Forwards a click on a car gift's purchase text to the adapter's action listener, passing the
 * clicked view, the gift and the gift's pay type.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.UserCarGift;

class CarGiftBuyListener implements View.OnClickListener  {

    final UserCarGift gift;

    final CarGiftAdapter adapter;

    CarGiftBuyListener(CarGiftAdapter adapter, UserCarGift gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAction(v,gift,gift.getPay_type());
    }
}
