/*
 * Deferred task, posted by AddAdminCallback, that shows the stored reply in the group member view
 * when the handler runs it.
 */
package com.app.yuewangame.presenter;

import com.app.model.protocol.GroupChatP;

class AddAdminRunnable implements Runnable {
    final GroupChatP groupChat;
    final AddAdminCallback presenter;

    AddAdminRunnable(AddAdminCallback presenter, GroupChatP p) {
        groupChat = p;
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.presenter.view.showGroupMembers(groupChat);
    }

}
