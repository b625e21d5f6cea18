/*
 * Installed on the small panel by initSmallView; a tap hides the small panel and shows the big
 * one.
 */
package com.app.chatRoom.medal;

import android.view.View;

class SmallViewClickListener implements View.OnClickListener {
    private final PkController controller;

    SmallViewClickListener(PkController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.smallView.setVisibility(View.GONE);
        if (controller.bigView != null) {
            controller.bigView.setVisibility(View.VISIBLE);
        } else {
            // The big stub is inflated only on the first switch; initBigView then finds its
            // children and attaches the close and avatar listeners.
            controller.bigView =
                    controller.bigViewStub.inflate();
            controller.initBigView();
        }
    }
}
