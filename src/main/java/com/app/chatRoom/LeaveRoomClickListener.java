/*
 * Dialog button handler that releases the Agora engine through AgoraHelper and then calls
 * exitRoom(false); it ignores which button index was pressed.
 */
package com.app.chatRoom;

import android.content.DialogInterface;

import com.io.agoralib.AgoraHelper;

class LeaveRoomClickListener implements DialogInterface.OnClickListener
{
    final CpRoomActivity activity;

    LeaveRoomClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AgoraHelper.getInstance().release();
        activity.exitRoom(false);
    }
}
