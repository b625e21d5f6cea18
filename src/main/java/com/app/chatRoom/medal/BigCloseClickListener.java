/*
 * Hides the big PK panel and shows the small one in its place.
 */
package com.app.chatRoom.medal;

import android.view.View;

class BigCloseClickListener implements View.OnClickListener {
    private final PkController controller;

    BigCloseClickListener(PkController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.bigView.setVisibility(View.GONE);
        if (controller.smallView != null) {
            controller.smallView.setVisibility(View.VISIBLE);
        } else {
            // A ViewStub can be inflated only once, so a null smallView marks first use;
            // initSmallView then finds the new view's children and wires its tap.
            controller.smallView = controller.smallViewStub.inflate();
            controller.initSmallView();
        }
    }
}
