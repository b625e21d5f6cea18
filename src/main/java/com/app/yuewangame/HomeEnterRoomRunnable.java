/*
 * Runnable that sends the enter room broadcast through ControllerHub2's event dispatcher, using
 * the user form captured when it was built.
 */
package com.app.yuewangame;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;

/**
 * Runnable that sends the enter room broadcast
 */
class HomeEnterRoomRunnable implements Runnable {
    final HomeActivity activity;
    final UserForm form;

    HomeEnterRoomRunnable(HomeActivity activity, UserForm userform) {
        super();
        this.activity = activity;
        form = userform;
    }

    @Override
    public void run() {
        // Runs on whatever thread executes the runnable, so the caller controls timing, for
        // example by posting it with a delay.
        ControllerHub2.getEventDispatcher().sendEnterRoomBrodCast(form);
    }
}
