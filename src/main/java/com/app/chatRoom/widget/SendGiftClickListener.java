/*
 * Handles the popup's send button. With a gift chosen, it dismisses the popup and hands that gift
 * to the GiftListener; with none chosen, it shows a toast through the context, which must be a
 * YWBaseActivity. It does nothing when the list or listener is null.
 */
package com.app.chatRoom.widget;

import android.content.Context;
import android.view.View;

import com.app.activity.YWBaseActivity;
import com.app.chatRoom.listener.GiftListener;

class SendGiftClickListener implements View.OnClickListener{
	final GiftSelectPopup popup;
	final GiftListener listener;
	final GiftSelectPopup.GiftAdapter adapter;
	final Context context;

	SendGiftClickListener(GiftSelectPopup popup, GiftListener listener, GiftSelectPopup.GiftAdapter adapter, Context context) {
		this.popup = popup;
		this.listener = listener;
		this.adapter = adapter;
		this.context = context;
	}

	@Override public void onClick(View v) {
		if (popup.gifts != null && listener != null) {
			if (popup.selectedIndex >= 0) {
				popup.popupWindow.dismiss();
				listener.onGift(popup.gifts.get(adapter.getSelectedPosition()));
			} else {
				((YWBaseActivity) context).showToast("未选择礼物");
			}
		}
	}
}
