/*
 * Opens the call history screen from ConversationFragment and then records analytics event "10027"
 * with an empty attribute map against the fragment's activity.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import com.app.yuewangame.CallHistoryActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class CallHistoryClickListener implements View.OnClickListener {
    final ConversationFragment fragment;

    CallHistoryClickListener(ConversationFragment conversationFragment) {
        fragment = conversationFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.navigateTo(CallHistoryActivity.class);
        MobclickAgent.onEvent(fragment.getActivity(), "10027", new HashMap<String, String>());
    }
}
