/*
 * Runnable that handles one incoming room message by its action string: a seat-change notice, a
 * removal from the room, or a plain text notice, each shown to the user as a toast.
 */
package com.app.chatRoom;

import android.content.Intent;
import android.widget.Toast;

import com.app.model.protocol.bean.AgoraBroadInfo;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.util.ToastHelper;

class AgoraMessageRunnable
    implements Runnable
{
    final CpRoomActivity activity;
    final String actionType;
    final AgroaMsg msg;

    AgoraMessageRunnable(CpRoomActivity activity, String action, AgroaMsg msg)
    {
        this.activity = activity;
        actionType = action;
        this.msg = msg;
    }

    @Override
    public void run()
    {
        // Any action other than these three falls through and does nothing.
        if (actionType.equals(AgroaMsg.ActionType.MODIFYRSEAT.getVelue()))
        {
            ToastHelper.show(activity, "\u60a8\u5df2\u88ab\u8bbe\u4e3a\u65c1\u542c", 1);
            activity.checkManagerState();
        } else
        if (actionType.equals(AgroaMsg.ActionType.LEAVEROOM.getVelue()))
        {
            // The leave-room role state is passed to the app controller before exitRoom(false)
            // runs, so the role change is sent out while the room is still open.
            Intent intent = new Intent("action.user.role.change");
            intent.putExtra("action.user.role.change", AgoraBroadInfo.STATE_LEAVE_ROOM);
            activity.presenter.getAppController().handleIntentForm(intent, null);
            Toast.makeText(activity, "\u60a8\u5df2\u88ab\u8e22\u51fa\u623f\u95f4", Toast.LENGTH_LONG).show();
            activity.exitRoom(false);
        } else
        if (actionType.equals(AgroaMsg.ActionType.TEXT.getVelue()))
        {
            // Only TEXT messages read msg; its content is shown as-is for a long toast.
            Toast.makeText(activity, msg.content, Toast.LENGTH_LONG).show();
        }
    }
}
