/*
 * Applies a loaded conversation list to ConversationFragment. It hides the loading layout,
 * releases the loading GIF, ends the pull-to-refresh and hands the list to the adapter. It then
 * sets clearPending from the unread counts.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import com.hyphenate.chat.EMConversation;

import java.util.List;

class ConversationUpdateRunnable implements Runnable {
    final List conversations;
    final ConversationFragment fragment;

    ConversationUpdateRunnable(ConversationFragment conversationFragment, List list) {
        fragment = conversationFragment;
        conversations = list;
    }

    @Override
    public void run() {
        // Each view and the adapter are null-checked separately, so any that are not set are
        // skipped while the rest still update.
        if (fragment.loadingLayout != null) {
            fragment.loadingLayout.setVisibility(View.GONE);
        }
        if (fragment.loadingGif != null) {
            fragment.loadingGif.setImageDrawable(null);
        }
        if (fragment.conversationListView != null) {
            fragment.conversationListView.onRefreshComplete();
        }
        if (fragment.adapter != null){
            fragment.adapter.setConversations(conversations);
        }
        // clearPending becomes true at the first conversation with unread messages and false
        // otherwise, including for an empty list; the raw list must hold only EMConversation items
        // or this loop throws ClassCastException.
        for (EMConversation conversation : (List<EMConversation>) conversations) {
            if (conversation.getUnreadMsgCount() > 0) {
                fragment.clearPending = true;
                return;
            }
        }
        fragment.clearPending = false;
    }
}
