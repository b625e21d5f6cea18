/*
 * Passes 1 to the presenter's sendVoice and then finishes the activity, so the send is issued
 * before teardown begins.
 */
package com.app.chatRoom;

import android.view.View;

class ExitRoomType1ClickListener implements View.OnClickListener {
    final VioceRoomActivity activity;

    ExitRoomType1ClickListener(VioceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.roomPresenter.sendVoice(1);
        activity.finish();
    }
}
