/*
 * Click handler for a mall gift's container area; it hands the view, gift and pay type to the
 * adapter's gift callback without selecting the row.
 */
package com.app.yuewangame.decorationmall.friendlist;

import android.view.View;

import com.app.model.protocol.bean.GiftB;

class GiftBuyClickListener implements View.OnClickListener{
	
	final GiftMallAdapter adapter;
	final GiftB gift;
	
	GiftBuyClickListener(GiftMallAdapter adapter, GiftB gift) {
		this.adapter = adapter;
		this.gift = gift;
	}
	
	@Override
	public void onClick(View v) {
		adapter.listener.onGiftClick(v, gift, gift.getPay_type());
	}
}
