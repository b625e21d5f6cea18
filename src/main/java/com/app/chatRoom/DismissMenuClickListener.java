/*
 * Dismisses the host seat popup menu when clicked and changes no room or seat state.
 */
package com.app.chatRoom;

import android.view.View;

class DismissMenuClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;

    DismissMenuClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hostPop.dismiss();
    }
}
