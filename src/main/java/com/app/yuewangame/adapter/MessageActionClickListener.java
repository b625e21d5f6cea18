/*
 * Holds a game message together with its list position and GameHolder. On click it calls
 * showDialogOrRun with a MessageActionConfirmListener, whose onConfirm asks the call controller's
 * inviteGame to act on this position, message and holder.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.utils.CommonUtils;
import com.hyphenate.chat.EMMessage;

class MessageActionClickListener implements View.OnClickListener {
    final int position;
    final EMMessage message;
    final MessageAdapter.GameHolder holder;
    final MessageAdapter owner;

    MessageActionClickListener(MessageAdapter owner, int position, EMMessage message, MessageAdapter.GameHolder holder) {
        this.owner = owner;
        this.position = position;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        CommonUtils.showDialogOrRun(owner.activity, null, new MessageActionConfirmListener(this));
    }
}
