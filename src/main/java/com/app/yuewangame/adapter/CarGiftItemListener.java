/*
 * Forwards a click on a car gift row's container to the adapter's action listener with the same
 * arguments a purchase click sends, so the receiver can tell the two apart only by the view.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.UserCarGift;

class CarGiftItemListener implements View.OnClickListener {

    final CarGiftAdapter adapter;

    final UserCarGift gift;

    CarGiftItemListener(CarGiftAdapter adapter, UserCarGift gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAction(v,gift,gift.getPay_type());
    }
}
