/*
 * Handles the app server's reply to a group text send. It ends the loading state and checks the
 * reply, then shows the message stored on the shared callback or toasts the error reason.
 */
package com.app.yuewangame.presenter;

import com.app.model.protocol.GroupChatP;

class EmojiMessageCallback extends GroupInfoPresenter.ChatMessageCallback {
	final GroupInfoPresenter presenter;

	EmojiMessageCallback(GroupInfoPresenter groupInfoPresenter) {
		// ChatMessageCallback is an inner class of GroupInfoPresenter, not a static one, so its
		// super constructor must be bound to an enclosing presenter this way.
		groupInfoPresenter.super();
		this.presenter=groupInfoPresenter;
	}

	@Override
	public void dataCallback(GroupChatP object) {
		onEmojiSent(object);
	}

	public void onEmojiSent(GroupChatP groupChatP) {
		presenter.view.requestDataFinish();
		if (!presenter.checkCallbackData(groupChatP, true)) {
			return;
		}
		if (groupChatP.getError() == groupChatP.ERROR_NONE) {
			presenter.view.showChatMessageFrom(message.getContent_type(), message);
		} else {
			presenter.view.showToast(groupChatP.getError_reason());
		}
	}
}
