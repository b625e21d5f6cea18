/*
 * Deferred task that asks the shared event dispatcher to open the chat room described by a
 * UserForm, using the activity of the receiver that created it.
 */
package com.app.yuewangame;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;

class ChatRoomOpener implements Runnable {
    final HomeActivity.TagShowReceiver receiver;
    final UserForm form;

    ChatRoomOpener(HomeActivity.TagShowReceiver receiver, UserForm form) {
        this.receiver = receiver;
        this.form = form;
    }

    @Override
    public void run() {
        ControllerHub2.getEventDispatcher().gotoChatRoom(receiver.activity, form);
    }
}
