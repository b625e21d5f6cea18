/*
 * Collects pages of group chats into the search presenter's groups list. Each good reply replaces
 * the stored page, its chats are appended and the view is shown the reply. An error code other
 * than 0 becomes a toast.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

class GroupChatListCallback extends DataCallback {
    final GroupSearchPresenter presenter;

    GroupChatListCallback(GroupSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.app.controller.DataCallback
    public void dataCallback(Object object) {
        onGroupChatLoaded((GroupChatP) object);
    }

    public void onGroupChatLoaded(GroupChatP if_data) {
        // Runs before the check, so loading ends even when the reply is rejected.
        this.presenter.view.requestDataFinish();
        if (!this.presenter.checkCallbackData(if_data, true)) {
            return;
        }
        if (if_data.getError() == 0) {
            // When the stored page has no chat list, the gathered groups are cleared first, so the
            // list starts from this reply.
            if (this.presenter.page.getGroup_chats() == null) {
                this.presenter.groups.clear();
            }
            this.presenter.page = if_data;
            if (if_data.getGroup_chats() != null) {
                this.presenter.groups.addAll(if_data.getGroup_chats());
                this.presenter.view.showGroupDetail(if_data);
                return;
            }
            return;
        }
        this.presenter.view.showToast(if_data.getError_reason());
    }
}
