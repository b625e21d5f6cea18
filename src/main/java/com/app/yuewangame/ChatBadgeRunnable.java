/*
 * Syncs the unread badge with activity.unreadCount: a positive count is shown as text, while zero
 * or negative hides the badge; it touches views, so it must run on the UI thread.
 */
package com.app.yuewangame;

import android.view.View;

class ChatBadgeRunnable implements Runnable {
    final ChatActivity activity;

    ChatBadgeRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.unreadCount > 0) {
            activity.txtUnread.setText(activity.unreadCount + "");
            activity.txtUnread.setVisibility(View.VISIBLE);
        } else {
            activity.txtUnread.setVisibility(View.GONE);
        }
    }
}
