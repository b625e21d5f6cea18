/*
 * Receives each member page for GroupMemberListPresenter. requestDataFinish runs before the check,
 * so loading ends even when checkCallbackData rejects the reply. On success it clears members when
 * the stored page had no users, and stores the reply as page so isLastPaged reflects it. It then
 * adds and shows any users, while an error reply toasts its reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

class MemberPageCallback extends DataCallback<GroupChatP> {
   final  GroupMemberListPresenter presenter;

    MemberPageCallback(GroupMemberListPresenter presenter) {
        this.presenter = presenter;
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
            if (presenter.page.getUsers() == null) {
                presenter.members.clear();
            }
            presenter.page = result;
            if(result.getUsers() != null) {
                presenter.members.addAll(result.getUsers());
                presenter.view.showGroupInfo(result);
            }
        } else {
            presenter.view.showToast(result.getError_reason());
        }


    }
}
