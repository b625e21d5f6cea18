/*
 * Submit button for the rename dialog in CpRoomActivity. It reads the field's current text. An
 * empty name shows a toast and leaves the dialog open. Any other name goes to the presenter's
 * sendTextMessage.
 */
package com.app.chatRoom;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

class RoomNameSubmitClickListener
    implements android.view.View.OnClickListener
{
    final CpRoomActivity activity;
    final EditText text;

    RoomNameSubmitClickListener(CpRoomActivity activity, EditText text)
    {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View view)
    {
        String roomName = text.getText().toString();
        // isEmpty covers both null and "", so the dialog stays open with a prompt. A name of only
        // spaces is accepted.
        if (TextUtils.isEmpty(roomName))
        {
            activity.showToast("\u8bf7\u8f93\u5165\u623f\u95f4\u540d");
        } else
        {
            // The second argument is always sent as an empty string.
            activity.presenter.sendTextMessage(roomName, "");
            // The dialog is cancelled only on this path, after a non-empty name has been handed to
            // the presenter.
            activity.modifyNameDialog.cancel();
        }
    }
}
