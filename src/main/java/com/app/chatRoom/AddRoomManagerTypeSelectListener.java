/*
 * Click handler for a timer popup entry. It shows the entry's text in the time label, sets the
 * activity's timerOption to 3, then dismisses the popup.
 */
package com.app.chatRoom;

import android.view.View;
import android.widget.TextView;

class AddRoomManagerTypeSelectListener implements View.OnClickListener {

    final AddRoomManagerActivity activity;
    final TextView item;

    AddRoomManagerTypeSelectListener(AddRoomManagerActivity activity, TextView item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        activity.managerTimeView.setText(item.getText().toString());
        activity.timerOption = 3;
        activity.timerPopup.dismiss();
    }
}
