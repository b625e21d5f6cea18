/*
 * Row click handler for the gift mall: it makes its position the selected one, notifies the
 * adapter's gift callback, then redraws so only that row shows as selected.
 */
package com.app.yuewangame.decorationmall.friendlist;

import android.view.View;

import com.app.model.protocol.bean.GiftB;

class GiftItemClickListener implements View.OnClickListener{
	
	final GiftMallAdapter adapter;
	final int position;
	final GiftB gift;
	
	GiftItemClickListener(GiftMallAdapter adapter, int position, GiftB gift) {
		this.adapter = adapter;
		this.position = position;
		this.gift = gift;
	}
	@Override
	public void onClick(View v) {
		adapter.selectedPosition = position;
		adapter.listener.onGiftClick(v, gift, gift.getPay_type());
		adapter.notifyDataSetChanged();
	}
}
