package com.app.chatRoom.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.RoomPlayReportP;
import com.app.model.protocol.bean.EmojiB;

class EmojiReportCallback extends DataCallback {
	final RoomPresenter presenter;
	final EmojiB emoji;

	EmojiReportCallback(RoomPresenter presenter, EmojiB emoji) {
		this.presenter = presenter;
		this.emoji = emoji;
	}

	@Override
	public void dataCallback(Object o) {
		onPlayReportResult((RoomPlayReportP) o);
	}

	/**
	 * showEmoji(null, "") is called when checkCallbackData rejects the reply, or on an error
	 * with a reason. An error with an empty reason calls nothing.
	 */
	public void onPlayReportResult(RoomPlayReportP roomPlayReportP) {
		if (presenter.checkCallbackData(roomPlayReportP, false)) {
			if (roomPlayReportP.isErrorNone()) {
				presenter.chatView.showEmoji(emoji, roomPlayReportP.getRandom());
			} else {
				if (!TextUtils.isEmpty(roomPlayReportP.getError_reason())) {
					presenter.chatView.requestDataFail(roomPlayReportP.getError_reason());
					presenter.chatView.showEmoji(null, "");
				}
			}
		} else {
			presenter.chatView.showEmoji(null, "");
		}
	}
}
