/*
 * Dismisses the host exit popup when clicked and changes no room or seat state.
 */
package com.app.chatRoom;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;

    DismissDialogClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hostExitPop.dismiss();
    }
}
