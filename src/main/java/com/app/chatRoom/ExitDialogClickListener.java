package com.app.chatRoom;

import android.content.DialogInterface;

import com.io.agoralib.AgoraHelper;

/**
 * Any button releases the Agora engine before exitRoom(false); the button index is ignored.
 */
class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final ChatRoomActivity activity;

    ExitDialogClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AgoraHelper.getInstance().release();
        activity.exitRoom(false);
    }
}
