/*
 * On confirmation, calls the call controller's inviteGame with the parent's position, the
 * adapter's current user id, the parent message's id and its GameHolder.
 */
package com.app.yuewangame.adapter;

import com.app.dialog.DialogHelper;

class MessageActionConfirmListener implements DialogHelper.ConfirmCallback {
    final MessageActionClickListener parent;

    MessageActionConfirmListener(MessageActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.owner.callController.inviteGame(parent.position, parent.owner.currentUserId, parent.message.getMsgId(), parent.holder);
    }
}
