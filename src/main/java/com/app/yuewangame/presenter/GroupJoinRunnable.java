/*
 * Joins a Hyphenate group for a search result. It loads the group from the server, then applies to
 * join if the group is member-only or joins directly otherwise. A join notice is sent only after a
 * direct join. It then records the row's TextView and group on the presenter and posts message 0,
 * carrying the group, to the presenter's handler.
 */
package com.app.yuewangame.presenter;

import android.widget.TextView;

import com.app.hx.chat.ReminderMessages;
import com.app.model.protocol.bean.GroupChatB;
import com.app.util.Logger;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

class GroupJoinRunnable implements Runnable {
    final GroupSearchPresenter presenter;
    final GroupChatB group;
    final TextView statusView;

    GroupJoinRunnable(GroupSearchPresenter presenter, GroupChatB groupChatB, TextView textView) {
        this.presenter = presenter;
        this.group = groupChatB;
        this.statusView = textView;
    }

    @Override
    public void run() {
        EMGroup em_group;
        try {
            em_group = EMClient.getInstance().groupManager().getGroupFromServer(this.group.getGroup_id());
        } catch (HyphenateException e) {
            Logger.error("XX", "群聊:" + e.toString());
            // If the group can't be loaded, nothing is recorded and no message is posted.
            this.presenter.showError(e.getLocalizedMessage());
            return;
        }
        if (em_group.isMemberOnly()) {
            try {
                EMClient.getInstance().groupManager().applyJoinToGroup(this.group.getGroup_id(), "求加入");
            } catch (HyphenateException e2) {
                Logger.error("XX", "群聊:" + e2.toString());
                this.presenter.showError(e2.getLocalizedMessage());
            }
        } else {
            try {
                EMClient.getInstance().groupManager().joinGroup(this.group.getGroup_id());
                // This call sits inside the try, so the notice goes out only when joinGroup didn't
                // throw.
                ReminderMessages.sendGroupNoticeWithOperator(2, this.group, this.presenter.getCurrentUser().getNickname(), this.group.getRole());
            } catch (HyphenateException e3) {
                Logger.error("XX", "群聊:" + e3.toString());
                this.presenter.showError(e3.getLocalizedMessage());
            }
        }
        // Reached after either branch, even when the apply or join threw, so the handler still
        // gets its message.
        this.presenter.title = this.statusView;
        this.presenter.placeholder = this.group;
        this.presenter.handler.obtainMessage(0, this.group).sendToTarget();
    }
}
