/*
 * Merges one page of group members into the member presenter. A good reply replaces the stored
 * page, its users are appended to members, and then the view's onBack is called. A failed reply
 * passes its reason to the view.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

class MembersCallback extends DataCallback {
    final GroupMemberPresenter3 presenter;

    MembersCallback(GroupMemberPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override // com.app.controller.DataCallback
    public void dataCallback(Object object) {
        onMembersLoaded((GroupChatP) object);
    }

    public void onMembersLoaded(GroupChatP if_data) {
        if (!this.presenter.checkCallbackData(if_data, false)) {
            // Unlike the admin callbacks, a rejected reply here still ends the loading state.
            this.presenter.view.requestDataFinish();
            return;
        }
        if (if_data == null || !if_data.isErrorNone()) {
            this.presenter.view.requestDataFail(if_data.getError_reason());
        } else {
            // An empty stored page, such as the initial one, clears members before appending.
            if (this.presenter.groupInfo.getUsers() == null) {
                this.presenter.members.clear();
            }
            this.presenter.groupInfo = if_data;
            if (if_data.getUsers() != null) {
                this.presenter.members.addAll(if_data.getUsers());
            }
            this.presenter.view.onBack();
        }
        this.presenter.view.requestDataFinish();
    }
}
