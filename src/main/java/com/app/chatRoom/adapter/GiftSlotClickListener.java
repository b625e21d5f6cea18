/*
 * Passes a tap to the GiftGridAdapter's giftListener with the position, the gift, and the view
 * captured at construction. It passes that captured view, not the view the click arrives on.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.protocol.bean.GiftB;

class GiftSlotClickListener implements View.OnClickListener {
    final View view;
    final GiftB gift;
    final int position;
    final GiftGridAdapter adapter;

    GiftSlotClickListener(GiftGridAdapter adapter, int position, View v , GiftB gift) {
        this.adapter = adapter;
        this.position=position;
        this.view = v;
        this.gift=gift;
    }

    @Override
    public void onClick(View v) {
        adapter.giftListener.onGiftSelected(position,view,gift);
    }
}
