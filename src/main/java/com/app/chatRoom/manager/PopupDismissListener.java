/*
 * When the music popup reports that it was dismissed, this calls dismiss on that popup again.
 */
package com.app.chatRoom.manager;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener{

	final MusicPopup popup;

	PopupDismissListener(MusicPopup musicPopup) {
		this.popup = musicPopup;
	}

	@Override
	public void onDismiss() {
		popup.dismiss();
	}
}
