/*
 * Closes the PK history screen by finishing the activity when its back button is tapped.
 */
package com.app.chatRoom;

import android.view.View;

/** 返回按钮点击出发 */
class PkHistoryBackClickListener implements View.OnClickListener {

    final PKHistoryActivity activity;

    PkHistoryBackClickListener(PKHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
