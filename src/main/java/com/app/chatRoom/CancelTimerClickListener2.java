package com.app.chatRoom;

import android.view.View;

class CancelTimerClickListener2
    implements android.view.View.OnClickListener
{
    final CpRoomActivity activity;

    CancelTimerClickListener2(CpRoomActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public void onClick(View view)
    {
        // Dialog.cancel also fires any cancel listener set on the rename dialog.
        activity.modifyNameDialog.cancel();
    }
}
