/*
 * Send-button handler. Non-empty text goes to the fragment's listener, and then the dialog is
 * cancelled; with no listener, nothing is sent and the dialog stays open. The input is cleared in
 * every case.
 */
package com.app.chatRoom.music;

import android.text.TextUtils;
import android.view.View;

class DanmuSendClickListener implements View.OnClickListener {
    final DanmuDialogFragment fragment;

    DanmuSendClickListener(DanmuDialogFragment danmudialogfragment) {
        fragment = danmudialogfragment;
    }

    public void onClick(View view) {
        if (!TextUtils.isEmpty(
                fragment.inputEdit.getText().toString())) {
            if(fragment.listener != null) {
                fragment.listener.onDanmuSend(fragment.inputEdit.getText().toString());
                fragment.dialog.cancel();
            }
        }
        fragment.inputEdit.setText("");
    }
}
