/*
 * Click listener for one option row of the manager time popup: it copies that row's text into the
 * time field, sets timerOption to 1 and closes the popup.
 */
package com.app.chatRoom;

import android.view.View;
import android.widget.TextView;

class RoomManagerPickListener
    implements android.view.View.OnClickListener
{
    final AddRoomManagerActivity activity;
    final TextView view;

    RoomManagerPickListener(AddRoomManagerActivity activity, TextView view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v)
    {
        activity.managerTimeView.setText(view.getText().toString());
        activity.timerOption = 1;
        activity.timerPopup.dismiss();
    }
}
