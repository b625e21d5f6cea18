/*
 * UI-thread step of ChatMessageListener. It refreshes HomeActivity's message fragment for each
 * kind of chat seen in a batch and then shows the message tip.
 */
package com.app.yuewangame;

import android.view.View;

class MessageUiUpdater implements Runnable {
    final ChatMessageListener owner;
    final boolean isSingle;
    final boolean isGroup;

    MessageUiUpdater(ChatMessageListener owner, boolean isSingle, boolean isGroup) {
        this.owner = owner;
        this.isSingle = isSingle;
        this.isGroup = isGroup;
    }

    @Override
    public void run() {
        // The fragment is refreshed only when it exists and is attached; the tip view is shown
        // either way, as long as it exists.
        if (owner.activity.messageFragment != null && owner.activity.messageFragment.isAdded()) {
            if (isSingle) {
                owner.activity.messageFragment.refreshHomeData();
            }
            if (isGroup) {
                owner.activity.messageFragment.reloadData();
            }
        }

        if (owner.activity.messageTipView != null) {
            owner.activity.messageTipView.setVisibility(View.VISIBLE);
        }
    }
}
