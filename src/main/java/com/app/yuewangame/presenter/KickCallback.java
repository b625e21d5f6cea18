/*
 * Handles the server reply to a kick from GroupMemberManagePresenter. requestDataFinish runs first
 * in every case. An accepted, error-free reply then drops the user from members, starts
 * KickRunnable to remove them from the Hyphenate group, and shows loading; an error reply toasts
 * its reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.UserSimpleB;

class KickCallback extends DataCallback<GroupChatP> {
   final GroupMemberManagePresenter presenter;

   final UserSimpleB user;

    KickCallback(GroupMemberManagePresenter presenter, UserSimpleB user) {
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
            presenter.members.remove(user);
            new Thread(new KickRunnable(this, result)).start();
            presenter.view.showLoading();
        } else {
            presenter.view.showToast(result.getError_reason());
        }


    }
}
