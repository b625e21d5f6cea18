/*
 * When the PK history entry is tapped, opens PKHistoryActivity through the activity's goTo helper.
 */
package com.app.chatRoom;

import android.view.View;

/** 点击PK记录 */
class CreatPkOpenHistoryListener implements View.OnClickListener {

    final CreatPkActivity activity;

    CreatPkOpenHistoryListener(CreatPkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goTo(PKHistoryActivity.class);
    }
}
