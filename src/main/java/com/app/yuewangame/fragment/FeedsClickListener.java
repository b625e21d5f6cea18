/*
 * Opens the feed message screen from ConversationFragment after zeroing the feed unread count, and
 * hides the unread label last.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import com.app.jokes.activity.FeedsMessageActivity;

class FeedsClickListener implements View.OnClickListener {
    final ConversationFragment fragment;

    FeedsClickListener(ConversationFragment conversationFragment) {
        fragment = conversationFragment;
    }

    @Override
    public void onClick(View v) {
        // The count is reset before postClearMsgIfEmpty runs so that call already sees zero.
        fragment.result.setFeed_message_num(0);
        fragment.postClearMsgIfEmpty();
        fragment.navigateTo(FeedsMessageActivity.class);
        fragment.unreadNetaLabel.setVisibility(View.GONE);
    }
}
