/*
 * On confirmation, calls the call controller's acceptGame with the parent's position, the
 * adapter's current user id, the parent message's id and its GameHolder.
 */
package com.app.yuewangame.adapter;

import com.app.dialog.DialogHelper;

class MessageRecallConfirmListener implements DialogHelper.ConfirmCallback {
    final MessageRecallClickListener parent;

    MessageRecallConfirmListener(MessageRecallClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.owner.callController.acceptGame(parent.position, parent.owner.currentUserId, parent.message.getMsgId(), parent.holder);
    }
}
