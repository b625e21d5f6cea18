/*
 * Handles a tap on the system notification entry of ConversationFragment. It zeroes the system
 * unread count in both the fragment's result and the shared APPConst.sys_num, and it hides the
 * unread label. It may send a local refresh broadcast, then logs event "10028" and opens
 * SysnotifyActivity.
 */
package com.app.yuewangame.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.app.yuewangame.SysnotifyActivity;
import com.app.yuewangame.mode.APPConst;
import com.hyphenate.chat.EMClient;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class SysNotifyClickListener implements View.OnClickListener {
    final ConversationFragment fragment;

    SysNotifyClickListener(ConversationFragment conversationFragment) {
        fragment = conversationFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.result.setUnread_num(0);
        fragment.postClearMsgIfEmpty();
        APPConst.sys_num = 0;
        fragment.unreadLabel.setVisibility(View.GONE);

        // With sys_num already set to zero just above, whether the in-process "refresh.msg.tag"
        // broadcast goes out depends on the chat client's total unread message count being zero or
        // below.
        if (EMClient.getInstance().chatManager().getUnreadMessageCount() <= 0
                && APPConst.sys_num <= 0) {
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(fragment.getContext());
            Intent intent = new Intent();
            intent.setAction("refresh.msg.tag");
            manager.sendBroadcast(intent);
        }
        MobclickAgent.onEvent(fragment.getActivity(), "10028", new HashMap<String, String>());
        fragment.navigateTo(SysnotifyActivity.class);
    }
}
