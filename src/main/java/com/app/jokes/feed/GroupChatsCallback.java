/*
 * Stores and shows one page of group chats for ShareTargetPresenter, whose groupChat field then
 * serves as the cursor for loadMoreGroups.
 */
package com.app.jokes.feed;

import com.app.controller.DataCallback;
import com.app.jokes.view.GroupChatView;
import com.app.model.protocol.GroupChatP;

class GroupChatsCallback extends DataCallback {

    final ShareTargetPresenter presenter;

    GroupChatsCallback(ShareTargetPresenter target) {
        super();
        presenter = target;
    }

    @Override
    public void dataCallback(Object chatP) {
        handleResult((GroupChatP) chatP);
    }

    public void handleResult(GroupChatP chatP) {
        if (presenter.checkCallbackData(chatP, false)) {
            if (chatP.isErrorNone()) {
                // The view must also be a GroupChatView, or the cast below throws
                // ClassCastException.
                presenter.groupChat = chatP;
                ((GroupChatView) presenter.view).showGroupChats(chatP.getGroup_chats());
            } else {
                presenter.view.showToast(chatP.getError_reason());
            }
        }
        // Sent for every reply.
        presenter.view.requestDataFinish();
    }
}
