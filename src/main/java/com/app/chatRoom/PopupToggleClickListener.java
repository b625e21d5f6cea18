/*
 * On click, sets the chat room's gift mode to the opposite of the activity's chatEnabled flag
 * through its presenter, then dismisses the host exit popup.
 */
package com.app.chatRoom;

import android.view.View;

class PopupToggleClickListener implements View.OnClickListener{
    final ChatRoomActivity activity;

    PopupToggleClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.setGiftMode(!activity.chatEnabled);
        activity.hostExitPop.dismiss();
    }
}
