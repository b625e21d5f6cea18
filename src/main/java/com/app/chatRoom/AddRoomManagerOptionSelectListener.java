/*
 * Click handler for one entry in the manager timer popup. It sets the activity's timerOption to
 * 24, copies the entry's text into the time label and closes the popup.
 */
package com.app.chatRoom;

import android.view.View;
import android.widget.TextView;

class AddRoomManagerOptionSelectListener implements View.OnClickListener {

    final AddRoomManagerActivity activity;
    final TextView item;

    AddRoomManagerOptionSelectListener(AddRoomManagerActivity activity, TextView item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        activity.timerOption = 24;
        activity.managerTimeView.setText(item.getText().toString());
        activity.timerPopup.dismiss();
    }
}
