/*
 * Applies a chosen manager time option: it copies the option's label text into managerTimeView,
 * sets timerOption to -1 and closes the popup. Every option built with this listener stores the
 * same -1.
 */
package com.app.chatRoom;

import android.view.View;
import android.widget.TextView;

class RoomManagerOptionListener implements View.OnClickListener {
    final AddRoomManagerActivity activity;
    final TextView label;

    RoomManagerOptionListener(AddRoomManagerActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        activity.timerOption = -1;
        activity.managerTimeView.setText(label.getText().toString());
        activity.timerPopup.dismiss();
    }
}
