/*
 * Row click handler for the car gift list: it records its row as selected, forwards the gift and
 * pay type to the adapter's listener, then redraws so every row rebinds its highlight.
 */
package com.app.yuewangame.decorationmall.friendlist;

import android.view.View;

import com.app.model.protocol.bean.UserCarGift;

class CarGiftItemClickListener implements View.OnClickListener {

	final MyCarGiftAdapter adapter;
	final int position;
	final UserCarGift gift;

	CarGiftItemClickListener(MyCarGiftAdapter adapter, int position,
			UserCarGift gift) {
		this.adapter = adapter;
		this.position = position;
		this.gift = gift;
	}

	@Override
	public void onClick(View v) {
		adapter.selectedPosition = position;
		adapter.listener.onAction(v, gift, gift.getPay_type());

		adapter.notifyDataSetChanged();
	}
}
