/*
 * Click handler that, like ChatPresenterClickListener, calls showTypingHint on the adapter's chat
 * presenter, whichever view was clicked.
 */
package com.app.yuewangame.adapter;

import android.view.View;

class ChatPresenterRetryClickListener implements View.OnClickListener {
	final MessageAdapter adapter;

	ChatPresenterRetryClickListener(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.chatPresenter.showTypingHint();
	}
}
