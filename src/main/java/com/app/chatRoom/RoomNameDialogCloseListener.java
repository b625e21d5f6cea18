/*
 * Close button for the rename dialog in CpRoomActivity: a tap cancels the activity's
 * modifyNameDialog and submits nothing.
 */
package com.app.chatRoom;

import android.view.View;

class RoomNameDialogCloseListener
    implements android.view.View.OnClickListener
{
    final CpRoomActivity activity;

    RoomNameDialogCloseListener(CpRoomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Dialog.cancel also fires any cancel listener set on the rename dialog.
        activity.modifyNameDialog.cancel();
    }
}
