/*
 * Forwards a tap on one gift cell to the adapter's presenter, passing the gift that was bound when
 * that cell was drawn.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.protocol.bean.GiftB;

class GiftClickListener implements View.OnClickListener {
    final GiftStoreAdapter adapter;
    final GiftB gift;

    GiftClickListener(GiftStoreAdapter adapter, GiftB gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.showGift(gift);
    }
}
