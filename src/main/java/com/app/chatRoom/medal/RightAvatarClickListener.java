/*
 * Used by bindClickListeners for the big right avatar; a tap forwards the current right user to
 * the PkUserView callback.
 */
package com.app.chatRoom.medal;

import android.view.View;

class RightAvatarClickListener implements View.OnClickListener {

    private final PkController controller;
    RightAvatarClickListener(PkController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.rightUser != null) {
            controller.listener.showPkUser(controller.rightUser);
        }
    }
}
