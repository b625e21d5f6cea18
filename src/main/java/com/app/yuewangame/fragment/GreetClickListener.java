/*
 * Click handler that asks its ConversationFragment to navigate to GreetMessagesActivity, the
 * screen where the greetings left out of the list are read.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import com.app.yuewangame.GreetMessagesActivity;

/**
 * Opens the greeting inbox; the conversation list leaves received greetings out.
 */
class GreetClickListener implements View.OnClickListener {
    final ConversationFragment fragment;

    GreetClickListener(ConversationFragment conversationFragment) {
        fragment = conversationFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.navigateTo(GreetMessagesActivity.class);
    }
}
