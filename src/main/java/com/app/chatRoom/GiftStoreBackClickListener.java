/*
 * Back button for the gift store. While the gift fragment exists and is visible, it calls
 * switchFragment(false) instead of leaving; otherwise it finishes the activity.
 */
package com.app.chatRoom;

import android.view.View;

/** 返回按钮点击 */
class GiftStoreBackClickListener implements View.OnClickListener {

    final GiftStoreActivity activity;

    GiftStoreBackClickListener(GiftStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.giftFragment != null && activity.giftFragment.isVisible()) {
            activity.switchFragment(false);
        } else {
            activity.finish();
        }
    }
}
