/*
 * Tapping the earn button hands off to the shared event dispatcher's goMakeMoney. The gift store
 * reads and changes none of its own state here.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.controller.ControllerHub2;

/** 点击赚钱 */
class GiftStoreMakeMoneyClickListener implements View.OnClickListener {

    final GiftStoreActivity activity;

    GiftStoreMakeMoneyClickListener(GiftStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ControllerHub2.getEventDispatcher().goMakeMoney();
    }
}
