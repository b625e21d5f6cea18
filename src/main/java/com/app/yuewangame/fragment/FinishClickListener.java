/*
 * Closes the activity hosting ConversationFragment when the bound view is clicked; getActivity
 * must not be null at that moment.
 */
package com.app.yuewangame.fragment;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ConversationFragment fragment;

    FinishClickListener(ConversationFragment conversationFragment) {
        fragment = conversationFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
