/*
 * Receives the text typed into the locked-room password dialog and asks the presenter to enter the
 * room, passing the stored room details with it. Only customListener acts; the sure and cancel
 * callbacks do nothing.
 */
package com.app.yuewangame.fragment;

import com.app.widget.DialogManager;

class PasswordDialogListener implements DialogManager.DialogCallback {
    final RoomOnceFragment fragment;
    final int userid;
    final int channel;
    final String channelName;

    PasswordDialogListener(RoomOnceFragment fragment, int userid, int channel, String channelName) {
        this.fragment = fragment;
        this.userid = userid;
        this.channel = channel;
        this.channelName = channelName;
    }

    @Override
    public void sureListener() {

    }

    @Override
    public void cancleListener() {

    }

    @Override
    public void customListener(Object obj) {
        // A null value shows an empty-password error instead. A non-null value is cast to String,
        // so the dialog must deliver text.
        if (obj != null) {
            fragment.presenter.enterSearchRoom(userid, channel, (String) obj, channelName);
        } else {
            fragment.presenter.showSearchError("亲，密码不能为空哟!");
        }
    }
}
