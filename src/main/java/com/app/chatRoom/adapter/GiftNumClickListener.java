/*
 * Passes the GiftNumInfo bound to a row to the adapter's GiftNumView through showGiftNum when that
 * row is tapped.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.protocol.bean.GiftNumInfo;

class GiftNumClickListener implements View.OnClickListener {
    final GiftNumInfo info;
    final GiftNumAdapter adapter;

    GiftNumClickListener(GiftNumAdapter adapter, GiftNumInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.showGiftNum(info);
    }
}
