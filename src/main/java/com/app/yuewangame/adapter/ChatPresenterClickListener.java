/*
 * Click handler that ignores the clicked view and asks the adapter's chat presenter to show its
 * typing hint.
 */
package com.app.yuewangame.adapter;

import android.view.View;

class ChatPresenterClickListener implements View.OnClickListener {
	final MessageAdapter adapter;

	ChatPresenterClickListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.chatPresenter.showTypingHint();
	}
}
