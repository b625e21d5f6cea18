/*
 * Handles a tap on one gift cell. It clears every gift's checked flag, makes the tapped position
 * the popup's selection, redraws the grid and refreshes the popup's hint for that index.
 */
package com.app.chatRoom.widget;

import android.view.View;

import com.app.model.protocol.bean.GiftB;

class GiftItemClickListener implements View.OnClickListener{
	final int position;
	final GiftSelectPopup.GiftAdapter adapter;

	GiftItemClickListener(GiftSelectPopup.GiftAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override public void onClick(View v) {
		for (GiftB giftB : adapter.gifts){
			if(giftB.isCheck)
				giftB.isCheck = false;
		}
		adapter.popup.selectedIndex = position;
		adapter.gifts.get(adapter.popup.selectedIndex).isCheck = true;
		adapter.notifyDataSetChanged();
		adapter.popup.updateHint(adapter.popup.selectedIndex);
	}
}
