/*
 * Deferred task that passes the client_url of a UserForm to the shared event dispatcher when it
 * runs.
 */
package com.app.yuewangame;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;

class ClientUrlNotifier implements Runnable {
    final HomeActivity activity;
    final UserForm form;

    ClientUrlNotifier(HomeActivity activity, UserForm form) {
        this.activity = activity;
        this.form = form;
    }

    @Override
    public void run() {
        ControllerHub2.getEventDispatcher().notifyClientUrl(form.client_url);
    }
}
