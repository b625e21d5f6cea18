/*
 * Play control on a gift message. It hands the message to the chat presenter, hides the play
 * layout, then records the gift as played through the adapter.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.hyphenate.chat.EMMessage;

class GiftPlayClickListener implements View.OnClickListener {
	final MessageAdapter adapter;
	final EMMessage message;
	final MessageAdapter.GiftHolder holder;

	GiftPlayClickListener(MessageAdapter adapter, EMMessage message,
			MessageAdapter.GiftHolder holder) {
		this.adapter = adapter;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		adapter.chatPresenter.onGiftMessage(message);
		holder.playLayout.setVisibility(View.GONE);
		adapter.recordPlayedGift(message);
	}
}
