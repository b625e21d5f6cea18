/*
 * Handles the server reply to GroupMemberListPresenter.removeMember and keeps the user for the
 * next step. After requestDataFinish and checkCallbackData, an error-free reply starts
 * AddMemberRunnable on a new thread with this callback and the reply, because that runnable blocks
 * on the Hyphenate call and a sleep. An error reply toasts its reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.UserSimpleB;

class RemoveMemberCallback extends DataCallback<GroupChatP> {
   final GroupMemberListPresenter presenter;
  final   UserSimpleB user;

    RemoveMemberCallback(GroupMemberListPresenter presenter, UserSimpleB user) {
        this.presenter = presenter;
        this.user = user;
    }


    @Override
    public void dataCallback(GroupChatP obj) {
        handleResult(obj);
    }

    public void handleResult(GroupChatP result) {
        presenter.view.requestDataFinish();

        if (!presenter.checkCallbackData(result, true)) {
            return;
        }

        if (result.getError() == result.ERROR_NONE) {
            new Thread(new AddMemberRunnable(this, result)).start();
        } else {
            presenter.view.showToast(result.getError_reason());
        }
    }
}
