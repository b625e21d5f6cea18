/*
 * Dialog callback for HotFragment. Confirming asks the fragment's presenter to claim the sign-in
 * reward; cancel and custom actions do nothing.
 */
package com.app.yuewangame.fragment;

import com.app.widget.DialogManager;

//确认弹窗逻辑处理
class ConfirmDialogListener implements DialogManager.DialogCallback {
    @Override
    public void sureListener() {
        parent.presenter.claimSignIn();
    }

    @Override
    public void cancleListener() {

    }

    final HotFragment parent;

    @Override
    public void customListener(Object value) {

    }

    ConfirmDialogListener(HotFragment hotFragment) {
        parent = hotFragment;
    }
}
