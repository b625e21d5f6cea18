/*
 * On confirmation, rejects the game through the adapter's call controller, passing the row index,
 * current user id, message id and holder read from the listener.
 */
package com.app.yuewangame.adapter;

import com.app.dialog.DialogHelper;

class CancelGameConfirmCallback implements DialogHelper.ConfirmCallback {
	final CancelGameClickListener listener;

	CancelGameConfirmCallback(CancelGameClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onConfirm() {
		listener.adapter.callController.rejectGame(listener.index,
				listener.adapter.currentUserId, listener.message.getMsgId(),
				listener.holder);
	}
}
