/*
 * Dialog callback for a password-protected room found by search. It keeps the room and user ids
 * until the typed password arrives.
 */
package com.app.yuewangame.presenter;

import com.app.widget.DialogManager;

/**
 * Only customListener acts. The sure and cancel callbacks do nothing.
 */
class SearchPasswordDialogListener implements DialogManager.DialogCallback {
    final SearchPresenter2 presenter;
    /**
     * roomId and userId are captured when the dialog is built and passed unchanged to enterRoom.
     */
    final int roomId;
    final int userId;

    SearchPasswordDialogListener(SearchPresenter2 presenter, int roomId, int userId) {
        this.presenter = presenter;
        this.roomId = roomId;
        this.userId = userId;
    }

    @Override
    public void sureListener() {
    }

    @Override
    public void cancleListener() {
    }

    @Override
    public void customListener(Object object) {
        // Null input shows the empty-password notice. Any non-null value, including empty text, is
        // passed to enterRoom as the password.
        if (object != null) {
            // The value is cast to String, so the dialog must deliver its input as a String.
            presenter.enterRoom(this.roomId, this.userId, (String) object);
        } else {
            presenter.view.requestDataFail("亲，密码不能为空哟!");
        }
    }
}
