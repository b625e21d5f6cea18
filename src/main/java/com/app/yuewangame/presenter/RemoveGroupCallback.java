/*
 * Handles the reply to GroupListPresenter2.deleteGroup. When checkCallbackData accepts it, success
 * passes the group to showGroupBean and an error toasts its reason. requestDataFinish runs
 * afterward whether or not the check passed. The group is kept from request time, so the view
 * receives the same bean that was sent.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;

class RemoveGroupCallback extends DataCallback<GroupChatP> {
   final GroupListPresenter2 presenter;
  final  GroupChatB group;

    RemoveGroupCallback(GroupListPresenter2 presenter, GroupChatB group) {
        this.presenter = presenter;
        this.group = group;
    }

    @Override
    public void dataCallback(GroupChatP obj) {
        handleResult(obj);
    }

    public void handleResult(GroupChatP result) {
        if (presenter.checkCallbackData(result, true)) {
            if (result.getError() == result.ERROR_NONE) {
                presenter.view.showGroupBean(group);
            } else {
                presenter.view.showToast(result.getError_reason());
            }
        }
        presenter.view.requestDataFinish();
    }
}
