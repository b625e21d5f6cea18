/*
 * On tap, passes the controller's current left user to its PkUserView callback; does nothing until
 * an update has stored a left user.
 */
package com.app.chatRoom.medal;

import android.view.View;

class BigLeftAvatarClickListener implements View.OnClickListener {
    private final PkController controller;

    BigLeftAvatarClickListener(PkController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.leftUser != null) {
            controller.listener.showPkUser(controller.leftUser);
        }
    }
}
