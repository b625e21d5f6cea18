/*
 * Clears the speaking borders set by VolumeIndicatorTask. For each seat index it hides
 * view_voice_border in the matching seatGrid child, then hides the left and right host borders. It
 * runs 2 s after the report that posted it and reaches the activity through that task.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.chatroomwidget.R;

class VolumeResetTask implements Runnable
{
    final VolumeIndicatorTask parent;

    VolumeResetTask(VolumeIndicatorTask task) {
        this.parent = task;
    }

    @Override
    public void run() {
        // Loops over the size of seats and looks up grid children by the same index; missing
        // children are skipped.
        for (int i = 0; i < parent.activity.seats.size(); i++) {
            View view = parent.activity.seatGrid.getChildAt(i);
            if (view != null) {
                View voiceBorder = view.findViewById(R.id.view_voice_border);
                if (voiceBorder != null && voiceBorder.getVisibility() == View.VISIBLE) {
                    voiceBorder.setVisibility(View.GONE);
                }
            }
        }
        if (parent.activity.voiceBorderView.getVisibility() == View.VISIBLE) {
            parent.activity.voiceBorderView.setVisibility(View.GONE);
        }
        if (parent.activity.voiceBorderViewRight.getVisibility() == View.VISIBLE) {
            parent.activity.voiceBorderViewRight.setVisibility(View.GONE);
        }
    }
}
