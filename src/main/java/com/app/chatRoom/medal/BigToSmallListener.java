/*
 * Hides the big PK panel and reveals the small one, but only if the small stub was already
 * inflated; otherwise neither panel stays visible.
 */
package com.app.chatRoom.medal;

import android.view.View;

class BigToSmallListener implements View.OnClickListener {
    private final PkController controller;

    BigToSmallListener(PkController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.bigView.setVisibility(View.GONE);
        if (controller.smallView != null) {
            controller.smallView.setVisibility(View.VISIBLE);
        }
    }
}
