/*
 * Handles a tap on the host entry in the seat dialog for the right PK slot. It flips the host
 * check box, updates rightSeat and the host's selection, redraws the right seat and closes the
 * dialog.
 */
package com.app.chatRoom;

import android.view.View;

/** 选择右侧嘉宾席位 */
class CreatPkSecondUserClickListener implements View.OnClickListener {

    final CreatPkActivity activity;

    CreatPkSecondUserClickListener(CreatPkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hostCheckBox.setChecked(!activity.hostCheckBox.isChecked());
        // There are three cases. An empty slot takes the host. A slot holding another user has
        // that seat deselected and replaced by the host. A slot already holding the host is
        // cleared, so tapping twice undoes the choice.
        if (activity.rightSeat == null) {
            activity.rightSeat = activity.hostSeat;
            activity.hostSeat.setSelect(true);
        } else if (activity.rightSeat.getUser_id() != activity.hostSeat.getUser_id()) {
            activity.clearSeatSelection(activity.rightSeat);
            activity.rightSeat = activity.hostSeat;
            activity.hostSeat.setSelect(true);
        } else if (activity.rightSeat.getUser_id() == activity.hostSeat.getUser_id()) {
            activity.rightSeat = null;
            activity.hostSeat.setSelect(false);
        }
        // Runs after every branch, so the right seat view receives null after a toggle-off.
        activity.updateRightSeatView(activity.rightSeat);
        activity.seatDialog.cancel();
    }
}
