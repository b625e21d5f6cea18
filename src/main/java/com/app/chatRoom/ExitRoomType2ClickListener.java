/*
 * Passes 2 to the presenter's sendVoice and then finishes the activity, so the send is issued
 * before teardown begins.
 */
package com.app.chatRoom;

import android.view.View;

class ExitRoomType2ClickListener implements View.OnClickListener {
    final VioceRoomActivity activity;

    ExitRoomType2ClickListener(VioceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.roomPresenter.sendVoice(2);
        activity.finish();
    }
}
