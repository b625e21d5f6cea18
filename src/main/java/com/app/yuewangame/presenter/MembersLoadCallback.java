/*
 * Adds a page of users to UserPickPresenter's users and shows the reply through showGroupChat when
 * checkCallbackData accepts it without error. A null user list still shows the reply but adds
 * nothing. Other replies report their error reason, and requestDataFinish closes every accepted
 * reply.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

class MembersLoadCallback extends DataCallback<GroupChatP> {
   final   UserPickPresenter presenter;

    MembersLoadCallback(UserPickPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(GroupChatP obj) {
        handleResult(obj);
    }

    public void handleResult(GroupChatP result) {
        if (!presenter.checkCallbackData(result, false)){
            return;
        }
        if (result != null && result.isErrorNone()) {
            if(result.getUsers() != null)
                presenter.users.addAll(result.getUsers());
            presenter.view.showGroupChat(result);
        } else {
            presenter.view.requestDataFail(result.getError_reason());
        }
        presenter.view.requestDataFinish();
    }
}
