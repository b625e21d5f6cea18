/*
 * Click handler bound to one gift. It passes the clicked view, the gift and its pay type to the
 * gift adapter's listener, and does nothing when no listener is set.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.GiftB;

class GiftClickListener implements View.OnClickListener {
    final GiftAdapter adapter;
    final GiftB gift;
    
    GiftClickListener(GiftAdapter adapter, GiftB gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override
    public void onClick(View view) {
        if(adapter.listener!=null){
            adapter.listener.onGiftClick(view, gift, gift.getPay_type());
        }
    }
}
