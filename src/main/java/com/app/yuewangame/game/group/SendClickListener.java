/*
 * Send button handler for SendDanmuDialog.
 */
package com.app.yuewangame.game.group;

import android.text.TextUtils;
import android.view.View;

class SendClickListener implements View.OnClickListener{
    final SendDanmuDialog dialog;

    SendClickListener(SendDanmuDialog dialog){
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // Sends only non-empty text, and only if a listener is set, then closes the dialog; the
        // field is cleared in every case, even when nothing was sent.
        if (!TextUtils.isEmpty(dialog.input.getText().toString()) && dialog.listener != null){
            dialog.listener.onSend(dialog.input.getText().toString());
            dialog.dialog.cancel();
        }
        dialog.input.setText("");
    }
}
