/*
 * Confirms a sent chat message for either a ChatPresenter or a GroupInfoPresenter. The raw
 * DataCallback type lets it take a GeneralResultP on the chat path and a GroupChatP on the group
 * path. dataCallback casts by which presenter is set, so the result type must match the
 * constructor. On success the stored message is shown: directly in the chat view, or in the group
 * view together with the content type given at construction.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.ChatMessageP;

class SendMessageCallback extends DataCallback {
    final ChatPresenter presenter;
    final ChatMessageP message;
	final GroupInfoPresenter groupPresenter;
	final String contentType;

    SendMessageCallback(ChatPresenter presenter1, ChatMessageP message2) {
        presenter = presenter1;
        message = message2;
        groupPresenter = null;
        // contentType is read only on the group path, so null is left here.
        contentType = null;
    }

	SendMessageCallback(GroupInfoPresenter groupInfoPresenter,
			String mime_type, ChatMessageP emoji_msg) {
		this.groupPresenter=groupInfoPresenter;
		this.presenter=null;
		this.contentType=mime_type;
		this.message=emoji_msg;
	}

    @Override
    public void dataCallback(Object result) {
        if (groupPresenter != null) {
            onMessageSent((GroupChatP) result);
            return;
        }
        handleResult((GeneralResultP) result);
    }

    /**
     * This path never ends the loading state, whereas the group path ends it first.
     */
    public void handleResult(GeneralResultP result) {


        if (presenter.checkCallbackData(result, true)) {
            if (result.getError() == 0) {

                this.presenter.view.showChatMessage(this.message);
            } else {

                presenter.view.showToast(result.getError_reason());

            }
        }
    }

	public void onMessageSent(GroupChatP groupP) {
		GroupInfoPresenter presenter = groupPresenter;
		presenter.view.requestDataFinish();
		// A rejected result stops here, with loading already ended.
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
