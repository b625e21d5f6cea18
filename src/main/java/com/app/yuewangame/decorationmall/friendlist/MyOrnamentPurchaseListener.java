/*
 * Purchase text handler for one owned ornament; it forwards the view, ornament and pay type to the
 * adapter's OnPayClickListener and leaves the selected row unchanged.
 */
package com.app.yuewangame.decorationmall.friendlist;

import android.view.View;

import com.app.model.protocol.bean.OrnamentInfoB;

class MyOrnamentPurchaseListener implements View.OnClickListener {

	final MyOrnamentAdapter adapter;
	final OrnamentInfoB ornament;

	MyOrnamentPurchaseListener(MyOrnamentAdapter adapter,
			OrnamentInfoB ornament) {
		this.adapter = adapter;
		this.ornament = ornament;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onPayClick(v, ornament, ornament.getPay_type());
	}
}
