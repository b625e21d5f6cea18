/*
 * Click handler for one gift row; it passes that gift's sender id to the adapter's
 * OnSenderClickListener, which it reads from the adapter at click time.
 */
package com.app.chatRoom.adapter;

import android.view.View;

import com.app.model.protocol.bean.GiftNotifyB;

class GiftSenderClickListener implements View.OnClickListener {
	final GiftAdapter adapter;
	final GiftNotifyB gift;

	GiftSenderClickListener(GiftAdapter giftAdapter, GiftNotifyB giftNotify) {
		adapter = giftAdapter;
		gift = giftNotify;
	}

	@Override
	public void onClick(View view) {
		adapter.senderClickListener.onSenderClick(gift.getSender_id());
	}
}
