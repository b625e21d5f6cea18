/*
 * Click handler that SeatSelectController attaches to the selection dialog's submit button; its
 * onClick performs no action.
 */
package com.app.chatRoom.views.seat;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final SeatSelectController owner;

    SubmitClickListener(SeatSelectController controller) {
        owner = controller;
    }

    @Override
    public void onClick(View view) {
    }
}
