/*
 * Click handler for a game message's cancel control. It asks for confirmation through
 * CommonUtils.showDialogOrRun, and the CancelGameConfirmCallback it passes then rejects the game
 * using the index, message and holder kept here.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.utils.CommonUtils;
import com.hyphenate.chat.EMMessage;

class CancelGameClickListener implements View.OnClickListener {
	final MessageAdapter adapter;
	final int index;
	final EMMessage message;
	final MessageAdapter.GameHolder holder;

	CancelGameClickListener(MessageAdapter adapter, int index,
			EMMessage message, MessageAdapter.GameHolder holder) {
		this.adapter = adapter;
		this.index = index;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.showDialogOrRun(adapter.activity, null,
				new CancelGameConfirmCallback(this));
	}
}
