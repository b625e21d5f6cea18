/*
 * Opens the activity's modify-name dialog whenever the attached popup is dismissed, whatever the
 * cause.
 */
package com.app.chatRoom;

import android.widget.PopupWindow;

class PopupDismissListener
    implements android.widget.PopupWindow.OnDismissListener
{
    final CpRoomActivity activity;

    PopupDismissListener(CpRoomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss()
    {
        activity.showModifyNameDialog();
    }
}
