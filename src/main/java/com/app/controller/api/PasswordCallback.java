/*
 * Takes the password typed in the room password dialog, stores it on the shared UserForm, and
 * repeats the live room request for the original caller.
 */
package com.app.controller.api;

import com.app.widget.DialogManager;

class PasswordCallback implements DialogManager.TextInputCallback {
    final LiveRoomCallback parent;

    PasswordCallback(final LiveRoomCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm(String passWord) {
        this.parent.form.passWord = passWord;
        this.parent.owner.fetchLiveRoomInfo(this.parent.form, this.parent.callback);
    }
}
