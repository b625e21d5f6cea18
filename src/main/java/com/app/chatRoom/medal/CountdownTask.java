/*
 * Runs once per second on the controller's handler, recomputing the seconds left from the PK
 * expiry on each tick and updating the small and big timers. In the last ten seconds the big panel
 * swaps its PK icon for a large countdown number. At zero it shows the end text and stops
 * reposting.
 */
package com.app.chatRoom.medal;

import android.view.View;

import com.app.model.protocol.PkActionInfoP;
import com.app.util.ScreenUtils;
import com.app.utils.CommonUtils;

class CountdownTask implements Runnable {
    private final PkController controller;
    private final PkActionInfoP pkInfo;

    CountdownTask(PkController controller, PkActionInfoP pkInfo) {
        this.controller = controller;
        this.pkInfo = pkInfo;
    }

    @Override
    public void run() {
        // At zero or below the task does not repost itself, which ends the chain; an expiry equal
        // to the current second gives 0.
        if (controller.getRemainingSeconds(pkInfo) <= 0) {
            controller.smallTimeText.setText("结束");
            controller.bigTimeText.setText("结束");
            controller.handler.removeCallbacks(this);
        } else {
            // Example: with 7 seconds left, the big countdown view shows 7 and the small timer
            // shows "7S".
            if (controller.getRemainingSeconds(pkInfo) <= 10 && controller.getRemainingSeconds(pkInfo) > 0) {
                controller.bigTimeText.setVisibility(View.VISIBLE);
                controller.bigTimeText.setText(controller.getRemainingSeconds(pkInfo) + "S");
                controller.bigTimeText.setVisibility(View.INVISIBLE);
                controller.bigCountdownText.setVisibility(View.VISIBLE);
                controller.bigCountdownText.setText(controller.getRemainingSeconds(pkInfo) + "");
                controller.bigPkIcon.setVisibility(View.INVISIBLE);
                controller.smallTimeText.setText(controller.getRemainingSeconds(pkInfo) + "S");

            } else {
                controller.smallTimeText.setText(CommonUtils.formatDuration(controller.getRemainingSeconds(pkInfo)));
                if (controller.bigView != null) {
                    controller.bigTimeText.setText(CommonUtils.formatDuration(controller.getRemainingSeconds(pkInfo)));
                    controller.bigTimeText.setVisibility(View.VISIBLE);
                }
            }
            // Reposting itself keeps a single chain ticking until expiry, or until the controller
            // clears its handler.
            controller.handler.postDelayed(this, 1000);
        }
    }
}
