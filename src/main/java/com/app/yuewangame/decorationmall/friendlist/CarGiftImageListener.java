/*
 * Click handler for a car gift's image area; it forwards the view, gift and pay type to the
 * adapter's action listener without changing selection.
 */
package com.app.yuewangame.decorationmall.friendlist;

import android.view.View;

import com.app.model.protocol.bean.UserCarGift;

class CarGiftImageListener implements View.OnClickListener {

	final MyCarGiftAdapter adapter;
	final UserCarGift gift;

	CarGiftImageListener(MyCarGiftAdapter adapter, UserCarGift gift) {
		this.adapter = adapter;
		this.gift = gift;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onAction(v, gift, gift.getPay_type());
	}
}
