/*
 * Click handler that asks the chat presenter to show the message captured when the row was bound.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.hyphenate.chat.EMMessage;

class MessageClickListener implements View.OnClickListener {
	final MessageAdapter adapter;
	final EMMessage message;

	MessageClickListener(MessageAdapter adapter, EMMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		adapter.chatPresenter.showChatMessage(message);
	}
}
