/*
 * Row click handler for the ornament mall: it stores its position as selectedPosition, reports the
 * ornament and pay type to the adapter's OnPayClickListener, then refreshes the list so the
 * highlight moves.
 */
package com.app.yuewangame.decorationmall.friendlist;

import android.view.View;

import com.app.model.protocol.bean.OrnamentInfoB;

class OrnamentItemClickListener implements View.OnClickListener {

	final OrnamentMallAdapter adapter;
	final int position;
	final OrnamentInfoB ornament;

	OrnamentItemClickListener(OrnamentMallAdapter adapter, int position,
			OrnamentInfoB ornament) {
		this.adapter = adapter;
		this.position = position;
		this.ornament = ornament;
	}

	@Override
	public void onClick(View v) {
		adapter.selectedPosition = position;
		adapter.listener.onPayClick(v, ornament, ornament.getPay_type());

		adapter.notifyDataSetChanged();
	}
}
