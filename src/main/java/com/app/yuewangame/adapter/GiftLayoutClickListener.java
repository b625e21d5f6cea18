/*
 * Click listener bound to one GiftB row in GiftAdapter; it forwards the clicked view, the gift and
 * its pay type to the adapter's listener.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.GiftB;

/**
 * A tap on the row (the preview area) goes to the same callback as the button, which tells them
 * apart by the view id.
 */
class GiftLayoutClickListener implements View.OnClickListener {
    final GiftAdapter adapter;
    final GiftB gift;

    GiftLayoutClickListener(GiftAdapter adapter, GiftB gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time and may be null, in which case the tap is ignored.
        if (adapter.listener != null) {
            adapter.listener.onGiftClick(view, gift, gift.getPay_type());
        }
    }
}
