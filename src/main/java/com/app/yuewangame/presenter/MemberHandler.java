/*
 * Delivers AddMemberRunnable's results on the presenter's thread. what 1 carries a GroupChatB with
 * the group chat id, error text and user id, and these go to notifyLive. Every other code is read
 * as a GroupChatP: its error reason is toasted, then the member list is refreshed.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.os.Message;

import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;

 class MemberHandler extends Handler {
  final  GroupMemberListPresenter presenter;

    MemberHandler(GroupMemberListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                GroupChatB result = (GroupChatB) msg.obj;
                presenter.notifyLive(result.getId(), result.getError_reason(), result.getUser_id());
                break;
            }
            default: {
                GroupChatP result = (GroupChatP) msg.obj;
                presenter.view.showToast(result.getError_reason());
                presenter.refresh();
                break;
            }
        }
    }
}
