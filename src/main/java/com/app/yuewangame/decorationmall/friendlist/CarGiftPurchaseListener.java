/*
 * Purchase text handler for a car gift; it passes the clicked view, the gift and its pay type to
 * the adapter's action listener, leaving selection untouched.
 */
package com.app.yuewangame.decorationmall.friendlist;

import android.view.View;

import com.app.model.protocol.bean.UserCarGift;

class CarGiftPurchaseListener implements View.OnClickListener {

	final MyCarGiftAdapter adapter;
	final UserCarGift gift;

	CarGiftPurchaseListener(MyCarGiftAdapter adapter, UserCarGift gift) {
		this.adapter = adapter;
		this.gift = gift;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onAction(v, gift, gift.getPay_type());
	}
}
