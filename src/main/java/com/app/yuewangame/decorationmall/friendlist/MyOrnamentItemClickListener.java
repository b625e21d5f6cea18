/*
 * Row click handler for the user's ornament list: it records its position as selected, sends the
 * ornament and pay type to the adapter's OnPayClickListener, then calls notifyDataSetChanged so
 * every row rebinds its highlight.
 */
package com.app.yuewangame.decorationmall.friendlist;

import android.view.View;

import com.app.model.protocol.bean.OrnamentInfoB;

class MyOrnamentItemClickListener implements View.OnClickListener {

	final MyOrnamentAdapter adapter;
	final int position;
	final OrnamentInfoB ornament;

	MyOrnamentItemClickListener(MyOrnamentAdapter adapter, int position,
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
