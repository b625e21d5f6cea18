package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.ChatMessageP;

/**
 * Holds its own message and content type for each send, so overlapping sends each show their own
 * message on success.
 */
class SendMessageCallback extends DataCallback<GroupChatP> {

	final GroupInfoPresenter presenter;
	final String contentType;
	final ChatMessageP message;

	SendMessageCallback(GroupInfoPresenter groupInfoPresenter,
			String mime_type, ChatMessageP emoji_msg) {
		this.presenter=groupInfoPresenter;
		this.contentType=mime_type;
		this.message=emoji_msg;
	}

	@Override
	public void dataCallback(GroupChatP object) {
		onMessageSent(object);
	}

	public void onMessageSent(GroupChatP groupP) {
		// Loading stops before the response check, including for rejected responses.
		presenter.view.requestDataFinish();
		if (!presenter.checkCallbackData(groupP, true)) {
			return;
		}
		if (groupP.getError() == groupP.ERROR_NONE) {
			presenter.view.showChatMessageFrom(contentType, message);
		} else {
			presenter.view.showToast(groupP.getError_reason());
		}
	}
}
