/*
 * Click handler for ChatInputDialog's send button. It reads the dialog's input field, listener and
 * dialog fields directly. On a non-empty message it sends, starts the send timer and closes the
 * dialog. On every tap it clears the input field.
 */
package com.app.chatRoom.medal;

import android.text.TextUtils;
import android.view.View;

import com.app.chatRoom.manager.SendCodeTimer;

class SendClickListener implements View.OnClickListener {

    final ChatInputDialog dialogRef;
    final SendCodeTimer countdownTimer;

    SendClickListener(ChatInputDialog dialogRef, SendCodeTimer countdownTimer) {
        this.dialogRef = dialogRef;
        this.countdownTimer = countdownTimer;
    }

    @Override
    public void onClick(View v) {
        // Non-empty text is sent, the 10-second timer is started and the dialog is cancelled.
        // Nothing is sent without a listener.
        if (!TextUtils.isEmpty(dialogRef.inputField.getText().toString())) {
            if (dialogRef.listener != null) {
                dialogRef.listener.onSend(dialogRef.inputField.getText().toString());

                countdownTimer.start();
                dialogRef.dialog.cancel();
            }
        } else if (dialogRef.listener != null) {
            dialogRef.listener.onSend(dialogRef.inputField.getText().toString());
        }
        // The field is cleared on every tap, even when no listener is set and nothing was sent.
        dialogRef.inputField.setText("");
    }
}
