package com.app.chatRoom.medal;

import android.view.View;

/**
 * Shows the big panel in place of the small one, inflating the big stub and binding its views
 * on first use.
 */
class SmallToBigListener implements View.OnClickListener{
    private final PkController controller;

    SmallToBigListener(PkController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.smallView.setVisibility(View.GONE);
        if (controller.bigView != null) {
            controller.bigView.setVisibility(View.VISIBLE);
        } else {
            controller.bigView =
                    controller.bigViewStub.inflate();
            controller.initBigView();
        }
    }
}
