/*
 * Handles a tap on the host entry in the seat dialog for the left PK slot. It flips the host check
 * box, updates leftSeat and the host's selection, redraws the left seat and closes the dialog.
 */
package com.app.chatRoom;

import android.view.View;

/** 选择左侧嘉宾席位 */
class CreatPkFirstUserClickListener implements View.OnClickListener {

    final CreatPkActivity activity;

    CreatPkFirstUserClickListener(CreatPkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hostCheckBox.setChecked(!activity.hostCheckBox.isChecked());
        // There are three cases. An empty slot takes the host. A slot holding a different user has
        // that seat deselected and replaced by the host. A slot already holding the host is
        // emptied, so a second tap toggles it off.
        if (activity.leftSeat == null) {
            activity.leftSeat = activity.hostSeat;
            activity.hostSeat.setSelect(true);
        } else if (activity.leftSeat.getUser_id() != activity.hostSeat.getUser_id()) {
            activity.clearSeatSelection(activity.leftSeat);
            activity.leftSeat = activity.hostSeat;
            activity.hostSeat.setSelect(true);
        } else if (activity.leftSeat.getUser_id() == activity.hostSeat.getUser_id()) {
            activity.leftSeat = null;
            activity.hostSeat.setSelect(false);
        }

        // Runs after every branch, so the left seat view receives null when the slot was just
        // cleared.
        activity.updateLeftSeatView(activity.leftSeat);
        activity.seatDialog.cancel();
    }
}
