package com.app.yuewangame.adapter;

import android.view.View;

import com.app.model.protocol.bean.GiftB;

class GiftClickListener implements View.OnClickListener {
	final GiftAdapter holder;
	final GiftB gift;

	GiftClickListener(GiftAdapter holder, GiftB gift) {
		this.holder = holder;
		this.gift = gift;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens when no gift listener is set. The pay type is passed as its own
		// argument.
		if (holder.onGiftClickListener != null) {
			holder.onGiftClickListener.onGiftClick(v, gift, gift.getPay_type());
		}
	}
}
