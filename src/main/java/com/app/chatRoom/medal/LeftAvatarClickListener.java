/*
 * Used by bindClickListeners for the big left avatar; a tap forwards the current left user to the
 * PkUserView callback.
 */
package com.app.chatRoom.medal;

import android.view.View;

class LeftAvatarClickListener implements View.OnClickListener {
    private final PkController controller;

    LeftAvatarClickListener(PkController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.leftUser != null) {
            controller.listener.showPkUser(controller.leftUser);
        }

    }
}
