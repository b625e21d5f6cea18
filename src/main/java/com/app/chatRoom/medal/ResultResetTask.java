/*
 * Posted 500 ms after a result is shown, it hides both PK panels if they exist.
 */
package com.app.chatRoom.medal;

import android.view.View;

class ResultResetTask implements Runnable {
    private final PkController controller;

    ResultResetTask(PkController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.bigView != null) {
            controller.bigView.setVisibility(View.GONE);
        }
        if (controller.smallView != null) {
            controller.smallView.setVisibility(View.GONE);
        }

        // Drops any other still-pending posts of this same instance from the handler.
        controller.handler.removeCallbacks(this);
    }
}
