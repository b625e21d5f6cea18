package com.app.yuewangame.presenter;

import android.os.Handler;
import android.os.Message;

import com.app.model.protocol.bean.GroupChatB;

/** Requests the group chat carried by the message after a join attempt has run. */
class GroupChatHandler extends Handler {
    final GroupSearchPresenter presenter;

    GroupChatHandler(GroupSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        GroupChatB groupChatB = (GroupChatB) msg.obj;
        // msg.obj must be a GroupChatB or the cast throws; its id becomes a string by
        // concatenation before the fetch.
        this.presenter.controller.fetchGroupChatByNameL(groupChatB.getId() + "", this.presenter.searchCallback);
    }
}
